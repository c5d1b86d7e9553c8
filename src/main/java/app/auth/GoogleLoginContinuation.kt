/*
 * Finishes a Google sign-in: it runs the request's intent through VelnoVanHelper, registers or
 * logs in the resulting Firebase user with the backend, and reports the outcome through the
 * optional Callbacks. Because it is a suspend CoroutineScope.() -> Unit, an instance can be handed
 * straight to launch as the coroutine body. If the backend accepts the user, it starts a results
 * refresh in SessionManager.scope, signals onSignedIn and then calls finishLogin with the activity
 * and the ten w0 values. If the backend rejects the user or the sign-in fails, it reports an error
 * code instead. A null callback skips every notification.
 */
package app.auth

import academy.onboarding.Callbacks
import android.app.Activity
import android.content.Intent
import app.errors.AuthErrors
import auth.session.ResultsRefreshAction
import auth.session.SessionManager
import f1.w0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import garsafen.lorrovel.academia.FirebaseLogin.AuthStageException

/**
 * Awaits the FirebaseAuthPayload from VelnoVanHelper.signInWithIntent()
 * and then completes the authentication and backend registration.
 */
class GoogleLoginContinuation(
    val googleSignIn: VelnoVanHelper,
    val request: f.a_2,
    val repo: AcademyUserRepository,
    val activity: Activity,
    val callback: Callbacks?,
    val repo1: w0,
    val repo2: w0,
    val repo3: w0,
    val repo4: w0,
    val repo5: w0,
    val repo6: w0,
    val repo7: w0,
    val repo8: w0,
    val repo9: w0,
    val repo10: w0
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(parentScope: CoroutineScope) {
        val timer = activity
        val req = request
        val users = repo
        val helper = googleSignIn
        val intent: Intent = req.b
        val signInResult = helper.signInWithIntent(intent)
        if (signInResult.isSuccess) {
            val user = signInResult.getOrThrow()
            val token = user.firebaseToken
            val suffix = "..."
            val prefix = "✅ Firebase Token: "
            // Only the first 25 characters of the token are printed.
            val preview = token.take(25)
            println(prefix + preview + suffix)
            val uid = user.uid
            val name = user.displayName ?: "Unknown"

            // Handle the nullable email: if user.email is null,
            // use the uid to form a placeholder email string.
            val email = user.email
                ?: (user.uid + "@firebase")

            val photoUrl = user.photoUrl
            // provider = "Google"
            val backendResult = users.registerOrLogin(uid, name, email, photoUrl, "Google")
            val ok = backendResult
            if (ok) {
                println("✅ Пользователь зарегистрирован на сервере")

                val appContext = timer.applicationContext
                val scope = SessionManager.scope
                // The refresh is launched on SessionManager.scope rather than parentScope, so it
                // is not tied to this coroutine's lifetime.
                scope.launch(block = ResultsRefreshAction(appContext))

                callback?.onSignedIn(user.authLink, user.isNewUser)
                finishLogin(
                    timer,
                    repo1,
                    repo2,
                    repo3,
                    repo4,
                    repo5,
                    repo6,
                    repo7,
                    repo8,
                    repo9,
                    repo10
                )
            } else {
                println("⚠️ Сервер вернул не-OK статус")
                callback?.onAuthError(
                    "server_register_failed",
                    "backend",
                    "register_or_login"
                )
            }
        }
        // A Result holds either a value or an exception, so this branch runs only when the sign-in
        // itself failed. A backend rejection is reported in the branch above.
        val error = signInResult.exceptionOrNull()
        if (error != null) {
            println("❌ Ошибка авторизации: " + error.message)
            val code = AuthErrors.errorCode(error)
            // Codes listed in AuthErrors.knownCodes take the short onKnownError path. Other codes
            // are passed with the stage (when the error is an AuthStageException, otherwise null)
            // and a detail string.
            if (code in AuthErrors.knownCodes) {
                callback?.onKnownError(code)
            } else {
                callback?.onAuthError(
                    code,
                    (error as? AuthStageException)?.stage,
                    AuthErrors.errorDetail(error)
                )
            }
        }
    }
}
