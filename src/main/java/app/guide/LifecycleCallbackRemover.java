package app.guide;

import android.os.Handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import callbacks.DelayedCallback;

/**
 * Ties a posted callback to a lifecycle so it stops when B is reached.
 */
public final class LifecycleCallbackRemover implements DefaultLifecycleObserver {
    public final Handler handler;
    public final DelayedCallback callback;

    /**
     * The handler must be the one the callback was posted to, or removeCallbacks has no effect.
     */
    public LifecycleCallbackRemover(Handler handler, DelayedCallback delayedCallback) {
        this.handler = handler;
        this.callback = delayedCallback;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void B(LifecycleOwner lifecycleOwner) {
        // Removing a callback that is not pending does nothing, so repeated calls are harmless.
        this.handler.removeCallbacks(this.callback);
    }

    /**
     * The other lifecycle events need no work here.
     */
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void I(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void e(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void f(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void l(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void v(LifecycleOwner lifecycleOwner) {
    }
}
