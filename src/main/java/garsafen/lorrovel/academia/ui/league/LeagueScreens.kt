package garsafen.lorrovel.academia.ui.league

import academy.league.ui.LeagueCtaAction
import academy.league.ui.ViewModelAction
import academy.league.net.ErrorKind
import academy.league.net.Target
import academy.level.AcademyRanks
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.league.ui.LeagueHistoryViewModel
import app.league.ui.LeagueViewModel
import app.league.ui.LevelLadderUiState
import app.league.ui.LevelLadderViewModel
import app.league.ui.PlayerProfileViewModel
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.level.LevelLadder
import java.util.Locale

// Plain stand-ins for the decompiled league screens (academy/league/ui/*, LevelLadderLambda,
// ComposeLambda cases 21 to 23), which stay out of the build: a list of rows from each view model.

private val highlight = Color(0x3342A5F5)

/**
 * Null gives an empty name. Only the first character is title-cased, in the default locale: "gold"
 * becomes "Gold".
 */
private fun rankName(id: String?): String =
    id.orEmpty().replaceFirstChar { it.titlecase(Locale.getDefault()) }

@Composable
private fun Loading() {
    // Fills the screen so the spinner sits in its centre.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

@Composable
private fun LoadError(retry: () -> Unit) {
    // Shared error view; retry is whatever reload the calling screen passes in.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.history_main_list_error_title), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.history_main_list_error_subtitle))
        Button(onClick = retry) { Text(stringResource(R.string.history_main_list_error_btn)) }
    }
}

@Composable
private fun ScoreRow(place: String, name: String, value: String, selected: Boolean = false, onClick: (() -> Unit)? = null) {
    // Order matters: background and clickable come before padding, so the highlight and the tap
    // area cover the padding too.
    var modifier = Modifier.fillMaxWidth()
    if (selected) modifier = modifier.background(highlight)
    if (onClick != null) modifier = modifier.clickable(onClick = onClick)
    Row(modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // A fixed 48 dp place column keeps the names lined up from row to row.
        Text(place, Modifier.width(48.dp), fontWeight = FontWeight.Bold)
        Text(name, Modifier.weight(1f))
        Text(value)
    }
}

/** The profile of the player behind a league row; every row comes from the top list. */
private fun openPlayerProfile(a: LeagueActivity, p: Target) {
    // The source is always "top", since every row that can open a profile comes from the top list.
    val intent = Intent(a, PlayerProfileActivity::class.java)
        .putExtra("player_user_id", p.userId)
        .putExtra("player_nickname", p.nickname)
        .putExtra("player_source", "top")
        .putExtra("player_rank", p.rank)
    a.startActivity(intent)
}

@Composable
fun LeagueScreen(viewModel: LeagueViewModel, context: LeagueActivity) {
    val state by viewModel.state.collectAsState()
    val data = state.data
    when {
        // The spinner replaces the list only while there is no data; older data stays visible
        // during a reload.
        data == null && state.isLoading -> Loading()
        data == null -> LoadError(LeagueCtaAction(viewModel, 1))
        else -> LazyColumn(Modifier.fillMaxSize()) {
            item {
                Text(
                    stringResource(R.string.academy_league_participants, data.total.toString()),
                    Modifier.padding(16.dp),
                )
            }
            val me = data.me
            // The player's own row appears only when their rank is above 0.
            if (me != null && me.rank > 0) {
                item {
                    ScoreRow(
                        "#${me.rank}", stringResource(R.string.academy_player_you_self),
                        stringResource(R.string.academy_league_xp_short, me.leagueXP.toString()), selected = true,
                    )
                }
            }
            val top = data.top.orEmpty()
            // The empty text is shown instead of rows; items() below adds nothing for an empty
            // list.
            if (top.isEmpty()) {
                item { Text(stringResource(R.string.academy_league_empty), Modifier.padding(16.dp)) }
            }
            items(top) { entry ->
                val userId = entry.userId
                // A row is highlighted when its rank equals the player's rank. Rows with a null or
                // empty userId cannot be tapped.
                ScoreRow(
                    "${entry.rank}", entry.displayName.orEmpty(),
                    stringResource(R.string.academy_league_xp_short, entry.leagueXP.toString()),
                    selected = me != null && entry.rank == me.rank,
                    onClick = if (userId.isNullOrEmpty()) null else {
                        { openPlayerProfile(context, Target(userId, entry.displayName, entry.rank)) }
                    },
                )
            }
        }
    }
}

