/*
 * Compose UI pieces for the academy screens: a game-history card, a battle-log row, and three
 * small badges that both of them use. drawHistoryItem turns a HistoryGameItem into a card. It
 * shows the mode, the difficulty badge, the property, a local date and the answer accuracy.
 * drawBattleLogEntry turns one BattleLogEntry into a row with the element cell, the answers and a
 * time badge. Every color and string comes from resources or the data passed in, so the object
 * holds no state.
 */
package academy.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.game.HistoryGameItem
import garsafen.lorrovel.academia.viewModel.BattleLogEntry
import properties.Difficulty
import properties.PropertySpecs
import catalog.GameCatalog

// ─── Переиспользуемые Compose UI-блоки ──────────────────────────────────────

object AcademyComposables {

    // ─── Элемент истории игры ────────────────────────────────────────────────
    @Composable
    fun drawHistoryItem(item: HistoryGameItem) {
        // Card surface and border colors. The border is drawn with the same 16dp rounded shape
        // that clips the background, so the two outlines line up.
        val bgColor = colorResource(R.color.other_fragment2_dark_item)
        val dividerColor = colorResource(R.color.other_fragment2_divider)
        // Declared here but not referenced by anything below in this method.
        val mutedDividerColor = colorResource(R.color.divider_color).copy(alpha = 0.2f)
        // The raw game-mode value goes through GameCatalog twice: first mapped to a mode, then to
        // a title string resource.
        val gameModeName = stringResource(GameCatalog.modeTitleRes(GameCatalog.modeOf(item.getGameMode())))
        // May be null when the catalog does not know the stored property id, which sends the
        // display to the fallback below.
        val propResId = GameCatalog.propertyOf(item.getPropertyId())
        val (propName, propIconRes) = if (propResId != null) {
            // For a known property, both its localized title and its icon come from its
            // PropertySpecs entry.
            val pi = PropertySpecs.specOf(propResId)
            stringResource(pi.titleRes) to pi.iconRes
        } else {
            // For an unknown id, the raw id string is shown as the name, with a generic icon in
            // place of the property's own.
            item.getPropertyId() to R.drawable.read1_atom
        }
        
        // Получить цвет для результата с иконкой
        val (resultColor, resultIconRes) = when (item.getResult()) {
            "out_of_questions" -> Pair(colorResource(R.color.academy_stats_win), R.drawable.ic_academy_stats_win)
            "time_up" -> Pair(colorResource(R.color.academy_stats_time), R.drawable.ic_academy_stats_time)
            "out_of_lives" -> Pair(colorResource(R.color.academy_stats_loss), R.drawable.ic_academy_stats_loss)
            else -> Pair(b2.t_2.d, R.drawable.read1_atom)
        }
        
        // Конвертировать ISO время в читаемый формат с правильным timezone
        val dateStr = try {
            // Parsing expects an ISO-8601 instant string. Any exception here or while formatting
            // below makes the date text "...", so the card still renders.
            val instant = Instant.parse(item.getCreatedAt())
            // The formatter is built for the Russian locale and given the device's default zone,
            // so the stored instant is shown in local time.
            androidx.appcompat.app.y_2.C(Locale("ru"))
                .withZone(ZoneId.systemDefault())
                .format(instant)
        } catch (e: Exception) {
            "..."
        }

        // Outer card: clip comes before background, so the fill follows the 16dp rounded corners
        // instead of a plain rectangle.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(bgColor)
                .border(1.dp, dividerColor, RoundedCornerShape(16.dp))
                .padding(8.dp)
        ) {
            // Header row: result circle, a 16dp gap, then a weighted column that takes all the
            // width left over.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Иконка результата
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(resultColor),
                    contentAlignment = Alignment.Center
                ) {
                    // White icon centered in a 48dp circle. The circle's fill is the result color
                    // chosen above, e.g. "time_up" gives the time color and time icon.
                    Icon(
                        painter = painterResource(resultIconRes),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(R.color.always_white)
                    )
                }

                // Fixed gap between the result circle and the text column.
                Spacer(modifier = Modifier.width(16.dp))

