package garsafen.lorrovel.academia.models.league

/**
 * Only prevRank and xpToNext are nullable; rank, total and leagueXP fall back to zero.
 */
data class LeagueRankChange(
    val period: String? = null,
    val rank: Int = 0,               // текущее место
    val prevRank: Int? = null,       // предыдущее место
    val total: Int = 0,              // всего участников
    val leagueXP: Int = 0,           // текущий XP
    val xpToNext: Int? = null        // до следующего места
)
