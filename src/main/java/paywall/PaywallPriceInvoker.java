/*
 * Zero-argument supplier that returns one of a paywall's three prices, picked by a fixed id: 0
 * gives primary, 1 gives secondary, and anything else gives default.
 */
package paywall;

import functions.Function0;

import garsafen.lorrovel.ui.MyPaywall.Paywall_GroupB_Local.Paywall_GroupB_Local;

public final class PaywallPriceInvoker implements Function0 {
    public final int id;
    public final Paywall_GroupB_Local paywall;

    public PaywallPriceInvoker(Paywall_GroupB_Local paywall_GroupB_Local, int i) {
        this.id = i;
        this.paywall = paywall_GroupB_Local;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.id;
        Paywall_GroupB_Local paywall_GroupB_Local = this.paywall;
        switch (i) {
            case 0:
                return paywall_GroupB_Local.primaryPrice();
            case 1:
                return paywall_GroupB_Local.secondaryPrice();
            // Any id other than 0 or 1, such as 2 or -1, yields defaultPrice().
            default:
                return paywall_GroupB_Local.defaultPrice();
        }
    }
}
