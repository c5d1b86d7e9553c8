/*
 * Draws one list item for a given index, and switching_field picks the kind of item: 0 draws a row
 * of rank strings, 1 a league-period card, 2 a game-history entry, 3 an image from a drawable id,
 * and any other value a battle-log entry. Each case reads indices.get(index), so the list must
 * hold the type that case casts to, and index must lie inside it. Every case first folds the scope
 * and index into the changed flags. It then either draws the item or calls composer.W(), and it
 * returns o_2.a.
 */
package app.battlelog;

import academy.league.ui.AcademyComposables;
import app.league.ui.LeaguePeriodRow;
import battle.BattleLogComposables;

import c0.i;
import c0.i1_2;
import c0.k1_2;
import c0.n1_2;

import e6.d_2;

import f1.q_2;
import f1.s_2;

import app.lazy.o_2;

import java.util.List;

import garsafen.lorrovel.academia.models.league.PlayerGame;
import garsafen.lorrovel.academia.viewModel.BattleLogEntry;

import s2.h_2;
import s2.n0_2;

import u1.m_2;
import u1.p_2;

import u2.f_2;
import u2.y_2;

import app.coroutines2.n_2;

import functions.g_2;

/**
 * Both fields are final, so one instance stays bound to one list and one kind of item for its
 * whole life.
 */
public final class BattleLogContent implements g_2 {
    public final int switching_field;
    /**
     * Raw list whose element type depends on switching_field: a List of Strings for case 0,
     * LeaguePeriodRow, PlayerGame, a Number holding a drawable id, or BattleLogEntry.
     */
    public final List indices;

