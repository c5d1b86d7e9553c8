package app.league.ui

import academy.league.net.LeagueApiClient
import academy.league.net.LeagueFetcher
import academy.level.AcademyRanks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import garsafen.lorrovel.academia.models.level.LevelLadder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LevelLadderViewModel(val repository: LeagueApiClient, xp: Int, rank: String, subLevel: Int) : ViewModel() {

    // Reads the cached "levels" ladder so the screen can show it before the network answers.
    // With no cached entry, ladder starts as null.
    private val cachedLadder = repository.cache.get(LevelLadder::class.java, "levels")?.data as LevelLadder?

    val state = MutableStateFlow(
        LevelLadderUiState(cachedLadder, xp, rank, subLevel, !AcademyRanks.isValid(cachedLadder), false)
    )
    val uiState = state.asStateFlow()

    init {
        load(false)
    }

    fun load(refresh: Boolean) {
        // The loading state is set only when no ladder is shown yet. With a cached ladder, a
        // reload runs quietly in the background.
        if (state.value.ladder == null) {
            state.value = state.value.copy(isLoading = true, isOffline = false)
        }
        viewModelScope.launch {
            val outcome = repository.fetchWithCache(
                cacheKey = "levels",
                dataClass = LevelLadder::class.java,
                ignoreMaxAge = refresh,
                allowAnonymous = true,
                request = { LeagueFetcher(1, repository).fetch(it) },
            )
            val current = state.value
            state.value = current.copy(
                ladder = outcome.data as LevelLadder? ?: current.ladder,
                isLoading = false,
                isOffline = outcome.error != null,
            )
        }
    }
}
