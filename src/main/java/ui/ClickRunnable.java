/*
 * Defers a row click in DialogCategoryAdapter as a no-argument Kotlin function. When invoked, it
 * passes the stored position and the label at that position to the adapter's listener.
 */
package ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickRunnable implements Function0<Unit> {
    /**
     * kind selects a switch branch, but every branch, default included, makes the same call.
     */
    public final int kind;
    public final DialogCategoryAdapter adapter;
    public final int position;

    public ClickRunnable(DialogCategoryAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                Function2 listener = this.adapter.getListener();
                int index = this.position;
                // position must be a valid index into getLabels(), or the array read throws
                // ArrayIndexOutOfBoundsException. The listener is fetched when invoke runs, not at
                // construction.
                listener.invoke(index, this.adapter.getLabels()[index]);
                break;
            }
            case 1: {
                Function2 listener = this.adapter.getListener();
                int index = this.position;
                listener.invoke(index, this.adapter.getLabels()[index]);
                break;
            }
            default: {
                Function2 listener = this.adapter.getListener();
                int index = this.position;
                listener.invoke(index, this.adapter.getLabels()[index]);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
