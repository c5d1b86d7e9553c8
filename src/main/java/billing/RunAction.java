/*
 * Runs a Kotlin Function0 as a Runnable. Every case of the switch, default included, makes the
 * same single invoke call, so any kind value gives the same result.
 */
package billing;

import kotlin.jvm.functions.Function0;

public final class RunAction implements Runnable {
    public final int kind;
    public final Function0 action;

    public RunAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: this.action.invoke(); return;
            case 1: this.action.invoke(); return;
            case 2: this.action.invoke(); return;
            case 3: this.action.invoke(); return;
            case 4: this.action.invoke(); return;
            case 5: this.action.invoke(); return;
            default: this.action.invoke(); return;
        }
    }
}
