/*
 * Captures the arguments of PremiumScreens.showGoProPage and replays the call with a composer when
 * invoked, returning gf.o_2.a.
 */
package app.ui.actions;

import app.premium.PremiumScreens;

public final class OptionContent implements wf.e_2 {
    public final PremiumScreens screens;
    public final int number;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int changed;
    public final int defaults;

    public OptionContent(PremiumScreens premiumScreens, int i, boolean z, boolean z2, int i2, int i3) {
        this.screens = premiumScreens;
        this.number = i;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.q_2 composer = (f1.q_2) obj;
        ((Integer) obj2).getClass();
        // changed | 1 sets the lowest bit, e.g. 0 becomes 1; defaults is passed as given.
        this.screens.showGoProPage(this.number, this.firstFlag, this.secondFlag, composer, f1.s_2.J(this.changed | 1), this.defaults);
        return gf.o_2.a;
    }
}
