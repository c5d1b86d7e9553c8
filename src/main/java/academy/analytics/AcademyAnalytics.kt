package academy.analytics

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import analytics.session.AnalyticsHolder
import app.analytics.AnalyticsLogger
import auth.session.SessionManager
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuthException
import java.util.UUID
import garsafen.lorrovel.academia.FirebaseLogin.VelnoVanException
import garsafen.lorrovel.academia.FirebaseLogin.AuthStageException
import properties.QuizType

/**
 * Аналитика Академии через [AnalyticsLogger].
 *
 * Все события quiz-lifecycle идут с `quiz_session_id`.
 */
object AcademyAnalytics {

    /**
     * Nothing in this object reads this flag; events are logged regardless of its value.
     */
    var enabled: Boolean = false

    /** Set once the start-up check for a quiz left behind by process death has run. */
    var orphanedQuizChecked = false

    const val MAX_LENGTH = 100

    /** Коды ошибок, означающие отмену входа пользователем. */
    val cancelErrorCodes: Set<String> = setOf("user_canceled", "gsi_12501", "apple_canceled")

    /** Текущие активные сессии (engine). */
    private val activeQuizSessions = mutableSetOf<String>()

    /**
     * Checks only the in-memory set; an id present only in prefs reports as inactive.
     */
    fun isActiveQuiz(sessionId: String?): Boolean {
        if (sessionId.isNullOrEmpty()) return false
        return activeQuizSessions.contains(sessionId)
    }

    // ── Auth sessions ──────────────────────────────────────────────────────────

    /** Активные auth-сессии (выбран метод, но успех/провал ещё не пришёл). */
    private val pendingAuthSessions = mutableSetOf<String>()
    /** SystemClock.elapsedRealtime() на [startAuthSession] для duration_ms событий результата. */
    private val authStartTimes = mutableMapOf<String, Long>()
    /** Последний явно выбранный метод входа. */
    private val lastAuthMethods = mutableMapOf<String, String>()
    /** Почему показан промпт — из [startAuthSession]. */
    private val authPromptReasons = mutableMapOf<String, String>()
    /** Счётчик попыток входа в рамках одной сессии. */
    private val attemptCounts = mutableMapOf<String, Int>()

    // ── Engine: attempt lifecycle ───────────────────────────────────────────────

    /**
     * Стартует попытку квиза. Возвращает `quiz_session_id`.
     * Пишет id и ts активной попытки в prefs.
     */
    fun startQuiz(
        quizType: QuizType,
        propertyId: String,
        difficulty: String,
        questionsTotal: Int,
        timeTotalSec: Int?,
        livesTotal: Int?,
    ): String {
        // A fresh random id per attempt; it is both the key in activeQuizSessions and the value
        // written to prefs, so the two must stay equal.
        val id = UUID.randomUUID().toString()
        activeQuizSessions.add(id)

        // The active attempt id and wall-clock start time are persisted here, so they outlive the
        // in-memory set.
        val ctx = AnalyticsHolder.dataStore.value
        ctx.getSharedPreferences("academy_analytics_prefs", Context.MODE_PRIVATE).edit()
            .putString("academy_active_quiz_id", id)
            .putLong("academy_active_quiz_ts", System.currentTimeMillis())
            .apply()

        AnalyticsLogger.logEvent(
            Bundle().apply {
                putString("quiz_session_id", id)
                putString("mode", quizType.name)
                putString("property_id", propertyId)
                putString("difficulty", difficulty)
                // Negative totals are clamped to 0, while negative time or lives are omitted
                // entirely; for example livesTotal = -1 writes no lives_total key.
                putInt("questions_total", questionsTotal.coerceAtLeast(0))
                timeTotalSec?.takeIf { it >= 0 }?.let { putInt("time_total_sec", it) }
                livesTotal?.takeIf { it >= 0 }?.let { putInt("lives_total", it) }
            },
            "academy_quiz_start"
        )
        return id
    }

