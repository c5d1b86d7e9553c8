package tracking

/**
 * The current app session; sessionId is null between sessions.
 */
object SessionState {
    val lock = Any()

    @Volatile
    var sessionId: String? = null
    var startedAt: Long = 0L
    var screenCount: Int = 0
    var eventCount: Int = 0
}
