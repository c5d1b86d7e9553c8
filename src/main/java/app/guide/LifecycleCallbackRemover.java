package app.guide;

import android.os.Handler;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a posted callback to a lifecycle so it stops when the lifecycle is destroyed.
 */
public final class LifecycleCallbackRemover implements DefaultLifecycleObserver {
    public final Handler handler;
    public final Runnable callback;

    /**
     * The handler must be the one the callback was posted to, or removeCallbacks has no effect.
     */
    public LifecycleCallbackRemover(Handler handler, Runnable delayedCallback) {
        this.handler = handler;
        this.callback = delayedCallback;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Removing a callback that is not pending does nothing, so repeated calls are harmless.
        this.handler.removeCallbacks(this.callback);
    }
}
