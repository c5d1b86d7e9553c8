/*
 * Keeps an int and a mode and, when invoked with a composer first, draws that int with one of two
 * text composables, returning Unit.
 */
package app.sync;

import app.lazy.Unit;

import app.util.AppUtils;

import widgets.MailUtils;

import compose.Composer;
import compose.ComposerKt;

import functions.Function2;

/**
 * Composable lambda that renders the captured value; {@code mode} selects the composable.
 */
public final class RowInvoker implements Function2 {
    public final int value;

    public final int mode;

    /**
     * The middle int argument is not stored.
     */
    public RowInvoker(int value, int unused, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                // Unlike the other invokers, the flags come before the composer here.
                MailUtils.ValueText(value, ComposerKt.changedFlags(1), (Composer) p1);
                break;
            }
            default: {
                AppUtils.CountdownText(value, ComposerKt.changedFlags(1), (Composer) p1);
            }
        }

        return Unit.INSTANCE;
    }
}
