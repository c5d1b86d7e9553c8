/*
 * Immutable screen state: league period rows plus loading, load-more and error flags.
 */
package app.league.ui

data class LeagueHistoryUiState(
  val rows: List<LeaguePeriodRow> = emptyList(),
  val isLoading: Boolean = true,
  val isLoadingMore: Boolean = false,
  val isError: Boolean = false,
  val nextBefore: String? = null,
)
