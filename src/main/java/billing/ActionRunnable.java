/*
 * Packs the arguments of a billing launch into Object fields so BillingManager can run the launch
 * later as a no-argument action. Each kind reads those fields back through its own casts.
 */
package billing;

import android.app.Activity;

/**
 * One class for two actions chosen by kind (the ideal gas result, once the third, is in
 * IdealGasCalculatorActivity); field meanings change per kind, so casts must match
 * the constructor used.
 */
public final class ActionRunnable implements wf.a_2 {
    public final Object owner;
    public final Object activity;
    public final Object purchaseId;
    public final Object productId;
    public final Object offerId;
    public final Object source;
    public final Object lifetimeOption;

    /**
     * Any value other than 0 or 1 makes invoke do nothing and return gf.o_2.a.
     */
    public final int kind; // 0 = launch subscription, 1 = launch lifetime purchase

    /**
     * Always builds kind 1. The PurchaseSession goes into lifetimeOption, and the four strings
     * shift into purchaseId, productId, offerId and source in that order, which is exactly how the
     * kind 1 branch reads them back.
     */
    public ActionRunnable(Activity activity, PurchaseSession purchaseId, BillingManager self,
                                String source, String configOption, String productLabel, String launchSource) {
        this.kind       = 1;
        this.owner      = self;
        this.activity   = activity;
        this.lifetimeOption     = purchaseId;
        this.purchaseId    = source;
        this.productId = configOption;
        this.offerId   = productLabel;
        this.source       = launchSource;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs lifetimeOption to hold a String, since it is cast to String as the last
        // launchSubscription argument. Only the eight-argument constructor can store one there.
        if (this.kind == 0) {
            ((BillingManager) this.owner).launchSubscription((Activity) this.activity, (String) this.purchaseId, (String) this.productId,
                    (String) this.offerId, (String) this.source, (String) this.lifetimeOption);
            return gf.o_2.a;
        }
        if (this.kind == 1) {
            BillingManager self = (BillingManager) this.owner;
            Activity activity   = (Activity) this.activity;
            PurchaseSession lifetimeOption = (PurchaseSession)this.lifetimeOption;
            String purchaseId    = (String) this.purchaseId;
            String productId = (String) this.productId;
            String offerId   = (String) this.offerId;
            String source       = (String) this.source;


            // launch right away while the activity is resumed, otherwise defer
            if (BillingManager.isActivityResumed(activity)) {
                self.launchLifetime(activity, purchaseId, productId, offerId, source);
            } else {
                // When the activity is not resumed, nothing is launched: the event is logged and
                // the stored session is failed with the reason "deferred".
                BillingManager.logEvent("launchLifetimePurchaseId");

                self.failUserLeft(lifetimeOption, "deferred");
            }
            return gf.o_2.a;
        }

        return gf.o_2.a;
    }
    /**
     * Stores each argument in the field of the same name, so the caller must pass objects matching
     * the casts of the chosen kind; otherwise invoke throws ClassCastException.
     */
    public ActionRunnable(Object owner, Object activity, Object purchaseId, Object productId, Object offerId, Object source, Object lifetimeOption, int kind) {
        this.kind      = kind;
        this.owner     = owner;
        this.activity  = activity;
        this.purchaseId = purchaseId;
        this.productId = productId;
        this.offerId   = offerId;
        this.source      = source;
        this.lifetimeOption     = lifetimeOption;
    }
}
