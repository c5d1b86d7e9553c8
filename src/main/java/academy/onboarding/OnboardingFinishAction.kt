package academy.onboarding

import android.content.Intent
import android.content.SharedPreferences

import garsafen.lorrovel.academia.FirebaseLogin.Onboarding.AcademyOnboardingActivity
import garsafen.lorrovel.academia.ui.main.MainActivityAcademia

// Action 0 marks the onboarding as shown and opens the main screen unless the activity
// was started only to finish on success; any other action just closes the activity.
class OnboardingFinishAction(
    val activity: AcademyOnboardingActivity,
    val action: Int
) : () -> Unit {

    /**
     * Used as the onboarding-finished callback; every action ends by closing the activity.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                val sharedPreferences: SharedPreferences = activity.getSharedPreferences("app_prefs", 0)
                // apply() writes in the background, so the flag may not be on disk yet when the
                // activity finishes, but later reads in this process already see it.
                sharedPreferences.edit().putBoolean("onboarding_shown_090126", true).apply()
                // When the caller asked only for a result, the activity closes back to it rather
                // than opening a second main screen.
                if (!activity.intent.getBooleanExtra("EXTRA_FINISH_ON_SUCCESS", false)) {
                    activity.startActivity(Intent(activity, MainActivityAcademia::class.java))
                }
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
