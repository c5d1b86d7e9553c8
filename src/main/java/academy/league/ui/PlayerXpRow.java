/*
 * Draws one row for a player's game: a coloured box holding an icon, a text column with team,
 * subtitle, player and league details, and an XP badge at the end. All fields are set by the
 * constructor and read only in invoke, which gets a composer and change flags. Each layout node is
 * emitted the same way: read the hash of composer.T and the local map, call h0, create the node
 * with l when composer.S is true or call r0 otherwise, then apply measure policy, local map, key,
 * g and modifier through the f_2 setters. Four nodes are opened this way and each is closed by a
 * later q(true), so opening and closing calls must stay balanced when editing.
 */
package academy.league.ui;

import app.academy.ui.a1_2;
import app.academy.ui.y4_2;

import b2.l0_2;

import c0.i1_2;
import c0.k1_2;
import c0.n1_2;
import c0.t0_2;

import format.Formats;

import app.game.history.HistoryComposables;

import garsafen.lorrovel.R;
import garsafen.lorrovel.academia.models.league.PlayerGame;

import s2.n0_2;

import unnamed.ErrorCodeFormatter;

public final class PlayerXpRow implements wf.e_2 {
    public final long kindColor;
    public final PlayerGame game;
    public final long numberColor;
    public final int iconRes;
    public final String playerName;
    public final String teamName;
    public final String leagueName;
    public final String seasonName;
    public final long resultColor;
    public final String subtitle;

