/*
 * Builds the screen for choosing a quiz mode and a difficulty level within one property scope,
 * then launching a game with that choice. propertySetup owns the state: the picked QuizType, the
 * profiles loaded for it, a PropertyState built from AcademyDifficultyStore, the saved level name
 * and an optional PropertyLock. It renders four optionItem cards, then profileList. Tapping an
 * available chip in profileList stores its level and clears the lock. Tapping an unavailable chip
 * stores that level's lock, which propertyCard explains when the rules are on and which keeps
 * difficultyStartButton disabled. difficultyInfo lists a profile's figures through infoRow, and
 * difficultyColor supplies the level colour shared by chips, cards and button.
 */
package app.academy.ui3

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import academy.AcademyDifficultyStore
import academy.PropertyLock
import academy.PropertyState
import academystate.buildPropertyState
import kotlinx.coroutines.flow.asStateFlow
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.difficulty.PropertyDifficultyProgress
import profileloader.loadDifficultyProfiles
import difficulty.DifficultyProfile
import properties.Difficulty
import properties.Level2
import properties.QuizType
import properties.PropertySpecs
import properties.PropertySpecs.difficultyLabel
import app.randomgame.MainRandomGameModel
import app.randomgame.RandomGameLauncher
import kotlin.math.roundToInt

// Sample state built when the file is loaded; the value itself is not read.
private val previewPropertyState = buildPropertyState(
    true,
    mapOf("MEDIUM" to 15, "HARD" to 30),
    80,
    PropertyDifficultyProgress("EASY", 4, 0, 0)
)

/**
 * Bottom start button tinted with the level colour. When disabled it falls back to the dark2
 * background with half-transparent white content, and clickable(enabled) drops taps, so onClick
 * runs only while enabled is true.
 */
@Composable
fun difficultyStartButton(
    enabled: Boolean,
    difficulty: Difficulty,
    onClick: () -> Unit
) {
    val accent = difficultyColor(difficulty)
    val bg = if (enabled) accent else colorResource(R.color.dark2)
    val content = if (enabled) {
        colorResource(R.color.always_white)
    } else {
        colorResource(R.color.always_white).copy(alpha = .5f)
    }
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .padding(top = 4.dp)
            .padding(bottom = 8.dp)
            .height(56.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(bg)
            .border(1.dp, colorResource(R.color.other_fragment2_divider), RoundedCornerShape(8.dp))
            .clickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted spacers on both sides take equal leftover width, which centres the
        // icon-and-label group in the button.
        Spacer(Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.ic_academy_play),
                null,
                Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(content)
            )
            Text(
                stringResource(R.string.property_game_btn_start).uppercase(),
                color = content,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Draws a header, one chip per profile in the given order, an optional lock card, and the info
 * block for the chip being described. Chips stay clickable even when unavailable, so onSelect
 * receives every tap and the caller decides between selecting and locking. The highlighted chip is
 * the one matching selected.lockReached when a lock is pending, otherwise the one equal to
 * defaultProfile.
 */
@Composable
fun profileList(
    context: Context,
    profiles: List<DifficultyProfile>,
    defaultProfile: DifficultyProfile?,
    state: PropertyState,
    selected: PropertyLock?,
    scope: String,
    onSelect: (DifficultyProfile) -> Unit
) {
    // Whether the difficulty rules are switched on; it decides both chip greying and whether the
    // lock card can appear.
    val p = state.enabled
    val divider = colorResource(R.color.divider_color)
    val textPrimary = colorResource(R.color.text_primary)
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.ic_academy_level),
                null,
                Modifier.size(22.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.cat2))
            )
            Text(
                stringResource(R.string.gmae_property_setting_title2),
                Modifier.fillMaxWidth(),
                color = colorResource(R.color.text_primary),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier.padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            profiles.forEach { item ->
                val lvl = item.id
                // Keying by difficulty id ties each chip's scale animation to its level rather
                // than its position in the list.
                key(lvl) {
                    val available = state.isAvailable(lvl)
                    val lock = !available
                    val isSelected = if (selected != null) lvl == selected.lockReached else item == defaultProfile
                    // Unavailable levels are greyed out only while the difficulty rules are off
                    val disabled = !available && !p
                    // bg is computed from the unmodified level colour before accent is reassigned.
                    // Disabled chips get a 15% divider fill, the selected chip a solid level fill,
                    // and the others a 15% level fill.
                    var accent = difficultyColor(lvl)
                    val bg = if (disabled) {
                        divider.copy(alpha = .15f)
                    } else {
                        if (isSelected) accent else accent.copy(alpha = .15f)
                    }
                    // accent becomes the border colour. It is the divider colour when disabled,
                    // the full level colour when selected, and the level colour at 55% alpha
                    // otherwise.
                    if (disabled) {
                        accent = divider
                    } else if (!isSelected) {
                        accent = accent.copy(alpha = .55f)
                    }
                    val textColor = if (disabled) {
                        textPrimary.copy(alpha = .5f)
                    } else {
                        if (isSelected) Color.White else textPrimary
                    }
                    // The selected chip springs to full size while the others rest at 98%, so a
                    // change of selection visibly shrinks the old chip and grows the new one.
                    val scale by animateFloatAsState(
                        if (isSelected) 1f else .98f,
                        spring(dampingRatio = .8f, stiffness = 400f),
                        label = "scale"
                    )
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .graphicsLayer(scaleX = scale, scaleY = scale)
                            .clip(RoundedCornerShape(8.dp))
                            .background(bg)
                            .border(1.dp, accent, RoundedCornerShape(8.dp))
                            .clickable { onSelect(item) }
                            .padding(horizontal = 14.dp, vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        BasicText(
                            item.title,
                            style = TextStyle(
                                color = textColor,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                            ),
                            maxLines = 1
                        )
                    }
                }
            }
        }
        // The lock card needs both the rules switched on and a pending lock; with the rules off, a
        // tapped locked level shows only its info.
        if (p) {
            if (selected != null) {
                propertyCard(selected, state, scope)
            }
        }
        // With a pending lock, the info describes the profile whose id equals the lock's level,
        // falling back to the default if none matches. Crossfade blends between the old and new
        // profile, and a null profile draws nothing.
        val shown = if (selected != null) {
            profiles.firstOrNull { it.id == selected.lockReached } ?: defaultProfile
        } else {
            defaultProfile
        }
        Crossfade(targetState = shown, label = "diff-info-crossfade") { profile ->
            if (profile != null) {
                difficultyInfo(profile)
            }
        }
    }
}

