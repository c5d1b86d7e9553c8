/*
 * Sends a finished quiz session's result to the academy server and fetches the user's result
 * history, storing the stats, XP, rank, sub-level and difficulty progress returned by the server
 * in local storage. uploadPendingResult does the main work: it reads the token and mongo id, posts
 * the result body, and branches on the HTTP status. On 401 it retries once with a forced token
 * refresh, and on 410 it retries once with the merged account id. Server 5xx errors, I/O errors
 * and other exceptions go through queueResult, which rewrites the PendingResultStore list under a
 * lock and caps it at MAX_QUEUED_RESULTS. Each non-success outcome comes back as Result.failure
 * with its own exception type, so callers can tell queued, transient, rejected and already-saved
 * results apart.
 */
package app.academy.network

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.auth.AuthManager
import app.auth.HttpClientConfigurer
import app.auth.getMongoId
import app.auth.recordResult
import app.auth.saveMongoId
import app.auth.saveRank
import app.auth.saveStats
import app.auth.saveSubLevel
import app.auth.saveXp
import academy.AcademyDifficultyStore
import academy.analytics.AcademyAnalytics
import com.google.gson.Gson
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.io.IOException
import java.util.concurrent.CancellationException
import garsafen.lorrovel.academia.game.GameResultAlreadySavedException
import garsafen.lorrovel.academia.game.GameResultQueuedException
import garsafen.lorrovel.academia.game.GameResultRejectedException
import garsafen.lorrovel.academia.game.GameResultTransientException
import garsafen.lorrovel.academia.models.game.GameResultResponse
import garsafen.lorrovel.academia.models.game.HistoryResponse
import garsafen.lorrovel.academia.models.game.PendingGameResult
import garsafen.lorrovel.academia.models.user.ServerErrorResponse
import garsafen.lorrovel.academia.viewModel.BattleLogEntry
import garsafen.lorrovel.repository.NativeKeys
import properties.Difficulty

/**
 * Отправляет результаты игры квиза на сервер и при сбое ставит их
 * в очередь [PendingResultStore].
 */
class GameResultSubmitter(private val context: Context) {

    /**
     * One Gson instance parses success models and server error bodies for every request made by
     * this submitter.
     */
    private val gson = Gson()

    /**
     * One client serves every request from this instance, and it logs full request and response
     * bodies.
     */
    private val httpClient = HttpClient(OkHttp, HttpClientConfigurer.configure(LogLevel.BODY))

