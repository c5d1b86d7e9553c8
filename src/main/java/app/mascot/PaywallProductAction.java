/*
 * Parameterless callback that forwards to one Paywall method chosen by kind: 0 returns d(), 1
 * returns g(), and any other value, negative included, returns e().
 */
package app.mascot;

import functions.a_2;

import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall;

public final class PaywallProductAction implements a_2 {
    public final int kind;
    public final Paywall paywall;

    public PaywallProductAction(Paywall paywall, int kind) {
        this.kind = kind;
        this.paywall = paywall;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.paywall.d();
            case 1:
                return this.paywall.g();
            default:
                return this.paywall.e();
        }
    }
}
