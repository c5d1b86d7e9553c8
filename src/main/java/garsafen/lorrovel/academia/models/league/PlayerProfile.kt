package garsafen.lorrovel.academia.models.league

/**
 * Профиль игрока. `isSelf` true, когда это собственный профиль.
 */
data class PlayerProfile(
    val userId: String? = null,
    val nickname: String? = null,
    val isAnonymous: Boolean = false,
    val level: Int = 1,
    val subLevel: Int = 1,
    val rank: String? = null,
    val academyPoints: Int = 0,
    val league: PlayerLeague? = null,
    val medals: List<LeagueMedal>? = null,
    val stats: PlayerStats? = null,
    val isSelf: Boolean = false,
)