/**
 * Always shows the question count. Time and lives rows appear only when non-null, the XP row only
 * for levels with a bonus, and the grid row only when both dimensions are set.
 */
@Composable
fun difficultyInfo(profile: DifficultyProfile) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
        infoRow(
            R.drawable.ic_academy_question,
            colorResource(R.color.academy_property_color0),
            stringResource(R.string.property_game_difficult_info_answer),
            profile.totalQuestions.toString()
        )
        profile.sessionTimeSec?.let {
            infoRow(
                R.drawable.ic_academy_time,
                colorResource(R.color.calculator_reactions_brackets),
                stringResource(R.string.property_game_difficult_info_time),
                "$it " + stringResource(R.string.property_game_difficult_info_time_sec)
            )
        }
        profile.lives?.let {
            infoRow(
                R.drawable.ic_academy_heart,
                colorResource(R.color.about_app_social_instagram),
                stringResource(R.string.property_game_difficult_info_life),
                it.toString()
            )
        }
        // XP multiplier by level, turned into a percentage. MEDIUM gives (1.5 - 1) * 100 = 50,
        // shown as "+50%". HARD gives "+100%". EASY and any other level give 0, so bonus is null
        // and the row is skipped.
        val mult = when (profile.id) {
            Difficulty.MEDIUM -> 1.5
            Difficulty.HARD -> 2.0
            else -> 1.0
        }
        val pct = ((mult - 1) * 100).roundToInt()
        val bonus = if (pct > 0) "+$pct%" else null
        bonus?.let {
            infoRow(
                R.drawable.ic_academy_stats_win,
                colorResource(R.color.academy_league_top50),
                stringResource(R.string.property_game_difficult_info_xp),
                it
            )
        }
        // Both dimensions are required, and they are shown as columns × rows, for example "4 × 5".
        if (profile.gridCols != null && profile.gridRows != null) {
            infoRow(
                R.drawable.ic_academy_grid,
                colorResource(R.color.cat2),
                stringResource(R.string.property_game_difficult_info_grid),
                "${profile.gridCols} \u00d7 ${profile.gridRows}"
            )
        }
    }
}

/**
 * One info line: a tinted icon, then a bold label over a smaller value, with a divider under every
 * row. weight(1f) lets the text column take the width left after the icon and spacing.
 */
