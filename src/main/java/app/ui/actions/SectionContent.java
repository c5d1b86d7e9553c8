/*
 * Captures two colors and a changed value for ProComparisonScreen.drawVsHeader, and replays that
 * call with a composer when invoked.
 */
package app.ui.actions;

import app.pro.ProComparisonScreen;

public final class SectionContent implements wf.e_2 {
    public final ProComparisonScreen screen;
    public final long firstColor;
    public final long secondColor;
    public final int changed;

    public SectionContent(ProComparisonScreen proComparisonScreen, long j, long j2, int i) {
        this.screen = proComparisonScreen;
        this.firstColor = j;
        this.secondColor = j2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.q_2 composer = (f1.q_2) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast; changed | 1 sets the lowest bit, so 2 becomes 3.
        this.screen.drawVsHeader(this.firstColor, this.secondColor, composer, f1.s_2.J(this.changed | 1));
        return gf.o_2.a;
    }
}
