/*
 * Reruns a parameterless HistoryComposables state view for a Composer: kind 0 shows the empty
 * state, and any other kind shows the loading state.
 */
package app.game.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class IndexInvoker implements Function2 {
    public final int kind;
    public final HistoryComposables parent;

    public IndexInvoker(HistoryComposables parent, int flags, int kind) {
        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (kind) {
            case 0: {
                // Both branches pass the fixed value 7 through Compose's updateChangedFlags rather
                // than a stored mask, and the second invoke argument is ignored.
                int flags = RecomposeScopeImplKt.updateChangedFlags(7);
                parent.showEmptyState((Composer) a, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(7);
                parent.showLoadingState((Composer) a, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
