package app.profile

import academy.league.net.LeagueApiClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.academy.network.GameResultSubmitter
import app.auth.loadLeagueStats
import garsafen.lorrovel.academia.models.game.HistoryStats
import garsafen.lorrovel.academia.ui.history.HistoryActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps stats and league history in mutable flows and exposes them as read-only StateFlows.
 */
class HistoryViewModel(val submitter: GameResultSubmitter, val context: HistoryActivity) : ViewModel() {
    val api = LeagueApiClient(context)

    // Stats start as Loading and are replaced below when local counters exist.
    internal val _uiState = MutableStateFlow<UiState>(LoadingState.INSTANCE)
    val uiState = _uiState.asStateFlow()
    internal val _leagueState = MutableStateFlow(LeagueProfileState(loadLeagueStats(context), emptyList(), false))
    val leagueState = _leagueState.asStateFlow()

    // The history comes in one page, so no further page is ever loading.
    val isLoadingMore = MutableStateFlow(false).asStateFlow()

    init {
        // The counters are read from private "academy_prefs", and a missing key counts as 0.
        val prefs = context.getSharedPreferences("academy_prefs", 0)
        val localWins = prefs.getInt("stat_wins", 0)
        val localTimeUps = prefs.getInt("stat_timeups", 0)
        val localLivesLost = prefs.getInt("stat_liveslost", 0)
        val totalPlayed = localWins + localTimeUps + localLivesLost
        // A local summary is shown at once only after at least one recorded game. Percentages use
        // integer division: 1 win, 1 time-up and 1 lost life give 33, 33 and 33.
        if (totalPlayed > 0) {
            val synthetic = HistoryStats(
                localWins, localWins * 100 / totalPlayed, localTimeUps, localTimeUps * 100 / totalPlayed,
                localLivesLost, localLivesLost * 100 / totalPlayed,
            )
            _uiState.value = SuccessState(synthetic, emptyList())
        }
        // A SuccessState set above survives this call, so the local summary stays visible while
        // loading.
        refresh()
        // A second job, kind 1, loads the league medals next to the history that refresh loads.
        viewModelScope.launch { LeagueLoadContinuation(this@HistoryViewModel, 1).run() }
    }

    fun refresh() {
        // Loading is shown only when no stats are showing yet. A later reload keeps the earlier
        // data on screen.
        if (_uiState.value !is SuccessState) {
            _uiState.value = LoadingState.INSTANCE
        }
        viewModelScope.launch { LeagueLoadContinuation(this@HistoryViewModel, 0).run() }
    }

    fun retry() = refresh()
}
