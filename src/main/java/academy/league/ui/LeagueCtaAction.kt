/*
 * Maps an integer action code to one league-screen behaviour: toggling the neighbours section,
 * logging that the register prompt was shown, refreshing, or dismissing the prompt. It reads and
 * replaces the view model's uiState value and records league periods in account prefs.
 */
package academy.league.ui

import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.league.ui.LeagueViewModel

class LeagueCtaAction(
    private val viewModel: LeagueViewModel,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            2 -> {
                val isExpanded = viewModel.uiState.value.neighborsExpanded
                // The expand event is logged only on the collapsed-to-expanded change. Collapsing
                // logs nothing.
                if (!isExpanded) {
                    AnalyticsLogger.logEventNameOnly("academy_league_neighbors_expand")
                }
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    neighborsExpanded = !isExpanded
                )
            }

            3 -> {
                val account = viewModel.account
                val data = viewModel.uiState.value.data
                // With no loaded data or period, the action returns without logging or storing
                // anything.
                val period = data?.period ?: return
                // The "shown" event is reported once per league period
                if (account.prefs.getString("register_cta_shown_period", null) != period) {
                    account.prefs.edit().putString("register_cta_shown_period", period).apply()
                    val bundle = Bundle()
                    bundle.putInt("my_rank", viewModel.currentRank())
                    AnalyticsLogger.logEvent(bundle, "academy_league_register_cta_shown")
                }
            }

            // Code 1 forces a refresh and code 0 does not.
            1 -> viewModel.refresh(force = true)
            0 -> viewModel.refresh(force = false)

            else -> {
                // Any code other than 0 to 3, negatives included, takes the dismiss path. It logs
                // the current rank, stores the period only when known, and sets ctaDismissed even
                // when no data is loaded.
                val bundle = Bundle()
                bundle.putInt("my_rank", viewModel.currentRank())
                AnalyticsLogger.logEvent(bundle, "academy_league_register_cta_dismiss")
                val data = viewModel.uiState.value.data
                val period = data?.period
                if (period != null) {
                    viewModel.account.prefs.edit().putString("register_cta_dismissed_period", period).apply()
                }
                viewModel.uiState.value = viewModel.uiState.value.copy(ctaDismissed = true)
            }
        }
    }
}
