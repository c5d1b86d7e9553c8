/*
 * Works as a no-argument function that runs one MainActivityAcademia action chosen by actionId:
 * creating a LeagueApiClient, finishing, logging out, opening the league screen, opening
 * onboarding or refreshing the session. Case 0 returns the new client; every other case returns
 * Unit.
 */
package app.academy.ui2

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.actions.LogoutAction
import app.analytics.AnalyticsLogger
import academy.league.net.LeagueApiClient
import auth.session.RefreshReason
import auth.session.SessionManager
import kotlinx.coroutines.launch
import garsafen.lorrovel.academia.ui.league.LeagueActivity
import garsafen.lorrovel.academia.ui.main.MainActivityAcademia

class MainActivityActions(val activity: MainActivityAcademia, val actionId: Int) : () -> Any {
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                val leagueApiClient = LeagueApiClient(activity)
                return leagueApiClient
            }

            1 -> with(activity) {
                activity.finish()
            }

            // Logs out and clears the onboarding flag so onboarding shows again
            2 -> with(activity) {
                val authViewModel = loginViewModel
                // Logout runs in a coroutine, so the preference removal and finish() below do not
                // wait for it; apply() also writes the change asynchronously.
                authViewModel.viewModelScope.launch { LogoutAction(authViewModel).invoke() }
                val prefsOnboarding = activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                prefsOnboarding.edit()
                    .remove("onboarding_shown_090126")
                    .apply()
                activity.finish()
            }

            3 -> with(activity) {
                AnalyticsLogger.logEventNameOnly("academy_league_card_click")
                val intent = Intent(activity, LeagueActivity::class.java)
                activity.startActivity(intent)
            }

            4 -> with(activity) {
                activity.openOnboarding("manual", "manual")
            }

            else -> with(activity) {
                SessionManager.refresh(activity, RefreshReason.MANUAL)
            }
        }
        // Only case 0 returns early; every other case falls through to here.
        return Unit
    }
}
