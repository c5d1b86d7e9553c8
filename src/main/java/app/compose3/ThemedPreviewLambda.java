/*
 * Acts as a two-argument function object whose variant, fixed at construction, picks which
 * PremiumScreens(4) preview it emits. Each call treats the first argument as the q_2 composer and
 * the second as an int change mask. It then either renders the preview or calls W() on the
 * composer, and always returns o_2.a.
 */
package app.compose3;

import app.premium.PremiumScreens;

import f1.q_2;

import app.lazy.o_2;

import functions.e_2;

public final class ThemedPreviewLambda implements e_2 {
    public final int variant;

    public ThemedPreviewLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (this.variant) {
            case 0 -> {
                q_2 composer = (q_2) param1;
                int changed = (Integer) param2;
                // T gets bit 0 of changed and whether the low two bits differ from 2; changed 6
                // gives 0 and false. When T returns false, W() runs instead of the preview.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    new PremiumScreens(4).Preview(5, false, true, composer, 390, 2);
                } else {
                    composer.W();
                }
                return o_2.a;
            }
            // Any variant other than 0 lands here and passes 9, false, false, 6, 6 instead of
            // variant 0's arguments.
            default -> {
                q_2 composer = (q_2) param1;
                int changed = (Integer) param2;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    new PremiumScreens(4).Preview(9, false, false, composer, 6, 6);
                } else {
                    composer.W();
                }
                return o_2.a;
            }
        }
    }
}
