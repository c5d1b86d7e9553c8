/*
 * Function of one index over a shared ArrayList that always returns null. The three cases run the
 * same code, so switching_field has no effect on the outcome.
 */
package app.items;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class IndexedGetter implements Function1 {
    public final int switching_field;
    public final ArrayList getList;

    public IndexedGetter(int i, ArrayList list) {
        this.switching_field = i;
        this.getList = list;
    }

    @Override
    public final Object invoke(Object object) {
        // Only looks the element up; the result is discarded.
        switch (this.switching_field) {
            case 0:
                {
                    // A non-Number argument throws ClassCastException. An index below 0 or at
                    // least the list size throws IndexOutOfBoundsException, and that is the only
                    // effect besides the null result.
                    int index = ((Number) object).intValue();
                    getList.get(index);
                    break;
                }
            case 1:
                {
                    int index = ((Number) object).intValue();
                    getList.get(index);
                    break;
                }
            default:
                {
                    int index = ((Number) object).intValue();
                    getList.get(index);
                    break;
                }
        }
        return null;
    }
}
