/*
 * List item callback that draws the level rank at the given position with levelRankItem, passing
 * along the index fixed at construction. Before the skip test it folds the change state of its own
 * arguments into the incoming flags.
 */
package academy.league.ui;

import java.util.List;

import garsafen.lorrovel.academia.models.level.LevelRank;

public final class RankListContent implements wf.g_2 {
    @Override
    public final Object invoke(Object anchor, Object selected, Object builder, Object idx) {
        int i;
        e0.c_2 items = (e0.c_2) anchor;
        int i2 = ((Number) selected).intValue();
        f1.q_2 composer = (f1.q_2) builder;
        int fab = ((Number) idx).intValue();
        // When bits 2 and 4 (mask 6) are clear, the items argument's state is folded in: 4 if g
        // reports a change, else 2.
        if ((fab & 6) == 0) {
            i = (composer.g(items) ? 4 : 2) | fab;
        } else {
            i = fab;
        }
        // Likewise for the position: 32 if e reports a change, else 16. Example: flags 0 with both
        // changed gives 4 | 32 = 36.
        if ((fab & 48) == 0) {
            i |= composer.e(i2) ? 32 : 16;
        }
        // Masked with 147, the flags must not equal 146 (bits 2, 16 and 128 set, bit 1 clear) for
        // T to get true as its second argument.
        if (composer.T(i & 1, (i & 147) != 146)) {
            // ranks.get throws if the position lies outside the list.
            LevelRank levelRank = (LevelRank) ranks.get(i2);
            composer.d0(1089725467);
            AcademyComposables.variantFour.levelRankItem(levelRank, index, composer, LevelRank.$stable | 384);
            composer.q(false);
        } else {
            composer.W();
        }
        return gf.o_2.a;
    }

    public final List ranks;
    /**
     * Same for every item; only the position argument varies per call.
     */
    public final int index;

    public RankListContent(int index, List ranks) {
        this.ranks = ranks;
        this.index = index;
    }
}