@Composable
fun infoRow(
    iconRes: Int,
    color: Color,
    label: String,
    value: String
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(iconRes),
                null,
                Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(color)
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    label,
                    color = colorResource(R.color.white),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    value,
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        HorizontalDivider(
            Modifier.fillMaxWidth().height(1.dp),
            color = colorResource(R.color.pro2_divider)
        )
    }
}

/**
 * Card explaining what a locked level needs, for the given scope. state is the lock for the tapped
 * level, and all is used to look up the MEDIUM lock. When enabledLock is set, the card shows
 * progress toward the previous level; otherwise it shows this level's own wins, what is left, and
 * the rules.
 */
@Composable
fun propertyCard(
    state: PropertyLock,
    all: PropertyState,
    scope: String
) {
    val diff = state.lockReached
    val locked = state.enabledLock
    val bg = difficultyColor(diff)
    val textColor = colorResource(R.color.text_primary)
    val shape = RoundedCornerShape(14.dp)
    // While the previous level is still required, progress is shown for MEDIUM
    val progressSource = if (locked) all.lockFor(Difficulty.MEDIUM) ?: state else state
    // wins and required come from whichever lock progressSource picked, so the bar and its colour
    // follow MEDIUM while the card title still names the tapped level.
    val wins = progressSource.streak
    val required = progressSource.goal
    val progressColor = difficultyColor(progressSource.lockReached)
    // The fraction is clamped to 0..1, and a goal of 0 yields 0 instead of dividing by zero. For
    // example, 12 wins of 30 gives 0.4 and 35 of 30 gives 1.
    val progress = if (required > 0) (wins.toFloat() / required).coerceIn(0f, 1f) else 0f
    // started is recreated as false whenever the lock changes, and the effect keyed on the same
    // lock sets it true after composition. The animated target therefore starts at 0 and then
    // animates to the real fraction over 500 ms.
    var started by remember(state) { mutableStateOf(false) }
    LaunchedEffect(state) {
        started = true
    }
    val animatedProgress by animateFloatAsState(
        if (started) progress else 0f,
        tween(durationMillis = 500, easing = FastOutSlowInEasing),
        label = "unlockProgress"
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .padding(top = 8.dp)
            .clip(shape)
            .background(colorResource(R.color.other_fragment2_dark_item))
            .border(1.dp, bg.copy(alpha = .35f), shape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(bg.copy(alpha = .18f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Rounded.Lock, null, Modifier.size(20.dp), tint = bg)
            }
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    stringResource(R.string.academy_difficulty_card_title, difficultyLabel(state.lockReached)),
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    stringResource(R.string.academy_difficulty_card_scope, scope),
                    color = textColor.copy(alpha = .65f),
                    fontSize = 13.sp
                )
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // For a previous-level lock, the plural is chosen by required, and the text receives
            // the MEDIUM label, the wins and the goal.
            if (locked) {
                Text(
                    pluralStringResource(
                        R.plurals.academy_difficulty_card_need_previous,
                        required,
                        difficultyLabel(Difficulty.MEDIUM),
                        wins,
                        required
                    ),
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            } else {
                // Remaining wins, floored at zero. 12 of 15 leaves 3, and 20 of 15 leaves 0 rather
                // than -5.
                val left = (required - wins).coerceAtLeast(0)
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        pluralStringResource(R.plurals.academy_difficulty_card_progress, required, wins, required),
                        Modifier.weight(1f),
                        color = textColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        pluralStringResource(R.plurals.academy_difficulty_card_left, left, left),
                        color = textColor.copy(alpha = .65f),
                        fontSize = 13.sp
                    )
                }
            }
            // The progress lambda reads animatedProgress at draw time. A butt cap, zero gap and
            // empty stop indicator make the bar a plain fill over its track.
            LinearProgressIndicator(
                progress = { animatedProgress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp)),
                color = progressColor,
                trackColor = progressColor.copy(alpha = .18f),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
        }
        // Rules are listed only for the tapped level's own lock: minimum score, the level that
        // must be won, and the modes rule.
        if (!locked) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                caption(stringResource(R.string.academy_difficulty_card_rule_score, state.minScore), bg)
                caption(
                    stringResource(R.string.academy_difficulty_card_rule_win, difficultyLabel(state.requiredTarget)),
                    bg
                )
                caption(stringResource(R.string.academy_difficulty_card_rule_modes), bg)
            }
        }
    }
}

