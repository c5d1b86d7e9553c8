/*
 * Date and time helpers for the league, with all calendar work done in UTC. They split a
 * countdown, map an HTTP status to an error kind, and parse ISO timestamps and Cache-Control
 * max-age. They also handle period keys "YYYY-Www" and "YYYY-MM": weekBounds turns a key into a
 * millisecond range whose start is included and whose end is not, formatWeekLabel prints that
 * range, and periodKey shortens a key without checking its range.
 */
package academy.league.net

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    private val WEEK_PATTERN = Regex("^(\\d{4})-W(\\d{2})$")
    private val MONTH_PATTERN = Regex("^(\\d{4})-(\\d{2})$")

    /**
     * Splits the remaining time into whole days, hours and minutes and drops the seconds. For
     * example, 90,061,000 ms left gives 1 d, 1 h and 1 m. A deadline at or before now reports
     * ended with zeros.
     */
    fun timeLeft(untilMs: Long, nowMs: Long): TimeLeft {
        val diff = untilMs - nowMs
        if (diff <= 0) return TimeLeft(0, 0, 0, ended = true)
        val d = (diff / 86_400_000L).toInt()
        val h = ((diff % 86_400_000L) / 3_600_000L).toInt()
        val m = ((diff % 3_600_000L) / 60_000L).toInt()
        return TimeLeft(d, h, m, ended = false)
    }

    /**
     * A null or non-positive status means no response arrived, and 401 means no session. Every
     * other code, success codes included, is reported as "http" with its own value.
     */
    fun classifyError(status: Int?): Pair<Int, String> = when {
        status == null || status <= 0 -> 0 to "network"
        status == 401 -> 401 to "no_session"
        else -> status to "http"
    }

    /**
     * Tries the millisecond form first and then the form without it. Both patterns are strict and
     * need a literal Z, so an offset suffix such as +02:00 gives null.
     */
    fun parseIsoToMillis(value: String?): Long? {
        if (value.isNullOrBlank()) return null
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
        )
        for (fmt in formats) {
            try {
                return SimpleDateFormat(fmt, Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                    isLenient = false
                }.parse(value)?.time
            } catch (_: Exception) {}
        }
        return null
    }

    fun parseMaxAge(cacheControl: String?): Int? {
        if (cacheControl == null) return null
        // Takes the first max-age, ignoring case and allowing spaces around '='. "MAX-AGE = 600"
        // gives 600, and a value too large for Int gives null.
        val pattern = Regex("max-age\\s*=\\s*(\\d+)", RegexOption.IGNORE_CASE)
        val m = pattern.find(cacheControl) ?: return null
        return m.groupValues[1].toIntOrNull()
    }

    fun formatWeekLabel(week: String?, locale: Locale): String {
        // A key that does not parse is returned as it is, and null becomes an empty string.
        val bounds = weekBounds(week) ?: return week ?: ""
        val fmt = SimpleDateFormat("d MMM", locale).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // Bounds end exclusively, so one day is subtracted to show the last day inside the period.
        val end = bounds.endMs - 86_400_000L
        return "${fmt.format(bounds.startMs)} \u2013 ${fmt.format(end)}"
    }

    fun weekBounds(periodKey: String?): PeriodBounds? {
        if (periodKey == null) return null
        val weekMatch = WEEK_PATTERN.find(periodKey)
        if (weekMatch != null) {
            val year = weekMatch.groupValues[1].toInt()
            val weekNum = weekMatch.groupValues[2].toInt()
            if (weekNum < 1 || weekNum > 53) return null
            // ISO week 1: the week containing Jan 4
            val anchor = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US).apply {
                clear()
                set(year, Calendar.JANUARY, 4, 0, 0, 0)
            }.timeInMillis
            val dayOfWeek = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US).apply {
                clear()
                timeInMillis = anchor
            }.get(Calendar.DAY_OF_WEEK)
            // Java Calendar: Sunday=1 .. Saturday=7; ISO Monday=1
            val isoDow = (dayOfWeek - 2 + 7) % 7
            val weekMonday = anchor - isoDow * 86_400_000L
            val start = weekMonday + (weekNum - 1) * 7 * 86_400_000L
            val end = start + 7L * 86_400_000L
            return PeriodBounds(start, end)
        }
        val monthMatch = MONTH_PATTERN.find(periodKey)
        if (monthMatch != null) {
            val year = monthMatch.groupValues[1].toInt()
            val month = monthMatch.groupValues[2].toInt()
            if (month < 1 || month > 12) return null
            val start = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US).apply {
                clear()
                set(year, month - 1, 1, 0, 0, 0)
            }.timeInMillis
            val end = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US).apply {
                clear()
                timeInMillis = start
                // Adding one month rolls December over into January of the next year, which gives
                // the exclusive end.
                add(Calendar.MONTH, 1)
            }.timeInMillis
            return PeriodBounds(start, end)
        }
        return null
    }

    fun periodKey(week: String?): String {
        if (week == null) return ""
        WEEK_PATTERN.find(week)?.let { return "W${it.groupValues[2]}" }
        MONTH_PATTERN.find(week)?.let { return it.groupValues[2] }
        return week
    }
}
