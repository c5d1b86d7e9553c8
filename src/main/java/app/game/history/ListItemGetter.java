/*
 * A function of an index that reads that position of a stored list and always returns null,
 * whatever the kind. All fourteen branches, cases 0 to 12 and the default, run the same steps. The
 * element read is discarded, so the only observable result of a call is whether the list access
 * succeeds or throws.
 */
package app.game.history;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListItemGetter implements Function1 {
    public final int kind;
    public final List items;

    public ListItemGetter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object value) {
        // The kind field selects a branch but never changes the outcome, so any int value,
        // including a negative one, behaves the same.
        switch (kind) {
            case 0: {
                // The value must be a Number; anything else throws a ClassCastException, and null
                // throws a NullPointerException. A fractional value is truncated by intValue, so
                // 2.7 reads index 2. For standard List implementations, an index outside the list
                // makes get throw.
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 2: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 3: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 4: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 5: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 6: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 7: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 8: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 9: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 10: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 11: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            case 12: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
            default: {
                int index = ((Number) value).intValue();
                items.get(index);
                return null;
            }
        }
    }
}
