/*
 * Replays one of several composables from a stored target and long, picked by type. Types 0 and 1
 * delegate to ReviewScreen.ReviewHeader and d1.n_2.a. Type 2 lays out a league guest preview as a
 * column of three texts: a title carrying the rank label, the formatted XP and a hint. The last
 * two are colored from value with 0.7f. Any other type, including the 3 set by the modifier
 * constructor, draws j0.b_2.b either inside a box sized from value or directly on the modifier.
 */
package app.ui.actions;

import app.academy.ui.y4_2;

import c0.n1_2;
import c0.t_2;

import f1.k1_2;

import garsafen.lorrovel.R;
import garsafen.lorrovel.academia.models.league.LeagueGuestPreview;

import s2.n0_2;

import u2.y_2;

import academy.league.ui.LeagueFormat;
import app.review.ReviewScreen;

public final class ScreenContent implements wf.e_2 {
    public final int type;
    public final Object target;
    /**
     * Serves as the text color source in case 2 and as the input to r3.h_2 in the default branch.
     */
    public final long value;

    public ScreenContent(LeagueGuestPreview leagueGuestPreview, long j) {
        this.type = 2;
        this.target = leagueGuestPreview;
        this.value = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        gf.o_2 unit;
        gf.o_2 unit2 = gf.o_2.a;
        switch (this.type) {
            case 0:
                ((ReviewScreen) this.target).ReviewHeader(this.value, (f1.q_2) obj, f1.s_2.J(1));
                break;
            case 1:
                d1.n_2.a((c1.g0_2) this.target, this.value, (f1.q_2) obj, f1.s_2.J(1));
                break;
            case 2:
                LeagueGuestPreview leagueGuestPreview = (LeagueGuestPreview) this.target;
                f1.q_2 composer = (f1.q_2) obj;
                int intValue = (Integer) obj2;
                // With an Integer of 2, bit 0 is 0 and the low bits equal 2, so composer.T gets
                // (0, false). When it returns false, composer.W() runs instead of the layout.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    u1.p_2 paddedModifier = c0.c_2.s(u1.m_2.a, 14, 12);
                    t_2 columnPolicy = c0.r_2.a(c0.i.g(4), u1.c_2.y, composer, 6);
                    int hashCode = Long.hashCode(composer.T);
                    k1_2 localMap = composer.m();
                    u1.p_2 materialized = u1.a_2.c(composer, paddedModifier);
                    u2.g_2.s.getClass();
                    y_2 function0 = u2.f_2.b;
                    // Follows the same order as the default branch: h0(), the S check choosing
                    // l(function0) or r0(), the five f1.s_2 calls, the children, then q(true).
                    composer.h0();
                    if (composer.S) {
                        composer.l(function0);
                    } else {
                        composer.r0();
                    }
                    f1.s_2.G(composer, columnPolicy, u2.f_2.e);
                    f1.s_2.G(composer, localMap, u2.f_2.d);
                    f1.s_2.w(composer, hashCode, u2.f_2.f);
                    f1.s_2.C(composer, u2.f_2.g);
                    f1.s_2.G(composer, materialized, u2.f_2.c);
                    // The title resource is formatted with the rank label as its one argument;
                    // LeagueFormat receives the composer too.
                    String title = lb.o_2.K(R.string.academy_league_guest_preview_title, new Object[]{LeagueFormat.rankLabel(leagueGuestPreview.getRank(), composer)}, composer);
                    j3.k_2 fontWeight = j3.k_2.t;
                    long j = this.value;
                    // The three texts share this call shape. They differ in string, color and the
                    // value given to u7.s_2.z (16, 13, 12). Only the title adds a fontWeight, and
                    // its first int flag is 1597440 instead of 24576.
                    y4_2.b(title, null, j, u7.s_2.z(16), fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                    y4_2.b(lb.o_2.K(R.string.academy_league_xp_short, new Object[]{LeagueFormat.formatXp(leagueGuestPreview.getLeagueXP(), 48, composer)}, composer), null, b2.t_2.b(0.7f, j), u7.s_2.z(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    y4_2.b(lb.o_2.J(R.string.academy_league_guest_preview_hint, composer), null, b2.t_2.b(0.7f, j), u7.s_2.z(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    unit = unit2;
                    composer.q(true);
                } else {
                    composer.W();
                    unit = unit2;
                }
                return unit;
            default:
                u1.p_2 baseModifier = (u1.p_2) this.target;
                f1.q_2 composer2 = (f1.q_2) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.T(intValue2 & 1, (intValue2 & 3) != 2)) {
                    long j2 = this.value;
                    // Any value other than this constant gives j0.b_2.b a box sized from it; the
                    // constant itself draws j0.b_2.b straight on the base modifier.
                    if (j2 != 9205357640488583168L) {
                        // Each branch opens with its own d0 key and closes with q(false), so the
                        // two paths use different keys.
                        composer2.d0(-1244013944);
                        u1.p_2 sizedModifier = n1_2.f(baseModifier, r3.h_2.b(j2), r3.h_2.a(j2), 0.0f, 0.0f, 12);
                        n0_2 boxPolicy = c0.m_2.d(u1.c_2.b, false);
                        int hashCode2 = Long.hashCode(composer2.T);
                        k1_2 localMap2 = composer2.m();
                        u1.p_2 materialized2 = u1.a_2.c(composer2, sizedModifier);
                        u2.g_2.s.getClass();
                        y_2 function02 = u2.f_2.b;
                        composer2.h0();
                        if (composer2.S) {
                            composer2.l(function02);
                        } else {
                            composer2.r0();
                        }
                        f1.s_2.G(composer2, boxPolicy, u2.f_2.e);
                        f1.s_2.G(composer2, localMap2, u2.f_2.d);
                        f1.s_2.w(composer2, hashCode2, u2.f_2.f);
                        f1.s_2.C(composer2, u2.f_2.g);
                        f1.s_2.G(composer2, materialized2, u2.f_2.c);
                        // The child gets null, so only the enclosing box carries the sized
                        // modifier.
                        j0.b_2.b(null, composer2, 0, 1);
                        composer2.q(true);
                        composer2.q(false);
                    } else {
                        composer2.d0(-1243644858);
                        j0.b_2.b(baseModifier, composer2, 0, 0);
                        composer2.q(false);
                    }
                } else {
                    composer2.W();
                }
                return gf.o_2.a;
        }
        return gf.o_2.a;
    }

    /**
     * type is the last int; the third int is not stored.
     */
    public ScreenContent(Object obj, long j, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.value = j;
    }

    /**
     * Type 3 has no case of its own and runs the default branch.
     */
    public ScreenContent(long j, u1.p_2 modifier) {
        this.type = 3;
        this.value = j;
        this.target = modifier;
    }
}