    /** Завершение активной попытки → academy_quiz_end. Неактивные сессии игнорируются. */
    fun logQuizEnd(
        quizSessionId: String,
        quizType: QuizType,
        propertyId: String,
        difficulty: String,
        result: String,
        scoreRaw: Int,
        scorePct: Int,
        correctCount: Int,
        incorrectCount: Int,
        timeSpentSec: Int,
        livesLeft: Int,
        questionsSeen: Int,
        questionsAnswered: Int,
        wrongAnswersCount: Int,
        wrongTapsCount: Int,
    ) {
        // Removing from the active set is the gate: a second end, an end after an abandon, or an
        // unknown id logs nothing, so each attempt yields at most one terminal event.
        if (!activeQuizSessions.remove(quizSessionId)) return
        clearActiveQuizPrefs(quizSessionId)

        AnalyticsLogger.logEvent(
            Bundle().apply {
                putString("quiz_session_id", quizSessionId)
                putString("mode", quizType.name)
                putString("property_id", propertyId)
                putString("difficulty", difficulty)
                putString("result", result)
                putInt("score_raw", scoreRaw)
                putInt("score_pct", scorePct)
                putInt("correct_count", correctCount)
                putInt("incorrect_count", incorrectCount)
                putInt("time_spent_sec", timeSpentSec)
                putInt("lives_left", livesLeft)
                putInt("questions_seen", questionsSeen)
                putInt("questions_answered", questionsAnswered)
                putInt("wrong_answers_count", wrongAnswersCount)
                putInt("wrong_taps_count", wrongTapsCount)
            },
            "academy_quiz_end"
        )
    }

