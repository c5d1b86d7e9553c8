/*
 * Lays out the league profile card for a PlayerLeague: an outer padded column with a two-stop
 * gradient background, a header row, and, when showDetails is set, a row of five finish-count
 * badges from LeagueFinishes. The header row holds a text column and a 40-wide icon box side by
 * side. The text column carries the title, a best-rank label, the best rank in size-50 type and,
 * with details shown, a periods line. Colours come from the constructor, with white read from
 * resources. Layout nodes are opened with h0 and matched by q(true) in reverse nesting order, and
 * each conditional branch is bracketed by d0 and q(false).
 */
package academy.league.ui;

import app.academy.ui.a1_2;
import app.academy.ui.y4_2;

import c0.i1_2;
import c0.l1_2;
import c0.n1_2;

import f1.k1_2;

import garsafen.lorrovel.R;
import garsafen.lorrovel.academia.models.league.PlayerLeague;
import garsafen.lorrovel.academia.models.user.LeagueFinishes;

import period.WeekId;

import s2.n0_2;

public final class LeagueProfileScreen implements wf.e_2 {
    public final long primaryColor;
    public final long secondaryColor;
    /**
     * Controls both the periods line under the best rank and the whole badge row; the title, best
     * rank and icon are laid out regardless.
     */
    public final boolean showDetails;
    public final PlayerLeague league;
    public final LeagueFinishes finishes;
    /**
     * silverColor, bronzeColor and topTenColor are read only by the badge row, so they have no
     * effect when showDetails is false.
     */
    public final long silverColor;
    public final long bronzeColor;
    public final long topTenColor;

