/*
 * Replays one of two stored calls when invoked with a composer. Type 0, from the
 * ProComparisonScreen constructor, draws one property item from a list. Type 1, from the text
 * style constructor, calls y0.b with the value, the text style and a nested content function.
 */
package app.ui.actions;

import f3.m0_2;

import v0.y0;

import app.model.ListDataModel;
import app.pro.ProComparisonScreen;

public final class WrappedContent implements wf.e_2 {
    /**
     * first and second change class with type, so the casts in invoke depend on the constructor
     * that set type.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final long value;
    public final int number;
    public final int flags;

    public WrappedContent(ProComparisonScreen proComparisonScreen, int i, ListDataModel list, long j, int i2) {
        this.type = 0;
        this.first = proComparisonScreen;
        this.number = i;
        this.second = list;
        this.value = j;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                ProComparisonScreen proComparisonScreen = (ProComparisonScreen) this.first;
                ListDataModel list = (ListDataModel) this.second;
                f1.q_2 composer = (f1.q_2) obj;
                ((Integer) obj2).intValue();
                // In type 0, flags is the changed value and gets its lowest bit set. In type 1,
                // number takes that role and flags passes through as is.
                proComparisonScreen.drawPropertyItem(this.number, list, this.value, composer, f1.s_2.J(this.flags | 1));
                break;
            default:
                y0.b(this.value, (m0_2) this.first, (wf.e_2) this.second, (f1.q_2) obj, f1.s_2.J(this.number | 1), this.flags);
                break;
        }
        return gf.o_2.a;
    }

    public WrappedContent(long j, m0_2 textStyle, wf.e_2 function2, int i, int i2) {
        this.type = 1;
        this.value = j;
        this.first = textStyle;
        this.second = function2;
        this.number = i;
        this.flags = i2;
    }
}
