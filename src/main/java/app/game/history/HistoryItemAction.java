/*
 * Holds the arguments of one showStatsSection call on HistoryComposables so that it can be rerun
 * as a function whose first argument is the Composer.
 */
package app.game.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import garsafen.lorrovel.academia.models.game.HistoryStats;

public final class HistoryItemAction implements Function2 {
    public final HistoryComposables parent;
    public final HistoryStats stats;
    public final Integer index;
    public final Function3 callback;
    public final int mode;
    public final int flags;

    public HistoryItemAction(HistoryComposables parent, HistoryStats stats, Integer index, Function3 callback, int mode, int flags) {
        this.parent = parent;
        this.stats = stats;
        this.index = index;
        this.callback = callback;
        this.mode = mode;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The mode field supplies the changed mask, with its low bit set before Compose's
        // updateChangedFlags. The field named flags is passed unchanged as the final argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.mode | 1);
        this.parent.showStatsSection(this.stats, this.index, this.callback, (Composer) a, flags, this.flags);
        return Unit.INSTANCE;
    }
}
