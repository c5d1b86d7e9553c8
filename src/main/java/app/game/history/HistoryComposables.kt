/*
 * Builds the game history screen in Jetpack Compose: a stats card with a segmented progress bar, a
 * list of played games, shimmer placeholders, and empty and error states. showHistoryScreen
 * collects the view model's state flow and picks one branch per state. The success branch puts the
 * stats card first in a LazyColumn, then one row per game, then a trailing item that asks for the
 * next page through onLoadMore while no page is already loading. createShimmerBrush makes one
 * animated brush, and the placeholder rows share it so they shimmer in step. The class holds no
 * fields, so its three companion instances render the same.
 */
package app.game.history

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.EmptyState
import app.profile.ErrorState
import app.profile.LoadingState
import app.profile.HistoryViewModel
import app.profile.SuccessState
import gamemode.GameModeLookup
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.game.HistoryGameItem
import garsafen.lorrovel.academia.models.game.HistoryStats

/**
 * Groups the composables as member functions. The class has no fields, so every instance behaves
 * the same, and calls inside the file go through the companion instances.
 */
class HistoryComposables {
    /**
     * Placeholder in the shape of the stats card: the same corner radius, border and padding as
     * showStatsSection, but the background is at half alpha. Boxes painted with the shared brush
     * stand in for the title, the subtitle, the total, the icon, the bar and the stat lines.
     */
    @Composable
    fun showStatsShimmer(shimmerBrush: Brush) {
        // The same color resources as showStatsSection, so the outline does not change when the
        // real card replaces the placeholder.
        val gray900 = colorResource(R.color.other_fragment2_dark_item)
        val gray700 = colorResource(R.color.other_fragment2_divider)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(gray900.copy(alpha = 0.5f))
                .border(1.dp, gray700, RoundedCornerShape(16.dp))
                .padding(16.dp)
        ) {
            // Mirrors the real header: a text column on the left and a round icon on the right,
            // spread apart with SpaceBetween.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column {
                    Box(
                        modifier = Modifier
                            .width(100.dp)
                            .height(20.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(shimmerBrush)
                    )
                    Spacer(Modifier.height(10.dp))
                    Box(
                        modifier = Modifier
                            .width(80.dp)
                            .height(13.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(shimmerBrush)
                    )
                    Spacer(Modifier.height(4.dp))
                    // Tall narrow block standing in for the large total number, which the real
                    // card draws at 50sp.
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .height(50.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(shimmerBrush)
                    )
                }
                // A 40dp circle in the place of the hat icon badge.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(shimmerBrush)
                )
            }
            Spacer(Modifier.height(20.dp))
            // Full-width 10dp bar clipped to a capsule, the same size as the real progress bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .clip(CircleShape)
                    .background(shimmerBrush)
            )
            Spacer(Modifier.height(20.dp))
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Three rows, one for each stat line the real card shows: wins, time-ups and lives
                // lost.
                for (i in 0 until 3) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(shimmerBrush)
                        )
                        Spacer(Modifier.width(12.dp))
                        // weight(1f) makes the label placeholder fill the width left after the
                        // dot, the spacers and the 30dp value box, as the label Text does in
                        // showStatLine.
                        Box(
                            modifier = Modifier
                                .weight(1.0f)
                                .height(14.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(shimmerBrush)
                        )
                        Spacer(Modifier.width(20.dp))
                        Box(
                            modifier = Modifier
                                .width(30.dp)
                                .height(14.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(shimmerBrush)
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws one stat row: a colored dot, a label that fills the free width, then the value and the
     * percent. The percent arrives already formatted and is only wrapped in parentheses, so "40%"
     * is shown as "(40%)".
     */
    @Composable
    @JvmName("showStatLine")
    fun showStatLine(
        color: Color,
        label: String,
        value: String,
        percent: String
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(color)
            )
            Spacer(Modifier.width(12.dp))
            // The weight pushes the value group to the right edge, whatever the label's length.
            Text(
                text = label,
                modifier = Modifier.weight(1.0f),
                color = colorResource(R.color.white),
                fontSize = 14.sp
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = value,
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.width(6.dp))
                // The percent is drawn smaller and at 70% alpha, so the raw count is the main
                // figure.
                Text(
                    text = "($percent)",
                    color = colorResource(R.color.white).copy(alpha = 0.7f),
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * Draws the stats card from HistoryStats. totalGames, when given, replaces only the large
     * number; the bar and the lines still come from stats. footer, when given, is drawn at the
     * bottom inside the same Column with a ColumnScope receiver.
     */
    @Composable
    fun showStatsSection(
        stats: HistoryStats,
        totalGames: Int? = null,
        footer: (@Composable ColumnScope.() -> Unit)? = null
    ) {
        val gray900 = colorResource(R.color.other_fragment2_dark_item)
        val gray700 = colorResource(R.color.other_fragment2_divider)
        val winColor = colorResource(R.color.academy_stats_win)
        val timeColor = colorResource(R.color.academy_stats_time)
        val loseColor = colorResource(R.color.academy_stats_loss)
        // Fill for the bar track when there are no games. With games the track is Color.Gray.
        val emptyBarColor = Color.DarkGray
        // Sum of the three counters; it decides only whether the bar gets segments. For example, 3
        // wins, 1 time-up and 0 lives lost give a total of 4.
        val total = stats.wins + stats.timeUps + stats.livesLost

        // Есть ли сыгранные игры
        val hasGames = total > 0
        // Переданное число показывается вместо посчитанного итога
        val shownTotal = totalGames ?: total

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(gray900)
                .border(1.dp, gray700, RoundedCornerShape(16.dp))
                .padding(16.dp)
        ) {
            // Заголовок статистики
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.history_header_stat),
                        color = colorResource(R.color.white),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.history_header_stat_all_time),
                        color = colorResource(R.color.white),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // This can differ from the counters. totalGames = 12 with counters summing to
                    // 10 shows 12.
                    Text(
                        text = shownTotal.toString(),
                        color = colorResource(R.color.white),
                        fontSize = 50.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.white).copy(alpha = 0.1f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_academy_hat),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = colorResource(R.color.white)
                    )
                }
            }

            // The bar below is a 10dp Row clipped to a capsule. With no games it has no children,
            // so only the DarkGray track shows.
            Spacer(Modifier.height(20.dp))
            // Progress Bar
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .clip(CircleShape)
                    .background(if (hasGames) Color.Gray else emptyBarColor)
            ) {
                // Segment widths come from Row weights on the percent fields, not on the counts.
                // Compose rejects a weight of zero or less, so each segment is added only when its
                // percent is above zero.
                if (hasGames) {
                    // Цветные сегменты для каждого типа
                    if (stats.winsPct > 0) {
                        Box(
                            modifier = Modifier
                                .weight(stats.winsPct.toFloat())
                                .fillMaxHeight()
                                .background(winColor)
                        )
                    }
                    if (stats.timeUpsPct > 0) {
                        Box(
                            modifier = Modifier
                                .weight(stats.timeUpsPct.toFloat())
                                .fillMaxHeight()
                                .background(timeColor)
                        )
                    }
                    if (stats.livesLostPct > 0) {
                        Box(
                            modifier = Modifier
                                .weight(stats.livesLostPct.toFloat())
                                .fillMaxHeight()
                                .background(loseColor)
                        )
                    }
                    // Остаток до 100%
                    val totalPct = stats.winsPct + stats.timeUpsPct + stats.livesLostPct
                    // The gray filler takes up whatever the percents leave below 100. With 50, 25
                    // and 20, totalPct is 95 and the filler gets weight 5, so the win segment
                    // takes half the width. If the sum goes over 100 there is no filler and the
                    // weights still share the full width, so 34 + 33 + 34 splits it in 101 parts.
                    // If all three percents are zero, the filler of weight 100 makes the whole bar
                    // gray.
                    if (totalPct < 100) {
                        Box(
                            modifier = Modifier
                                .weight((100 - totalPct).toFloat())
                                .fillMaxHeight()
                                .background(Color.Gray)
                        )
                    }
                }
            }

            Spacer(Modifier.height(20.dp))

            // Статистика
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Counts are shown as they are and percents come from the stats fields; neither is
                // recomputed from total here.
                Primary.showStatLine(
                    color = winColor,
                    label = stringResource(R.string.history_header_line_win),
                    value = stats.wins.toString(),
                    percent = "${stats.winsPct}%"
                )
                Primary.showStatLine(
                    color = timeColor,
                    label = stringResource(R.string.history_header_line_time),
                    value = stats.timeUps.toString(),
                    percent = "${stats.timeUpsPct}%"
                )
                Primary.showStatLine(
                    color = loseColor,
                    label = stringResource(R.string.history_header_line_life),
                    value = stats.livesLost.toString(),
                    percent = "${stats.livesLostPct}%"
                )
            }

            // Дополнительный контент под статистикой
            if (footer != null) {
                // The 16dp gap is added only together with a footer, so without one the card ends
                // right after the last stat line.
                Spacer(Modifier.height(16.dp))
                footer()
            }
        }
    }

    /**
     * Placeholder for one history row. It uses the same 8dp side and 14dp vertical padding and the
     * same element sizes as showHistoryItem: a 42dp circle, two text bars and a 60x28 capsule
     * where the XP badge goes.
     */
    @Composable
    fun showItemShimmer(shimmerBrush: Brush) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(shimmerBrush)
                )
                Spacer(Modifier.width(16.dp))
                // Weighted like the middle column of showHistoryItem, so the capsule on the right
                // keeps its position.
                Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .width(120.dp)
                            .height(16.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(shimmerBrush)
                    )
                    Box(
                        modifier = Modifier
                            .width(80.dp)
                            .height(14.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(shimmerBrush)
                    )
                }
                Spacer(Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .height(28.dp)
                        .clip(RoundedCornerShape(40.dp))
                        .background(shimmerBrush)
                )
            }
        }
    }

    /**
     * Returns a diagonal linear gradient whose end point moves from (0,0) to (1000,1000) over 1000
     * ms, then jumps back and repeats. The bright middle stop lies halfway to the end, so at value
     * 500 the peak is at (250,250). Past the end point the default Clamp tile mode repeats the
     * edge color at 0.05 alpha. The animated value is read during composition, so the calling
     * scope recomposes every frame and receives a new brush.
     */
    @Composable
    fun createShimmerBrush(): Brush {
        // The first and last stops match, so the bright band fades out the same way on both sides.
        val sColors = listOf(
            colorResource(R.color.white).copy(alpha = 0.05f),
            colorResource(R.color.white).copy(alpha = 0.15f),
            colorResource(R.color.white).copy(alpha = 0.05f)
        )

        // The transition keeps running for as long as this call stays in composition. The labels
        // only name the animations for tooling.
        val transition = rememberInfiniteTransition(label = "Shimmer")
        val translateAnimation by transition.animateFloat(
            initialValue = 0.0f,
            targetValue = 1000.0f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "ShimmerTranslate"
        )

        return Brush.linearGradient(
            colors = sColors,
            start = Offset.Zero,
            end = Offset(translateAnimation, translateAnimation)
        )
    }

    /**
     * Creates one brush and hands it to every placeholder row, so they all shimmer in step. The
     * padding and spacing match the success list, so the layout does not shift when the real rows
     * arrive.
     */
    @Composable
    fun showLoadingState() {
        val shimmerBrush = createShimmerBrush()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Always nine placeholder rows, whatever the screen height.
            items(9) {
                Tertiary.showItemShimmer(shimmerBrush)
            }
        }
    }

    /**
     * Full-screen error view with an image, a title, a subtitle and a retry button. onRetryClick
     * runs on a tap anywhere inside the button box.
     */
    @Composable
    fun showErrorState(onRetryClick: () -> Unit) {
        // A different resource from the stats card's gray900. A gradient between two equal colors
        // paints a plain fill.
        val gray900 = colorResource(R.color.flask_wow)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This weighted spacer and the one at the bottom split the free height equally, which
            // centers the content vertically.
            Spacer(Modifier.weight(1.0f))
            Image(
                painter = painterResource(R.drawable.flask_wow),
                contentDescription = null,
                modifier = Modifier.size(200.dp)
            )

            Column(
                modifier = Modifier.padding(top = 32.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.history_main_list_error_title),
                    color = colorResource(R.color.white),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = stringResource(R.string.history_main_list_error_subtitle),
                    color = colorResource(R.color.white).copy(alpha = 0.7f),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            }

            Box(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .padding(horizontal = 16.dp)
                    .background(Brush.linearGradient(listOf(gray900, gray900)), RoundedCornerShape(8.dp))
                    .clickable { onRetryClick() }
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 32.dp)
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.history_main_list_error_btn),
                        color = colorResource(R.color.always_white),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            // Pairs with the top spacer; without it the content would be pushed to the bottom.
            Spacer(Modifier.weight(1.0f))
        }
    }

    /**
     * Full-screen view for a list with no games: the error layout without the button and the
     * weighted spacers, centered by Arrangement.Center alone.
     */
    @Composable
    fun showEmptyState() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.flask_crash),
                contentDescription = null,
                modifier = Modifier.size(200.dp)
            )

            Column(
                modifier = Modifier.padding(top = 32.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.not_found_search),
                    color = colorResource(R.color.white),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = stringResource(R.string.history_main_list_empty_subtitile),
                    color = colorResource(R.color.white).copy(alpha = 0.7f),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * Draws one game row: a result circle, the mode name, the accuracy and an XP badge. The whole
     * row runs onClick when tapped.
     */
    @Composable
    fun showHistoryItem(item: HistoryGameItem, onClick: () -> Unit) {
        // Exact string match on the result. Any other value, including a different letter case,
        // gets light gray and the fallback drawable.
        val (resultColor, resultIcon) = when (item.result) {
            "out_of_lives" -> colorResource(R.color.academy_stats_loss) to R.drawable.ic_academy_stats_loss
            "time_up" -> colorResource(R.color.academy_stats_time) to R.drawable.ic_academy_stats_time
            "out_of_questions" -> colorResource(R.color.academy_stats_win) to R.drawable.ic_academy_stats_win
            else -> {
                Color.LightGray to R.drawable.read1_atom
            }
        }

        // The mode key goes through modeFromKey, then titleRes gives the string resource id that
        // is shown.
        val gameModeDisplayName = stringResource(GameModeLookup.titleRes(GameModeLookup.modeFromKey(item.gameMode)))

        // clickable comes after padding, so the 8dp side margins are outside the tap area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .clickable(onClick = onClick)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(resultColor),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(resultIcon),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(R.color.always_white)
                    )
                }

                Spacer(Modifier.width(16.dp))

                Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = gameModeDisplayName,
                            color = colorResource(R.color.white),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            text = stringResource(R.string.game_result_answer_accuracy),
                            color = colorResource(R.color.white).copy(alpha = 0.7f),
                            fontSize = 14.sp
                        )
                        // The accuracy uses the same result color as the circle, which ties the
                        // two together visually.
                        Text(
                            text = "${item.scorePct}%",
                            color = resultColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }

                Spacer(Modifier.width(8.dp))

                // The badge is aligned to the end of the row, after the weighted middle column.
                Column(horizontalAlignment = Alignment.End) {
                    // The XP value gets a "+ " prefix, so xp_total 40 shows as "+ 40".
                    Secondary.drawIconTitle(
                        text = "+ ${item.xp_total}",
                        iconTint = colorResource(R.color.white),
                        color = colorResource(R.color.white)
                    )
                }
            }
        }
    }

    /**
     * Each emission of statsFlow recomposes the screen, and the when picks loading, empty, error
     * or the list. Retry goes to viewModel.refresh, while paging goes to the caller's onLoadMore.
     */
    @Composable
    fun showHistoryScreen(
        viewModel: HistoryViewModel,
        onItemClick: (HistoryGameItem) -> Unit,
        onLoadMore: () -> Unit
    ) {
        val uiState by viewModel.statsFlow.collectAsState()
        // Kept as a State object instead of a delegate. Its value is read inside the LazyColumn
        // content, where it decides whether the trailing item exists.
        val isLoadingMore = viewModel.isLoadingMore.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.dark))
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                when (val value = uiState) {
                    is LoadingState -> Tertiary.showLoadingState()
                    is EmptyState -> Tertiary.showEmptyState()
                    is ErrorState -> Tertiary.showErrorState { viewModel.refresh() }
                    is SuccessState -> {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(8.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            // The stats card is the first list item, so it scrolls away with the
                            // games.
                            item {
                                Primary.showStatsSection(value.stats)
                            }
                            items(value.items) { historyItem ->
                                Primary.showHistoryItem(historyItem) { onItemClick(historyItem) }
                            }
                            // Подгрузка следующей страницы при достижении конца списка
                            if (!isLoadingMore.value) {
                                // The lazy list composes this trailing item only when it is laid
                                // out, which means the end of the list is on screen. A short first
                                // page therefore asks for more right away. When a load starts, the
                                // flag removes the item. Each time the item comes back into
                                // composition its effect runs again, so onLoadMore is called every
                                // time the flag turns false while the end is visible, even if the
                                // size did not change.
                                item {
                                    // Keyed on the item count, so inside one composition the
                                    // effect restarts only when a new page changes the size.
                                    LaunchedEffect(value.items.size) { onLoadMore() }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a capsule badge with the XP icon and a text. color only sets the background at 20%
     * alpha; both the icon and the text use iconTint.
     */
    @Composable
    fun drawIconTitle(
        text: String,
        iconTint: Color,
        color: Color
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(40.dp))
                .background(color.copy(alpha = 0.2f))
        ) {
            Row(
                modifier = Modifier
                    .padding(vertical = 6.dp)
                    .padding(horizontal = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon and text are spaced 4dp apart and centered vertically inside the 6dp
                // padding.
                Icon(
                    painter = painterResource(R.drawable.ic_ap_icon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = iconTint
                )

                Text(
                    text = text,
                    color = iconTint,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    /**
     * Three separate instances of the same fieldless class, so a call renders the same whichever
     * one it goes through. The file uses Primary for the stats card and the rows, Secondary for
     * the badge, and Tertiary for the loading, empty and error states and the item shimmer.
     */
    companion object {
        val Primary = HistoryComposables()
        val Secondary = HistoryComposables()
        val Tertiary = HistoryComposables()
    }
}