/**
 * Screen entry point for one scope. Its state resets in layers, because changing the quiz type
 * recreates the saved level and the pending lock, while changing the store or scope rebuilds the
 * PropertyState.
 */
@Composable
fun propertySetup(context: Context, scope: Level2) {
    // Saveable so the picked mode survives recreation. It stays null until a mode card is tapped,
    // which hides the level list and keeps start disabled.
    val quiz = rememberSaveable { mutableStateOf<QuizType?>(null) }
    // Profiles are reloaded only when the mode or scope changes, and there are none until a mode
    // is chosen.
    val profiles = remember(quiz.value, scope) {
        val type = quiz.value
        if (type != null) loadDifficultyProfiles(context, type, scope) else emptyList()
    }
    // Called ahead of collecting the store's difficulty flow below.
    AcademyDifficultyStore.load(context)
    val difficulty by AcademyDifficultyStore.difficulty.asStateFlow().collectAsState()
    // With no store value, the rules count as off and every other argument is null. Per-scope
    // progress is looked up under scope.name.
    val propertyState = remember(difficulty, scope) {
        val current = difficulty
        buildPropertyState(
            current?.enabled == true,
            current?.requiredWins,
            current?.minScorePct,
            current?.properties?.get(scope.name)
        )
    }
    // Keeping the level as its enum name lets it be saved. Keying on the mode resets it to the
    // first profile of the newly loaded list whenever the mode changes.
    val savedLevel = rememberSaveable(quiz.value) {
        mutableStateOf(profiles.firstOrNull()?.id?.name)
    }
    // Pending lock from tapping an unavailable level. It is remembered but not saved, and it is
    // cleared when the mode changes.
    val lock = remember(quiz.value) { mutableStateOf<PropertyLock?>(null) }
    // The saved level if it is still available, else EASY, else the first profile
    val profile = remember(profiles, savedLevel.value, propertyState) {
        // The availability check drops a saved level that has become locked since it was chosen,
        // for example after the store updates.
        profiles.firstOrNull { it.id.name == savedLevel.value && propertyState.isAvailable(it.id) }
            ?: profiles.firstOrNull { it.id == Difficulty.EASY }
            ?: profiles.firstOrNull()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.dark))
    ) {
        // The middle section takes all remaining height and scrolls, which keeps the start button
        // pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 24.dp)
                        .padding(horizontal = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(R.drawable.ic_academy_test),
                        null,
                        Modifier.size(22.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.cat1))
                    )
                    Text(
                        stringResource(R.string.gmae_property_setting_title1),
                        Modifier.fillMaxWidth(),
                        color = colorResource(R.color.text_primary),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Cards 0 to 3 are paired with TEST, FIND_IN_GRID, TRUE_FALSE and MATCH_PAIRS
                    // in that order, and each passes its position to SetGameModeAction. The list
                    // must hold at least four entries, or indexing throws.
                    val options = RandomGameLauncher.buildRandomGames(context)
                    optionItem(Modifier.weight(1f), options[0], quiz.value == QuizType.TEST,
                        { SetGameModeAction(scope, quiz, 0).invoke() })
                    optionItem(Modifier.weight(1f), options[1], quiz.value == QuizType.FIND_IN_GRID,
                        { SetGameModeAction(scope, quiz, 1).invoke() })
                    optionItem(Modifier.weight(1f), options[2], quiz.value == QuizType.TRUE_FALSE,
                        { SetGameModeAction(scope, quiz, 2).invoke() })
                    optionItem(Modifier.weight(1f), options[3], quiz.value == QuizType.MATCH_PAIRS,
                        { SetGameModeAction(scope, quiz, 3).invoke() })
                }
            }
            if (quiz.value != null && profiles.isNotEmpty()) {
                val selected = lock.value
                // Colons are removed and the result is trimmed, so a title such as "Speed:"
                // appears as "Speed" in the card text.
                val scopeTitle = stringResource(PropertySpecs.specFor(scope).titleRes).replace(":", "").trim()
                profileList(context, profiles, profile, propertyState, selected, scopeTitle) { item ->
                    if (propertyState.isAvailable(item.id)) {
                        savedLevel.value = item.id.name
                        lock.value = null
                    } else {
                        lock.value = propertyState.lockFor(item.id)
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
        }
        // Starting needs a mode, a resolved profile and no pending lock, so tapping a locked chip
        // disables the button until an available one is chosen.
        val canStart = quiz.value != null && profile != null && lock.value == null
        // The level only colours the button; with no profile, the button uses the EASY colour.
        val level = profile?.id ?: Difficulty.EASY
        difficultyStartButton(canStart, level) {
            val type = quiz.value
            // Both values are re-read inside the click handler, so the launch happens only if a
            // type and profile exist at tap time.
            if (type != null && profile != null) {
                RandomGameLauncher.start(context, scope, type, profile)
            }
        }
    }
}

