/*
 * Captures label, item, enabled flag, callback and a mode at construction, and on each invoke
 * draws one composable with them, passing the composer received as first argument; the second
 * argument is ignored and Unit is always returned.
 */
package app.sync;

import app.lazy.Unit;

import app.util.AppUtils;

import app.viewmodel.CellState;

import widgets.MailUtils;

import compose.Composer;
import compose.ComposerKt;

import functions.Function0;
import functions.Function2;

import rows.RowActions;

/**
 * Composable lambda that renders a button-like composable with the captured label,
 * item, enabled flag and callback; {@code mode} selects the composable.
 */
public final class ActionInvoker implements Function2 {
        public final CellState item;

    public final String label;



    public final Function0 callback;

    public final boolean enabled;

    public final int mode;

    /**
     * The fifth int argument is accepted but not stored, so it has no effect on rendering.
     */
    public ActionInvoker(String label, CellState item, boolean enabled, Function0 callback, int unused, int mode) {
        this.mode = mode;
        this.item = item;
        this.label = label;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object arg1) {
        // Modes 0, 1 and 2 each pick one composable; any other mode, such as 3 or -1, falls to
        // default.
        switch (mode) {
            case 0: {
                // Modes 0 and default derive flags from 7, modes 1 and 2 from 1.
                int changed = ComposerKt.changedFlags(7);
                MailUtils.CellButton(label, item, enabled, callback, (Composer) composer, changed);
                break;
            }
            case 1: {
                int changed = ComposerKt.changedFlags(1);
                app.util3.AppUtils.drawGridItem(label, item, enabled, callback, (Composer) composer, changed);
                break;
            }
            case 2: {
                int changed = ComposerKt.changedFlags(1);
                RowActions.ActionRow(label, item, enabled, callback, (Composer) composer, changed);
                break;
            }
            default: {
                int changed = ComposerKt.changedFlags(7);
                AppUtils.RenderAnswerButton(label, item, enabled, callback, (Composer) composer, changed);
            }
        }

        return Unit.INSTANCE;
    }

}
