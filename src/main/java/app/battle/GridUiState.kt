package app.battle

import app.viewmodel.CellState
import app.viewmodel.EndReason
import app.viewmodel.TestingResult
import quiz2.GridQuestion

/**
 * Grid의 화면 레벨 상태.
 * - preCountdownSec: 시작 전 카운트다운(초), 없으면 null
 * - timeLeftSec: 남은 시간(초), 없으면 null
 */


data class GridUiState(
    val currentIndex: Int,
    val totalTarget: Int,
    val lives: Int,
    val timeLeftSec: Int?,
    val currentQuestion: GridQuestion?,
    val inputsLocked: Boolean,
    val answerStates: List<CellState>,
    val preCountdownSec: Int?,
    val endReason: EndReason?,
    val result: TestingResult?,
    val gridCols: Int,
    val gridRows: Int,
    val keepGrid: Boolean = true,
    val usedCellPositions: Set<Int>,   // 이번 문제에서 사용된 셀 위치들
)
