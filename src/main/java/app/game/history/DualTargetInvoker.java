/*
 * Defers a call that draws a label with a start id and an end id. The call goes to
 * HistoryComposables.drawIconTitle when kind is 0 and to DipoleMomentScreen.Caption for any other
 * kind.
 */
package app.game.history;

import f1.Composer;
import f1.s_2;

import app.dipole.DipoleMomentScreen;

import app.lazy.Unit;

import functions.Function2;

public final class DualTargetInvoker implements Function2 {
    public final int kind;
    public final Object target;
    public final String label;
    public final long startId;
    public final long endId;

    public DualTargetInvoker(Object target, String label, long startId, long endId, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.label = label;
        this.startId = startId;
        this.endId = endId;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The two branches start from different constants, 24577 and 3073, before s_2.J. The
        // target must be the type its branch casts to, or a ClassCastException follows.
        switch (kind) {
            case 0: {
                HistoryComposables composables = (HistoryComposables) target;
                int flags = s_2.J(24577);
                composables.drawIconTitle(label, startId, endId, (Composer) a, flags);
                return Unit.INSTANCE;
            }
            default: {
                DipoleMomentScreen dipole = (DipoleMomentScreen) target;
                int flags = s_2.J(3073);
                dipole.Caption(label, startId, endId, (Composer) a, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
