/*
 * A suspend lambda that does one of three jobs, chosen by caseIndex: case 0 launches two child
 * coroutines on the scope it receives, while cases 1 and 2 show a paywall's repo questions text at
 * most once. The five captured fields are typed Any? and cast back in create and invokeSuspend, so
 * each case depends on the constructor that filled them. invoke goes through create to get a fresh
 * instance carrying the scope and completion, then runs invokeSuspend on it at once. Cases 1 and 2
 * differ only in the paywall activity type they cast to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package bringintoview

import app.actions.SuspendTask
import android.content.Context
import config.RequestConfig
import app.dispatch.DispatchSuspendLambda
import element.ElementInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import garsafen.lorrovel.ui.BaseActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.MyPaywall.Paywall_GroupB_Local.Paywall_GroupB_Local
import state.ReadOnlyState
import state.WritableState
import app.academy.ui.SwitchLambda

class RepoQuestionsSaveCoroutine : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The second constructor sets 0, and create passes 1 or 2 explicitly to the first constructor.
     */
    val caseIndex: Int
    /**
     * In case 0 this starts as null, and create fills it with the CoroutineScope that
     * invokeSuspend reads. In cases 1 and 2 it holds the repo questions state.
     */
    var data: Any?
    val context: Any?
    val activity: Any?
    val textState: Any?
    val visibleState: Any?

    constructor(
        data: WritableState<*>,
        context: Context,
        activity: BaseActivity,
        textState: WritableState<*>,
        visibleState: WritableState<*>,
        completion: Continuation<*>?,
        caseIndex: Int
    ) : super(2, completion as Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.data = data
        this.context = context
        this.activity = activity
        this.textState = textState
        this.visibleState = visibleState
    }

    /**
     * This constructor reuses the fields for other types: context holds the host, activity the
     * element info, textState the config and visibleState the switch lambda.
     */
    constructor(h: BringIntoViewHost, e: ElementInfo, b: RequestConfig, j: SwitchLambda, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        caseIndex = 0
        data = null
        context = h
        activity = e
        textState = b
        visibleState = j
    }

    /**
     * Only case 0 stores value, the receiving scope, into data. Cases 1 and 2 keep their existing
     * data state and ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        0 -> RepoQuestionsSaveCoroutine(context as BringIntoViewHost, activity as ElementInfo, textState as RequestConfig, visibleState as SwitchLambda, completion).also { it.data = value }
        // Any caseIndex other than 0 or 1 is rebuilt as case 2 with a Paywall_GroupB_Local cast.
        1 -> RepoQuestionsSaveCoroutine(data as WritableState<*>, context as Context, activity as Paywall, textState as WritableState<*>, visibleState as WritableState<*>, completion, 1)
        else -> RepoQuestionsSaveCoroutine(data as WritableState<*>, context as Context, activity as Paywall_GroupB_Local, textState as WritableState<*>, visibleState as WritableState<*>, completion, 2)
    }

    /**
     * Case 0 returns the Job from invokeSuspend's second launch, while cases 1 and 2 return Unit.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = when (caseIndex) {
        0 -> (create(p1, p2) as RepoQuestionsSaveCoroutine).invokeSuspend(Result.success(Unit))
        1 -> {
            @Suppress("UNCHECKED_CAST")
            (create(p1, p2) as RepoQuestionsSaveCoroutine).invokeSuspend(Result.success(Unit))
            Unit
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            (create(p1, p2) as RepoQuestionsSaveCoroutine).invokeSuspend(Result.success(Unit))
            Unit
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                val h = data as CoroutineScope
                val activity = context as BringIntoViewHost

                // Both launches run independently on the same scope, and only the second Job is
                // returned to the caller.
                h.launch(block = SuspendTask(activity, this.activity as ElementInfo, textState as RequestConfig, null, 13))
                return h.launch(block = DispatchSuspendLambda(activity, visibleState as SwitchLambda, null, 16))
            }

            1 -> {
                val repoQuestions: ReadOnlyState<*> = data as WritableState<*>
                val paywall = context as Context

                // A null value skips everything, so both the flag and the states stay unchanged.
                val value = repoQuestions.value as String?
                if (value != null) {
                    val activity = activity as Paywall
                    val textState = textState as WritableState<String?>
                    val visibleState = visibleState as WritableState<Boolean>

                    // 1) Parametar koji pali prikazivanje samo jednom
                    val prefs = paywall.getSharedPreferences("repo_questions_prefs_10022026", Context.MODE_PRIVATE)
                    // The flag persists in private preferences, so once it is set, later runs skip
                    // the display.
                    val alreadyShown = prefs.getBoolean("repo_questions_show", false)

                    // 2) Ako je non-empty i još nije pokazano -> pokaži i flagiraj da je pokazano + resetuj sirovi string
                    if (value.isNotEmpty() && !alreadyShown) {
                        // Example: value "abc" with no stored flag sets textState to "abc" and
                        // visibleState to true, writes the flag, and clears the repository string.
                        // An empty string changes nothing.
                        textState.value = value
                        visibleState.value = true
                        // apply commits the change to memory at once and writes it to disk
                        // asynchronously.
                        prefs.edit().putBoolean("repo_questions_show", true).apply()

                        // Setting the string to empty rather than null makes a later run stop at
                        // the isNotEmpty check even without the flag.
                        activity.paywallModel().repository.repoQuestions.set("")
                    }
                }
            }

            else -> {
                // Same steps as case 1, except that the activity is cast to Paywall_GroupB_Local.
                val repoQuestions: ReadOnlyState<*> = data as WritableState<*>
                val paywall = context as Context
                val x = repoQuestions.value as String?
                if (x != null) {
                    val activity = activity as Paywall_GroupB_Local
                    val textState = textState as WritableState<String?>
                    val visibleState = visibleState as WritableState<Boolean>

                    // 1) Parametar koji pali prikazivanje samo jednom
                    val prefs = paywall.getSharedPreferences("repo_questions_prefs_10022026", Context.MODE_PRIVATE)
                    val alreadyShown = prefs.getBoolean("repo_questions_show", false)

                    // 2) Ako je non-empty i još nije pokazano -> pokaži i flagiraj da je pokazano + resetuj sirovi string
                    if (x.isNotEmpty() && !alreadyShown) {
                        textState.value = x
                        visibleState.value = true
                        prefs.edit().putBoolean("repo_questions_show", true).apply()

                        activity.paywallModel().repository.repoQuestions.set("")
                    }
                }
            }
        }

        // Cases 1 and 2 finish without suspending.
        return Unit
    }
}
