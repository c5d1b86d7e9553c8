package academy.league.net

/** Why a league screen could not load: no connection, not found (404), rate limited (429), other. */
enum class ErrorKind { OFFLINE, NOT_FOUND, RATE_LIMITED, OTHER }
