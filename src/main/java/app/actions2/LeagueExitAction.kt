/*
 * Either closes the league screen or opens academy onboarding, depending on the kind chosen at
 * construction. Each invoke checks the current Firebase user again.
 */
package app.actions2

import android.content.Intent
import com.google.firebase.auth.FirebaseAuth
import garsafen.lorrovel.academia.FirebaseLogin.Onboarding.AcademyOnboardingActivity
import garsafen.lorrovel.academia.ui.league.LeagueActivity

class LeagueExitAction(val activity: LeagueActivity, val kind: Int) : Function0<Unit> {

    override fun invoke() {
        // Kind 0 only finishes the activity. Every other value, negative ones included, takes the
        // onboarding branch.
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                val user = FirebaseAuth.getInstance().currentUser
                // Onboarding starts only when a user is signed in and is anonymous; otherwise
                // nothing happens.
                if (user != null && user.isAnonymous) {
                    // The extras mark the request as manual and coming from the league, and set
                    // the finish-on-success flag to true.
                    activity.startActivity(
                        Intent(activity, AcademyOnboardingActivity::class.java)
                            .putExtra("EXTRA_AUTH_SOURCE", "manual")
                            .putExtra("EXTRA_PROMPT_REASON", "manual")
                            .putExtra("EXTRA_ORIGIN", "league")
                            .putExtra("EXTRA_FINISH_ON_SUCCESS", true)
                    )
                }
            }
        }
    }
}
