/*
 * Wraps a no-argument callback so it can be handed on as another no-argument function. Invoking
 * the wrapper runs the stored action exactly once and returns Unit. The mode chosen at
 * construction selects a switch branch, but every branch makes the same single call, including
 * default for values outside 0 to 9.
 */
package app.game.actions;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DeferredInvokeAction implements Function0 {
    public final Function0 action;
    public final int mode;

    public DeferredInvokeAction(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Any int is accepted for mode. Negative or large values fall through to default and
        // behave the same as 0.
        switch (this.mode) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            case 2:
                this.action.invoke();
                break;
            case 3:
                this.action.invoke();
                break;
            case 4:
                this.action.invoke();
                break;
            case 5:
                this.action.invoke();
                break;
            case 6:
                this.action.invoke();
                break;
            case 7:
                this.action.invoke();
                break;
            case 8:
                this.action.invoke();
                break;
            case 9:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
