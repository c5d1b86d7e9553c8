package ui;

import app.lazy.Unit;
import functions.Function0;
import lambdas.DispatchLambda;

/**
 * The kind field chooses a switch branch, but every branch does the same thing.
 */
public final class ClickRunnable implements Function0 {
    public final int kind;
    public final ValueListAdapter adapter;
    public final int position;

    public ClickRunnable(ValueListAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DispatchLambda listener = this.adapter.listener;
                int index = this.position;
                // The position must still be a valid index into values when the click runs.
                listener.invoke(index, this.adapter.values[index]);
                break;
            }
            case 1: {
                DispatchLambda listener = this.adapter.listener;
                int index = this.position;
                listener.invoke(index, this.adapter.values[index]);
                break;
            }
            default: {
                DispatchLambda listener = this.adapter.listener;
                int index = this.position;
                listener.invoke(index, this.adapter.values[index]);
                break;
            }
        }
        return Unit.instance;
    }
}
