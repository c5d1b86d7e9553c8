/*
 * A two-argument function object whose behaviour is fixed by variant, which each constructor sets.
 * With variant 0 it lays out one league history row for a LeaguePeriodRow: an outer row holding a
 * column with the formatted period and a rank-and-player-count line coloured by medal, then an XP
 * text. Any other variant treats its arguments as a retry delay context and an attempt number and
 * forwards them to HttpRequestRetryConfig.b, together with the captured config and both long
 * fields. The two long fields are shared by both variants but play a different part in each, and
 * target holds the LeaguePeriodRow or the config to match.
 */
package academy.league.ui;

import app.academy.ui.y4_2;

import c0.i1_2;
import c0.k1_2;
import c0.t0_2;

import app.league.ui.LeaguePeriodRow;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryDelayContext;

import garsafen.lorrovel.R;

import period.WeekId;

public final class LeagueHistoryRow implements wf.e_2 {
    /**
     * 0 selects the history-row branch of invoke; the retry constructor sets 1, and every value
     * other than 0 takes the retry branch.
     */
    public final int variant;
    /**
     * In the row branch this colours the period label and the XP text; in the retry branch it is
     * the first argument passed to HttpRequestRetryConfig.b.
     */
    public final long primary;
    public final Object target;
    /**
     * In the row branch this colours the rank line when no medal colour is found; in the retry
     * branch it is forwarded unchanged.
     */
    public final long secondary;

    /**
     * Sets variant 1, so invoke forwards to HttpRequestRetryConfig.b with these two longs placed
     * around the config.
     */
    public LeagueHistoryRow(long primary, HttpRequestRetryConfig config, long secondary) {
        variant = 1;
        this.primary = primary;
        target = config;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Object captured = target;
        switch (variant) {
            case 0:
                {
                    LeaguePeriodRow row = (LeaguePeriodRow) captured;
                    f1.q_2 composer = (f1.q_2) obj;
                    int changed = (Integer) obj2;
                    // The layout is built only when T accepts the low bit of changed and whether
                    // its low two bits differ from 2; for changed = 2 that second argument is
                    // false, and when T returns false, W is called instead.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        u1.p_2 paddedModifier = c0.c_2.r(u1.m_2.a, 14);
                        u1.g_2 centerVertically = u1.c_2.w;
                        k1_2 rowPolicy = i1_2.a(c0.i.a, centerVertically, composer, 48);
                        int keyHash = Long.hashCode(composer.T);
                        f1.k1_2 locals = composer.m();
                        u1.p_2 materialized = u1.a_2.c(composer, paddedModifier);
                        u2.y_2 nodeFactory = u2.f_2.b;
                        // The h0, then l or r0 depending on S, then setter sequence repeats for
                        // the inner column; each h0 is matched by one of the two later q(true)
                        // calls, inner column first.
                        composer.h0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.r0();
                        }
                        u2.e_2 setMeasurePolicy = u2.f_2.e;
                        f1.s_2.G(composer, rowPolicy, setMeasurePolicy);
                        u2.e_2 setLocals = u2.f_2.d;
                        f1.s_2.G(composer, locals, setLocals);
                        Integer keyHashValue = keyHash;
                        u2.e_2 setKeyHash = u2.f_2.f;
                        f1.s_2.w(composer, keyHashValue, setKeyHash);
                        u2.d_2 keyHashBlock = u2.f_2.g;
                        f1.s_2.C(composer, keyHashBlock);
                        u2.e_2 setModifier = u2.f_2.c;
                        f1.s_2.G(composer, materialized, setModifier);
                        if (!(1.0F > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero");
                        }
                        t0_2 weightModifier = new t0_2(1.0F, true);
                        c0.t_2 columnPolicy = c0.r_2.a(c0.i.g(4), u1.c_2.y, composer, 6);
                        int columnKeyHash = Long.hashCode(composer.T);
                        f1.k1_2 columnLocals = composer.m();
                        u1.p_2 columnMaterialized = u1.a_2.c(composer, weightModifier);
                        composer.h0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.r0();
                        }
                        f1.s_2.G(composer, columnPolicy, setMeasurePolicy);
                        f1.s_2.G(composer, columnLocals, setLocals);
                        w.r_2.i(columnKeyHash, composer, setKeyHash, composer, keyHashBlock);
                        f1.s_2.G(composer, columnMaterialized, setModifier);
                        String period = row.period;
                        Object[] historyArgs = new Object[2];
                        int rank = row.rank;
                        // The raw period key is formatted with the locale LeagueFormat reads from
                        // the composer before it is shown.
                        String periodLabel = WeekId.formatPeriod(period, LeagueFormat.locale(composer));
                        j3.k_2 periodWeight = j3.k_2.t;
                        long periodSize = u7.s_2.z(15);
                        long textColor = primary;
                        y4_2.b(periodLabel, null, textColor, periodSize, periodWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                                262058);
                        // The rank and the player count fill the two argument slots, in that
                        // order, for the academy_league_history_world string.
                        historyArgs[0] = LeagueFormat.rankText(rank, composer);
                        historyArgs[1] = LeagueFormat.valueText(row.playerCount, 48, composer);
                        String historyText = lb.o_2.K(R.string.academy_league_history_world, historyArgs, composer);
                        String medal = row.medal;
                        // Without a stored medal, the top three ranks map to gold, silver and bronze.
                        b2.t_2 medalColor = LeagueFormat.colorOf(medal == null
                                ? rank != 1 ? rank != 2 ? rank != 3 ? null : "bronze" : "silver" : "gold" : medal, composer);
                        // Rank 2 with no stored medal passes silver to colorOf and uses its
                        // colour; rank 7 with no medal passes null, and whenever colorOf yields
                        // null the line uses secondary.
                        long historyColor = medalColor != null ? medalColor.a : this.secondary;
                        long historySize = u7.s_2.z(13);
                        Object[] xpArgs = new Object[1];
                        y4_2.b(historyText, null, historyColor, historySize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                                262122);
                        // Matches the inner column's h0, so the XP text that follows is emitted
                        // inside the outer row after the column rather than inside it.
                        composer.q(true);
                        xpArgs[0] = LeagueFormat.valueText(row.xp, 48, composer);
                        String xpText = lb.o_2.K(R.string.academy_league_xp_short, xpArgs, composer);
                        j3.k_2 xpWeight = j3.k_2.g;
                        y4_2.b(xpText, null, textColor, u7.s_2.z(14), xpWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                                1597440, 0, 262058);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return gf.o_2.a;
                }
            default:
                {
                    // Reached for every variant other than 0; the result is whatever
                    // HttpRequestRetryConfig.b returns.
                    HttpRequestRetryConfig config = (HttpRequestRetryConfig) captured;
                    HttpRetryDelayContext context = (HttpRetryDelayContext) obj;
                    int attempt = (Integer) obj2;
                    return HttpRequestRetryConfig.b(primary, config, this.secondary, context, attempt);
                }
        }
    }

    /**
     * Sets variant 0, so invoke renders this row, with primary for the label and XP text and
     * secondary as the fallback rank colour.
     */
    public LeagueHistoryRow(LeaguePeriodRow row, long primary, long secondary) {
        variant = 0;
        target = row;
        this.primary = primary;
        this.secondary = secondary;
    }
}