    public PlayerXpRow(long kindColor, PlayerGame game, long numberColor, int iconRes, String playerName, String teamName,
            String leagueName, String seasonName, long resultColor, String subtitle) {
        this.kindColor = kindColor;
        this.game = game;
        this.numberColor = numberColor;
        this.iconRes = iconRes;
        this.playerName = playerName;
        this.teamName = teamName;
        this.leagueName = leagueName;
        this.seasonName = seasonName;
        this.resultColor = resultColor;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.q_2 composer = (f1.q_2) obj;
        int changed = (Integer) obj2;
        // Same skip test as the other callbacks: flag 2 gives T(0, false), and a false result
        // falls through to W at the end.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            // Outer row: icon box, text column and XP badge
            float spacing = 14;
            u1.m_2 empty = u1.m_2.a;
            u1.p_2 m = c0.c_2.s(empty, spacing, 12);
            u1.g_2 centerVertically = u1.c_2.w;
            // Outer row children use c0.i.g with the same 14 passed to s above, and are aligned
            // with centerVertically, which the inner row reuses.
            k1_2 rowPolicy = i1_2.a(c0.i.g(spacing), centerVertically, composer, 54);
            int hashCode = Long.hashCode(composer.T);
            f1.k1_2 currentCompositionLocalMap = composer.m();
            u1.p_2 m2 = u1.a_2.c(composer, m);
            u2.g_2.s.getClass();
            u2.y_2 nodeConstructor = u2.f_2.b;
            // h0 starts the node; S chooses between creating it with l and calling r0, and the
            // same sequence repeats for every node below.
            composer.h0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.r0();
            }
            u2.e_2 measurePolicySetter = u2.f_2.e;
            f1.s_2.G(composer, rowPolicy, measurePolicySetter);
            u2.e_2 localMapSetter = u2.f_2.d;
            f1.s_2.G(composer, currentCompositionLocalMap, localMapSetter);
            Integer compositeKey = hashCode;
            u2.e_2 intSetter = u2.f_2.f;
            f1.s_2.w(composer, compositeKey, intSetter);
            u2.d_2 onceSetter = u2.f_2.g;
            f1.s_2.C(composer, onceSetter);
            u2.e_2 modifierSetter = u2.f_2.c;
            f1.s_2.G(composer, m2, modifierSetter);
            // Icon box modifier: n1_2.g with 42, then y1.g_2.b with i0.e_2.a, then w.n_2.f with
            // kindColor and shape b2.a0_2.b.
            u1.p_2 m3 = y1.g_2.b(n1_2.g(empty, 42), i0.e_2.a);
            l0_2 shape = b2.a0_2.b;
            long j = this.kindColor;
            u1.p_2 withBackground = w.n_2.f(m3, j, shape);
            n0_2 boxMeasure = c0.m_2.d(u1.c_2.e, false);
            int hashCode2 = Long.hashCode(composer.T);
            f1.k1_2 currentCompositionLocalMap2 = composer.m();
            u1.p_2 m4 = u1.a_2.c(composer, withBackground);
            composer.h0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, boxMeasure, measurePolicySetter);
            f1.s_2.G(composer, currentCompositionLocalMap2, localMapSetter);
            w.r_2.i(hashCode2, composer, intSetter, composer, onceSetter);
            f1.s_2.G(composer, m4, modifierSetter);
            // The painter comes from iconRes and is tinted with the always_white colour resource;
            // playerName is passed as its second argument.
            g2.b_2 painter = jc.b_2.A(this.iconRes, 0, composer);
            long tint = i8.a_2.q(R.color.always_white, composer);
            u1.p_2 iconSize = n1_2.g(empty, 20);
            String playerName = this.playerName;
            a1_2.a(painter, playerName, iconSize, tint, composer, 392);
            // Closes the icon box.
            composer.q(true);
            // Fallback used when the game has no XP total, so the badge then shows a rounded 0.
            double noXp = 0.0;
            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero");
            }
            // The text column takes the t0_2 modifier built from 1.0 and true instead of empty;
            // its children use c0.i.g(3).
            t0_2 weight = new t0_2(1.0F, true);
            c0.t_2 columnPolicy = c0.r_2.a(c0.i.g(3), u1.c_2.y, composer, 6);
            int hashCode3 = Long.hashCode(composer.T);
            f1.k1_2 currentCompositionLocalMap3 = composer.m();
            u1.p_2 m5 = u1.a_2.c(composer, weight);
            composer.h0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, columnPolicy, measurePolicySetter);
            f1.s_2.G(composer, currentCompositionLocalMap3, localMapSetter);
            w.r_2.i(hashCode3, composer, intSetter, composer, onceSetter);
            f1.s_2.G(composer, m5, modifierSetter);
            j3.k_2 medium = j3.k_2.t;
            long titleSize = u7.s_2.z(16);
            String teamName = this.teamName;
            long numberColor = this.numberColor;
            // Team name in numberColor at size 16 with the medium weight.
            y4_2.b(teamName, null, numberColor, titleSize, medium, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer,
                    1597440, 24960, 241578);
            // Inner row under the team name: the optional subtitle followed by the player name,
            // using c0.i.g(6).
            k1_2 rowPolicy2 = i1_2.a(c0.i.g(6), centerVertically, composer, 54);
            int hashCode4 = Long.hashCode(composer.T);
            f1.k1_2 currentCompositionLocalMap4 = composer.m();
            u1.p_2 m6 = u1.a_2.c(composer, empty);
            composer.h0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.r0();
            }
            f1.s_2.G(composer, rowPolicy2, measurePolicySetter);
            f1.s_2.G(composer, currentCompositionLocalMap4, localMapSetter);
            w.r_2.i(hashCode4, composer, intSetter, composer, onceSetter);
            f1.s_2.G(composer, m6, modifierSetter);
            String str = this.subtitle;
            // Subtitle is drawn in kindColor at size 14 only when non-null; the else branch still
            // opens a group so the q(false) after it closes one in both cases.
            if (str != null) {
                composer.d0(-2059503297);
                y4_2.b(str, null, j, u7.s_2.z(14), medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                        262058);
            } else {
                composer.d0(-2090010118);
            }
            composer.q(false);
            long nameSize = u7.s_2.z(13);
            long resultColor = this.resultColor;
            // Player name in resultColor at size 13.
            y4_2.b(playerName, null, resultColor, nameSize, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer,
                    24576, 24960, 241642);
            // Closes the inner row.
            composer.q(true);
            // League and season names are joined with a middle dot; example: names A and B give "A
            // · B".
            String joinToString = hf.m_2.j0(hf.l_2.s0(new String[]{this.leagueName, this.seasonName}), " \u00b7 ", null, null,
                    null, 62);
            // Only a non-empty joined string is drawn, at size 12 in a colour built from
            // resultColor and 0.7; the d0/q(false) pairing matches the subtitle case.
            if (joinToString.length() > 0) {
                composer.d0(430041239);
                y4_2.b(joinToString, null, b2.t_2.b(0.7F, resultColor), u7.s_2.z(12), null, null, 0L, null, null, 0L, 2, false,
                        1, 0, null, composer, 24576, 24960, 241642);
            } else {
                composer.d0(399161054);
            }
            composer.q(false);
            // Closes the text column; the XP badge follows as the last child of the outer row.
            composer.q(true);
            HistoryComposables secondary = HistoryComposables.Secondary;
            fg.k_2 pattern = Formats.pattern;
            Double xpTotal = this.game.getXp_total();
            // The XP total is rounded to the nearest int and formatted with a "+ " prefix;
            // example: 12.5 rounds to 13, and a null total uses 0.0, giving 0.
            secondary.drawIconTitle(ErrorCodeFormatter.format((int) Math.round(xpTotal != null ? xpTotal.doubleValue() : noXp),
                    "+ "), numberColor, numberColor, composer, 24576);
            // Closes the outer row.
            composer.q(true);
        } else {
            composer.W();
        }
        return gf.o_2.a;
    }
}