    /** Юзер ушёл до завершения попытки → event quiz_abandoned. */
    fun logQuizAbandoned(quizSessionId: String?, abandonReason: String) {
        // A null or empty id cannot be in the active set; returning early skips the set lookup and
        // the prefs access.
        if (quizSessionId.isNullOrEmpty()) return
        // Shares the same gate as logQuizEnd, so abandon and end are mutually exclusive for one
        // session id.
        if (!activeQuizSessions.remove(quizSessionId)) return
        clearActiveQuizPrefs(quizSessionId)
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("quiz_session_id", quizSessionId)
            putString("abandon_reason", abandonReason)
        }, "academy_quiz_abandoned")
    }

    /** Forgets an attempt in memory; its prefs record is the caller's to clear. */
    fun clearActiveQuiz(quizSessionId: String) {
        activeQuizSessions.remove(quizSessionId)
    }

    /** Удаляет pref-запись только если ключ = [completedId] (не трогает запись от следующей сессии). */
    private fun clearActiveQuizPrefs(completedId: String) {
        val ctx = AnalyticsHolder.dataStore.value
        val prefs = ctx.getSharedPreferences("academy_analytics_prefs", Context.MODE_PRIVATE)
        // Compares against the stored id so that ending an old attempt never erases the pref
        // record of a newer attempt that has already overwritten it.
        if (prefs.getString("academy_active_quiz_id", null) != completedId) return
        prefs.edit()
            .remove("academy_active_quiz_id")
            .remove("academy_active_quiz_ts")
            .apply()
    }

    // ── Engine: result upload ───────────────────────────────────────────────────

    fun logResultSent(quizSessionId: String, mode: String, sendPath: String, duplicate: Boolean) {
        AnalyticsLogger.logEvent(
            Bundle().apply {
                putString("quiz_session_id", quizSessionId)
                putString("mode", mode)
                putString("send_path", sendPath)
                // Flags are sent as "yes"/"no" strings, the same convention as auth_is_new_user
                // and is_online.
                putString("duplicate", if (duplicate) "yes" else "no")
            },
            "academy_result_sent"
        )
    }

    fun logResultDropped(
        quizSessionId: String,
        mode: String,
        dropReason: String,
        httpCode: Int? = null,
        rejectReason: String? = null,
    ) {
        AnalyticsLogger.logEvent(
            Bundle().apply {
                putString("quiz_session_id", quizSessionId)
                putString("mode", mode)
                putString("drop_reason", dropReason)
                httpCode?.let { putInt("http_code", it) }
                // The reject reason is truncated to MAX_LENGTH; http_code and reject_reason are
                // omitted when null.
                rejectReason?.let { putString("reject_reason", it.take(MAX_LENGTH)) }
            },
            "academy_result_dropped"
        )
    }

    fun logDifficultyUnlocked(
        quizSessionId: String,
        propertyId: String,
        difficulty: String,
        sendPath: String?,
    ) {
        AnalyticsLogger.logEvent(
            Bundle().apply {
                putString("quiz_session_id", quizSessionId)
                putString("property_id", propertyId)
                putString("difficulty", difficulty)
                putString("send_path", sendPath)
            },
            "academy_difficulty_unlocked"
        )
    }

    // ── Peripheral: pre_quiz / guest / league / main ────────────────────────────

    fun logGuestStarted(guestReason: String) {
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("guest_reason", guestReason)
            putString("auth_method", "anonymous")
        }, "academy_guest_started")
    }

    /**
     * Юзер начал выбирать метод авторизации.
     * Должен вызываться первым перед [logAuthSuccess] / [logAuthFailed] / [logAuthCancelled] / [logAuthDismissed].
     *
     * @param authSource  Откуда запрошен вход.
     * @param screen      Конкретный экран внутри флоу.
     * @param authPromptReason  Почему показали промпт.
     * @return session ID для передачи в [logAuthSuccess] / [logAuthFailed] / [logAuthCancelled] / [logAuthDismissed].
     */
    fun startAuthSession(authSource: String, screen: String?, authPromptReason: String): String {
        // Each shown prompt gets its own id; its start time and prompt reason are stored under it
        // for the closing events.
        val id = UUID.randomUUID().toString()
        pendingAuthSessions.add(id)
        authStartTimes[id] = SystemClock.elapsedRealtime()
        authPromptReasons[id] = authPromptReason
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("auth_session_id", id)
            putString("auth_source", authSource)
            putString("auth_screen", screen)
            putString("auth_prompt_reason", authPromptReason)
        }, "academy_auth_shown")
        return id
    }

    /**
     * Юзер явно нажал на Google в диалоге. Увеличивает счётчик попыток сессии.
     *
     * @param sessionId  Если null или не в активных сессиях — событие игнорируется.
     */
    fun logGoogleMethodClicked(sessionId: String?) {
        val id = sessionId ?: return
        // Clicks for an unknown or already closed session are dropped and do not create counter
        // entries in the maps.
        if (id.isEmpty() || !pendingAuthSessions.contains(id)) return
        lastAuthMethods[id] = "google"
        // The counter starts at 1 on the first click; three Google clicks in one session give
        // attempt 3.
        val attempt = (attemptCounts[id] ?: 0) + 1
        attemptCounts[id] = attempt
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("auth_session_id", id)
            putString("auth_method", "google")
        }, "academy_auth_method_clicked")
    }

    /**
     * Юзер успешно завершил вход — сессия закрывается.
     *
     * @param link       Необязательное значение auth_link.
     * @param origin     Обрезается до [MAX_LENGTH] символов.
     * @param isNewUser  Первый вход или возврат существующего аккаунта.
     * @param sessionId  ID сессии из [startAuthSession]. Если null или не в активных сессиях — игнорируется.
     */
    fun logAuthSuccess(
        sessionId: String?,
        authMethod: String,
        link: String?,
        origin: String?,
        isNewUser: Boolean,
    ) {
        val id = sessionId ?: return
        // remove() both checks membership and closes the session, so a repeated success or a
        // success after dismiss is ignored.
        if (id.isEmpty() || !pendingAuthSessions.remove(id)) return
        // Duration must be read before forgetSession, which deletes the start time; afterwards
        // elapsedSince would return 0.
        val durationMs = elapsedSince(id)
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("auth_session_id", id)
            putString("auth_method", authMethod)
            putString("auth_is_new_user", if (isNewUser) "yes" else "no")
            putLong("auth_duration_ms", durationMs)
            link?.let { putString("auth_link", it) }
            putString("origin", origin.orEmpty().take(MAX_LENGTH))
        }, "academy_auth_success")
        // Cleans the per-session maps only after the event is built; pendingAuthSessions was
        // already cleared by the remove above.
        forgetSession(id)
    }

    /**
     * Вход не удался. Сессия остаётся активной.
     *
     * @param stage         Фаза провала (опц.).
     * @param errorDetail   Сырая деталь для диагностики (опц.).
     * @param sessionId     Если null или не в активных сессиях — игнорируется.
     */
    fun logAuthFailed(
        sessionId: String?,
        authMethod: String,
        error: String,
        stage: String? = null,
        errorDetail: String? = null,
    ) {
        val id = sessionId ?: return
        // Uses contains, not remove: a failure leaves the session open so a retry and a later
        // success or dismiss can still be logged.
        if (id.isEmpty() || !pendingAuthSessions.contains(id)) return
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("auth_session_id", id)
            putString("auth_method", authMethod)
            // Unlike sanitizeReason this takes a non-null code; an empty one is still reported as
            // "unknown".
            putString("auth_error_code", error.take(MAX_LENGTH).ifEmpty { "unknown" })
            putLong("auth_duration_ms", elapsedSince(id))
            // With no recorded method click the attempt defaults to 1, so a failure before any
            // click still reports attempt_n = 1.
            val attempt = attemptCounts[id] ?: 1
            putAuthStageExtras(attempt, stage, errorDetail, this)
        }, "academy_auth_failed")
    }

    /**
     * Юзер отменил диалог. Сессия НЕ закрывается — ждём success или явного dismiss.
     *
     * @param error     Код причины отмены; может быть null.
     * @param sessionId Если null или не в активных сессиях — игнорируется.
     */
    fun logAuthCancelled(sessionId: String?, authMethod: String, error: String?) {
        val id = sessionId ?: return
        // Like failure, cancellation keeps the session pending; only success or dismiss closes it.
        if (id.isEmpty() || !pendingAuthSessions.contains(id)) return
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("auth_session_id", id)
            putString("auth_method", authMethod)
            // A null or empty code becomes "unknown", and long codes are cut to MAX_LENGTH.
            putString("auth_error_code", error.sanitizeReason())
            putLong("auth_duration_ms", elapsedSince(id))
            val attempt = attemptCounts[id] ?: 1
            putInt("attempt_n", attempt)
        }, "academy_auth_cancelled")
    }

    /**
     * Юзер закрыл окно входа — сессия закрывается навсегда.
     *
     * @param sessionId  Если null или не в активных сессиях — игнорируется.
     */
    fun logAuthDismissed(sessionId: String?) {
        val id = sessionId ?: return
        // Dismiss closes the session for good, so any later success, failure or cancel with this
        // id is dropped.
        if (id.isEmpty() || !pendingAuthSessions.remove(id)) return
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("auth_session_id", id)
            // Reports the last method clicked, or "none" when the user closed the window without
            // choosing a method.
            putString("auth_last_method", lastAuthMethods[id] ?: "none")
            putString("auth_prompt_reason", authPromptReasons[id] ?: "none")
            putLong("auth_duration_ms", elapsedSince(id))
        }, "academy_auth_dismissed")
        forgetSession(id)
    }

    private fun elapsedSince(sessionId: String): Long {
        // A missing start time gives 0 instead of failing; the max guards against a negative
        // difference.
        val start = authStartTimes[sessionId] ?: return 0L
        // elapsedRealtime is monotonic and unaffected by wall-clock changes, unlike the
        // currentTimeMillis used for quiz prefs.
        return maxOf(0L, SystemClock.elapsedRealtime() - start)
    }

    /** Короткий **стабильный** код ошибки для группировки в воронке (без полного тика исключения). */
    fun authFailureCode(e: Throwable?): String = when (e) {
        // Results pass through sanitizeReason, so an empty code from any branch becomes "unknown"
        // and long ones are cut to MAX_LENGTH.
        null -> "unknown"
        is AuthStageException -> authFailureCode(e.cause)
        is VelnoVanException -> e.code
        is ApiException -> "gsi_${e.statusCode}"
        is FirebaseAuthException -> e.errorCode
        else -> e::class.java.name
    }.sanitizeReason()

    /** Описание для **диагностики**: класс, код ошибки через `:` и класс причины через `<-`. Не для группировок. */
    fun errorDescription(e: Throwable?): String {
        if (e == null) return "unknown"
        // AuthStageException is unwrapped to its cause, so the description names the underlying
        // error instead of the stage wrapper.
        if (e is AuthStageException) return errorDescription(e.cause)

        val errorCode = when (e) {
            is VelnoVanException -> e.code
            is ApiException -> e.statusCode.toString()
            is FirebaseAuthException -> e.errorCode
            else -> null
        }

        val base = if (errorCode != null) {
            "${e::class.java.name}:$errorCode"
        } else {
            e::class.java.name
        }

        // Добавляем cause если есть
        val cause = e.cause?.takeIf { it !== e }?.let { "<-${it::class.java.name}" } ?: ""

        // The combined string is truncated as a whole, so a long class name can cut off the cause
        // suffix.
        return (base + cause).take(MAX_LENGTH)
    }

    /** Удаляет сессию из всех карт кроме [pendingAuthSessions] (уже удалён вызывающей функцией). */
    private fun forgetSession(sessionId: String) {
        authStartTimes.remove(sessionId)
        lastAuthMethods.remove(sessionId)
        authPromptReasons.remove(sessionId)
        attemptCounts.remove(sessionId)
    }

    // ── League: my place widget ────────────────────────────────────────────────

    /** Бандл с местом пользователя в лиге; -1, если места нет. */
    fun buildRankBundle(myRank: Int?, totalMembers: Int) = Bundle().apply {
        // -1 stands for "no rank" so the key is always present; totalMembers is written as given.
        putInt("my_rank", myRank ?: -1)
        putInt("total", totalMembers)
    }

    fun logLeagueLoadFailed(httpCode: Int, surface: String?, errorKind: String) {
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("surface", surface)
            putInt("http_code", httpCode)
            putString("error_kind", errorKind)
        }, "academy_league_load_failed")
    }

    /**
     * Пользователь кликнул на предмет в главном окне.
     */
    fun logMainPropertyClick(sectionId: String?, propertyId: String) {
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("section_id", sectionId)
            putString("property_id", propertyId)
        }, "academy_main_property_click")
    }

    /**
     * Empty and null both map to "unknown"; truncation happens first, so only a truly empty input
     * yields "unknown".
     */
    fun String?.sanitizeReason(): String {
        val s = orEmpty().take(MAX_LENGTH)
        return if (s.isEmpty()) "unknown" else s
    }

    /**
     * Заполняет [b] extras стадии auth:
     * - stage (если передан)
     * - attempt_n (1..N, нормализуется в >= 1)
     * - is_online — yes/no
     * - auth_error_detail (только если detail непустой)
     */
    fun putAuthStageExtras(attempt: Int, stage: String?, errorDetail: String?, b: Bundle) {
        stage?.let { b.putString("auth_stage", it) }

        // Counts below 1 are raised to 1, so attempt_n is never 0 or negative.
        b.putInt("attempt_n", attempt.coerceAtLeast(1))

        // Online state is read at the moment the failure is logged, not when the attempt started.
        val isOnline = SessionManager.isNetworkAvailable(
            AnalyticsHolder.dataStore.value
        )
        b.putString("is_online", if (isOnline) "yes" else "no")

        // Не пишем лишнее поле если нет дополнительной инфы
        errorDetail?.takeIf { it.isNotEmpty() }?.let {
            b.putString("auth_error_detail", it.take(MAX_LENGTH))
        }
    }

    // ── Setup screen ───────────────────────────────────────────────────────────

    fun logSetupModeSelected(propertyId: String, quizType: QuizType) {
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("property_id", propertyId)
            putString("mode", quizType.name)
        }, "academy_setup_mode_selected")
    }

    fun logSetupStartClicked(
        propertyId: String,
        quizType: QuizType,
        difficulty: String,
        questionsTotal: Int,
        timeTotalSec: Int?,
        livesTotal: Int?,
        gridCols: Int?,
        gridRows: Int?,
    ) {
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("property_id", propertyId)
            putString("mode", quizType.name)
            putString("difficulty", difficulty)
            // Unlike startQuiz, these values are logged without clamping, so negative numbers pass
            // through.
            putInt("questions_total", questionsTotal)
            timeTotalSec?.let { putInt("time_total_sec", it) }
            livesTotal?.let { putInt("lives_total", it) }
            gridCols?.let { putInt("grid_cols", it) }
            gridRows?.let { putInt("grid_rows", it) }
        }, "academy_setup_start_clicked")
    }
}
