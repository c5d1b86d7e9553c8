/*
 * Captures the modifier, color, enabled flag, changed and defaults values for
 * ReviewScreen.RatingStars, and replays that call with a composer when invoked, returning
 * gf.o_2.a.
 */
package app.ui.actions;

import app.review.ReviewScreen;

public final class SetupContent implements wf.e_2 {
    public final ReviewScreen screen;
    public final u1.p_2 modifier;
    public final long color;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public SetupContent(ReviewScreen reviewScreen, u1.p_2 modifier, long j, boolean z, int i, int i2) {
        this.screen = reviewScreen;
        this.modifier = modifier;
        this.color = j;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.q_2 composer = (f1.q_2) obj;
        ((Integer) obj2).getClass();
        // changed gets its lowest bit set before f1.s_2.J, e.g. 8 becomes 9, while defaults is
        // passed unchanged.
        this.screen.RatingStars(this.modifier, this.color, this.enabled, composer, f1.s_2.J(this.changed | 1), this.defaults);
        return gf.o_2.a;
    }
}
