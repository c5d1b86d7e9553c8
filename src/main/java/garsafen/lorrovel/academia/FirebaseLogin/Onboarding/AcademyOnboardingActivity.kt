package garsafen.lorrovel.academia.FirebaseLogin.Onboarding

import academy.analytics.AcademyAnalytics
import academy.onboarding.OnboardingFinishAction
import academy.onboarding.VelnoVanMode
import academy.onboarding.VelnoVanScreen
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.auth.AcademyUserRepository
import app.auth.VelnoVanHelper
import appearance.WindowAppearanceHelper
import com.google.firebase.auth.FirebaseAuth
import garsafen.lorrovel.ui.BaseActivity

/**
 * The academy sign-in: Google, or later as a guest. Both go on through OnboardingFinishAction 0.
 */
class AcademyOnboardingActivity : BaseActivity() {

    // The auth analytics session, as the caller's extras name it: kept across a configuration
    // change and while the Google screen is in front, closed when this screen ends.
    private var authSessionId: String? = null
    private var awaitingGoogleResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, false)
        authSessionId = savedInstanceState?.getString("KEY_AUTH_SESSION_ID")

        // A guest who signs in from the academy home links the guest's progress to the account.
        val mode = if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) VelnoVanMode.LINK else VelnoVanMode.SIGN_IN
        setContent {
            VelnoVanScreen.AuthScreen(
                context = this,
                googleAuthClient = VelnoVanHelper(this),
                authRepository = AcademyUserRepository(this),
                onOnboardingFinished = OnboardingFinishAction(this, 0),
                authMode = mode,
                onRetry = OnboardingFinishAction(this, 0)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        awaitingGoogleResult = false
        if (authSessionId == null) {
            authSessionId = AcademyAnalytics.startAuthSession(intent.getStringExtra("EXTRA_AUTH_SOURCE") ?: "manual",
                "onboarding", intent.getStringExtra("EXTRA_PROMPT_REASON") ?: "none")
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        awaitingGoogleResult = true
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun onStop() {
        if (!isChangingConfigurations && !awaitingGoogleResult) {
            AcademyAnalytics.logAuthDismissed(authSessionId)
            authSessionId = null
        }
        super.onStop()
    }

    override fun onDestroy() {
        if (!isChangingConfigurations) AcademyAnalytics.logAuthDismissed(authSessionId)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("KEY_AUTH_SESSION_ID", authSessionId)
        super.onSaveInstanceState(outState)
    }
}
