/*
 * Draws the league header card: an optional count badge, a row with an icon box beside the period
 * title and optional week number, a participants chip, and a footer with the time remaining and a
 * refresh hint. Every layout node follows the same sequence: a policy is computed,
 * composer.T.hashCode() and composer.m() are read, the modifier goes to u1.a_2.c, h0 runs, then
 * l(constructor) or r0() depending on composer.S, then the setter calls. Each such node is later
 * balanced by q(true). Conditional parts start with d0 and a distinct integer key and end with
 * q(false). The time text depends only on endsAt, now and the plural resources.
 */
package academy.league.ui

import app.academy.AcademyScreens
import android.content.Context
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.league.LeagueResponse
import periods.formatPeriod
import periods.periodRegex
import periods.timeLeft

/**
 * badgeValue above zero shows the badge, and a null endsAt leaves the time text empty. now is the
 * reference instant handed to timeLeft, so the caller decides when the clock is read.
 */
class LeagueScreenContent(
    @JvmField val badgeValue: Int,
    @JvmField val accentColor: Long,
    @JvmField val textColor: Long,
    @JvmField val league: LeagueResponse,
    @JvmField val secondaryColor: Long,
    @JvmField val endsAt: Long?,
    @JvmField val now: Long
) : (f1.q_2, Int) -> Unit {

    override fun invoke(composer: f1.q_2, changed: Int) {
        // (changed and 3) != 2 is true for every value whose low two bits are not exactly 2;
        // changed = 2 passes false and changed = 0 passes true.
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            val modifier = u1.m_2.a
            val outerModifier = c0.c_2.r(modifier, 16f)
            // baseSize 14 is shared by the outer spacing, both i0.e_2.b shapes of the icon box,
            // and the share, time and refresh icon sizes, so one change resizes all of them.
            val baseSize = 14f
            val outerArrangement = c0.i.g(baseSize)
            val start = u1.c_2.y
            val outerPolicy = c0.r_2.a(outerArrangement, start, composer, 6)
            val outerHash = composer.T.hashCode()
            val outerLocals = composer.m()
            val outerMaterialized = u1.a_2.c(composer, outerModifier)
            // constructor and the setter values below are read once and reused for every node in
            // this function.
            val constructor = u2.f_2.b
            composer.h0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            val setMeasurePolicy = u2.f_2.e
            f1.s_2.G(composer, outerPolicy, setMeasurePolicy)
            val setLocals = u2.f_2.d
            f1.s_2.G(composer, outerLocals, setLocals)
            val setHash = u2.f_2.f
            f1.s_2.w(composer, outerHash, setHash)
            val setModifierCheck = u2.f_2.g
            f1.s_2.C(composer, setModifierCheck)
            val setModifier = u2.f_2.c
            f1.s_2.G(composer, outerMaterialized, setModifier)
            val badge = badgeValue
            val accent = accentColor
            // A zero or negative badgeValue only records the other d0 key, so no badge is drawn;
            // the q(false) after the branch serves both cases.
            if (badge > 0) {
                composer.d0(1140603243)
                AcademyScreens.countBadge(0.0f, 6, badge, 7, 14352432, accent, 0L, composer, c0.n1_2.c(modifier, 1.0f))
            } else {
                composer.d0(1127023631)
            }
            composer.q(false)

            // Header row: league icon and period texts
            val centerVertically = u1.c_2.w
            val headerPolicy = c0.i1_2.a(c0.i.g(12f), centerVertically, composer, 54)
            val headerHash = composer.T.hashCode()
            val headerLocals = composer.m()
            val headerMaterialized = u1.a_2.c(composer, modifier)
            composer.h0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            f1.s_2.G(composer, headerPolicy, setMeasurePolicy)
            f1.s_2.G(composer, headerLocals, setLocals)
            // From here on, the hash and modifier-check steps go through a single w.r_2.i call. It
            // receives the same composer, setHash and setModifierCheck that were passed separately
            // to f1.s_2.w and f1.s_2.C above.
            w.r_2.i(headerHash, composer, setHash, composer, setModifierCheck)
            f1.s_2.G(composer, headerMaterialized, setModifier)
            val iconBoxClipped = y1.g_2.b(c0.n1_2.g(modifier, 46f), i0.e_2.b(baseSize))
            val iconBoxBackground = b2.t_2.b(0.16f, accent)
            val rectangleShape = b2.a0_2.b
            val iconBoxModifier = w.n_2.i(
                w.n_2.f(iconBoxClipped, iconBoxBackground, rectangleShape),
                1f,
                b2.t_2.b(0.4f, accent),
                i0.e_2.b(baseSize)
            )
            val iconBoxPolicy = c0.m_2.d(u1.c_2.e, false)
            val iconBoxHash = composer.T.hashCode()
            val iconBoxLocals = composer.m()
            val iconBoxMaterialized = u1.a_2.c(composer, iconBoxModifier)
            composer.h0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            f1.s_2.G(composer, iconBoxPolicy, setMeasurePolicy)
            f1.s_2.G(composer, iconBoxLocals, setLocals)
            w.r_2.i(iconBoxHash, composer, setHash, composer, setModifierCheck)
            f1.s_2.G(composer, iconBoxMaterialized, setModifier)
            b1.a1_2.b(u7.s_2.x(), null, c0.n1_2.g(modifier, 26f), accent, composer, 432, 0)
            // This q(true) balances the icon box's h0, so the texts column that follows sits
            // beside the box inside the header row, not inside it.
            composer.q(true)
            if (!(1.0f > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero")
            }
            val weightModifier = c0.t0_2(1.0f, true)
            val textsPolicy = c0.r_2.a(c0.i.g(3f), start, composer, 6)
            val textsHash = composer.T.hashCode()
            val textsLocals = composer.m()
            val textsMaterialized = u1.a_2.c(composer, weightModifier)
            composer.h0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            f1.s_2.G(composer, textsPolicy, setMeasurePolicy)
            f1.s_2.G(composer, textsLocals, setLocals)
            w.r_2.i(textsHash, composer, setHash, composer, setModifierCheck)
            f1.s_2.G(composer, textsMaterialized, setModifier)
            // The title is formatPeriod applied to league.period with the value from
            // currentLocale(composer), so its text follows that locale.
            val title = formatPeriod(league.period, currentLocale(composer))
            val titleWeight = j3.k_2.t
            val titleSize = u7.s_2.z(20)
            val textColor = this.textColor
            b1.y4_2.b(title, null, textColor, titleSize, titleWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 1597440, 24960, 241578)
            val period = league.period
            // week is group 2 of periodRegex when the whole period string matches. A null period,
            // a failed match, or a group that does not parse as an Int all give null. A captured
            // "07" becomes 7.
            val week = if (period != null) {
                periodRegex.matchEntire(period)?.groupValues?.get(2)?.toIntOrNull()
            } else {
                null
            }
            // With no week, only the d0 key and q(false) are recorded, so the texts column holds
            // just the title.
            if (week == null) {
                composer.d0(-1269941691)
                composer.q(false)
            } else {
                composer.d0(-1269941690)
                // week is the single format argument of academy_league_week, and the text is drawn
                // in accent at size 14.
                val weekText = lb.o_2.K(R.string.academy_league_week, arrayOf<Any>(week), composer)
                val weekWeight = j3.k_2.g
                b1.y4_2.b(weekText, null, accent, u7.s_2.z(14), weekWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                    262058)
                composer.q(false)
            }
            composer.q(true)

            // Participants chip
            val chipBackground = w.n_2.f(y1.g_2.b(modifier, i0.e_2.a(50)), b2.t_2.b(0.1f, textColor), rectangleShape)
            // small (6) is the second padding argument of the chip and the spacing of the chip,
            // footer, time and refresh rows.
            val small = 6f
            val chipModifier = c0.c_2.s(chipBackground, 10f, small)
            val chipPolicy = c0.i1_2.a(c0.i.g(small), centerVertically, composer, 54)
            val chipHash = composer.T.hashCode()
            val chipLocals = composer.m()
            val chipMaterialized = u1.a_2.c(composer, chipModifier)
            composer.h0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            f1.s_2.G(composer, chipPolicy, setMeasurePolicy)
            f1.s_2.G(composer, chipLocals, setLocals)
            w.r_2.i(chipHash, composer, setHash, composer, setModifierCheck)
            f1.s_2.G(composer, chipMaterialized, setModifier)
            val shareIcon = jc.b_2.A(R.drawable.ic_share_human, 0, composer)
            val smallIconModifier = c0.n1_2.g(modifier, baseSize)
            val secondary = secondaryColor
            b1.a1_2.a(shareIcon, null, smallIconModifier, secondary, composer, 440)
            // league.total goes through formattedCount before being inserted as the single
            // argument of academy_league_participants.
            val participants = lb.o_2.K(R.string.academy_league_participants, arrayOf<Any>(formattedCount(league.total, 48, composer)), composer)
            val participantsWeight = j3.k_2.g
            b1.y4_2.b(participants, null, textColor, u7.s_2.z(13), participantsWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                262058)
            // These two q(true) calls balance the chip's and the header row's h0 calls. The footer
            // column below is therefore a sibling of the header row inside the outer column.
            composer.q(true)
            composer.q(true)

            // Footer: time left and refresh hint
            val footerPolicy = c0.r_2.a(c0.i.g(small), start, composer, 6)
            val footerHash = composer.T.hashCode()
            val footerLocals = composer.m()
            val footerMaterialized = u1.a_2.c(composer, modifier)
            composer.h0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            f1.s_2.G(composer, footerPolicy, setMeasurePolicy)
            f1.s_2.G(composer, footerLocals, setLocals)
            w.r_2.i(footerHash, composer, setHash, composer, setModifierCheck)
            f1.s_2.G(composer, footerMaterialized, setModifier)
            val timePolicy = c0.i1_2.a(c0.i.g(small), centerVertically, composer, 54)
            val timeHash = composer.T.hashCode()
            val timeLocals = composer.m()
            val timeMaterialized = u1.a_2.c(composer, modifier)
            composer.h0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            f1.s_2.G(composer, timePolicy, setMeasurePolicy)
            f1.s_2.G(composer, timeLocals, setLocals)
            w.r_2.i(timeHash, composer, setHash, composer, setModifierCheck)
            f1.s_2.G(composer, timeMaterialized, setModifier)
            b1.a1_2.a(jc.b_2.A(R.drawable.ic_academy_time, 0, composer), null, c0.n1_2.g(modifier, baseSize), secondary, composer, 440)
            composer.d0(1707644475)
            val endsAt = this.endsAt
            val timeText: String
            // When endsAt is null, the d0 key is balanced at once and timeText is empty, but the
            // time icon and an empty text are still drawn.
            if (endsAt == null) {
                composer.q(false)
                timeText = ""
            } else {
                // timeLeft turns endsAt and now into days, hours, minutes and a closed flag; when
                // closed is set, the closed string replaces the whole phrase.
                val left = timeLeft(endsAt, now)
                val minutes = left.minutes
                val hours = left.hours
                if (left.closed) {
                    composer.d0(-1450878254)
                    timeText = lb.o_2.J(R.string.academy_league_closed, composer)
                    composer.q(false)
                    composer.q(false)
                } else {
                    composer.d0(-1453599961)
                    composer.q(false)
                    // getQuantityString needs Resources, so the value from composer.k(v2.n0_2.b)
                    // is cast to Context; any other type there would throw ClassCastException.
                    val resources = (composer.k(v2.n0_2.b) as Context).resources
                    // At most two units are shown: the largest nonzero unit, plus the next one
                    // only if it is nonzero. Two days, five hours gives days and hours. Two days,
                    // zero hours, thirty minutes gives only days, because minutes are never added
                    // when days are present. Zero days, three hours, zero minutes gives only
                    // hours.
                    val parts = buildList {
                        val days = left.days
                        if (days > 0) {
                            add(resources.getQuantityString(R.plurals.academy_league_days, days, days))
                            if (hours > 0) {
                                add(resources.getQuantityString(R.plurals.academy_league_hours, hours, hours))
                            }
                        } else if (hours > 0) {
                            add(resources.getQuantityString(R.plurals.academy_league_hours, hours, hours))
                            if (minutes > 0) {
                                add(resources.getQuantityString(R.plurals.academy_league_minutes, minutes, minutes))
                            }
                        } else {
                            // At least one minute is shown while the league is still open
                            val shownMinutes = if (minutes < 1) 1 else minutes
                            // shownMinutes is both the plural selector and the format argument, so
                            // zero minutes left in an open league renders the one-minute form.
                            add(resources.getQuantityString(R.plurals.academy_league_minutes, shownMinutes, shownMinutes))
                        }
                    }
                    // The units are joined with ", " and inserted as the single argument of
                    // academy_league_ends_in; two days and five hours become two plural strings
                    // separated by a comma.
                    timeText = lb.o_2.K(R.string.academy_league_ends_in, arrayOf<Any>(parts.joinToString(", ")), composer)
                    composer.q(false)
                }
            }
            val timeWeight = j3.k_2.f
            b1.y4_2.b(timeText, null, textColor, u7.s_2.z(14), timeWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                262058)
            composer.q(true)
            val refreshPolicy = c0.i1_2.a(c0.i.g(small), centerVertically, composer, 54)
            val refreshHash = composer.T.hashCode()
            val refreshLocals = composer.m()
            val refreshMaterialized = u1.a_2.c(composer, modifier)
            composer.h0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            f1.s_2.G(composer, refreshPolicy, setMeasurePolicy)
            f1.s_2.G(composer, refreshLocals, setLocals)
            w.r_2.i(refreshHash, composer, setHash, composer, setModifierCheck)
            f1.s_2.G(composer, refreshMaterialized, setModifier)
            // The refresh vector is built once and cached
            var refreshIcon = a.a_2.b
            // The cache is the static field a.a_2.b, so the path below runs only while that field
            // is null, and later calls reuse the stored object.
            if (refreshIcon == null) {
                val builder = h2.e_2("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = b2.s0_2(b2.t_2.b)
                val path = h2.g_2()
                path.h(17.65f, 6.35f)
                path.b(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f)
                path.c(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f)
                path.i(3.57f, 8.0f, 7.99f, 8.0f)
                path.c(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f)
                path.e(-2.08f)
                path.c(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f)
                path.c(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
                path.i(2.69f, -6.0f, 6.0f, -6.0f)
                path.c(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
                path.f(13.0f, 11.0f)
                path.e(7.0f)
                path.j(4.0f)
                path.g(-2.35f, 2.35f)
                path.a()
                h2.e_2.a(builder, path.a, fill)
                refreshIcon = builder.b()
                a.a_2.b = refreshIcon
            }
            // The refresh icon and the hint text both use secondary with factor 0.5, so they share
            // one tint.
            val refreshTint = b2.t_2.b(0.5f, secondary)
            b1.a1_2.b(refreshIcon, null, c0.n1_2.g(modifier, baseSize), refreshTint, composer, 432, 0)
            b1.y4_2.b(lb.o_2.J(R.string.academy_league_refresh_info, composer), null, b2.t_2.b(0.5f, secondary), u7.s_2.z(12), null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
            // The three true values balance the refresh row, the footer column and the outer
            // column, which are still open at this point.
            e6.d_2.u(composer, true, true, true)
        } else {
            composer.W()
        }
    }
}