    public BattleLogContent(int i, List list) {
        this.switching_field = i;
        this.indices = list;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.switching_field) {
            case 0:
                {
                    e0.c_2 itemScope = (e0.c_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    q_2 composer = (q_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    // Bits 1-2 (mask 6) are filled in only when the caller left them zero, with 4
                    // if composer.g(itemScope) is true and 2 otherwise. A value the caller
                    // supplied there is kept as it is.
                    if ((changed & 6) == 0) {
                        dirty = (composer.g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // The same rule applies to the index bits 4-5 (mask 0x30): 32 or 16 is added
                    // only when the caller supplied neither. The test reads changed, so the scope
                    // bits just added don't affect it.
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.e(index) ? 32 : 16;
                    }
                    // The second argument is false only when dirty & 0x93 equals 146 (128+16+2),
                    // that is, bits 1, 4 and 7 set and bit 0 clear. Example: changed 0 with both
                    // checks false gives 2|16 = 18, and 18 & 0x93 = 18, so it is true. Changed 128
                    // gives 146, so it is false.
                    if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
                        // The element is cast to a raw List and then iterated as List<String>, so
                        // a non-String element throws ClassCastException inside the loop.
                        List ranks = (List) indices.get(index);
                        composer.d0(-227572379);
                        // Every second row is indented.
                        float startPadding = index % 2 == 0 ? (float) 0 : 60;
                        // Only the padding value changes from row to row: index 3 gives 60 and
                        // index 4 gives 0. The other three float arguments stay 0 and the last
                        // argument is 14.
                        p_2 modifier = n1_2.m(c0.c_2.v(n1_2.c(m_2.a, 1.0F), startPadding, 0.0F, 0.0F, 0.0F, 14));
                        k1_2 rowPolicy = i1_2.a(i.g(10), u1.c_2.v, composer, 6);
                        // Long.hashCode folds the 64-bit composer.T into an int by XOR-ing its
                        // high and low halves.
                        int compoundKeyHash = Long.hashCode(composer.T);
                        f1.k1_2 localMap = composer.m();
                        p_2 materialized = u1.a_2.c(composer, modifier);
                        y_2 factory = f_2.b;
                        composer.h0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.r0();
                        }
                        // Case 3 repeats these five s_2 calls in the same order with the same f_2
                        // keys. Only the policy (row here, box there) and the modifier differ, so
                        // the two sequences need to be kept in step.
                        s_2.G(composer, rowPolicy, f_2.e);
                        s_2.G(composer, localMap, f_2.d);
                        s_2.w(composer, compoundKeyHash, f_2.f);
                        s_2.C(composer, f_2.g);
                        s_2.G(composer, materialized, f_2.c);
                        composer.d0(1811858611);
                        // Ranks are drawn in list order with flag 48, and an empty list leaves the
                        // row with nothing inside it.
                        for (String rank : (List<String>) ranks) {
                            RankRenderer.INSTANCE.showRank(rank, composer, 48);
                        }
                        d_2.u(composer, false, true, false);
                    } else {
                        composer.W();
                    }
                    return o_2.a;
                }
            case 1:
                {
                    e0.c_2 itemScope = (e0.c_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    q_2 composer = (q_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.e(index) ? 32 : 16;
                    }
                    if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
                        // A different type at this index throws ClassCastException before anything
                        // is drawn.
                        LeaguePeriodRow item = (LeaguePeriodRow) indices.get(index);
                        composer.d0(-708830783);
                        AcademyComposables.variantOne.backgroundCard(item, composer, 48);
                        composer.q(false);
                    } else {
                        composer.W();
                    }
                    return o_2.a;
                }
            case 2:
                {
                    e0.c_2 itemScope = (e0.c_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    q_2 composer = (q_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.e(index) ? 32 : 16;
                    }
                    if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
                        PlayerGame game = (PlayerGame) indices.get(index);
                        composer.d0(788000892);
                        AcademyComposables.variantFive.gameHistoryItem(game, composer, 48);
                        composer.q(false);
                    } else {
                        composer.W();
                    }
                    return o_2.a;
                }
            case 3:
                {
                    e0.c_2 itemScope = (e0.c_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    q_2 composer = (q_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.e(index) ? 32 : 16;
                    }
                    if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
                        // Elements are read through Number.intValue, so a Long beyond int range
                        // would be truncated.
                        int drawableId = ((Number) indices.get(index)).intValue();
                        composer.d0(351240338);
                        // The same 120 sizes the outer box and, further down, the image inside it,
                        // so the two match.
                        float size = 120;
                        m_2 companion = m_2.a;
                        p_2 sized = n1_2.d(n1_2.j(companion, size), size);
                        float padding = 2;
                        // The padding of 2 goes through two nested c0.c_2.t calls, the inner one
                        // with flag 1 and the outer one with flag 2, and each call fills the other
                        // slot with 0.
                        p_2 padded = c0.c_2.t(c0.c_2.t(sized, 0.0F, padding, 1), padding, 0.0F, 2);
                        n0_2 boxPolicy = c0.m_2.d(u1.c_2.a, false);
                        int compoundKeyHash = Long.hashCode(composer.T);
                        f1.k1_2 localMap = composer.m();
                        p_2 materialized = u1.a_2.c(composer, padded);
                        y_2 factory = f_2.b;
                        composer.h0();
                        if (composer.S) {
                            composer.l(factory);
                        } else {
                            composer.r0();
                        }
                        s_2.G(composer, boxPolicy, f_2.e);
                        s_2.G(composer, localMap, f_2.d);
                        s_2.w(composer, compoundKeyHash, f_2.f);
                        s_2.C(composer, f_2.g);
                        s_2.G(composer, materialized, f_2.c);
                        // The image comes from drawableId through jc.b_2.A, and its modifier is
                        // the same 120 size wrapped by y1.g_2.b with i0.e_2.b(10).
                        n_2.c(jc.b_2.A(drawableId, 0, composer), null, y1.g_2.b(n1_2.d(n1_2.j(companion, size), size), i0.e_2.b(10)), null,
                                h_2.a, 0.0F, null, composer, 24632, 104);
                        composer.q(true);
                        composer.q(false);
                    } else {
                        composer.W();
                    }
                    return o_2.a;
                }
            default:
                {
                    e0.c_2 itemScope = (e0.c_2) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    q_2 composer = (q_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.g(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.e(index) ? 32 : 16;
                    }
                    if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
                        BattleLogEntry battleLogEntry = (BattleLogEntry) indices.get(index);
                        composer.d0(517147728);
                        // Unlike the other cases, this one passes the index on and forwards only
                        // the index bits of dirty: dirty & 0x70 keeps bits 4-6, and then 0x180 is
                        // added. Example: dirty 18 gives 16 | 384 = 400.
                        BattleLogComposables.secondaryInstance.drawBattleLogEntry(battleLogEntry, index, composer, dirty & 0x70 | 0x180);
                        composer.q(false);
                    } else {
                        composer.W();
                    }
                    return o_2.a;
                }
        }
    }
}
