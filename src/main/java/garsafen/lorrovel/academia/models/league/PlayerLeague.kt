package garsafen.lorrovel.academia.models.league

import garsafen.lorrovel.academia.models.user.LeagueFinishes

/**
 * Лига игрока. Медальки лиги — отдельно, `PlayerProfile.medals`.
 */
data class PlayerLeague(
    val finishes: LeagueFinishes? = null,
    val bestRank: Int? = null,
    val bestRankPeriod: String? = null,
    val periodsPlayed: Int = 0,
)
