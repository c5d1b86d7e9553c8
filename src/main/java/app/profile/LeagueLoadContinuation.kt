/*
 * Runs one of two loads for HistoryViewModel, chosen by kind, and writes the outcome into the view
 * model's state holders. The history path turns a repository result into an empty, success or
 * error state. The league path fetches medals and always leaves the league state with medalsLoaded
 * set.
 */
package app.profile

import app.auth.loadLeagueStats

class LeagueLoadContinuation(
    private val viewModel: HistoryViewModel,
    private val kind: Int,
) {
    suspend fun run() {
        // A kind of 0 loads history. Any other value loads league data.
        when (kind) {
            0 -> loadHistory()
            else -> loadLeague()
        }
    }

    private suspend fun loadHistory() {
        val uiState = viewModel.statsState
        val result = viewModel.repository.fetchHistory()
        result.onSuccess { response ->
            if (response.results.isEmpty() && response.stats.wins == 0) {
                uiState.value = EmptyState
            } else {
                uiState.value = SuccessState(response.stats, response.results)
            }
        }
        result.onFailure { error ->
            if (uiState.value !is SuccessState) {
                uiState.value =
                    ErrorState(error.localizedMessage ?: "Ошибка загрузки")
            }
        }
    }

    private suspend fun loadLeague() {
        val leagueState = viewModel.historyState
        viewModel.statsMapper.fetchMedals()
            .onSuccess { medalsResponse ->
                leagueState.value = LeagueProfileState(
                    league = loadLeagueStats(viewModel.activity),
                    medals = medalsResponse.medals ?: emptyList(),
                    medalsLoaded = true,
                )
            }
            .onFailure {
                val current = leagueState.value
                // The previous league and medals are kept but marked as loaded, so the flag ends
                // true after either outcome.
                leagueState.value = LeagueProfileState(
                    league = current.league,
                    medals = current.medals,
                    medalsLoaded = true,
                )
            }
    }
}
