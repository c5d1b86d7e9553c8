/*
 * Parameterless callback that closes a Paywall. invoke() branches on the kind given at
 * construction and calls finish() for kind 9 and dismiss() for every other value, including values
 * outside 0 to 13. It returns o_2.a in each case.
 */
package app.mascot;

import app.lazy.o_2;

import functions.a_2;

import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall;

public final class PaywallDismissAction implements a_2 {
    /**
     * Selects the branch; values 0 to 13 have their own cases, and any other int, negative or
     * larger, lands in default.
     */
    public final int kind;
    public final Paywall paywall;

    /**
     * The argument order is the Paywall first, then kind.
     */
    public PaywallDismissAction(Paywall paywall, int kind) {
        this.kind = kind;
        this.paywall = paywall;
    }

    // Kind 9 finishes the activity directly; every other kind dismisses.
    @Override
    public final Object invoke() {
        // Each case is separate even where the bodies match, so changing one kind's behaviour
        // means editing only its own case; kind 9 is the single case whose call differs.
        switch (this.kind) {
            case 0:
                int i = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 1:
                int i2 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 2:
                int i3 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 3:
                int i4 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 4:
                int i5 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 5:
                int i6 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 6:
                int i7 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 7:
                int i8 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 8:
                int i9 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 9:
                int i10 = Paywall.MODE;
                this.paywall.finish();
                return o_2.a;
            case 10:
                int i11 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 11:
                int i12 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 12:
                int i13 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            case 13:
                int i14 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
            // Unknown kinds still dismiss rather than fail, so an out-of-range kind produces no
            // error.
            default:
                int i15 = Paywall.MODE;
                this.paywall.dismiss();
                return o_2.a;
        }
    }
}
