/*
 * Zero-argument action bound to one Paywall_GroupB_Local, with an id that chooses what it
 * triggers. Id 7 calls finish() on the paywall, and every other id, including any outside 0 to 13,
 * calls handleClick(). Each call returns Unit.INSTANCE, so callers get no result to inspect.
 */
package paywall;

import functions.Function0;

import app.lazy.Unit;

import garsafen.lorrovel.ui.MyPaywall.Paywall_GroupB_Local.Paywall_GroupB_Local;

public final class PaywallActionInvoker implements Function0 {
    /**
     * Fixed at construction. The switch matches 0 to 12 explicitly and sends any other value, such
     * as 13 or -1, to the default branch.
     */
    public final int id;
    /**
     * The paywall every branch acts on; a null paywall fails with NullPointerException when invoke
     * reaches its method call.
     */
    public final Paywall_GroupB_Local paywall;

    public PaywallActionInvoker(Paywall_GroupB_Local paywall_GroupB_Local, int i) {
        this.id = i;
        this.paywall = paywall_GroupB_Local;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        Paywall_GroupB_Local paywall_GroupB_Local = this.paywall;
        switch (i) {
            case 0:
                int i2 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            case 1:
                int i3 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            case 2:
                int i4 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            case 3:
                int i5 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            case 4:
                int i6 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            case 5:
                int i7 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            case 6:
                int i8 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            case 7:
                int i9 = Paywall_GroupB_Local.MODE;
                // Id 7 is the only branch that finishes instead of handling a click; for example,
                // an invoker built with 7 calls finish() while ids 6 and 8 call handleClick().
                paywall_GroupB_Local.finish();
                return unit;
            case 8:
                int i10 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            case 9:
                int i11 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            case 10:
                int i12 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            case 11:
                int i13 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            case 12:
                int i14 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
            // Covers 13 and any id with no listed case, so an id added without its own case calls
            // handleClick().
            default:
                int i15 = Paywall_GroupB_Local.MODE;
                paywall_GroupB_Local.handleClick();
                return unit;
        }
    }
}
