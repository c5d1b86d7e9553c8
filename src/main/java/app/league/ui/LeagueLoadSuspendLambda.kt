package app.league.ui

import academy.league.net.LeagueFetcher
import garsafen.lorrovel.academia.models.level.LevelLadder
import kotlinx.coroutines.CoroutineScope

/**
 * The level ladder's load: the "levels" ladder through the response cache (refresh ignores its
 * age); a failed load keeps the ladder already shown and marks the screen offline.
 */
class LeagueLoadSuspendLambda(private val viewModel: LevelLadderViewModel, private val refresh: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val outcome = repository.fetchWithCache("levels", LevelLadder::class.java, refresh, true) {
            LeagueFetcher(1, repository).fetch(it)
        }
        // The state is read after the fetch returns, so changes made meanwhile to fields other
        // than ladder, isLoading and isOffline are kept.
        val current = viewModel.state.value
        viewModel.state.value = current.copy(
            ladder = outcome.data as LevelLadder? ?: current.ladder,
            isLoading = false,
            isOffline = outcome.error != null,
        )
    }
}
