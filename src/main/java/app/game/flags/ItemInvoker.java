/*
 * Replays a render of one CalcListModel through its FlagComposables parent: as showCalcItem when
 * kind is 0, and as showCalcRow for any other kind.
 */
package app.game.flags;

import f1.Composer;
import f1.s_2;

import app.lazy.Unit;

import app.calc.CalcListModel;

import functions.Function2;

public final class ItemInvoker implements Function2 {
    public final int kind;
    public final FlagComposables parent;
    public final CalcListModel item;

    public ItemInvoker(FlagComposables parent, CalcListModel item, int flags, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Only the first argument is used, as the Composer handed to the parent; the second
        // argument is ignored.
        switch (kind) {
            case 0: {
                int flags = s_2.J(1);
                parent.showCalcItem(item, (Composer) a, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = s_2.J(1);
                parent.showCalcRow(item, (Composer) a, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
