/*
 * Lifecycle observer for a fallback billing dialog. On B and on e it first passes itself to
 * lifecycleOwner.n().f. On e it then shows BillingManager's fallback dialog for the stored session
 * and code, but only while the deadline has not passed.
 */
package billing;

import android.os.SystemClock;

public final class OneShotLifecycleObserver implements androidx.lifecycle.f_2 {
    /**
     * Compared with SystemClock.elapsedRealtime(), so it must be milliseconds on that boot-based
     * clock, not wall-clock time.
     */
    public final long deadlineMillis;
    public final BillingManager owner;
    public final PurchaseSession state;

    public final int code;
    public OneShotLifecycleObserver(long deadlineMillis, BillingManager owner, PurchaseSession state, int code) {
        this.deadlineMillis = deadlineMillis;
        this.owner = owner;
        this.state = state;
        this.code = code;
    }

    @Override
    public final void B(androidx.lifecycle.w_2 lifecycleOwner) {
        lifecycleOwner.n().f(this);
    }

    @Override
    public final void I(androidx.lifecycle.w_2 lifecycleOwner) {

    }

    @Override
    public final void e(androidx.lifecycle.w_2 lifecycleOwner) {
        lifecycleOwner.n().f(this);
        // The bound is inclusive. With a deadline of 10000, a clock of 9500 or 10000 shows the
        // dialog and 10001 does not.
        if (SystemClock.elapsedRealtime() <= this.deadlineMillis) {
            Integer boxedCode = this.code;
            this.owner.showFallbackDialog(this.state, boxedCode);
        }
    }

    @Override
    public final void f(androidx.lifecycle.w_2 lifecycleOwner) {

    }

    @Override
    public final void l(androidx.lifecycle.w_2 lifecycleOwner) {

    }

    @Override
    public final void v(androidx.lifecycle.w_2 lifecycleOwner) {

    }
}