    /**
     * Получает историю результатов игры по MongoDB ID пользователя.
     */
    suspend fun fetchHistory(): Result<HistoryResponse> {
        return try {
            val mongoId = getMongoId(context)
            val token = AuthManager.getToken(context)

            // Both values are required, because the id is part of the URL path and the token goes
            // into the header; an empty string counts as missing.
            if (mongoId.isNullOrEmpty() || token.isNullOrEmpty()) {
                return Result.failure(Exception("Not authorized"))
            }

            // The path is appended without a separator, so NativeKeys.baseUrl has to end with a
            // slash.
            val url = "${NativeKeys.baseUrl}api/academy/game/get_result/$mongoId"

                val response: HttpResponse = httpClient.get(url) {
                    headers {
                        append("Authorization", "Bearer $token")
                    }
                }

                // Only 200 counts as success here; any other status, including other 2xx codes,
                // becomes a "Server error" failure.
                if (response.status == HttpStatusCode.OK) {
                    val body = response.bodyAsText()

                    // Разбиваем сырой JSON на куски по 4000 символов
                    val logMessage = "📥 JSON HISTORY RESPONSE: $body"
                    if (logMessage.length > 4000) {
                        for (start in 0 until logMessage.length step 4000) {
                            logMessage.substring(start, minOf(start + 4000, logMessage.length))
                        }
                    }

                    val data = gson.fromJson(body, HistoryResponse::class.java)

                    // Сохраняем статистику в SharedPreferences
                    saveStats(context, data.stats.wins, data.stats.timeUps, data.stats.livesLost)

                    // The stats have already been written to local storage before the parsed
                    // response reaches the caller.
                    Result.success(data)
            } else {
                Result.failure(Exception("Server error: ${response.status}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns the most specific text it can find, in order: reason, then code, then message, then
     * the raw body. If parsing throws, error is null and the raw body is used, so a plain-text
     * body "Bad gateway" yields "Bad gateway"; a blank body yields null.
     */
    private fun extractErrorMessage(body: String): String? {
        val error = try {
            gson.fromJson(body, ServerErrorResponse::class.java)
        } catch (e: Exception) {
            null
        }
        return error?.reason ?: error?.code ?: error?.message ?: body.takeIf { it.isNotBlank() }
    }

    /**
     * Постановка результата в очередь. Вызывается с конкретной причиной
     * (no_session / network_error / http_5xx / client_error).
     * При отправке не напрямую возвращает временную ошибку без постановки в очередь.
     */
    private fun queueResult(
        isDirect: Boolean,
        finalResult: PendingGameResult,
        reason: String,
        queueReason: String
    ): Result<GameResultResponse> {
        // A call with isDirect false does not touch the queue and only reports a transient
        // failure, so the caller's copy of the result is not written again.
        if (!isDirect) {
            return Result.failure(GameResultTransientException("Transient: $reason"))
        }

            // The lock on the store object makes load, modify and save one step for threads in
            // this process that go through this block.
            synchronized(PendingResultStore) {
                val current = PendingResultStore.loadPending(context).toMutableList()
                // An entry with the same quizSessionId is replaced, and the new version moves to
                // the end of the list, so resubmitting a session never duplicates it.
                current.removeAll { it.quizSessionId == finalResult.quizSessionId }
                current.add(finalResult)
                // dropLast(MAX_QUEUED_RESULTS) keeps everything except the newest 50, which are
                // exactly the entries that are over the cap. With 52 entries, the two oldest are
                // logged as queue_full and removed, and takeLast keeps the other 50.
                val dropped = current.dropLast(MAX_QUEUED_RESULTS)
                dropped.forEach { droppedResult ->
                    AcademyAnalytics.logResultDropped(
                        droppedResult.quizSessionId,
                        droppedResult.gameMode,
                        "queue_full",
                        null,
                        null
                    )
                }
                val trimmed = current.takeLast(MAX_QUEUED_RESULTS)
                PendingResultStore.saveAll(context, trimmed)
            }
                // The flush is scheduled after the lock is released. requireNetwork = false keeps a
                // flush that is already scheduled.
                PendingResultStore.scheduleFlush(context, requireNetwork = false)
            val quizSessionId = finalResult.quizSessionId
            val gameMode = finalResult.gameMode
            // Size and age are read after the save, so they include the entry just added. Entries
            // without queuedAt are ignored, and a clock that moved backwards gives an age of 0
            // rather than a negative one.
            val queuedCount = PendingResultStore.loadPending(context).size
            val oldestQueuedAt = PendingResultStore.loadPending(context).mapNotNull { it.queuedAt }.minOrNull()
            val queueAgeSeconds = oldestQueuedAt?.let { queuedAt ->
                ((System.currentTimeMillis() - queuedAt) / 1000L).coerceAtLeast(0L)
            } ?: 0L

            AnalyticsLogger.logEvent(Bundle().apply {
                putString("quiz_session_id", quizSessionId)
                putString("mode", gameMode)
                putString("queue_reason", queueReason)
                putInt("queue_size", queuedCount)
                putLong("queue_age_sec", queueAgeSeconds)
            }, "academy_result_queued")

            // Even when queuing succeeds the call returns a failure; the GameResultQueuedException
            // type tells the caller the result was kept for a later send.
            return Result.failure(GameResultQueuedException("Result queued: $reason"))
        }

    /**
     * Отправляет результат игры на сервер.
     */
    suspend fun uploadPendingResult(
        finalResult: PendingGameResult,
        isDirect: Boolean,
        allowGone: Boolean = true,
        allowUnauthorizedRetry: Boolean = true,
        forceRefreshToken: Boolean = false
    ): Result<GameResultResponse?> {
        // The order of the catch clauses matters: cancellation is rethrown so the coroutine stops,
        // I/O errors are queued as network_error, and anything else, including JSON parsing
        // errors, is queued as client_error.
        return try {
            // forceRefreshToken is true only on the single retry after a 401.
            val token = AuthManager.getToken(context, forceRefresh = forceRefreshToken)
            val mongoId = getMongoId(context)

            // A missing session does not reject the result; a direct send queues it, and a send
            // with isDirect false returns a transient failure.
            if (token.isNullOrEmpty()) return queueResult(isDirect, finalResult, "no_session", "no_session")
            if (mongoId.isNullOrEmpty()) return queueResult(isDirect, finalResult, "no_session", "no_session")

            val response: HttpResponse = httpClient.post(ACADEMY_GAME_ADD_URL) {
                contentType(ContentType.Application.Json)
                headers {
                    append("Authorization", "Bearer $token")
                }
                setBody(finalResult.toBody(mongoId, 2))
            }

            // The body is read once before the status check so that the success, 401 and 410
            // branches can each parse it.
            val bodyText = response.bodyAsText()

            when (response.status) {
                HttpStatusCode.OK, HttpStatusCode.Created -> {
                    val data = gson.fromJson(bodyText, GameResultResponse::class.java)
                    // recorded needs all three: not a duplicate, data present, and success true. A
                    // response with duplicate true and data still saves the XP and level below and
                    // returns success, but it skips recordResult and is logged with duplicate =
                    // true.
                    val recorded = data?.duplicate != true && data?.data != null && data.success
                    // Progress from the server is applied whenever data is present, whether or not
                    // the result was counted as new.
                    data?.data?.let { body ->
                        saveXp(context, body.xp.total)
                        saveRank(context, body.level.rankId)
                        saveSubLevel(context, body.level.subLevel)
                        body.difficulty?.let { difficultyInfo ->
                            AcademyDifficultyStore.mergeResult(context, difficultyInfo)
                            // The server value is trimmed and uppercased, so " hard " matches
                            // Difficulty.HARD if that entry exists. AUTO and unknown names give
                            // null, and then no unlock event is logged.
                            val unlockedNowLevel = difficultyInfo.unlockedNow
                                ?.trim()
                                ?.uppercase()
                                ?.let { raw -> Difficulty.entries.firstOrNull { it.name == raw && it != Difficulty.AUTO } }
                            if (unlockedNowLevel != null) {
                                AcademyAnalytics.logDifficultyUnlocked(
                                    quizSessionId = finalResult.quizSessionId,
                                    propertyId = difficultyInfo.propertyId ?: finalResult.propertyId,
                                    difficulty = unlockedNowLevel.name,
                                    sendPath = if (isDirect) "direct" else "queue"
                                )
                            }
                        }
                    }

                    if (recorded) {
                        recordResult(context, finalResult.result)
                    }
                    AcademyAnalytics.logResultSent(
                        quizSessionId = finalResult.quizSessionId,
                        mode = finalResult.gameMode,
                        sendPath = if (isDirect) "direct" else "queue",
                        duplicate = !recorded
                    )
                    // A 2xx response without data (or with a body that parses to null) is reported
                    // as already saved, not as success.
                    when {
                        data?.data != null -> Result.success(data)
                        else -> Result.failure(GameResultAlreadySavedException())
                    }
                }
                // On the first 401 the method retries once with a freshly fetched token and with
                // further 401 retries turned off, so a second 401 ends in rejection without
                // recursing again.
                HttpStatusCode.Unauthorized -> {
                    if (allowUnauthorizedRetry) {
                        val errorData = try {
                            gson.fromJson(bodyText, ServerErrorResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        return uploadPendingResult(
                            finalResult = finalResult,
                            isDirect = isDirect,
                            allowGone = allowGone,
                            allowUnauthorizedRetry = false,
                            forceRefreshToken = true
                        )
                    }

                    // Повторный 401 после обновления токена — результат отклоняется.
                    Result.failure(
                        GameResultRejectedException(
                            code = response.status.value,
                            reason = extractErrorMessage(bodyText)
                        )
                    )
                }
                // On 410 the account may have been merged. If the error body names a different
                // mergedInto id, it is saved and the upload retries once with allowGone false, so
                // a second 410 cannot loop.
                HttpStatusCode.Gone -> {
                    if (allowGone) {
                        val errorData = try {
                            gson.fromJson(bodyText, ServerErrorResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        val mergedMongoId = errorData?.mergedInto
                        if (!mergedMongoId.isNullOrEmpty() && mergedMongoId != mongoId) {
                            saveMongoId(context, mergedMongoId)
                            return uploadPendingResult(
                                finalResult = finalResult,
                                isDirect = isDirect,
                                allowGone = false,
                                allowUnauthorizedRetry = allowUnauthorizedRetry,
                                forceRefreshToken = false
                            )
                        }
                        // Без mergedInto сменить идентификатор нельзя — результат отклоняется.
                            Result.failure(
                                GameResultRejectedException(
                                    code = response.status.value,
                                    reason = extractErrorMessage(bodyText)
                                )
                            )
                    } else {
                        // Повторный 410 после смены mongoId — результат отклоняется.
                        Result.failure(
                            GameResultRejectedException(
                                code = response.status.value,
                                reason = extractErrorMessage(bodyText)
                            )
                        )
                    }
                }
                else -> {
                    val serverCode = response.status.value

                    // Only 5xx responses are queued, for example 503 becomes reason "http_503".
                    // Every other status not handled above, such as 204, 3xx or 4xx codes other
                    // than 401 and 410, is rejected.
                    if (serverCode >= 500) {
                        queueResult(isDirect, finalResult, "http_$serverCode", "server_5xx")
                    } else {
                        // Ошибка клиента: результат отклоняется без постановки в очередь.
                        Result.failure(
                            GameResultRejectedException(
                                code = response.status.value,
                                reason = extractErrorMessage(bodyText)
                            )
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: IOException) {
            queueResult(isDirect, finalResult, "network_error", "network_error")
        } catch (e: Exception) {
            queueResult(isDirect, finalResult, "client_error", "client_error")
        }
    }

    /**
     * Публичный метод: собирает результат сессии и отправляет его на сервер.
     */
    suspend fun saveGameResult(
        quizSessionId: String,
        gameMode: String,
        propertyId: String,
        category: String,
        result: String,
        wins: Int,
        timeUps: Int,
        livesLost: Int,
        score: Int,
        timeSpent: Int,
        difficulty: Int?,
        correctCount: Int,
        wrongCount: Int,
        source: String,
        isDaily: Int?,
        movesCount: Int?,
        boardSize: Int,
        mistakeCount: Int,
        timeLimitSec: Int,
        answers: List<BattleLogEntry>
    ): Result<GameResultResponse?> {
        // The arguments are positional, so their order has to match the PendingGameResult
        // constructor exactly.
        val pending = PendingGameResult(
            quizSessionId, gameMode, propertyId, category, result,
            wins, timeUps, livesLost, score, timeSpent, difficulty,
            correctCount, wrongCount, source, isDaily, movesCount,
            boardSize, mistakeCount, timeLimitSec, answers
        )
        // A direct send means network, session and 5xx failures are queued instead of reported as
        // transient.
        return uploadPendingResult(finalResult = pending, isDirect = true)
    }
}

/**
 * The upper limit on stored pending results; queueResult logs older entries beyond it and discards
 * them.
 */
private const val MAX_QUEUED_RESULTS = 50

/**
 * This is a getter rather than a stored value, so NativeKeys.baseUrl is read again on each upload.
 */
private val ACADEMY_GAME_ADD_URL: String get() = "${NativeKeys.baseUrl}api/academy/game/add"