                // Информация: режим · свойство
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Режим · сложность
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Mode title, with the difficulty badge beside it, 8dp apart.
                        Text(
                            text = gameModeName,
                            color = colorResource(R.color.white),
                            fontSize = 18.sp,
                            fontWeight = j3.k_2.t
                        )
                        // The nullable difficulty string is passed as is; drawDifficultyBadge
                        // falls back to AUTO on its own.
                        drawDifficultyBadge(item.getDifficulty())
                    }

                    // The property name has every colon removed before display, so "Density:"
                    // becomes "Density". The date line below it is dimmed to 30% white.
                    Column {
                        // Свойство
                        Text(
                            text = propName.replace(":", ""),
                            color = colorResource(R.color.white).copy(alpha = 0.8f),
                            fontSize = 14.sp,
                            fontWeight = j3.k_2.f
                        )

                        // Дата
                        Text(
                            text = dateStr,
                            color = colorResource(R.color.white).copy(alpha = 0.3f),
                            fontSize = 11.sp
                        )
                    }
                }
            }

            // Точность ответов
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .padding(horizontal = 8.dp)
            ) {
                // The accuracy percentage reuses resultColor, so it matches the result circle. A
                // score of 75 is shown as "75%".
                drawLabeledValue(
                    stringResource(R.string.game_result_answer_accuracy),
                    "${item.getScorePct()}%",
                    resultColor
                )
            }
        }
    }

    // ─── Элемент лога боя ────────────────────────────────────────────────────
    @Composable
    fun drawBattleLogEntry(entry: BattleLogEntry, index: Int) {
        // Decides the colors of the check/cross indicator and the correct/wrong answer texts.
        val isCorrect = entry.isCorrect()
        // Strictly above 5000 ms counts as slow: 5000 ms is not slow, 5001 ms is.
        val isSlowResponse = entry.getTimeToAnswerMs() > 5000
        // Win color: used for the indicator on a correct answer and for the correct-answer text on
        // a wrong one.
        val correctColor = colorResource(R.color.academy_stats_win)
        // Loss color: used for the indicator and for the struck-through player answer when the
        // answer is wrong.
        val wrongColor = colorResource(R.color.academy_stats_loss)
        val neutralColor = colorResource(R.color.white)
        val timeColor = colorResource(R.color.academy_stats_time)
        // Only the time badge's color depends on speed. A slow answer turns it to the time color;
        // otherwise it stays white.
        val rowColor = if (isSlowResponse) timeColor else neutralColor
        // Faint 8% white fill behind the element symbol cell.
        val rowBg = colorResource(R.color.white).copy(alpha = 0.08f)
        // Fill of the small indicator in the cell's corner.
        val symbolColor = if (isCorrect) correctColor else wrongColor

        // Fixed 84dp row. The 46dp element cell comes first, then a text column weighted to fill
        // the middle, then the time badge at its natural width.
        Row(
            modifier = Modifier
                .height(84.dp)
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Ячейка элемента
            Box(
                modifier = Modifier.size(46.dp),
                contentAlignment = Alignment.Center
            ) {
                // The rounded cell behind the symbol is the same 46dp size as its parent box, so
                // the indicator can overlap its corner.
                Box(
                    modifier = Modifier
                        .size(46.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(rowBg),
                    contentAlignment = Alignment.Center
                ) {
                    // A null symbol shows as "?" inside the cell.
                    Text(
                        text = entry.getElementSymbol() ?: "?",
                        color = colorResource(R.color.white),
                        fontSize = 18.sp,
                        fontWeight = j3.k_2.t
                    )
                }

                // Индикатор успеха/неудачи
                Box(
                    modifier = Modifier
                        .align(u1.c_2.u)
                        .offset(2.dp, 2.dp)
                        .size(18.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(colorResource(R.color.dark).copy(alpha = 0.6f))
                        .padding(2.dp)
                ) {
                    // The outer indicator box is 18dp with 2dp padding and a translucent dark
                    // fill. That leaves a 14dp colored disc inside, holding a 10dp icon.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(20.dp))
                            .background(symbolColor),
                        contentAlignment = Alignment.Center
                    ) {
                        // Check icon for a correct answer, cross icon otherwise. It is chosen by
                        // the same flag as the disc color.
                        Icon(
                            painter = painterResource(
                                if (isCorrect) R.drawable.ic_check_pro_vs else R.drawable.ic_close_pro_vs
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(10.dp),
                            tint = b2.t_2.e
                        )
                    }
                }
            }

            // Text column. The title is kept to one line with an ellipsis, so long text cannot
            // change the row's fixed height.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Свойство и символ элемента
                Text(
                    text = "${stringResource(R.string.history_read_item_property)} ${entry.getElementSymbol()}",
                    color = colorResource(R.color.white),
                    fontSize = 15.sp,
                    fontWeight = j3.k_2.t,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Ответ игрока
                if (isCorrect) {
                    // Correct answer: only the player's answer, in plain white.
                    Text(
                        text = entry.getUserAnswer(),
                        color = colorResource(R.color.white),
                        fontSize = 17.sp,
                        fontWeight = j3.k_2.t
                    )
                } else {
                    // Wrong answer: the expected answer comes first, larger and in the win color.
                    // The player's answer follows below it, smaller, in the loss color and struck
                    // through.
                    Column {
                        Text(
                            text = entry.getCorrectAnswer(),
                            color = correctColor,
                            fontSize = 17.sp,
                            fontWeight = j3.k_2.t
                        )
                        Text(
                            text = entry.getUserAnswer(),
                            color = wrongColor,
                            fontSize = 15.sp,
                            fontWeight = j3.k_2.f,
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                }
            }

            // Время ответа
            Column(horizontalAlignment = Alignment.End) {
                // Milliseconds are divided by 1000 and shown with two decimals: 1234 ms becomes
                // 1.234 and then "1.23s". The badge color is the slow or neutral color chosen
                // above.
                drawTimeBadge(
                    String.format("%.2fs", entry.getTimeToAnswerMs() / 1000f),
                    rowColor
                )
            }
        }
    }

    // ─── Бейдж значения и лейбла ─────────────────────────────────────────────
    @Composable
    fun drawLabeledValue(
        label: String,
        value: String,
        valueColor: Color
    ) {
        // Label above value, 2dp apart. The value is drawn at 34sp in the caller's color, while
        // the label is always white at 15sp.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Лейбл
            Text(
                text = label,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.white),
                fontSize = 15.sp,
                fontWeight = j3.k_2.u
            )

            // Значение
            Text(
                text = value,
                modifier = Modifier.fillMaxWidth(),
                color = valueColor,
                fontSize = 34.sp,
                fontWeight = j3.k_2.d
            )
        }
    }

    // ─── Бейдж сложности ─────────────────────────────────────────────────────
    @Composable
    fun drawDifficultyBadge(difficulty: String?) {
        // A null input counts as "AUTO". Input is uppercased before the lookup, so "expert"
        // matches EXPERT. Any unknown name makes valueOf throw, which is caught and gives AUTO.
        val diff = try {
            Difficulty.valueOf((difficulty ?: "AUTO").uppercase())
        } catch (e: Exception) { Difficulty.AUTO }
        // This when is used as a value and has no else branch. If a constant is added to
        // Difficulty, it needs its own color branch here or this stops compiling.
        val color = when (diff) {
            Difficulty.AUTO      -> Color(0xFF7B1FA2)
            Difficulty.STANDARD  -> Color(0xFF2E7D32)
            Difficulty.EXTENDED  -> Color(0xFFF57C00)
            Difficulty.EXPERT    -> Color(0xFFC62828)
        }
        // The label text comes from PropertySpecs, not from the enum name, and is uppercased only
        // for display.
        val label = PropertySpecs.difficultyLabel(diff)
        // Tinted chip: the background is the difficulty color at 20% alpha, and the text uses the
        // same color at full strength.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(color.copy(alpha = 0.2f))
                .padding(horizontal = 8.dp, vertical = 4.dp)
        ) {
            // Uppercasing happens here, so a mixed-case label from PropertySpecs still renders in
            // capitals.
            Text(
                text = label.uppercase(),
                color = color,
                fontSize = 13.sp,
                fontWeight = j3.k_2.t
            )
        }
    }

    // ─── Бейдж времени ───────────────────────────────────────────────────────
    @Composable
    fun drawTimeBadge(
        timeText: String,
        badgeColor: Color
    ) {
        // A 40dp corner radius on a badge this short rounds its ends fully. The fill is badgeColor
        // at 20% alpha.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(40.dp))
                .background(badgeColor.copy(alpha = 0.2f))
        ) {
            // 6dp padding on every side, with 4dp between the clock icon and the text.
            Row(
                modifier = Modifier
                    .padding(vertical = 6.dp)
                    .padding(horizontal = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clock icon is tinted with the full badge color, so a slow answer changes
                // both the icon and the text together.
                Icon(
                    painter = painterResource(R.drawable.ic_academy_time),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = badgeColor
                )
                // Shows the text exactly as the caller formatted it; this badge does not convert
                // any units itself.
                Text(
                    text = timeText,
                    color = badgeColor,
                    fontSize = 14.sp,
                    fontWeight = j3.k_2.f
                )
            }
        }
    }

}
