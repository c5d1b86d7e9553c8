package app.league.ui

import academy.league.net.ErrorKind
import academy.league.net.LeagueApiClient
import academy.league.net.PlayerGameMerger
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PlayerProfileViewModel(val repository: LeagueApiClient, val userId: String) : ViewModel() {

    // The user id is checked against the shared id pattern once, here. A non-matching id never
    // triggers a network call.
    val validUserId = PlayerGameMerger.idPattern.matches(userId)

    // An id that does not match starts in an error state, not a loading state.
    internal val _state = MutableStateFlow(
        if (validUserId) PlayerProfileUiState() else PlayerProfileUiState(isLoading = false, error = ErrorKind.NOT_FOUND)
    )
    val uiState = _state.asStateFlow()

    private var loadJob: Job? = null

    init {
        if (validUserId) {
            load(false)
        }
    }

    fun load(refresh: Boolean) {
        if (!validUserId) {
            return
        }
        // Any running load is cancelled first, so an older response cannot overwrite the state of
        // a newer request.
        loadJob?.cancel()
        val current = _state.value
        // The full loading flag is set only while no profile is shown. Once a profile exists, a
        // refresh marks itself with the refresh flag instead.
        _state.value = current.copy(
            isLoading = current.profile == null, isRefreshing = refresh, gamesError = false, error = null,
        )
        loadJob = viewModelScope.launch { PlayerProfileLoader(this@PlayerProfileViewModel, refresh) }
    }

    internal suspend fun fetchProfile(refresh: Boolean) = repository.fetchPlayerProfile(userId, refresh)

    internal suspend fun fetchGames() = repository.fetchPlayerGames(userId, 20, null)

    fun loadMore() {
        val current = _state.value
        val nextBefore = current.gamesNextBefore
        // Does nothing when there is no cursor for the next page or a page is already loading, so
        // one cursor is never fetched twice.
        if (nextBefore == null || current.isLoadingMoreGames) {
            return
        }
        // games come in pages of 20; this is the number of the next page
        val page = current.games.size.coerceAtLeast(0) / 20 + 1
        AnalyticsLogger.logEvent(Bundle().apply { putInt("page", page) }, "academy_league_player_profile_games_more")
        // Sets the flag before the launch so a second call made before the job starts returns
        // early.
        _state.value = current.copy(isLoadingMoreGames = true, gamesError = false)
        viewModelScope.launch {
            val result = repository.fetchPlayerGames(userId, 20, nextBefore)
            val response = result.getOrNull()
            // A failed page keeps the games already shown and raises gamesError instead.
            _state.value = if (response != null) {
                _state.value.copy(
                    games = PlayerGameMerger.mergeUnique(_state.value.games, response.items ?: emptyList()),
                    gamesNextBefore = response.nextBefore,
                    isLoadingMoreGames = false,
                )
            } else {
                _state.value.copy(isLoadingMoreGames = false, gamesError = true)
            }
        }
    }
}
