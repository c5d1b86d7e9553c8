/*
 * Chooses what an animated result area shows. If the target state is true, or the response or its
 * data is null, it shows the stat icons called with 6. Otherwise it shows the score breakdown
 * built from the stored result, lives, streak, time, bonus, subject and level.
 */
package app.game.actions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import garsafen.lorrovel.academia.models.game.GameResultResponse
import properties.Difficulty
import properties.Level2

class GameResultAnimatedContent(
    val result: GameResultResponse?,
    val startingLives: Int?,
    val livesLeft: Int,
    val bestStreak: Int?,
    val timeLeft: Int,
    val bonus: Int?,
    val subject: Difficulty,
    val level: Level2
) {
    /**
     * The receiver is AnimatedContentScope, so an instance can be called like a function only
     * inside that scope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(targetState: Boolean) {
        when {
            targetState -> ResultCards.Stats.showStatIcons(6)
            result?.data == null -> ResultCards.Stats.showStatIcons(6)
            else -> {
                // Here result is non-null, because a null result or null data was caught by the
                // branch above.
                ResultCards.Stats.showScoreBreakdown(
                    result, startingLives, livesLeft, bestStreak, timeLeft, bonus, subject, level
                )
            }
        }
    }
}
