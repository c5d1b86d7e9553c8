/*
 * Describes one user's profile, progress, stats, auth details, league record and academy
 * difficulty.
 */
package garsafen.lorrovel.academia.models.user

import garsafen.lorrovel.academia.models.difficulty.AcademyDifficulty

/**
 * Only _id, googleId, ava, xp, level and subLevel must be passed, and ava may still be null; rank
 * defaults to "seeker".
 */
data class UserData(
    val _id: String,
    val googleId: String,
    val username: String? = null,
    val nickname: String? = null,
    val email: String? = null,
    val ava: String?,
    val typeAuth: String? = null,
    // Progress
    val xp: Int,
    val rank: String = "seeker",
    val level: Int,
    val subLevel: Int,
    // Stats
    val stats: UserStats? = null,
    // Auth
    val isAnonymous: Boolean = false,
    val authProvider: String? = null,
    val guestSecret: String? = null,
    val league: UserLeague? = null,
    val academyDifficulty: AcademyDifficulty? = null
)
