/*
 * Captures the arguments of ProComparisonScreen.drawIconRow and, when invoked with a composer and
 * an Integer, replays that call and returns gf.o_2.a.
 */
package app.ui.actions;

import app.pro.ProComparisonScreen;

public final class ItemContent implements wf.e_2 {
    public final ProComparisonScreen screen;
    public final int number;
    public final u1.p_2 modifier;
    public final long color;
    public final int changed;
    public final int defaults;

    public ItemContent(ProComparisonScreen proComparisonScreen, int i, u1.p_2 modifier, long j, int i2, int i3) {
        this.screen = proComparisonScreen;
        this.number = i;
        this.modifier = modifier;
        this.color = j;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.q_2 composer = (f1.q_2) obj;
        ((Integer) obj2).getClass();
        // changed | 1 sets the lowest bit, so 4 becomes 5; defaults passes through unchanged.
        this.screen.drawIconRow(this.number, this.modifier, this.color, composer, f1.s_2.J(this.changed | 1), this.defaults);
        return gf.o_2.a;
    }
}
