/*
 * Pairs a result contract with the callback that should receive its parsed results.
 */
package activityresult;

import app.util.AppUtils;

public final class RegisteredContract {
    public final ResultCallback callback;
    public final AppUtils contract;

    public RegisteredContract(AppUtils contract, ResultCallback callback) {
        this.callback = callback;
        this.contract = contract;
    }
}
