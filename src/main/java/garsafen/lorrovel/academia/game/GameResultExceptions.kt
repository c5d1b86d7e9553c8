package garsafen.lorrovel.academia.game

/** The server already holds this result. */
class GameResultAlreadySavedException : Exception("Result already saved")

/** The result could not be sent now and waits in the queue. */
class GameResultQueuedException(message: String) : Exception(message)

/** A queued result could not be sent now; it stays queued and is tried again. */
class GameResultTransientException(message: String) : Exception(message)

/** The server refused the result for good. */
class GameResultRejectedException(code: Int, val reason: String?) : Exception("Result rejected: $code") {
    val httpCode: Int = code
}
