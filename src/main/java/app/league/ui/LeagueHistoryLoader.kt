package app.league.ui

/** The first page of the league history (the history case of BackgroundJob, moved next to its caller). */
internal suspend fun loadHistory(vm: LeagueHistoryViewModel) {
    val state = vm.state
    val items = vm.items
    // Requests the first page of 20, with no cursor.
    val result = vm.repository.fetchHistory(20, null)
    // Success appends to the existing list, so repeated calls grow items; a failure replaces
    // the state without the loaded items and shows the error.
    if (result.isSuccess) {
        // getOrThrow cannot throw here, because isSuccess was checked.
        val response = result.getOrThrow()
        // A null items list adds nothing, yet the rows are still rebuilt from everything loaded so
        // far.
        items.addAll(response.items ?: emptyList())
        val uiState = LeagueHistoryUiState(
            rows = items.map { LeaguePeriodRow(it.period.orEmpty(), it.rank, it.total, it.leagueXP, it.tier) },
            isLoading = false,
            nextBefore = response.nextBefore
        )
        state.value = uiState
    }
    if (result.exceptionOrNull() != null) {
        val uiState = LeagueHistoryUiState(isLoading = false, isError = true)
        state.value = uiState
    }
}
