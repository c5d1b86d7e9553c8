package app.league.ui

import academy.league.net.PlayerGameMerger

/** The next page of a player's games (the games-page case of ResumableTask, moved next to its caller). */
internal suspend fun loadGamesPage(viewModel: PlayerProfileViewModel, before: String?) {
    val uiState = viewModel.state
    // Same paging as the history list: 20 games per page, before as the cursor, null for the
    // first page.
    val outcome = viewModel.repository.fetchPlayerGames(viewModel.userId, 20, before)
    // This is null on failure, so a failed page runs only the error branch.
    val response = outcome.getOrNull()
    if (response != null) {
        val current = uiState.value
        // A null items list adds no games, but gamesNextBefore still moves to the new cursor.
        uiState.value = current.copy(
            games = PlayerGameMerger.mergeUnique(current.games, response.items ?: emptyList()),
            gamesNextBefore = response.nextBefore,
            isLoadingMoreGames = false,
        )
    }
    // A failed page keeps the games already shown, stops the loading flag and raises gamesError
    // instead.
    if (outcome.exceptionOrNull() != null) {
        uiState.value = uiState.value.copy(isLoadingMoreGames = false, gamesError = true)
    }
}
