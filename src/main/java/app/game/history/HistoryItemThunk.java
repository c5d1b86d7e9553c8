/*
 * Binds one HistoryGameItem to a selection callback so that it can be passed as a no-argument
 * action; invoking it calls onSelect with that item and returns Unit.
 */
package app.game.history;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import garsafen.lorrovel.academia.models.game.HistoryGameItem;

public final class HistoryItemThunk implements Function0 {
    public final Function1 onSelect;
    public final HistoryGameItem item;

    public HistoryItemThunk(Function1 onSelect, HistoryGameItem item) {
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.item);
        return Unit.INSTANCE;
    }
}
