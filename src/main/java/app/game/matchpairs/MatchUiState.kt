/*
 * Holds an immutable snapshot of the match-pairs screen: the left and right cell lists, the uid
 * selected on each side, solved pair ids with a color index per pair, the uids flagged as wrong,
 * and the end-of-game fields.
 */
package app.game.matchpairs

import androidx.compose.ui.graphics.Color
import app.viewmodel.EndReason
import app.viewmodel.TestingResult

/**
 * Only totalPairs lacks a default and must be passed; lives, timeLeftSec and preCountdownSec stay
 * null unless set, and paletteColors supplies twelve colors.
 */
data class MatchUiState(
    val left: List<MatchCell> = emptyList(),
    val right: List<MatchCell> = emptyList(),
    val selectedLeftUid: String? = null,
    val selectedRightUid: String? = null,
    val solvedPairIds: Set<Int> = emptySet(),
    val pairColorIndex: Map<Int, Int> = emptyMap(),
    val wrongLeftUid: String? = null,
    val wrongRightUid: String? = null,
    val finished: Boolean = false,
    val endReason: EndReason? = null,
    val result: TestingResult? = null,
    val totalPairs: Int,
    val lives: Int? = null,
    val timeLeftSec: Int? = null,
    val preCountdownSec: Int? = null,
    val paletteColors: List<Color> = listOf(
        Color(0xFF42A5F5),
        Color(0xFF66BB6A),
        Color(0xFFFFCA28),
        Color(0xFFAB47BC),
        Color(0xFFEC407A),
        Color(0xFF26C6DA),
        Color(0xFFFF8A65),
        Color(0xFF7986CB),
        Color(0xFF4DB6AC),
        Color(0xFFD4E157),
        Color(0xFFE57373),
        Color(0xFFA1887F)
    )
)
