/*
 * Runs one of several preview bodies, chosen by the index given at construction. Indices 0 to 28
 * read the second argument as an int and ask the composer whether to run. If so, they build a
 * ProComparisonScreen or a PremiumScreens with 4 and draw one screen; if not, they skip the group.
 * Each of them returns Unit.INSTANCE. Any other index takes the default branch, which treats the
 * arguments as an ApplierState and a ScopeState and returns a list instead of Unit.
 */
package lantavio;

import app.util2.ViewExtensions;

import scrolling.ScopeState;

import runtime.Composer;

import app.lazy.Unit;

import garsafen.lorrovel.R;

import functions.Function2;

import app.pro.ProComparisonScreen;
import app.premium.PremiumScreens;
import resources.ColorResources;
import saveable.ApplierState;
import collections.ArrayToList;

/**
 * Cases differ only in which screen call they make and its constant arguments, so several indices
 * render the same thing: 0 and 8 both draw the properties list, and 1, 9, 16 and 23 all call
 * showGoProPage with 13.
 */
public final class PreviewLambda implements Function2 {
    /**
     * Fixed for the instance's life and read again on every invoke; it alone decides which branch
     * runs.
     */
    public final int index;

    public PreviewLambda(int index) {
        this.index = index;
    }

    /**
     * Both parameters are typed Object, so each branch casts them itself. An argument of the wrong
     * type fails with ClassCastException inside that branch.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        // Values 0 to 28 each have their own case; negative values and values from 29 upward all
        // go to default.
        switch (index) {
            // Index 0 draws the properties list, passing two color resources, the preview item
            // list and true.
            case 0 -> {
                Composer composer = (Composer) o1;
                // The Integer is unboxed here, so a null o2 throws NullPointerException before the
                // composer is consulted.
                int intValue = (Integer) o2;
                // The gate passes bit 0 of the int and whether its low two bits differ from 2. For
                // example, 2 gives (0, false), 3 gives (1, true) and 0 gives (0, true); what
                // shouldExecute does with these is up to Composer.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Both colors are looked up through the composer in argument order before the
                    // draw call. The item list comes from ViewExtensions.previewItems, and the
                    // last int is passed through unchanged.
                    new ProComparisonScreen(4).drawPropertiesList(ColorResources.colorResource(R.color.pro2_properties_color1, composer), ColorResources.colorResource(R.color.pro2_properties_color2, composer), ViewExtensions.previewItems(), true, composer, 12582912);
                } else {
                    // When the gate says no, the composer skips to the end of the group, and no
                    // screen object is created in that call.
                    composer.skipToGroupEnd();
                }
                // Returned on both paths, so the caller gets Unit whether or not a screen was
                // drawn.
                return Unit.INSTANCE;
            }
            // Indices 1 to 7 each open the go-pro page with a different first argument and false
            // for both booleans.
            case 1 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // A new PremiumScreens(4) is built on each call that passes the gate; nothing
                    // is kept between calls.
                    new PremiumScreens(4).showGoProPage(13, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(9, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(0, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(11, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(5, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Cases whose page argument is 1 (6, 14, 21 and 28) pass 390 and 2 as the last
                    // two ints, where most other showGoProPage calls pass 6 and 6.
                    new PremiumScreens(4).showGoProPage(1, false, false, composer, 390, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Case 7 is the only case that uses 15. The matching cases 15 and 22 use 14.
                    // All three pass 54 and 4 as the last two ints.
                    new PremiumScreens(4).showGoProPage(15, false, false, composer, 54, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Same call as case 0, with the same resource ids, item list and trailing int.
                    new ProComparisonScreen(4).drawPropertiesList(ColorResources.colorResource(R.color.pro2_properties_color1, composer), ColorResources.colorResource(R.color.pro2_properties_color2, composer), ViewExtensions.previewItems(), true, composer, 12582912);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // From here the page arguments repeat the order 13, 9, 0, 11, 5, 1 seen in cases 1 to
            // 6.
            case 9 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(13, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(9, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(0, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(11, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(5, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(1, false, false, composer, 390, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(14, false, false, composer, 54, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(13, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(9, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(0, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(11, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(5, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(1, false, false, composer, 390, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(14, false, false, composer, 54, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // The last run starts here and stops at case 28 after page 1, so unlike the earlier
            // runs it has no call with 54 and 4.
            case 23 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(13, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(9, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(0, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(11, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(5, false, false, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(1, false, false, composer, 390, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for any index that has no case of its own.
            default -> {
                // o1 must be an ApplierState, or this cast throws before the list is built.
                ApplierState state = (ApplierState) o1;
                ScopeState holder = (ScopeState) o2;
                // Both ints are read from holder.position when this line runs, index first and
                // then offset, and returned as a two-element list. For example, an index of 12 and
                // an offset of 40 give a list holding 12 then 40.
                return ArrayToList.of(holder.position.index.getIntValue(), holder.position.offset.getIntValue());
            }
        }
    }
}
