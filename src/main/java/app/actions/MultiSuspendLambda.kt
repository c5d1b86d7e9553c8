/*
 * Two-argument suspend lambda that picks one of eight actions by classId and applies it to a
 * receiver of the matching type. invoke calls create to get a new instance bound to the caller's
 * continuation, then runs invokeSuspend on it at once. The actions start a Job or controller, sign
 * out, query a table, set a flag, open a text classification session or restart a game. Every
 * branch except classId 6 returns Unit.
 */
package app.actions

import android.database.sqlite.SQLiteDatabase
import android.view.textclassifier.TextClassificationManager
import app.academy.ui.ServiceController
import app.api.TextClassificationApi
import app.auth.AcademyPrefs
import app.auth.AuthViewModel
import app.calc.masses.CalcMassesViewModel
import app.game.matchpairs.MatchPairsViewModel
import app.coroutines.LambdaImpl
import app.logging.Logger
import app.results.ResultChecks
import app.state.SnapshotState
import app.text.ClassifierSession
import app.util2.WorkSpec
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job

class MultiSuspendLambda(receiver: Any?, completion: Continuation<*>?, classId: Int) :
    LambdaImpl(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    val classId: Int = classId

    @JvmField
    val receiver: Any? = receiver

    /**
     * The value argument is not used; only the receiver and classId are copied. Ids above 6
     * collapse to 7, which behaves like every other else branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (this.classId) {
            0 -> return MultiSuspendLambda(this.receiver, completion, 0)
            1 -> return MultiSuspendLambda(this.receiver, completion, 1)
            2 -> return MultiSuspendLambda(this.receiver, completion, 2)
            3 -> return MultiSuspendLambda(this.receiver, completion, 3)
            4 -> return MultiSuspendLambda(this.receiver, completion, 4)
            5 -> return MultiSuspendLambda(this.receiver, completion, 5)
            6 -> return MultiSuspendLambda(this.receiver, completion, 6)
            else -> return MultiSuspendLambda(this.receiver, completion, 7)
        }
    }

    /**
     * Each branch does the same thing; p2 must be a Continuation, and p1 only reaches create,
     * which ignores it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.classId) {
            0 -> return (create(p1, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Unit)
            1 -> return (create(p1, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Unit)
            2 -> return (create(p1, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Unit)
            3 -> return (create(p1, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Unit)
            4 -> return (create(p1, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Unit)
            5 -> return (create(p1, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Unit)
            6 -> return (create(p1, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Unit)
            else -> return (create(p1, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.classId) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                (this.receiver as Job).start()
                return Unit
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                (this.receiver as ServiceController).start()
                return Unit
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                // The order matters: the auth sign-out comes first, then the stored prefs are
                // cleared, and only after that is loggedInState set to false, so observers see the
                // logout last.
                val authViewModel = this.receiver as AuthViewModel
                authViewModel.auth.signOut()
                AcademyPrefs.clearPrefs(authViewModel.context)
                authViewModel.loggedInState.value = false
                return Unit
            }
            3 -> {
                ResultChecks.throwOnFailure(result)
                val workSpec = this.receiver as WorkSpec
                Logger.get()
                Objects.toString(workSpec)
                return Unit
            }
            4 -> {
                ResultChecks.throwOnFailure(result)
                val calcMassesViewModel = this.receiver as CalcMassesViewModel
                val results = calcMassesViewModel.results
                // The query reads every column of db_massa with the highest _id first, and the
                // resulting cursor is posted without being read here.
                val cursor = (calcMassesViewModel.repository.database as SQLiteDatabase)
                    .query("db_massa", null, null, null, null, null, "_id DESC")
                results.postValue(cursor)
                return Unit
            }
            5 -> {
                ResultChecks.throwOnFailure(result)
                (this.receiver as SnapshotState).setValue(true)
                return Unit
            }
            6 -> {
                ResultChecks.throwOnFailure(result)
                val classifierSession = this.receiver as ClassifierSession
                val context = classifierSession.context
                val widgetType = classifierSession.widgetType
                val textClassificationManager = context.getSystemService(TextClassificationManager::class.java)
                // The ordinal picks the widget label: 0 gives "edittext", 1 gives "textview", and
                // any other value throws NoWhenBranchMatchedException.
                val str = when (widgetType.ordinal) {
                    0 -> "edittext"
                    1 -> "textview"
                    else -> throw NoWhenBranchMatchedException()
                }
                // The support check runs before any session is created.
                TextClassificationApi.checkSupported()
                val session = textClassificationManager.createTextClassificationSession(
                    TextClassificationApi.contextBuilder(context.packageName, str).build()
                )
                // The new session is stored on the receiver and also returned as the lambda's
                // result, unlike the Unit returned by the other branches.
                classifierSession.session = session
                return session
            }
            else -> {
                ResultChecks.throwOnFailure(result)
                (this.receiver as MatchPairsViewModel).restart()
                return Unit
            }
        }
    }
}
