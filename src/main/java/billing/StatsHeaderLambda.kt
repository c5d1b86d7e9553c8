/*
 * Supplies two three-argument callbacks chosen by kind. Kind 0 shows the label of a SheetAction as
 * 14-unit text in color. Any other kind shows a player's favourite mode and, when the timestamp
 * parses, a since line at 0.7 alpha of color. Both branches first call q.T with bits of i and call
 * q.W() instead when it returns false. In the stats branch each if/else arm starts with its own
 * q.d0 key and is balanced by a q.q(false) call.
 */
package billing

import android.content.res.Configuration
import app.academy.ui.d3_2
import app.academy.ui.y4_2
import ui.layout.n1_2
import dates.DateParser
import game.GameMode
import java.text.SimpleDateFormat
import java.util.Locale
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.league.PlayerStats
import stats.StatRows

class StatsHeaderLambda(
    val payload: Any?,
    private val kind: Int,
    val color: Long,
) : Function3<Any?, f1.q_2, Int, Unit> {

    override fun invoke(scope: Any?, q: f1.q_2, i: Int) {
        when (kind) {
            0 -> {
                val action = payload as SheetAction
                // For i=16 the second argument is false, and for i=17 it is true.
                if (q.T(i and 1, (i and 17) != 16)) {
                    val text = lb.o_2.J(ActionSheet.labelRes(action), q)
                    val fontWeight = j3.k_2.t
                    val fontSize = u7.s_2.z(14)
                    y4_2.b(text, null, color, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, q, 1597440, 0, 262058)
                } else {
                    q.W()
                }
            }

            else -> {
                val row = payload as PlayerStats
                if (q.T(i and 1, (i and 17) != 16)) {
                    // A divider and a 12-unit spacer come before the favourite-mode row.
                    d3_2.d(null, 0.0f, i8.a_2.q(R.color.other_fragment2_divider, q), q, 0, 3)
                    val modifier = u1.m_2.a
                    c0.c_2.c(q, n1_2.d(modifier, 12))
                    val modeKey = row.favoriteMode
                    val statRows = StatRows
                    val favLabel = lb.o_2.J(R.string.academy_player_stats_favorite_mode, q)
                    val favValue: String
                    // A null or blank key skips the lookup and shows a fixed dash character as the
                    // value.
                    if (modeKey != null && !modeKey.isBlank()) {
                        q.d0(1199259941)
                        // Unknown or malformed mode keys fall back to TEST
                        val mode = try {
                            if (modeKey.length == 0) {
                                GameMode.TEST
                            } else {
                                // The key is upper-cased with Locale.ROOT, so lower-case keys can
                                // still match constant names; a name that matches no constant
                                // throws into the catch.
                                GameMode.valueOf(modeKey.uppercase(Locale.ROOT))
                            }
                        } catch (e: Exception) {
                            GameMode.TEST
                        }
                        // Labels follow GameMode ordinals 0 to 3, and any higher ordinal throws
                        // NoWhenBranchMatchedException.
                        val modeLabelRes = when (mode.ordinal) {
                            0 -> R.string.main_random_game_title_test
                            1 -> R.string.main_random_game_title_yesno
                            2 -> R.string.main_random_game_title_find_in_table
                            3 -> R.string.main_random_game_title_match
                            else -> throw NoWhenBranchMatchedException()
                        }
                        favValue = lb.o_2.J(modeLabelRes, q)
                        q.q(false)
                    } else {
                        q.d0(-1477670901)
                        q.q(false)
                        favValue = "\u2014"
                    }
                    statRows.ValueRow(favLabel, favValue, q, 384)
                    val timestamp = row.since
                    val locales = (q.k(v2.n0_2.a) as Configuration).locales
                    // The locale is the first entry of the configuration's locales, or the JVM
                    // default when that list is empty.
                    val locale: Locale = if (locales.isEmpty) Locale.getDefault() else locales.get(0)
                    val sinceDate = DateParser.parseMillis(timestamp)
                    // When parseMillis returns null, no since line is drawn; otherwise the date is
                    // formatted with the pattern d MMM yyyy in that locale.
                    val sinceText = if (sinceDate != null) {
                        SimpleDateFormat("d MMM yyyy", locale).format(sinceDate)
                    } else {
                        null
                    }
                    if (sinceText != null) {
                        q.d0(-1477392268)
                        c0.c_2.c(q, n1_2.d(modifier, 6))
                        val sinceLabel = lb.o_2.K(R.string.academy_player_stats_since, arrayOf<Any>(sinceText), q)
                        val fadedColor = b2.t_2.b(0.7f, color)
                        val fontSize = u7.s_2.z(12)
                        // The since text is inserted into the academy_player_stats_since string
                        // and drawn at 12 units, below a 6-unit spacer.
                        y4_2.b(sinceLabel, null, fadedColor, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, q, 24576, 0, 262122)
                    } else {
                        q.d0(-1503461284)
                    }
                    q.q(false)
                } else {
                    q.W()
                }
            }
        }
    }
}
