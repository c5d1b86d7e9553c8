/*
 * Stores and reads per-user academy state (rank, sub-level, XP, bearer token, a stored id, league
 * stats and game result counters) in the one "academy_prefs" SharedPreferences file, which each
 * function opens afresh from the Context it is given. Writers use the core-ktx edit block, which
 * applies changes asynchronously, so a read made right after a write already sees the new
 * in-memory value. Readers fall back to fixed defaults when a key is missing. clearPrefs wipes
 * every key in that file and also resets AcademyDifficultyStore, so that memory and disk agree.
 */
package app.auth

import academy.AcademyDifficultyStore
import android.content.Context
import androidx.core.content.edit
import garsafen.lorrovel.academia.models.user.LeagueFinishes
import garsafen.lorrovel.academia.models.user.UserLeague

// ===============================
// Prefs
// ===============================
val leagueKeys = listOf(
    "league_top1",
    "league_top3",
    "league_top10",
    "league_top50"
)

// -------------------------------
// Prefs for Ranks/Xp/Sublevels
// -------------------------------

fun saveRank(context: Context, rank: String) {
    context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
        .edit { putString("rank", rank) }
}

/**
 * getString returns String?, so the elvis keeps the result non-null with the same "seeker"
 * default.
 */
fun getRank(context: Context): String =
    context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
        .getString("rank", "seeker") ?: "seeker"

fun saveSubLevel(context: Context, level: Int) {
    context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
        .edit { putInt("sub_level", level) }
}

/**
 * Defaults to 1 when no sub-level has been saved.
 */
fun getSubLevel(context: Context): Int =
    context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
        .getInt("sub_level", 1)

fun saveXp(context: Context, xp: Int) {
    context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
        .edit { putInt("xp", xp) }
}

/**
 * Defaults to 0 when no XP has been saved.
 */
fun getXp(context: Context): Int =
    context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
        .getInt("xp", 0)

// -------------------------------
// Bearer
fun saveBearerToken(context: Context, token: String) {
    context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
        .edit { putString("bearer_token", token) }
}
/**
 * Returns null until saveBearerToken has run, and again after clearPrefs.
 */
fun getBearerToken(context: Context): String? =
    context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
        .getString("bearer_token", null)


fun clearPrefs(context: Context) {
    val prefs = context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
    prefs.edit { clear() }
    // сбросить состояние в памяти
    AcademyDifficultyStore.difficulty.value = null
    AcademyDifficultyStore.loaded = false
}

fun loadLeagueStats(context: Context): UserLeague {
    val prefs = context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)

    val finishes = LeagueFinishes(
        gold = prefs.getInt("league_finish_gold", 0),
        silver = prefs.getInt("league_finish_silver", 0),
        bronze = prefs.getInt("league_finish_bronze", 0),
        top10 = prefs.getInt("league_finish_top10", 0),
        top50 = prefs.getInt("league_finish_top50", 0)
    )

    // getInt cannot signal absence, so contains decides: a missing key gives null, while a stored
    // 0 stays 0.
    val bestRank = prefs.getInt("league_best_rank", 0).takeIf { prefs.contains("league_best_rank") }
    // A missing or empty period is reported as null rather than "".
    val bestPeriod = prefs.getString("league_best_period", "")?.takeIf { it.isNotEmpty() }
    val periodsPlayed = prefs.getInt("league_periods_played", 0)

    return UserLeague(
        finishes = finishes,
        bestRank = bestRank,
        bestRankPeriod = bestPeriod,
        periodsPlayed = periodsPlayed
    )
}

// Сохранить статистику
fun saveStats(context: Context, wins: Int, timeups: Int, liveslost: Int) {
    val sp = context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
    sp.edit {
        // The total is derived, not passed in: wins 3, timeups 1 and liveslost 2 store 6. All four
        // keys are overwritten.
        putInt("stat_total", wins + timeups + liveslost)
        putInt("stat_wins", wins)
        putInt("stat_timeups", timeups)
        putInt("stat_liveslost", liveslost)
    }
}

fun recordResult(context: Context, reason: String) {
    val sp = context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
    sp.edit {
        // Reads inside the block see the values from before this edit. The total grows on every
        // call: total 5 with reason "time_up" becomes 6 and timeups rises by one, while an
        // unrecognised reason raises only the total.
        putInt("stat_total", sp.getInt("stat_total", 0) + 1)
        when (reason) {
            "out_of_questions" -> putInt("stat_wins", sp.getInt("stat_wins", 0) + 1)
            "time_up"          -> putInt("stat_timeups", sp.getInt("stat_timeups", 0) + 1)
            "out_of_lives"     -> putInt("stat_liveslost", sp.getInt("stat_liveslost", 0) + 1)
        }
    }
}

fun getMongoId(context: Context): String? =
    context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
        .getString("mongo_id", null)

fun saveMongoId(context: Context, id: String) {
    context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE)
        .edit { putString("mongo_id", id) }
}
