/*
 * Runs one BillingManager action, chosen by the action id fixed at construction. Ids 1, 3 and 5
 * clear the owner's launchInFlight flag and log a matching event name. Id 2 fails the pending
 * launch with a connect_timeout reason, 4 hides the restore wait, and 0 hands a lifecycle observer
 * adapter to f.a. Any other id is a reconnect check that reschedules itself every 10 seconds until
 * the client reports ready, then runs the pending launch.
 */
package billing;

import android.os.Handler;

public final class BillingTask2 implements Runnable {
    public final int actionId;
    public final BillingManager owner;

    public BillingTask2(BillingManager billingManager, int id) {
        this.actionId = id;
        this.owner = billingManager;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                BillingManager billingManager = this.owner;
                androidx.lifecycle.m0_2.u.f.a(new LifecycleObserverAdapter(billingManager, 0));
                return;
            case 1:
                this.owner.launchInFlight = false;
                BillingManager.logEvent("onPurchasesUpdated");
                return;
            case 2:
                this.owner.failPendingLaunch("connect_timeout");
                return;
            case 3:
                this.owner.launchInFlight = false;
                BillingManager.logEvent("handleCancelOrFail");
                return;
            case 4:
                this.owner.hideRestoreWait();
                return;
            case 5:
                this.owner.launchInFlight = false;
                BillingManager.logEvent("acknowledgeWithRetry");
                return;
            default:
                BillingManager billingManager2 = this.owner;
                h8.b_2 client = billingManager2.billingClient;
                BillingTask2 reconnectTask = billingManager2.reconnectTask;
                Handler handler2 = billingManager2.mainHandler;
                // Until the client is ready, reconnect and check again in 10 seconds
                if (client == null || !client.c()) {
                    billingManager2.connectToBilling();
                    // Removing before re-posting leaves at most one queued reconnectTask on this
                    // handler, even when the check runs again early.
                    handler2.removeCallbacks(reconnectTask);
                    handler2.postDelayed(reconnectTask, 10000L);
                } else {
                    // Once c() reports true the deferred launch runs and no further check is
                    // scheduled.
                    billingManager2.runPendingLaunch();
                }
        }
    }
}
