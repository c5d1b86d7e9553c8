/*
 * Disposing removes the held task from the holder's Handler queue, so it won't run if it hasn't
 * already.
 */
package app.error;

import hg.d2_2;
import hg.r0_2;

public final class RunnableDisposable implements r0_2 {
    public final HandlerHolder handler;
    public final d2_2 task;

    public RunnableDisposable(HandlerHolder holder, d2_2 task) {
        this.handler = holder;
        this.task = task;
    }

    @Override
    public final void dispose() {
        handler.handler.removeCallbacks(task);
    }

}
