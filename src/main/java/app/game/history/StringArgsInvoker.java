/*
 * Captures one showStatLine call, made with a long and three strings, on HistoryComposables and
 * replays it with the first argument as the Composer.
 */
package app.game.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class StringArgsInvoker implements Function2 {
    public final HistoryComposables parent;
    public final long value;
    public final String first;
    public final String second;
    public final String third;

    public StringArgsInvoker(HistoryComposables parent, long value, String first, String second, String third, int flags) {
        this.parent = parent;
        this.value = value;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The mask always comes from the constant 24577 passed through Compose's
        // updateChangedFlags, and the second invoke argument is ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(24577);
        this.parent.showStatLine(this.value, this.first, this.second, this.third, (Composer) a, flags);
        return Unit.INSTANCE;
    }
}
