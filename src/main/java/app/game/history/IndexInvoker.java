package app.game.history;

import f1.Composer;
import f1.s_2;

import app.lazy.Unit;

import functions.Function2;

/**
 * Restart lambda for the history empty or loading state; the flags argument is dropped.
 */
public final class IndexInvoker implements Function2 {
    public final int kind;
    public final HistoryComposables parent;

    public IndexInvoker(HistoryComposables parent, int flags, int kind) {
        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Only 0 selects the empty state; every other kind shows the loading state.
        switch (kind) {
            case 0: {
                int flags = s_2.J(7);
                parent.showEmptyState(flags, (Composer) a);
                return Unit.INSTANCE;
            }
            default: {
                int flags = s_2.J(7);
                parent.showLoadingState(flags, (Composer) a);
                return Unit.INSTANCE;
            }
        }
    }
}
