/*
 * Turns one Function2 class into many small callbacks: the int kind fixed at construction picks
 * one branch of invoke, and each call runs just that branch. Most kinds take a q_2 composer and an
 * Integer, ask composer.T whether to draw, then either render a fixed premium, pro-comparison,
 * billing or text element with constant arguments or call composer.W instead, and return Unit.
 * Kind 8 maps an Integer and a LayoutDirection to an Integer offset, and kind 26 returns a Float
 * read from its second argument. PreviewCache builds kinds 0 to 7 once and shares those instances
 * statically.
 */
package app.preview;

import androidx.compose.ui.unit.LayoutDirection;
import app.pro.ProComparisonScreen;
import app.premium.PremiumScreens;
import app.util2.ViewExtensions;
import billing.PurchaseStyles;
import f1.q_2;
import f1.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import garsafen.lorrovel.R;

public final class PreviewLambda implements Function2 {
    /**
     * Branch selector read on every invoke; 0 to 28 have their own cases, and any other value,
     * negatives included, takes the default branch.
     */
    public final int kind;

    /**
     * Single-argument form used by PreviewCache; the value becomes kind directly.
     */
    public PreviewLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Set by every drawing branch; kinds 8 and 26 return directly and never reach the shared
        // return.
        Unit result;
        switch (this.kind) {
            case 0:
                q_2 composer = (q_2) obj;
                // T gets bit 0 of the int and whether its low two bits differ from 2: for 3 that
                // is T(1, true), for 2 it is T(0, false); only a true reply draws, otherwise W
                // runs. Every guarded kind below repeats this exact test.
                if (composer.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    // A new PremiumScreens(4) is built on each drawing call; nothing is kept
                    // between invocations.
                    new PremiumScreens(4).showGoProPage(8, false, false, composer, 390, 2);
                } else {
                    composer.W();
                }
                result = Unit.INSTANCE;
                break;
            case 1:
                q_2 composer2 = (q_2) obj;
                if (composer2.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    // Differs from kind 0 only in the constant arguments handed to showGoProPage;
                    // the guarded kinds below vary the same way, and none of them read the Integer
                    // beyond the T test.
                    new PremiumScreens(4).showGoProPage(1, false, false, composer2, 54, 4);
                } else {
                    composer2.W();
                }
                result = Unit.INSTANCE;
                break;
            case 2:
                q_2 composer3 = (q_2) obj;
                if (composer3.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    // Both colors are resolved from color resources through i8.a_2.q with this
                    // composer, in argument order, before drawPropertiesList runs.
                    new ProComparisonScreen(4).drawPropertiesList(i8.a_2.q(R.color.pro2_properties_color1, composer3), i8.a_2.q(R.color.pro2_properties_color2, composer3), ViewExtensions.previewProperties(), true, composer3, 12582912);
                } else {
                    composer3.W();
                }
                result = Unit.INSTANCE;
                break;
            case 3:
                q_2 composer4 = (q_2) obj;
                if (composer4.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(5, false, false, composer4, 54, 4);
                } else {
                    composer4.W();
                }
                result = Unit.INSTANCE;
                break;
            case 4:
                q_2 composer5 = (q_2) obj;
                if (composer5.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(7, false, false, composer5, 6, 6);
                } else {
                    composer5.W();
                }
                result = Unit.INSTANCE;
                break;
            case 5:
                q_2 composer6 = (q_2) obj;
                if (composer6.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(15, false, false, composer6, 6, 6);
                } else {
                    composer6.W();
                }
                result = Unit.INSTANCE;
                break;
            case 6:
                q_2 composer7 = (q_2) obj;
                if (composer7.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(9, false, false, composer7, 6, 6);
                } else {
                    composer7.W();
                }
                result = Unit.INSTANCE;
                break;
            case 7:
                q_2 composer8 = (q_2) obj;
                if (composer8.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    // Same call as kind 0, so entryG and entryN in PreviewCache draw alike.
                    new PremiumScreens(4).showGoProPage(8, false, false, composer8, 390, 2);
                } else {
                    composer8.W();
                }
                result = Unit.INSTANCE;
                break;
            case 8:
                // Kind 8 takes an Integer first and a LayoutDirection second, the reverse of the
                // drawing kinds, and returns an Integer instead of Unit.
                int intValue = (Integer) obj;
                LayoutDirection layoutDirection = (LayoutDirection) obj2;
                // bias of -1, mirrored when the layout is not left-to-right
                float bias = layoutDirection != LayoutDirection.Ltr ? -1.0f * -1 : -1.0f;
                float f = intValue;
                // With bias -1 in Ltr the factor (1 + bias) is 0, so the result is 0; otherwise
                // bias is 1 and the result is round(2 * f / 2), the value itself, e.g. 100 gives 0
                // in Ltr and 100 in Rtl. Because the int passes through float, values above 2^24
                // may come back rounded.
                return Integer.valueOf(Math.round((1 + bias) * (f / 2.0f)));
            case 9:
                // Kinds 9 and 10 skip the T test and always draw; the Integer is unboxed and
                // dropped, so a null or non-Integer still fails here, and they pass s_2.J(1) where
                // kind 11 passes the literal 0.
                q_2 composer9 = (q_2) obj;
                ((Integer) obj2).intValue();
                PurchaseStyles.PulsingLogo(s_2.J(1), composer9);
                result = Unit.INSTANCE;
                break;
            case 10:
                q_2 composer10 = (q_2) obj;
                ((Integer) obj2).intValue();
                PurchaseStyles.BillingHeader(s_2.J(1), composer10);
                result = Unit.INSTANCE;
                break;
            case 11:
                q_2 composer11 = (q_2) obj;
                if (composer11.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    // Same BillingHeader as kind 10, but guarded by T and given 0 instead of
                    // s_2.J(1).
                    PurchaseStyles.BillingHeader(0, composer11);
                } else {
                    composer11.W();
                }
                result = Unit.INSTANCE;
                break;
            case 12:
                q_2 composer12 = (q_2) obj;
                if (composer12.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    // Kinds 12 and 19 match, 13 and 20 both match kind 2, and 14/21, 15/22, 16/23,
                    // 17/24 and 18/25 form identical pairs, so changing one side of a pair leaves
                    // its twin as it was.
                    new PremiumScreens(4).showGoProPage(0, false, false, composer12, 54, 4);
                } else {
                    composer12.W();
                }
                result = Unit.INSTANCE;
                break;
            case 13:
                q_2 composer13 = (q_2) obj;
                if (composer13.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new ProComparisonScreen(4).drawPropertiesList(i8.a_2.q(R.color.pro2_properties_color1, composer13), i8.a_2.q(R.color.pro2_properties_color2, composer13), ViewExtensions.previewProperties(), true, composer13, 12582912);
                } else {
                    composer13.W();
                }
                result = Unit.INSTANCE;
                break;
            case 14:
                q_2 composer14 = (q_2) obj;
                if (composer14.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(6, false, false, composer14, 54, 4);
                } else {
                    composer14.W();
                }
                result = Unit.INSTANCE;
                break;
            case 15:
                q_2 composer15 = (q_2) obj;
                if (composer15.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(2, false, false, composer15, 6, 6);
                } else {
                    composer15.W();
                }
                result = Unit.INSTANCE;
                break;
            case 16:
                q_2 composer16 = (q_2) obj;
                if (composer16.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(1, false, false, composer16, 6, 6);
                } else {
                    composer16.W();
                }
                result = Unit.INSTANCE;
                break;
            case 17:
                q_2 composer17 = (q_2) obj;
                if (composer17.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(8, false, false, composer17, 6, 6);
                } else {
                    composer17.W();
                }
                result = Unit.INSTANCE;
                break;
            case 18:
                q_2 composer18 = (q_2) obj;
                if (composer18.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(3, false, false, composer18, 390, 2);
                } else {
                    composer18.W();
                }
                result = Unit.INSTANCE;
                break;
            case 19:
                q_2 composer19 = (q_2) obj;
                if (composer19.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(0, false, false, composer19, 54, 4);
                } else {
                    composer19.W();
                }
                result = Unit.INSTANCE;
                break;
            case 20:
                q_2 composer20 = (q_2) obj;
                if (composer20.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new ProComparisonScreen(4).drawPropertiesList(i8.a_2.q(R.color.pro2_properties_color1, composer20), i8.a_2.q(R.color.pro2_properties_color2, composer20), ViewExtensions.previewProperties(), true, composer20, 12582912);
                } else {
                    composer20.W();
                }
                result = Unit.INSTANCE;
                break;
            case 21:
                q_2 composer21 = (q_2) obj;
                if (composer21.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(6, false, false, composer21, 54, 4);
                } else {
                    composer21.W();
                }
                result = Unit.INSTANCE;
                break;
            case 22:
                q_2 composer22 = (q_2) obj;
                if (composer22.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(2, false, false, composer22, 6, 6);
                } else {
                    composer22.W();
                }
                result = Unit.INSTANCE;
                break;
            case 23:
                q_2 composer23 = (q_2) obj;
                if (composer23.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(1, false, false, composer23, 6, 6);
                } else {
                    composer23.W();
                }
                result = Unit.INSTANCE;
                break;
            case 24:
                q_2 composer24 = (q_2) obj;
                if (composer24.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(8, false, false, composer24, 6, 6);
                } else {
                    composer24.W();
                }
                result = Unit.INSTANCE;
                break;
            case 25:
                q_2 composer25 = (q_2) obj;
                if (composer25.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(3, false, false, composer25, 390, 2);
                } else {
                    composer25.W();
                }
                result = Unit.INSTANCE;
                break;
            case 26:
                // Kind 26 ignores the first argument, casts the second to d1.u_2, and returns what
                // its field a's d() gives as a Float; any other type there fails the cast.
                return (Float) ((d1.u_2) obj2).a.d();
            case 27:
                q_2 composer26 = (q_2) obj;
                if (composer26.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    // Draws a fixed text literal through b1.y4_2.b; every other argument is null,
                    // zero or false, with 6, 0 and 262142 as the trailing ints.
                    b1.y4_2.b("Вход в Академию", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 262142);
                } else {
                    composer26.W();
                }
                result = Unit.INSTANCE;
                break;
            case 28:
                q_2 composer27 = (q_2) obj;
                if (composer27.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    // Every optional argument of b1.e_2.b is null or 0, with 6 as the last int.
                    b1.e_2.b(null, null, null, 0.0f, null, null, composer27, 6);
                } else {
                    composer27.W();
                }
                result = Unit.INSTANCE;
                break;
            // Reached for kind 29 and above or any negative kind; it passes the same first
            // argument as kind 5, but with 54 and 4 as the trailing ints.
            default:
                q_2 composer28 = (q_2) obj;
                if (composer28.T(1 & ((Integer) obj2), (((Integer) obj2) & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(15, false, false, composer28, 54, 4);
                } else {
                    composer28.W();
                }
                result = Unit.INSTANCE;
                break;
        }
        // Unit.INSTANCE for every branch that breaks out of the switch.
        return result;
    }

    /**
     * Two-argument form: kind comes from the second argument and the first is not stored, so
     * PreviewLambda(a, k) acts exactly like PreviewLambda(k).
     */
    public PreviewLambda(int i, int i2) {
        this.kind = i2;
    }
}
