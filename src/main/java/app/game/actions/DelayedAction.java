/*
 * Adapts a stored target into a two-argument callback that takes a composer and an Integer, then
 * redraws one element of that target with a fixed flag constant. Kind 0 treats the target as
 * ResultCards and calls showShimmer. Any other kind treats it as ComposeItems and calls
 * drawPageDots.
 */
package app.game.actions;

import app.compose2.ComposeItems;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import functions.Function2;
import app.lazy.Unit;

public final class DelayedAction implements Function2 {
    public final Object target;
    public final long timestamp;
    public final int index;
    public final int kind;

    public DelayedAction(Object target, int index, long timestamp, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The target's type is not checked until this cast, so a kind that disagrees with the
        // target's real class throws ClassCastException only when invoked.
        switch (this.kind) {
            case 0:
                final int i = 0x181;
                ((ResultCards) this.target).showShimmer(this.index, RecomposeScopeImplKt.updateChangedFlags(i), this.timestamp, composer);
                break;
            default:
                ((ComposeItems) this.target).drawPageDots(this.index, RecomposeScopeImplKt.updateChangedFlags(0xc37), this.timestamp, composer);
                break;
        }
        return Unit.INSTANCE;
    }
}
