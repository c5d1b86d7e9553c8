/*
 * Level ladder screen state; level() flattens rank id and sub-level into one number, using the
 * ladder's rank ids on a ranked track, else a fixed list.
 */
package app.league.ui

import java.util.Locale

import academy.level.AcademyRanks
import garsafen.lorrovel.academia.models.level.LevelLadder

data class LevelLadderUiState(
  val ladder: LevelLadder?,
  val xp: Int,
  val rankId: String,
  val subLevel: Int,
  val isLoading: Boolean,
  val isOffline: Boolean,
) {
  /** Position of the rank times the sub-levels per rank, plus the clamped sub-level. */
  fun level(): Int {
    val sub = AcademyRanks.subLevelsPerRank(ladder)
    val rankIds = if (AcademyRanks.isRankedTrack(ladder)) {
      ladder!!.ranks.orEmpty().mapNotNull { it.id?.lowercase(Locale.ROOT) }
    } else {
      AcademyRanks.IDS
    }
    // Ids compare trimmed and lowercased; an unmatched id counts as index 0, so with 4 sub-levels
    // an unknown id and subLevel 7 give 0*4+4 = 4.
    val idx = rankIds.indexOf(rankId.trim().lowercase(Locale.ROOT)).let { if (it < 0) 0 else it }
    return idx * sub + subLevel.coerceIn(1, sub)
  }
}
