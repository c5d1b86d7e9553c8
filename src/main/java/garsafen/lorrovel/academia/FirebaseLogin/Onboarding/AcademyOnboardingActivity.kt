package garsafen.lorrovel.academia.FirebaseLogin.Onboarding

import academy.onboarding.OnboardingFinishAction
import academy.onboarding.VelnoVanMode
import academy.onboarding.VelnoVanScreen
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, false)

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
}
