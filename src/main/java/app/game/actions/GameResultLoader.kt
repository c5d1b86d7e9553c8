/*
 * Submits a finished game's result on the IO dispatcher and reports the outcome through callbacks.
 * The value of withContext is the Result from saveGameResult. On success, the response goes to
 * onResult. On failure, a rejected result is logged to analytics, and onQueued is told whether the
 * failure was a queued exception. Both paths end with onLoading(false), so the caller's loading
 * state clears however the call ends.
 */
package app.game.actions

import android.content.Context
import android.os.Bundle
import academy.analytics.AcademyAnalytics
import app.academy.network.GameResultSubmitter
import app.analytics.AnalyticsLogger
import app.viewmodel.EndReason
import app.viewmodel.TestingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import garsafen.lorrovel.academia.game.GameResultQueuedException
import garsafen.lorrovel.academia.game.GameResultRejectedException
import garsafen.lorrovel.academia.models.game.GameResultResponse
import properties.Difficulty
import properties.Level2
import properties.QuizType

    suspend fun loadGameResult(
    context: Context,
    quizSessionId: String,
    mode: QuizType,
    level: Level2,
    subject: Difficulty,
    endReason: EndReason,
    correctAnswers: Int,
    accuracy: Int,
    livesLeft: Int,
    totalTime: Int,
    bestStreak: Int?,
    timeLeft: Int,
    gradeId: Int,
    playerXp: Int?,
    playerCoins: Int?,
    playerRankId: Int,
    startingLives: Int,
    bonus: Int,
    session: TestingResult,
    onResult: (GameResultResponse?) -> Unit,
    onLoading: (Boolean) -> Unit,
    onQueued: (Boolean) -> Unit
) {
    // The submitter is built from the caller's context on each call.
    val gameResultSubmitter = GameResultSubmitter(context)
    // The block's last expression is the submission Result, so onSuccess and onFailure below run
    // after the IO work, back on the caller's dispatcher.
    withContext(Dispatchers.IO) {
        // The correct answer count is submitted both as the score and as the correct answers.
        gameResultSubmitter.saveGameResult(
            quizSessionId,
            mode.name,
            level.name,
            subject.name,
            endReason.name.lowercase(),
            correctAnswers,
            accuracy,
            correctAnswers,
            livesLeft,
            totalTime,
            bestStreak,
            timeLeft,
            gradeId,
            "4.1.6",
            playerXp,
            playerCoins,
            playerRankId,
            startingLives,
            bonus,
            session.battleLog
        )
    }.onSuccess { result ->
        onResult(result)
        // onResult runs before loading is cleared, so the response is already set when the caller
        // stops showing progress.
        onLoading(false)
    }.onFailure { e ->
        e.localizedMessage
        // Only rejections reach analytics, while queued and other failures are logged nowhere
        // here.
        if (e is GameResultRejectedException) {
            AnalyticsLogger.logEvent(
                Bundle().apply {
                    putString("quiz_session_id", quizSessionId)
                    putString("mode", mode.name)
                    // The rejection's HTTP status is logged next to the session and mode, so
                    // rejected results can be grouped by server response.
                    putInt("http_code", e.httpCode)
                    // The reason is cut to the analytics maximum length before logging.
                    putString(
                        "reject_reason",
                        (e.reason ?: "").take(AcademyAnalytics.MAX_LENGTH)
                    )
                },
                "academy_result_rejected"
            )
        }
        // This is false for any failure other than a queued one, which tells the caller the result
        // was neither saved nor queued.
        onQueued(e is GameResultQueuedException)
        onLoading(false)
    }
}
