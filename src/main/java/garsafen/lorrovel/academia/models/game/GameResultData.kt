/*
 * Bundles a game result's XP, breakdown, level, events and id with optional league and difficulty
 * outcomes.
 */
package garsafen.lorrovel.academia.models.game

import garsafen.lorrovel.academia.models.difficulty.DifficultySessionResult
import garsafen.lorrovel.academia.models.league.LeagueRankChange

/**
 * League and difficulty default to null, so a result can be built without them.
 */
data class GameResultData(
    val xp: XpData,
    val breakdown: BreakdownData,
    val level: LevelData,
    val events: EventData,
    val resultId: String,
    val league: LeagueRankChange? = null,
    val difficulty: DifficultySessionResult? = null,
)
