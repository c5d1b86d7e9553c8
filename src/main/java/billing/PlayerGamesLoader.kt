package billing

/** Why the store could not be reached, as ConnectionStatusMapper maps a response code. */
enum class PlayerGamesLoader { CONNECTION, UNAVAILABLE }
