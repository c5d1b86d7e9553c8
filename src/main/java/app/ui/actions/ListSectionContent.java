/*
 * Captures two colors, a property list and an enabled flag for
 * ProComparisonScreen.drawPropertiesList, and replays that call when invoked with a composer.
 */
package app.ui.actions;

import java.util.List;

import app.pro.ProComparisonScreen;

public final class ListSectionContent implements wf.e_2 {
    public final ProComparisonScreen screen;
    public final long firstColor;
    public final long secondColor;
    public final List properties;
    public final boolean enabled;

    /**
     * The final int argument is not stored.
     */
    public ListSectionContent(ProComparisonScreen proComparisonScreen, long j, long j2, List list, boolean z, int i) {
        this.screen = proComparisonScreen;
        this.firstColor = j;
        this.secondColor = j2;
        this.properties = list;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.q_2 composer = (f1.q_2) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only checked by the cast above. The value given to f1.s_2.J is
        // the fixed 12582913, not anything from the constructor.
        this.screen.drawPropertiesList(this.firstColor, this.secondColor, this.properties, this.enabled, composer, f1.s_2.J(12582913));
        return gf.o_2.a;
    }
}
