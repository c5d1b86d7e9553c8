package app.league.ui

import garsafen.lorrovel.academia.models.league.LeagueResponse

/**
 * Combined snapshot of the league screen, held in a single state flow.
 */
data class LeagueUiState(
  val data: LeagueResponse?,
  val fetchedAt: Long,
  val isLoading: Boolean,
  val isRefreshing: Boolean,
  val isOffline: Boolean,
  val neighborsExpanded: Boolean,
  val isAnonymous: Boolean,
  val ctaDismissed: Boolean,
)
