package billing;

import app.analytics.AnalyticsLogger;

import app.analytics.SessionEndReason;

import garsafen.lorrovel.ui.ReadElementActivity;

public final class LifecycleObserverAdapter implements androidx.lifecycle.f_2 {
    public final Object owner;
    public final int kind; // 0 = billing manager, 1 = read element activity


    /**
     * Every kind other than 0 takes the activity path, so owner must then be a
     * ReadElementActivity.
     */
    public LifecycleObserverAdapter(Object owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void B(androidx.lifecycle.w_2 lifecycleOwner) {
    }

    @Override
    public final void I(androidx.lifecycle.w_2 lifecycleOwner) {
        if (this.kind == 0) {
            BillingManager bm = (BillingManager) this.owner;
            bm.refreshPurchases();
        } else {
            ReadElementActivity activity = (ReadElementActivity) this.owner;
            // start a new reading session if none is running
            if (!AnalyticsLogger.sessionActive) {
                // readsInSession is reset only when no session was active, so its count carries on
                // while a session continues.
                activity.readsInSession = 0;
                // Nothing in between changes sessionActive, so this check still holds. The flag,
                // start time and both counters are set together, giving the new session a fresh
                // start.
                if (!AnalyticsLogger.sessionActive) {
                    AnalyticsLogger.sessionActive = true;
                    AnalyticsLogger.lastEventTime = System.currentTimeMillis();
                    AnalyticsLogger.readElementCount = 0;
                    AnalyticsLogger.elementSeqInSession = 0;
                }
                // The element already on screen, if any, is tracked inside the new session.
                if (activity.currentElement != null)
                    activity.trackCurrentElement();
            }
        }
    }


    @Override
    public final void e(androidx.lifecycle.w_2 lifecycleOwner) {
    }

    @Override
    public final void f(androidx.lifecycle.w_2 lifecycleOwner) {
    }

    @Override
    public final void l(androidx.lifecycle.w_2 lifecycleOwner) {
    }

    @Override
    public final void v(androidx.lifecycle.w_2 lifecycleOwner) {
        if (this.kind == 0) {
            return;
        } else {
            ReadElementActivity activity = (ReadElementActivity) this.owner;
            activity.endSession(SessionEndReason.BACKGROUNDED);
        }
    }
}
