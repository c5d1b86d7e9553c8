package garsafen.lorrovel.academia.models.game

import garsafen.lorrovel.academia.viewModel.BattleLogEntry

/**
 * A finished game's result, held in a queue until it is sent.
 * [queuedAt] is the time it was queued.
 */
data class PendingGameResult(
    val quizSessionId: String,
    val gameMode: String,
    val propertyId: String,
    val difficulty: String,
    val result: String,
    val scoreRaw: Int,
    val scorePct: Int,
    val correctCount: Int,
    val incorrectCount: Int,
    val timeSpentSec: Int,
    val sessionTimeSec: Int?,
    val livesLeft: Int,
    val questionsSeen: Int,
    val appVersion: String,
    val livesTotal: Int?,
    val questionsTotal: Int?,
    val questionsAnswered: Int,
    val wrongAnswersCount: Int,
    val wrongTapsCount: Int,
    val battleLog: List<BattleLogEntry>,
    val queuedAt: Long = System.currentTimeMillis()
) {
    /** Builds the request body from this result plus the given user id and schema version. */
    fun toBody(userId: String, schemaVersion: Int): Map<String, Any?> = mapOf(
        "userId" to userId,
        "quizSessionId" to quizSessionId,
        "gameMode" to gameMode,
        "propertyId" to propertyId,
        "difficulty" to difficulty,
        "result" to result,
        "scoreRaw" to scoreRaw,
        "scorePct" to scorePct,
        "correctCount" to correctCount,
        "incorrectCount" to incorrectCount,
        "timeSpentSec" to timeSpentSec,
        "sessionTimeSec" to sessionTimeSec,
        "livesLeft" to livesLeft,
        "questionsSeen" to questionsSeen,
        "schemaVersion" to schemaVersion,
        "appVersion" to appVersion,
        "platform" to "android",
        "livesTotal" to livesTotal,
        "questionsTotal" to questionsTotal,
        "questionsAnswered" to questionsAnswered,
        "wrongAnswersCount" to wrongAnswersCount,
        "wrongTapsCount" to wrongTapsCount,
        "battleLog" to battleLog
    )
}
