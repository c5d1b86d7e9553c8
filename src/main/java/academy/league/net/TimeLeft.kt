package academy.league.net

/**
 * The remaining time in whole days, hours and minutes. The ended flag is carried separately from
 * the counts.
 */
data class TimeLeft(val days: Int, val hours: Int, val minutes: Int, val ended: Boolean)

/** Start (inclusive) and end (exclusive) of a league period, in UTC milliseconds. */
data class PeriodBounds(val startMs: Long, val endMs: Long)