/**
 * The player's rank and sub-level, the bar of sub-levels and the XP still missing to the next
 * level and the next rank (the level-ladder column of LevelLadderLambda, moved here).
 */
@Composable
private fun LadderHeader(state: LevelLadderUiState, ladder: LevelLadder?, level: Int) {
    val accent = Color(0xFF42A5F5)
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            stringResource(R.string.academy_league_rank_level, rankName(state.rankId), state.subLevel),
            fontSize = 24.sp, fontWeight = FontWeight.Bold,
        )
        // levelsPerRank sets the bar's segment count. The same value is later used to turn a
        // global level number into a level within its rank.
        val levelsPerRank = AcademyRanks.subLevelsPerRank(ladder)
        // A float share of the rank's sub-levels: sub-level 3 of 5 gives 0.6.
        LinearProgressIndicator(
            progress = { state.subLevel.toFloat() / levelsPerRank }, modifier = Modifier.fillMaxWidth(), color = accent,
        )
        // With no valid ladder, the cap falls back to 10 levels for each default rank.
        val maxLevel = if (AcademyRanks.isValid(ladder)) ladder!!.maxLevel else AcademyRanks.IDS.size * 10
        // At or past the cap, only the "max reached" text is shown, with no XP hints.
        if (level >= maxLevel) {
            Text(stringResource(R.string.academy_ladder_max_reached), color = accent, fontSize = 15.sp)
            return@Column
        }
        val nextRank = AcademyRanks.nextRank(level, ladder)
        // When the next level starts a new rank, the per-level hint is left out. Only the rank
        // hint below is shown for that step.
        if (nextRank == null || nextRank.firstLevel != level + 1) {
            // The current rank is the one whose inclusive range firstLevel..lastLevel contains
            // level.
            val currentRank = if (AcademyRanks.isValid(ladder)) {
                // The first rank whose firstLevel..lastLevel holds level, e.g. level 7 falls in
                // 6..10.
                ladder!!.ranks!!.firstOrNull { level <= it.lastLevel && it.firstLevel <= level }
            } else {
                null
            }
            val costs = currentRank?.levelCosts
            // The position of level within its rank, e.g. level 7 in a rank starting at 6 gives 1.
            // With no rank it is the level itself.
            val costIndex = level - (currentRank?.firstLevel ?: 0)
            // Costs are used only when their count matches levelsPerRank and the index falls inside
            // the list. The XP needed is startXP plus the costs of levels firstLevel..level, minus
            // current XP, floored at 0.
            if (currentRank != null && costs != null && costs.size == levelsPerRank && costIndex in costs.indices) {
                // Example: startXP 1000, costs [100, 200, 300, 400, 500], costIndex 1, xp 1250
                // gives 1000 + 100 + 200 − 1250 = 50.
                val xpToNextLevel = (currentRank.startXP + costs.take(costIndex + 1).sum() - state.xp).coerceAtLeast(0)
                // The next level within its rank: level 7 with 5 per rank gives (8 − 1) % 5 + 1 =
                // 3. Levels below 0 show 1.
                Text(
                    stringResource(
                        R.string.academy_ladder_xp_to_next_level,
                        xpToNextLevel.toString(), ((level + 1).coerceAtLeast(1) - 1) % levelsPerRank + 1,
                    ),
                    fontSize = 14.sp,
                )
            }
        }
        // The XP to the next rank is its startXP minus current XP, floored at 0.
        if (nextRank != null) {
            // Example: the next rank's startXP is 5000 and xp is 4200, so 800 is shown. A player
            // already past it sees 0.
            Text(
                stringResource(
                    R.string.academy_ladder_xp_to_next_rank,
                    (nextRank.startXP - state.xp).coerceAtLeast(0).toString(), rankName(nextRank.id),
                ),
                fontSize = 14.sp,
            )
        }
    }
}