/**
 * Mode card whose look animates with selection. The stripe, icon circle and border take the mode
 * colour, the background figure is tinted and faded, and the card springs between 98% and full
 * size.
 */
@Composable
fun optionItem(
    modifier: Modifier,
    item: MainRandomGameModel,
    selected: Boolean,
    onClick: () -> Unit
) {
    val cardColor = colorResource(R.color.other_fragment2_dark_item)
    val divider = colorResource(R.color.other_fragment2_divider)
    val textColor = colorResource(R.color.white)
    // A selected card uses item.color for the stripe and icon disc; otherwise they use the divider
    // colour at 60% alpha.
    val bg = if (selected) item.color else divider.copy(alpha = .6f)
    val borderTarget = if (selected) item.color else divider
    val figureTarget = if (!selected) divider else item.color
    val stripeTarget = if (selected) 6.dp else 4.dp
    val alphaTarget = if (selected) .18f else .14f
    val scaleTarget = if (selected) 1f else .98f
    val accent by animateColorAsState(bg, label = "accent")
    val border by animateColorAsState(borderTarget, label = "border")
    val figure by animateColorAsState(figureTarget, label = "figure")
    // The softer spring (stiffness 200) makes the stripe height and figure alpha settle more
    // slowly than the scale.
    val stripeHeight by animateDpAsState(stripeTarget, spring(stiffness = 200f), label = "stripeH")
    val figureAlpha by animateFloatAsState(alphaTarget, spring(stiffness = 200f), label = "alpha")
    val scale by animateFloatAsState(
        scaleTarget,
        spring(dampingRatio = .7f, stiffness = 400f),
        label = "scale"
    )
    Box(
        modifier = modifier
            .graphicsLayer(scaleX = scale, scaleY = scale)
            .height(140.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(cardColor)
            .border(1.dp, border, RoundedCornerShape(12.dp))
            .clickable { onClick() }
    ) {
        // The large figure is shifted 24 dp right from the top-end corner, and the card's clip
        // cuts off the part past the edge.
        Image(
            painterResource(item.figure),
            null,
            Modifier
                .align(Alignment.TopEnd)
                .size(130.dp)
                .alpha(figureAlpha)
                .offset(x = 24.dp),
            colorFilter = ColorFilter.tint(figure)
        )
        // Fades the figure into the card background towards the bottom
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            colorResource(R.color.other_fragment2_dark_item).copy(alpha = 0f),
                            colorResource(R.color.other_fragment2_dark_item).copy(alpha = 1f)
                        )
                    )
                )
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Thin rounded stripe across the top whose height grows from 4 to 6 dp on selection.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(stripeHeight)
                    .clip(RoundedCornerShape(20.dp))
                    .background(accent)
                    .border(1.dp, divider.copy(alpha = .6f), RoundedCornerShape(20.dp))
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(38.dp)
                        .clip(CircleShape)
                        .background(accent),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painterResource(item.icon),
                        null,
                        Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.always_white))
                    )
                }
                Text(
                    item.title,
                    Modifier.fillMaxWidth(),
                    color = textColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            // The trailing weighted spacer keeps the stripe, icon and title packed at the top of
            // the fixed 140 dp card.
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Rule line drawn as a 4 dp round bullet followed by wrapped text, with the bullet and text in
 * text_primary.
 */
@Composable
fun caption(text: String, color: Color) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(4.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.text_primary))
        )
        Text(
            text,
            color = colorResource(R.color.text_primary),
            fontSize = 13.sp,
            lineHeight = 17.sp
        )
    }
}

/**
 * Maps a level to its resource colour for chips, cards, progress bars and the start button. Any
 * Difficulty other than the three named levels gets the divider colour. colorResource is why this
 * must be called from composition.
 */
@Composable
fun difficultyColor(d: Difficulty): Color {
    return when (d) {
        Difficulty.EASY -> colorResource(R.color.difficult_level_easy)
        Difficulty.MEDIUM -> colorResource(R.color.difficult_level_medium)
        Difficulty.HARD -> colorResource(R.color.difficult_level_hard)
        else -> colorResource(R.color.divider_color)
    }
}
