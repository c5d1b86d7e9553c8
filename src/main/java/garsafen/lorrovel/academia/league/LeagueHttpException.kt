package garsafen.lorrovel.academia.league

/** A league request answered with an HTTP status other than 200. */
class LeagueHttpException(val code: Int, message: String?) : Exception(message)