    public LeagueProfileScreen(long primaryColor, long secondaryColor, boolean showDetails, PlayerLeague league, LeagueFinishes finishes, long silverColor, long bronzeColor, long topTenColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.showDetails = showDetails;
        this.league = league;
        this.finishes = finishes;
        this.silverColor = silverColor;
        this.bronzeColor = bronzeColor;
        this.topTenColor = topTenColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.q_2 composer = (f1.q_2) obj;
        int changed = (Integer) obj2;
        // When T rejects the changed bits, W is called and none of the layout below is emitted.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            b2.t_2[] gradientColors = new b2.t_2[2];
            long primary = this.primaryColor;
            // The gradient's two stops are primaryColor passed through b2.t_2.b with 0.22 and
            // secondaryColor with 0.16, in that order.
            long primaryFaded = b2.t_2.b(0.22F, primary);
            gradientColors[0] = new b2.t_2(primaryFaded);
            long secondary = this.secondaryColor;
            long secondaryFaded = b2.t_2.b(0.16F, secondary);
            gradientColors[1] = new b2.t_2(secondaryFaded);
            b2.e0_2 gradient = vc.b_2.h(v9.e_2.v(gradientColors));
            u1.m_2 modifier = u1.m_2.a;
            u1.p_2 backgroundModifier = w.n_2.e(modifier, gradient, null, 6);
            // One value of 16 serves as both the outer padding and the spacing between the
            // column's children.
            float padding = 16;
            u1.p_2 paddedModifier = c0.c_2.r(backgroundModifier, padding);
            c0.g_2 columnSpacing = c0.i.g(padding);
            u1.f_2 startAlignment = u1.c_2.y;
            c0.t_2 columnPolicy = c0.r_2.a(columnSpacing, startAlignment, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            k1_2 locals = composer.m();
            u1.p_2 materialized = u1.a_2.c(composer, paddedModifier);
            u2.y_2 nodeFactory = u2.f_2.b;
            composer.h0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.r0();
            }
            u2.e_2 setMeasurePolicy = u2.f_2.e;
            f1.s_2.G(composer, columnPolicy, setMeasurePolicy);
            u2.e_2 setLocals = u2.f_2.d;
            f1.s_2.G(composer, locals, setLocals);
            Integer keyHashValue = keyHash;
            u2.e_2 setKeyHash = u2.f_2.f;
            f1.s_2.w(composer, keyHashValue, setKeyHash);
            u2.d_2 keyHashBlock = u2.f_2.g;
            f1.s_2.C(composer, keyHashBlock);
            u2.e_2 setModifier = u2.f_2.c;
            f1.s_2.G(composer, materialized, setModifier);
            u1.p_2 headerModifier = n1_2.c(modifier, 1.0F);
            c0.e_2 spaceBetween = c0.i.g;
            u1.g_2 centerVertically = u1.c_2.v;
            c0.k1_2 headerPolicy = i1_2.a(spaceBetween, centerVertically, composer, 54);
            int headerKeyHash = Long.hashCode(composer.T);
            k1_2 headerLocals = composer.m();
            u1.p_2 headerMaterialized = u1.a_2.c(composer, headerModifier);
            composer.h0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, headerPolicy, setMeasurePolicy);
            f1.s_2.G(composer, headerLocals, setLocals);
            w.r_2.i(headerKeyHash, composer, setKeyHash, composer, keyHashBlock);
            f1.s_2.G(composer, headerMaterialized, setModifier);
            c0.t_2 textColumnPolicy = c0.r_2.a(c0.i.c, startAlignment, composer, 0);
            int textColumnKeyHash = Long.hashCode(composer.T);
            k1_2 textColumnLocals = composer.m();
            u1.p_2 textColumnMaterialized = u1.a_2.c(composer, modifier);
            composer.h0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, textColumnPolicy, setMeasurePolicy);
            f1.s_2.G(composer, textColumnLocals, setLocals);
            w.r_2.i(textColumnKeyHash, composer, setKeyHash, composer, keyHashBlock);
            f1.s_2.G(composer, textColumnMaterialized, setModifier);
            y4_2.b(lb.o_2.J(R.string.academy_league_profile_title, composer), null, i8.a_2.q(R.color.white, composer), u7.s_2.z(20),
                    j3.k_2.u, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            c0.c_2.c(composer, n1_2.d(modifier, 4));
            String bestLabel = w.r_2.e(lb.o_2.J(R.string.academy_league_profile_best, composer), ":");
            long bestLabelColor = i8.a_2.q(R.color.white, composer);
            j3.k_2 bestLabelWeight = j3.k_2.f;
            y4_2.b(bestLabel, null, bestLabelColor, u7.s_2.z(13), bestLabelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            PlayerLeague playerLeague = league;
            // Both branches call d0 with their own key before q(false), so a null and a non-null
            // best rank produce the same call shape, and a null leaves rankText null.
            Number bestRank = playerLeague.getBestRank();
            String rankText;
            if (bestRank == null) {
                composer.d0(373258939);
                composer.q(false);
                rankText = null;
            } else {
                composer.d0(373258940);
                rankText = LeagueFormat.rankText(bestRank.intValue(), composer);
                composer.q(false);
            }
            // With no best rank the large text shows an em dash; with best rank 3 it shows
            // whatever LeagueFormat.rankText returns for 3.
            String rankLabel = rankText == null ? "\u2014" : rankText;
            long rankColor = i8.a_2.q(R.color.white, composer);
            j3.k_2 rankWeight = j3.k_2.d;
            y4_2.b(rankLabel, null, rankColor, u7.s_2.z(50), rankWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                    262058);
            boolean detailsVisible = this.showDetails;
            if (detailsVisible) {
                composer.d0(373653818);
                String worldPrefix;
                // When the best rank is non-null, the line gains a prefix made of the world scope
                // label, the period key of getBestRankPeriod and two middle-dot separators.
                if (playerLeague.getBestRank() != null) {
                    composer.d0(373709928);
                    String worldLabel = lb.o_2.J(R.string.academy_league_scope_world, composer);
                    worldPrefix = worldLabel + " \u00b7 " + WeekId.periodKey(playerLeague.getBestRankPeriod()) + " \u00b7 ";
                    composer.q(false);
                } else {
                    composer.d0(373888920);
                    composer.q(false);
                    worldPrefix = "";
                }
                // With a best rank the text reads world label · period key · periods label: count;
                // without one the prefix is empty and only periods label: count remains, in white
                // passed through b2.t_2.b with 0.7 at size 12.
                y4_2.b(worldPrefix + lb.o_2.J(R.string.academy_league_profile_periods, composer) + ": "
                        + LeagueFormat.valueText(playerLeague.getPeriodsPlayed(), 48, composer), null, b2.t_2.b(0.7F, i8.a_2.q(R.color.white, composer)),
                        u7.s_2.z(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            } else {
                composer.d0(353612380);
            }
            // Closes whichever d0 group the showDetails branch opened, including the empty one in
            // the else branch.
            composer.q(false);
            // The q(true) calls here match the h0 calls in reverse order: this one the text
            // column, then the icon box and the header row below, then the badge row and finally
            // the outer column.
            composer.q(true);
            // The icon box modifier takes size 40 from n1_2.g, then y1.g_2.b with i0.e_2.a, then
            // white passed through b2.t_2.b with 0.1; the icon inside it uses size 22.
            u1.p_2 iconBackground = w.n_2.f(y1.g_2.b(n1_2.g(modifier, 40), i0.e_2.a), b2.t_2.b(0.1F, i8.a_2.q(R.color.white, composer)),
                    b2.a0_2.b);
            n0_2 boxPolicy = c0.m_2.d(u1.c_2.e, false);
            int boxKeyHash = Long.hashCode(composer.T);
            k1_2 boxLocals = composer.m();
            u1.p_2 boxMaterialized = u1.a_2.c(composer, iconBackground);
            composer.h0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, boxPolicy, setMeasurePolicy);
            f1.s_2.G(composer, boxLocals, setLocals);
            w.r_2.i(boxKeyHash, composer, setKeyHash, composer, keyHashBlock);
            f1.s_2.G(composer, boxMaterialized, setModifier);
            h2.f_2 icon = u7.s_2.x();
            long iconColor = i8.a_2.q(R.color.white, composer);
            a1_2.b(icon, null, n1_2.g(modifier, 22), iconColor, composer, 432, 0);
            composer.q(true);
            composer.q(true);
            // detailsVisible was read once above, so the periods line and the badge row both
            // follow the same showDetails value within one call.
            if (detailsVisible) {
                composer.d0(1279757281);
                u1.p_2 badgeRowModifier = n1_2.c(modifier, 1.0F);
                c0.k1_2 badgeRowPolicy = i1_2.a(c0.i.g(6), centerVertically, composer, 6);
                int badgeRowKeyHash = Long.hashCode(composer.T);
                k1_2 badgeRowLocals = composer.m();
                u1.p_2 badgeRowMaterialized = u1.a_2.c(composer, badgeRowModifier);
                composer.h0();
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.r0();
                }
                f1.s_2.G(composer, badgeRowPolicy, setMeasurePolicy);
                f1.s_2.G(composer, badgeRowLocals, setLocals);
                w.r_2.i(badgeRowKeyHash, composer, setKeyHash, composer, keyHashBlock);
                f1.s_2.G(composer, badgeRowMaterialized, setModifier);
                AcademyComposables composables = AcademyComposables.INSTANCE;
                // Every badge receives its own l1_2.a(1.0F) modifier, built the same way for all
                // five.
                u1.p_2 goldWeight = l1_2.a(1.0F);
                LeagueFinishes leagueFinishes = finishes;
                // Badges run gold, silver, bronze, top 10, top 50, coloured primaryColor,
                // silverColor, bronzeColor, topTenColor and secondaryColor respectively, each with
                // the count from the matching LeagueFinishes getter.
                composables.statusBadge(goldWeight, leagueFinishes.getGold(), lb.o_2.J(R.string.academy_league_profile_finish_gold, composer), primary, composer, 24576);
                composables.statusBadge(l1_2.a(1.0F), leagueFinishes.getSilver(), lb.o_2.J(R.string.academy_league_profile_finish_silver, composer), silverColor, composer,
                        24576);
                composables.statusBadge(l1_2.a(1.0F), leagueFinishes.getBronze(), lb.o_2.J(R.string.academy_league_profile_finish_bronze, composer), bronzeColor, composer,
                        24576);
                composables.statusBadge(l1_2.a(1.0F), leagueFinishes.getTop10(), lb.o_2.J(R.string.academy_league_profile_finish_top10, composer), topTenColor, composer,
                        24576);
                composables.statusBadge(l1_2.a(1.0F), leagueFinishes.getTop50(), lb.o_2.J(R.string.academy_league_profile_finish_top50, composer), secondary, composer,
                        24576);
                composer.q(true);
            } else {
                composer.d0(1258152854);
            }
            // Closes the d0 group of the badge branch; the q(true) just before it already matched
            // the badge row's h0.
            composer.q(false);
            // Matches the outer column's h0, the first node opened in this method.
            composer.q(true);
        } else {
            composer.W();
        }
        return gf.o_2.a;
    }
}
