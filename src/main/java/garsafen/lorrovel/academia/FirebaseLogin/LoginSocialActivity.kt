/*
 * Hosts the Compose social login screen and tracks one AcademyAnalytics auth session across the
 * activity's lifecycle. The session id is restored from saved state or started new in onCreate,
 * and onStart opens a new one if the id was cleared. onStop and onDestroy end the session unless
 * the activity is only being recreated for a configuration change. The AuthListener callbacks log
 * auth events against the current id. awaitingGoogleResult keeps the session open while the
 * activity is stopped during the Google flow.
 */
package garsafen.lorrovel.academia.FirebaseLogin

import academy.analytics.AcademyAnalytics
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.a1_2
import auth.AuthListener
import extensions.onClick
import login.GoogleAuthHelper
import login.LoginSocialScreen
import login.UserRepository
import garsafen.lorrovel.ui.BaseActivity
import system.WindowStyle

class LoginSocialActivity : BaseActivity(), AuthListener {

    lateinit var binding: a1_2
    lateinit var googleAuthHelper: GoogleAuthHelper
    lateinit var userRepository: UserRepository

    /**
     * A null id means no session is open, for example after onToggle or after the session ends.
     */
    var authSessionId: String? = null
    var authSource: String = "manual"
    var lastAuthMethod: String = "none"
    /**
     * Set to true only in onDismiss; every other callback sets it back to false.
     */
    var awaitingGoogleResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowStyle.configure(window, true)

        authSource = intent.getStringExtra("EXTRA_AUTH_SOURCE") ?: "manual"
        lastAuthMethod = savedInstanceState?.getString("KEY_AUTH_LAST_METHOD") ?: "none"
        // The saved id is reused after recreation, so a configuration change keeps one session
        // instead of starting a second.
        authSessionId = savedInstanceState?.getString("KEY_AUTH_SESSION_ID")
            ?: AcademyAnalytics.startAuthSession(authSource, "login_social", "none")

        binding = a1_2.l(layoutInflater)
        setContentView(binding.b as RelativeLayout)

        googleAuthHelper = GoogleAuthHelper(this)
        userRepository = UserRepository(this)

        (binding.c as AppCompatImageButton).onClick { finish() }
        (binding.f as TextView).text = "Academy"

        (binding.d as ComposeView).setContent {
            LoginSocialScreen(this@LoginSocialActivity)
        }
    }

    /**
     * Coming back after onStop ended the session, or after onToggle cleared the id, starts a fresh
     * session and resets the method to "none".
     */
    override fun onStart() {
        super.onStart()
        if (authSessionId == null) {
            authSessionId = AcademyAnalytics.startAuthSession(authSource, "login_social", "none")
            lastAuthMethod = "none"
        }
    }

    override fun onStop() {
        // The session stays open while a Google result is pending, so leaving the screen for the
        // Google flow does not end it.
        if (!isChangingConfigurations && !awaitingGoogleResult) {
            AcademyAnalytics.endAuthSession(authSessionId)
            authSessionId = null
        }
        super.onStop()
    }

    override fun onDestroy() {
        // This also ends a session that onStop kept open for a pending Google result. If onStop
        // already ended it, the id passed here is null.
        if (!isChangingConfigurations) {
            AcademyAnalytics.endAuthSession(authSessionId)
            authSessionId = null
        }
        super.onDestroy()
    }

    override fun onClose() {
        awaitingGoogleResult = false
    }

    override fun onDismiss() {
        // The flag is set before logging, so an onStop that follows keeps the session open.
        awaitingGoogleResult = true
        lastAuthMethod = "google"
        AcademyAnalytics.logGoogleAuthStarted(authSessionId)
    }

    override fun onSubmit(email: String, password: String, authType: String) {
        awaitingGoogleResult = false
        AcademyAnalytics.logAuthSubmitted(authSessionId, lastAuthMethod, email, "", authType)
    }

    override fun onToggle(email: String, isLogin: Boolean) {
        awaitingGoogleResult = false
        AcademyAnalytics.logAuthCompleted(authSessionId, lastAuthMethod, email, "settings", isLogin)
        // Clearing the id means later events have no session until onStart opens a new one.
        authSessionId = null
    }

    override fun onError(errorCode: String) {
        awaitingGoogleResult = false
        AcademyAnalytics.logAuthError(authSessionId, lastAuthMethod, errorCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are read back in onCreate when the activity is recreated.
        outState.putString("KEY_AUTH_SESSION_ID", authSessionId)
        outState.putString("KEY_AUTH_LAST_METHOD", lastAuthMethod)
        super.onSaveInstanceState(outState)
    }
}
