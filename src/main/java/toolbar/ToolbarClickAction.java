/*
 * Runs one of a SearchToolbar's two actions when invoked: kind 0 picks secondaryAction, and any
 * other value picks primaryAction. Either way it returns Unit.INSTANCE, and the action is read
 * from the toolbar at call time.
 */
package toolbar;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import garsafen.lorrovel.ui.custom.SearchToolbar;

public final class ToolbarClickAction implements Function0 {
    public final int kind;
    public final SearchToolbar toolbar;

    public ToolbarClickAction(SearchToolbar toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> toolbar.secondaryAction.invoke();
            default -> toolbar.primaryAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
