/*
 * Wraps the drawing of one match-pairs cell as a two-argument function. The constructor captures
 * the cell, its selected and enabled states, a color and a click callback. invoke later hands all
 * of them, with the composer it receives, to ViewExtensions.render.
 */
package dispatch;

import app.game.matchpairs.MatchCell;
import app.lazy.Unit;
import app.util2.ViewExtensions;
import compose.Composer;
import compose.ComposerKt;
import functions.Function0;
import functions.Function2;

public final class DispatchFunction implements Function2 {

    public final MatchCell cell;
    public final boolean selected;
    public final boolean enabled;
    public final long color;
    public final Function0 onClick;

    public DispatchFunction(MatchCell cell, boolean selected, boolean enabled, long color, Function0 onClick, int changed) {
        this.cell = cell;
        this.selected = selected;
        this.enabled = enabled;
        this.color = color;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags passed to render come from updateChangedFlags(1), not from changedArg.
        int flags = ComposerKt.updateChangedFlags(1);
        ViewExtensions.render(this.cell, this.selected, this.enabled, this.color, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
