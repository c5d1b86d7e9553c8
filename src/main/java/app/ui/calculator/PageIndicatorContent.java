/*
 * Draws one list item as a SubstanceCard when invoked with a state, an index, a q_2 and a flags
 * word. It fills in bits for the state and index, then either draws items.get(index) with its
 * label or calls composer.W() instead.
 */
package app.ui.calculator;

import e0.c_2;

import f1.q_2;

import app.lazy.o_2;

import functions.g_2;

import sk.Substance;

import java.util.List;

public final class PageIndicatorContent implements g_2 {
    public final List items;
    public final String[] labels;
    public final boolean enabled;

    public PageIndicatorContent(List items, String[] labels, boolean enabled) {
        this.items = items;
        this.labels = labels;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        c_2 state = (c_2) arg1;
        int index = ((Number) arg2).intValue();
        q_2 composer = (q_2) arg3;
        int flags = ((Number) arg4).intValue();
        // mark whether the state and index arguments changed
        if ((flags & 6) == 0) {
            flags |= composer.g(state) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            flags |= composer.e(index) ? 32 : 16;
        }
        // 147 selects bits 1, 2, 16 and 128, so the draw branch is skipped only when bits 2, 16
        // and 128 are set and bit 1 is clear, as with flags 146.
        if (composer.T(flags & 1, (flags & 147) != 146)) {
            Substance item = (Substance) items.get(index);
            composer.d0(-374445549);
            // labels may be shorter than the item list
            String label = index >= 0 && index < labels.length ? labels[index] : "";
            // Bits 16, 32 and 64 move up to 128, 256 and 512 (flags 32 gives 256), then are ORed
            // with 24576.
            SubstanceCard.INSTANCE.drawSubstance(item, label, index, enabled, composer, 24576 | ((flags & 126) << 3 & 896));
            composer.q(false);
        } else {
            composer.W();
        }
        return o_2.a;
    }
}
