/*
 * Holds twenty-nine numbered two-argument bodies and a default one in a single class, choosing
 * among them by the kind fixed at construction. Most kinds take the first argument as a q_2
 * composer and the second as an int flag word, and test composer.T. They then either build a
 * PremiumScreens page or a ProComparisonScreen properties list, or call composer.W() instead.
 * Kinds 8 to 11 forward the int to one m0_2 method, kind 28 reads only the second argument, and
 * the default renders s_2.J(7). Both constructors set only kind, so an instance carries no other
 * state.
 */
package app.paywall2;

import app.lazy.o_2;

import app.premium.PremiumScreens;

import app.pro.ProComparisonScreen;

import app.util2.ViewExtensions;

import f1.q_2;

import f1.s_2;

import garsafen.lorrovel.R;

import composeutil.ComposeUtils;

import s2.m0_2;

import app.coroutines2.a2_2;

import i8.a_2;

import functions.e_2;

public final class StyledSceneAction implements e_2 {
    /**
     * Kinds 0 to 28 have their own cases; any other value, including the 29 set by the int-only
     * constructor, runs the default branch.
     */
    public final int kind;

    /**
     * The marker byte is not stored; kind alone decides what invoke does.
     */
    public StyledSceneAction(byte marker, int kind) {
        this.kind = kind;
    }

