/*
 * Finishes a sign-in after the activity returns. It exchanges the result's Intent for a user
 * through the helper and registers that user with the backend. It then deals with any pending
 * login left in preferences and, on success, starts a results refresh and calls the caller's
 * callback. Each failure path clears the loading flag, shows a Toast and reports to the optional
 * tracker.
 */
package academy.onboarding

import android.content.Context
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

import academy.analytics.AcademyAnalytics

import app.auth.VelnoVanHelper
import app.auth.AcademyUserRepository
import app.auth.AuthStore
import app.lazy.Failure
import app.auth.PendingLogin
import app.auth.Success

import events.AuthEvents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import garsafen.lorrovel.R
import garsafen.lorrovel.academia.FirebaseLogin.AuthStageException

import auth.session.ResultsRefreshAction
import session.SessionManager

import app.coroutines2.AppUtils

import app.academy.ui.BackgroundJob

class SignInCoroutine(
    private val helper: VelnoVanHelper,
    private val activityResult: ActivityResult,
    private val loading: MutableState<Boolean>,
    private val repository: AcademyUserRepository,
    private val context: Context,
    private val callbacks: AuthTracker?,
    private val callback: () -> Unit,
    private val scope: CoroutineScope
) {

    /**
     * The steps run in a fixed order, and each failure returns early: sign-in, then backend
     * registration, then pending-login cleanup, then the success events.
     */
    suspend fun invoke() {
        loading.value = true

        val data = activityResult.data
        val result = helper.signIn(data)

        val error = result.exceptionOrNull()
        if (error != null) {
            reportError(error)
            return
        }

        // getOrThrow cannot throw here, because a failed result has already returned through
        // reportError.
        val user = result.getOrThrow()
        val displayName = user.displayName
        val name = if (displayName == null) "Student" else displayName
        val email = user.email
        // A user with no email gets an address built from the uid and "@firebase", so the backend
        // always receives a mail value.
        val mail = if (email == null) AppUtils.concat(user.uid, "@firebase") else email
        val photoUrl = user.photoUrl

        // A false result means the backend rejected or failed the register-or-login call.
        val registered = repository.registerOrLogin(user.uid, name, mail, photoUrl, "Google")

        if (!registered) {
            loading.value = false
            callbacks?.logError("server_register_failed", "backend", "register_or_login")
            // BackgroundJob is launched only when the user has no authLink.
            if (user.authLink == null) {
                scope.launch(block = BackgroundJob(helper, null, 4))
            }
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, context.getString(R.string.academy_auth_error_server), 1).show()
            return
        }

        if (user.authLink == "signin_collision") {
            // A sign-in collision leaves a pending login in preferences that still has to be resolved
            val prefs = AuthStore.preferences(context)
            val uid = prefs.getString("pending_uid", null)
            // The secret is read only when a uid is present, and both are needed to build the
            // PendingLogin.
            val token = uid?.let { prefs.getString("pending_secret", null) }
            val pending = if (uid != null && token != null) PendingLogin(uid, token, prefs.getString("pending_mongo_id", null)) else null
            if (pending != null) {
                // A Success, or a Failure that is not retryable, clears the pending values; a
                // retryable Failure leaves them stored for a later attempt.
                when (val call = repository.resolvePending(pending)) {
                    is Success -> AuthStore.clearPending(context)
                    is Failure -> if (!call.retryable) AuthStore.clearPending(context)
                }
            }
        } else {
            // For any other authLink, stale pending values are cleared.
            AuthStore.clearPending(context)
        }

        AuthEvents.onSignedIn()
        val appContext = context.applicationContext
        // The refresh runs on SessionManager.scope with the application context, not on the
        // caller's scope and context.
        SessionManager.scope.launch(block = ResultsRefreshAction(appContext, null, 1))

        callbacks?.logSuccess(user.authLink, user.isNewUser)
        // The caller's callback runs last, after the success has been logged.
        callback()
    }

    private fun reportError(e: Throwable) {
        loading.value = false
        val tag = AcademyAnalytics.errorCode(e)
        // Cancellation codes are logged as cancellations and not as errors; the stage is sent only
        // for an AuthStageException.
        if (AcademyAnalytics.cancelCodes.contains(tag)) {
            callbacks?.logCancelled(tag)
        } else if (callbacks != null) {
            callbacks.logError(tag, (e as? AuthStageException)?.stage, AcademyAnalytics.errorSource(e))
        }
        // Duration 0 is Toast.LENGTH_SHORT; the Toast is shown for cancellations too.
        Toast.makeText(context, context.getString(R.string.academy_auth_error_google), 0).show()
    }
}