@Composable
fun LevelLadderScreen(viewModel: LevelLadderViewModel) {
    val state by viewModel.uiState.collectAsState()
    val ladder = state.ladder
    when {
        ladder == null && state.isLoading -> Loading()
        // Only the offline case offers a retry. With no ladder, not loading and not offline, the
        // list below is still drawn.
        ladder == null && state.isOffline -> LoadError { viewModel.load(true) }
        else -> LazyColumn(Modifier.fillMaxSize()) {
            item {
                // The header gets the global level; LadderHeader turns it into the level within
                // its rank.
                LadderHeader(state, ladder, state.level())
                Text(stringResource(R.string.academy_ladder_ranks_title), Modifier.padding(horizontal = 16.dp), fontSize = 18.sp)
            }
            if (AcademyRanks.isValid(ladder)) {
                // Rank ids are matched to the player's rank ignoring case.
                items(ladder!!.ranks.orEmpty()) { rank ->
                    ScoreRow(
                        "${rank.firstLevel}–${rank.lastLevel}", rankName(rank.id),
                        stringResource(R.string.academy_league_xp_short, rank.startXP.toString()),
                        selected = rank.id.equals(state.rankId, ignoreCase = true),
                    )
                }
            } else {
                // Without a valid ladder, only the default rank names are listed, with no ranges
                // or XP.
                items(AcademyRanks.IDS) { id ->
                    ScoreRow("", rankName(id), "", selected = id.equals(state.rankId, ignoreCase = true))
                }
            }
        }
    }
}

@Composable
fun PlayerProfileScreen(viewModel: PlayerProfileViewModel) {
    val state by viewModel.uiState.collectAsState()
    val profile = state.profile
    when {
        profile == null && state.isLoading -> Loading()
        // A profile that is not found gets a plain message and no retry; any other failure can be
        // retried.
        profile == null -> if (state.error == ErrorKind.NOT_FOUND) {
            Text(stringResource(R.string.not_found_search), Modifier.padding(24.dp))
        } else {
            LoadError { ViewModelAction(viewModel, 0).invoke() }
        }
        else -> LazyColumn(Modifier.fillMaxSize()) {
            item {
                Column(Modifier.padding(16.dp)) {
                    Text(
                        if (profile.isSelf) stringResource(R.string.academy_player_you_self) else profile.nickname.orEmpty(),
                        fontSize = 24.sp, fontWeight = FontWeight.Bold,
                    )
                    Text(stringResource(R.string.academy_league_rank_level, rankName(profile.rank), profile.subLevel))
                    Text(stringResource(R.string.academy_player_points_label) + ": " + profile.academyPoints)
                    profile.league?.bestRank?.let { Text(stringResource(R.string.academy_league_profile_best) + ": " + it) }
                }
            }
            // Null XP counts as 0, and fractions are cut off: 12.9 shows as "12".
            items(state.games) { game ->
                ScoreRow(
                    game.result.orEmpty(), game.gameMode.orEmpty(),
                    stringResource(R.string.academy_league_xp_short, (game.xp_total ?: 0.0).toInt().toString()),
                )
            }
        }
    }
}

@Composable
fun LeagueHistoryScreen(viewModel: LeagueHistoryViewModel) {
    val state by viewModel.uiState.collectAsState()
    when {
        // Unlike the other screens, loading hides the rows even when some are already there.
        state.isLoading -> Loading()
        state.isError -> LoadError { viewModel.load() }
        else -> LazyColumn(Modifier.fillMaxSize()) {
            items(state.rows) { row ->
                ScoreRow(
                    row.period,
                    stringResource(R.string.academy_league_history_world, row.rank.toString(), row.total.toString()),
                    stringResource(R.string.academy_league_xp_short, row.leagueXP.toString()),
                )
            }
        }
    }
}
