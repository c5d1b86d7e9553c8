/*
 * Carries BillingManager.verifyAndGrant's suspended state: product id, token, subscription flag,
 * attempt, request and state live in these fields between suspension points. On resume it
 * re-enters verifyAndGrant with null, false and 0 arguments and itself, so the callee reads its
 * locals back from here.
 */
package billing;

import app.data.AppPrefs;

public final class SubmitContinuation extends nf.c_2 {
    public Object result;
    public int label;
    public String productId;

    public String token;
    public boolean isSubscription;
    public int attempt;
    public AppPrefs request;
    public ChartSeries state;


    public final BillingManager owner;
    public SubmitContinuation(BillingManager billingManager, nf.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the label so the call resumes from the saved state
        this.label |= Integer.MIN_VALUE;
        return this.owner.verifyAndGrant(null, null, null, false, 0, this);
    }
}