    // Each kind selects one composable body or measurement call.
    @Override
    public final Object invoke(Object first, Object second) {
        // Left unassigned here; the cases that use it set it in both the drawn and the skipped
        // branch before returning, and both branches set the same o_2.a value.
        o_2 unit;
        // Shared constructor argument for cases 0, 12, 19, 20 and 27; the other drawing cases
        // declare their own local that is also 4, so every PremiumScreens and ProComparisonScreen
        // built here receives 4.
        int i = 4;
        // The casts are checked only when a case runs: a first argument that is not the expected
        // q_2 or m0_2, or a second that is not a Number or a2_2, throws ClassCastException, and a
        // null second argument throws NullPointerException when it is unboxed or read.
        switch (this.kind) {
            case 0:
                q_2 composer = (q_2) first;
                int intValue = ((Number) second).intValue();
                // The gate passes bit 0 of the flags and whether the low two bits are anything but
                // 2: flags 3 give T(1, true), flags 1 give T(1, true), flags 2 give T(0, false).
                // Only when T returns true is the page built; otherwise W() runs. Every
                // composer-gated case below repeats this same test.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    // Page 5 with trailing arguments 54 and 4; kinds 13 and 21 also pass 54 and 4
                    // but with page 0, so they are not copies of this case.
                    new PremiumScreens(i).showGoProPage(5, false, false, composer, 54, 4);
                } else {
                    composer.W();
                }
                return o_2.a;
            case 1:
                int i2 = 4;
                q_2 composer2 = (q_2) first;
                int intValue2 = ((Number) second).intValue();
                if (composer2.T(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Page 0 with 6 and 6; kinds 2 through 6 differ from this only in the page
                    // number, which is 10, 7, 1, 2 and 8 respectively.
                    new PremiumScreens(i2).showGoProPage(0, false, false, composer2, 6, 6);
                    unit = o_2.a;
                } else {
                    composer2.W();
                    unit = o_2.a;
                }
                return unit;
            case 2:
                int i3 = 4;
                q_2 composer3 = (q_2) first;
                int intValue3 = ((Number) second).intValue();
                if (composer3.T(intValue3 & 1, (intValue3 & 3) != 2)) {
                    new PremiumScreens(i3).showGoProPage(10, false, false, composer3, 6, 6);
                    unit = o_2.a;
                } else {
                    composer3.W();
                    unit = o_2.a;
                }
                return unit;
            case 3:
                int i4 = 4;
                q_2 composer4 = (q_2) first;
                int intValue4 = ((Number) second).intValue();
                if (composer4.T(intValue4 & 1, (intValue4 & 3) != 2)) {
                    new PremiumScreens(i4).showGoProPage(7, false, false, composer4, 6, 6);
                    unit = o_2.a;
                } else {
                    composer4.W();
                    unit = o_2.a;
                }
                return unit;
            case 4:
                int i5 = 4;
                q_2 composer5 = (q_2) first;
                int intValue5 = ((Number) second).intValue();
                if (composer5.T(intValue5 & 1, (intValue5 & 3) != 2)) {
                    new PremiumScreens(i5).showGoProPage(1, false, false, composer5, 6, 6);
                    unit = o_2.a;
                } else {
                    composer5.W();
                    unit = o_2.a;
                }
                return unit;
            case 5:
                int i6 = 4;
                q_2 composer6 = (q_2) first;
                int intValue6 = ((Number) second).intValue();
                if (composer6.T(intValue6 & 1, (intValue6 & 3) != 2)) {
                    new PremiumScreens(i6).showGoProPage(2, false, false, composer6, 6, 6);
                    unit = o_2.a;
                } else {
                    composer6.W();
                    unit = o_2.a;
                }
                return unit;
            case 6:
                int i7 = 4;
                q_2 composer7 = (q_2) first;
                int intValue7 = ((Number) second).intValue();
                if (composer7.T(intValue7 & 1, (intValue7 & 3) != 2)) {
                    new PremiumScreens(i7).showGoProPage(8, false, false, composer7, 6, 6);
                    unit = o_2.a;
                } else {
                    composer7.W();
                    unit = o_2.a;
                }
                return unit;
            case 7:
                int i8 = 4;
                q_2 composer8 = (q_2) first;
                int intValue8 = ((Number) second).intValue();
                if (composer8.T(intValue8 & 1, (intValue8 & 3) != 2)) {
                    // Page 3 is the only call here with 390 and 2 apart from kinds 19 and 27,
                    // which also pass true as the third argument.
                    new PremiumScreens(i8).showGoProPage(3, false, false, composer8, 390, 2);
                    unit = o_2.a;
                } else {
                    composer8.W();
                    unit = o_2.a;
                }
                return unit;
            case 8:
                // Kinds 8 to 11 skip the composer gate and return whatever m0_2's W, t, q or c
                // gives for the int, so their result can differ from o_2.a.
                return ((m0_2) first).W(((Number) second).intValue());
            case 9:
                return ((m0_2) first).t(((Number) second).intValue());
            case 10:
                return ((m0_2) first).q(((Number) second).intValue());
            case 11:
                return ((m0_2) first).c(((Number) second).intValue());
            case 12:
                q_2 composer9 = (q_2) first;
                int intValue9 = ((Number) second).intValue();
                if (composer9.T(intValue9 & 1, (intValue9 & 3) != 2)) {
                    // Kind 20 repeats this call exactly. The two color arguments are
                    // R.color.pro2_properties_color1 and pro2_properties_color2, each passed
                    // through a_2.q with the composer, and the true flag and
                    // ViewExtensions.getDefault() are fixed. Both kinds must be edited together to
                    // stay matched.
                    new ProComparisonScreen(i).drawPropertiesList(a_2.q(R.color.pro2_properties_color1, composer9), a_2.q(R.color.pro2_properties_color2, composer9), ViewExtensions.getDefault(), true, composer9, 12582912);
                } else {
                    composer9.W();
                }
                return o_2.a;
            case 13:
                int i9 = 4;
                q_2 composer10 = (q_2) first;
                int intValue10 = ((Number) second).intValue();
                if (composer10.T(intValue10 & 1, (intValue10 & 3) != 2)) {
                    // Kinds 13 to 18 mirror kinds 21 to 26 one for one, with the same page and
                    // trailing arguments; a change to one of these cases does not reach its twin.
                    new PremiumScreens(i9).showGoProPage(0, false, false, composer10, 54, 4);
                    unit = o_2.a;
                } else {
                    composer10.W();
                    unit = o_2.a;
                }
                return unit;
            case 14:
                int i10 = 4;
                q_2 composer11 = (q_2) first;
                int intValue11 = ((Number) second).intValue();
                if (composer11.T(intValue11 & 1, (intValue11 & 3) != 2)) {
                    new PremiumScreens(i10).showGoProPage(1, false, false, composer11, 6, 6);
                    unit = o_2.a;
                } else {
                    composer11.W();
                    unit = o_2.a;
                }
                return unit;
            case 15:
                int i11 = 4;
                q_2 composer12 = (q_2) first;
                int intValue12 = ((Number) second).intValue();
                if (composer12.T(intValue12 & 1, (intValue12 & 3) != 2)) {
                    new PremiumScreens(i11).showGoProPage(9, false, false, composer12, 6, 6);
                    unit = o_2.a;
                } else {
                    composer12.W();
                    unit = o_2.a;
                }
                return unit;
            case 16:
                int i12 = 4;
                q_2 composer13 = (q_2) first;
                int intValue13 = ((Number) second).intValue();
                if (composer13.T(intValue13 & 1, (intValue13 & 3) != 2)) {
                    new PremiumScreens(i12).showGoProPage(15, false, false, composer13, 6, 6);
                    unit = o_2.a;
                } else {
                    composer13.W();
                    unit = o_2.a;
                }
                return unit;
            case 17:
                int i13 = 4;
                q_2 composer14 = (q_2) first;
                int intValue14 = ((Number) second).intValue();
                if (composer14.T(intValue14 & 1, (intValue14 & 3) != 2)) {
                    new PremiumScreens(i13).showGoProPage(7, false, false, composer14, 6, 6);
                    unit = o_2.a;
                } else {
                    composer14.W();
                    unit = o_2.a;
                }
                return unit;
            case 18:
                int i14 = 4;
                q_2 composer15 = (q_2) first;
                int intValue15 = ((Number) second).intValue();
                if (composer15.T(intValue15 & 1, (intValue15 & 3) != 2)) {
                    new PremiumScreens(i14).showGoProPage(8, false, false, composer15, 6, 6);
                    unit = o_2.a;
                } else {
                    composer15.W();
                    unit = o_2.a;
                }
                return unit;
            case 19:
                q_2 composer16 = (q_2) first;
                int intValue16 = ((Number) second).intValue();
                if (composer16.T(intValue16 & 1, (intValue16 & 3) != 2)) {
                    // Kinds 19 and 27 are the only callers here that pass true as the third
                    // argument, together with page 5 and trailing 390 and 2.
                    new PremiumScreens(i).showGoProPage(5, false, true, composer16, 390, 2);
                } else {
                    composer16.W();
                }
                return o_2.a;
            case 20:
                q_2 composer17 = (q_2) first;
                int intValue17 = ((Number) second).intValue();
                if (composer17.T(intValue17 & 1, (intValue17 & 3) != 2)) {
                    new ProComparisonScreen(i).drawPropertiesList(a_2.q(R.color.pro2_properties_color1, composer17), a_2.q(R.color.pro2_properties_color2, composer17), ViewExtensions.getDefault(), true, composer17, 12582912);
                } else {
                    composer17.W();
                }
                return o_2.a;
            case 21:
                int i15 = 4;
                q_2 composer18 = (q_2) first;
                int intValue18 = ((Number) second).intValue();
                if (composer18.T(intValue18 & 1, (intValue18 & 3) != 2)) {
                    new PremiumScreens(i15).showGoProPage(0, false, false, composer18, 54, 4);
                    unit = o_2.a;
                } else {
                    composer18.W();
                    unit = o_2.a;
                }
                return unit;
            case 22:
                int i16 = 4;
                q_2 composer19 = (q_2) first;
                int intValue19 = ((Number) second).intValue();
                if (composer19.T(intValue19 & 1, (intValue19 & 3) != 2)) {
                    new PremiumScreens(i16).showGoProPage(1, false, false, composer19, 6, 6);
                    unit = o_2.a;
                } else {
                    composer19.W();
                    unit = o_2.a;
                }
                return unit;
            case 23:
                int i17 = 4;
                q_2 composer20 = (q_2) first;
                int intValue20 = ((Number) second).intValue();
                if (composer20.T(intValue20 & 1, (intValue20 & 3) != 2)) {
                    new PremiumScreens(i17).showGoProPage(9, false, false, composer20, 6, 6);
                    unit = o_2.a;
                } else {
                    composer20.W();
                    unit = o_2.a;
                }
                return unit;
            case 24:
                int i18 = 4;
                q_2 composer21 = (q_2) first;
                int intValue21 = ((Number) second).intValue();
                if (composer21.T(intValue21 & 1, (intValue21 & 3) != 2)) {
                    new PremiumScreens(i18).showGoProPage(15, false, false, composer21, 6, 6);
                    unit = o_2.a;
                } else {
                    composer21.W();
                    unit = o_2.a;
                }
                return unit;
            case 25:
                int i19 = 4;
                q_2 composer22 = (q_2) first;
                int intValue22 = ((Number) second).intValue();
                if (composer22.T(intValue22 & 1, (intValue22 & 3) != 2)) {
                    new PremiumScreens(i19).showGoProPage(7, false, false, composer22, 6, 6);
                    unit = o_2.a;
                } else {
                    composer22.W();
                    unit = o_2.a;
                }
                return unit;
            case 26:
                int i20 = 4;
                q_2 composer23 = (q_2) first;
                int intValue23 = ((Number) second).intValue();
                if (composer23.T(intValue23 & 1, (intValue23 & 3) != 2)) {
                    new PremiumScreens(i20).showGoProPage(8, false, false, composer23, 6, 6);
                    unit = o_2.a;
                } else {
                    composer23.W();
                    unit = o_2.a;
                }
                return unit;
            case 27:
                q_2 composer24 = (q_2) first;
                int intValue24 = ((Number) second).intValue();
                if (composer24.T(intValue24 & 1, (intValue24 & 3) != 2)) {
                    new PremiumScreens(i).showGoProPage(5, false, true, composer24, 390, 2);
                } else {
                    composer24.W();
                }
                return o_2.a;
            case 28:
                // Kind 28 ignores the first argument and returns the d() result of the second
                // argument's a field, so no composer is needed for it.
                return ((a2_2) second).a.d();
            default:
                // Needs a q_2 first argument and a Number second argument; it calls
                // ComposeUtils.render with s_2.J(7) and the composer, without the T gate used by
                // the other composer cases.
                q_2 composer25 = (q_2) first;
                ((Number) second).intValue();
                ComposeUtils.render(s_2.J(7), composer25);
                return o_2.a;
        }
    }

    /**
     * Sets kind to 29, which no case names, so invoke always takes the default branch; the int
     * argument is not read.
     */
    public StyledSceneAction(int ignored) {
        this.kind = 29;
    }
}
