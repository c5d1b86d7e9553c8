package integrity

/** The server's verdict on a Play Integrity token. */
abstract class IntegrityPirateStatus

/**
 * These statuses are single instances, so test them with is or ==.
 */
object IntegrityPassed : IntegrityPirateStatus()

object IntegrityUnavailable : IntegrityPirateStatus()
