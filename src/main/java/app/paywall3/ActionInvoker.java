/*
 * Two-argument callback that casts its arguments to a Composer and a boxed int and, by the id
 * fixed at construction, draws one screen. Most ids test the int with composer.T. On a true result
 * they call PremiumScreens(4).showGoProPage with a page number and fixed arguments; otherwise they
 * call composer.W. Ids 14 to 16 call preview functions with no test, and ids 17 and 24 draw a
 * ProComparisonScreen properties list. ComposableStyles wraps ids 0 to 13, and every id returns
 * Unit.INSTANCE.
 */
package app.paywall3;

import app.compose2.GuideScreens;

import functions.Function2;

import app.lazy.Unit;

import garsafen.lorrovel.R;

import app.premium.PremiumScreens;

import app.pro.ProComparisonScreen;

import res.ColorResources;

import runtime.Composer;
import runtime.ComposerUtils;

import app.util2.ViewExtensions;

public final class ActionInvoker implements Function2 {
    /**
     * Selects the switch branch. It is final, so one instance always draws the same screen, and
     * any id outside 0 to 28 falls to the default branch.
     */
    public final int id;

    /**
     * ComposableStyles uses this with ids 0 to 13, one instance per block.
     */
    public ActionInvoker(int i) {
        this.id = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                // T gets the int's lowest bit and whether its low two bits differ from 2. An int
                // of 2 passes 0 and false, 3 passes 1 and true, and 6 passes 0 and false since 6 &
                // 3 is 2. The same test guards every page-drawing branch below.
                if (composer.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Page 11 with trailing 54 and 4. Id 7 makes the identical call, so ids 0 and
                    // 7 draw the same screen.
                    new PremiumScreens(4).showGoProPage(11, false, false, composer, 54, 4);
                    break;
                } else {
                    // Taken when T returns false; showGoProPage is not called on this path.
                    composer.W();
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if (composer2.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Ids 1 and 8 both draw page 9 with trailing 6 and 6, as do ids 21 and 28.
                    new PremiumScreens(4).showGoProPage(9, false, false, composer2, 6, 6);
                    break;
                } else {
                    composer2.W();
                    break;
                }
            case 2:
                Composer composer3 = (Composer) obj;
                if (composer3.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Page 1 for ids 2 and 9. Ids 18 and 25 also use page 1 but pass 54 and 4
                    // instead of 6 and 6.
                    new PremiumScreens(4).showGoProPage(1, false, false, composer3, 6, 6);
                    break;
                } else {
                    composer3.W();
                    break;
                }
            case 3:
                Composer composer4 = (Composer) obj;
                if (composer4.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Page 6, shared by ids 3 and 10.
                    new PremiumScreens(4).showGoProPage(6, false, false, composer4, 6, 6);
                    break;
                } else {
                    composer4.W();
                    break;
                }
            case 4:
                Composer composer5 = (Composer) obj;
                if (composer5.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Page 10, also drawn by ids 11, 20 and 27 with the same arguments.
                    new PremiumScreens(4).showGoProPage(10, false, false, composer5, 6, 6);
                    break;
                } else {
                    composer5.W();
                    break;
                }
            case 5:
                Composer composer6 = (Composer) obj;
                if (composer6.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Page 2, shared by ids 5 and 12.
                    new PremiumScreens(4).showGoProPage(2, false, false, composer6, 6, 6);
                    break;
                } else {
                    composer6.W();
                    break;
                }
            case 6:
                Composer composer7 = (Composer) obj;
                if (composer7.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Unlike the earlier pages, page 3 passes true as the third argument, with
                    // trailing 390 and 2. Id 13 repeats this call exactly.
                    new PremiumScreens(4).showGoProPage(3, false, true, composer7, 390, 2);
                    break;
                } else {
                    composer7.W();
                    break;
                }
            case 7:
                Composer composer8 = (Composer) obj;
                if (composer8.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Ids 7 to 13 mirror ids 0 to 6 case for case, giving ComposableStyles its
                    // second set of blocks with the same pages.
                    new PremiumScreens(4).showGoProPage(11, false, false, composer8, 54, 4);
                    break;
                } else {
                    composer8.W();
                    break;
                }
            case 8:
                Composer composer9 = (Composer) obj;
                if (composer9.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(9, false, false, composer9, 6, 6);
                    break;
                } else {
                    composer9.W();
                    break;
                }
            case 9:
                Composer composer10 = (Composer) obj;
                if (composer10.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(1, false, false, composer10, 6, 6);
                    break;
                } else {
                    composer10.W();
                    break;
                }
            case 10:
                Composer composer11 = (Composer) obj;
                if (composer11.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(6, false, false, composer11, 6, 6);
                    break;
                } else {
                    composer11.W();
                    break;
                }
            case 11:
                Composer composer12 = (Composer) obj;
                if (composer12.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(10, false, false, composer12, 6, 6);
                    break;
                } else {
                    composer12.W();
                    break;
                }
            case 12:
                Composer composer13 = (Composer) obj;
                if (composer13.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(2, false, false, composer13, 6, 6);
                    break;
                } else {
                    composer13.W();
                    break;
                }
            case 13:
                Composer composer14 = (Composer) obj;
                if (composer14.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(3, false, true, composer14, 390, 2);
                    break;
                } else {
                    composer14.W();
                    break;
                }
            case 14:
                Composer composer15 = (Composer) obj;
                ((Number) obj2).intValue();
                // Ids 14 to 16 have no T or W call, so the preview is called whenever the branch
                // runs. This one passes ComposerUtils.J(7); the two guide previews pass J(1).
                ColorResources.Preview(ComposerUtils.J(7), composer15);
                break;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Number) obj2).intValue();
                GuideScreens.LegendPreview(ComposerUtils.J(1), composer16);
                break;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Number) obj2).intValue();
                // Case 16 ends the unguarded previews; from case 17 on, the T test applies again.
                GuideScreens.ElementCardPreview(ComposerUtils.J(1), composer17);
                break;
            case 17:
                Composer composer18 = (Composer) obj;
                if (composer18.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Draws a properties list from the two pro2 properties colours and the list
                    // from ViewExtensions.properties(), passing true as the fourth argument. Java
                    // evaluates arguments left to right, so both colours are resolved through the
                    // composer first. Id 24 makes the same call.
                    new ProComparisonScreen(4).drawPropertiesList(ColorResources.color(R.color.pro2_properties_color1, composer18), ColorResources.color(R.color.pro2_properties_color2, composer18), ViewExtensions.properties(), true, composer18, 12582912);
                    break;
                } else {
                    composer18.W();
                    break;
                }
            case 18:
                Composer composer19 = (Composer) obj;
                if (composer19.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // From id 18 on, the pages shift: 18 draws page 1 with 54 and 4, 19 page 7, 20
                    // page 10, 21 page 9, 22 page 8, 23 page 5, and 24 the properties list. Ids 25
                    // to 28 repeat 18 to 21.
                    new PremiumScreens(4).showGoProPage(1, false, false, composer19, 54, 4);
                    break;
                } else {
                    composer19.W();
                    break;
                }
            case 19:
                Composer composer20 = (Composer) obj;
                if (composer20.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(7, false, false, composer20, 6, 6);
                    break;
                } else {
                    composer20.W();
                    break;
                }
            case 20:
                Composer composer21 = (Composer) obj;
                if (composer21.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Page 10 again with 6 and 6, the same call as ids 4 and 11.
                    new PremiumScreens(4).showGoProPage(10, false, false, composer21, 6, 6);
                    break;
                } else {
                    composer21.W();
                    break;
                }
            case 21:
                Composer composer22 = (Composer) obj;
                if (composer22.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(9, false, false, composer22, 6, 6);
                    break;
                } else {
                    composer22.W();
                    break;
                }
            case 22:
                Composer composer23 = (Composer) obj;
                if (composer23.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Page 8 is reached by id 22 and by the default branch.
                    new PremiumScreens(4).showGoProPage(8, false, false, composer23, 6, 6);
                    break;
                } else {
                    composer23.W();
                    break;
                }
            case 23:
                Composer composer24 = (Composer) obj;
                if (composer24.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    // Page 5 is drawn only by id 23. Like page 3 it uses trailing 390 and 2, but
                    // it passes false as the third argument.
                    new PremiumScreens(4).showGoProPage(5, false, false, composer24, 390, 2);
                    break;
                } else {
                    composer24.W();
                    break;
                }
            case 24:
                Composer composer25 = (Composer) obj;
                if (composer25.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new ProComparisonScreen(4).drawPropertiesList(ColorResources.color(R.color.pro2_properties_color1, composer25), ColorResources.color(R.color.pro2_properties_color2, composer25), ViewExtensions.properties(), true, composer25, 12582912);
                    break;
                } else {
                    composer25.W();
                    break;
                }
            case 25:
                Composer composer26 = (Composer) obj;
                if (composer26.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(1, false, false, composer26, 54, 4);
                    break;
                } else {
                    composer26.W();
                    break;
                }
            case 26:
                Composer composer27 = (Composer) obj;
                if (composer27.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(7, false, false, composer27, 6, 6);
                    break;
                } else {
                    composer27.W();
                    break;
                }
            case 27:
                Composer composer28 = (Composer) obj;
                if (composer28.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(10, false, false, composer28, 6, 6);
                    break;
                } else {
                    composer28.W();
                    break;
                }
            case 28:
                Composer composer29 = (Composer) obj;
                if (composer29.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(9, false, false, composer29, 6, 6);
                    break;
                } else {
                    composer29.W();
                    break;
                }
            // Catches id 29 and every id outside 0 to 28, including negatives; for example, an id
            // of 40 draws page 8 when T returns true.
            default:
                Composer composer30 = (Composer) obj;
                if (composer30.T(((Number) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(8, false, false, composer30, 6, 6);
                    break;
                } else {
                    composer30.W();
                    break;
                }
        }
        // Every branch ends in break, so each call returns Unit.INSTANCE. A first argument that is
        // not a Composer, or a second that is not a Number, fails with ClassCastException before
        // this point.
        return Unit.INSTANCE;
    }

    /**
     * Stores only the second argument as id and does not keep the first, so ActionInvoker(5, 2)
     * behaves like ActionInvoker(2) and draws page 1.
     */
    public ActionInvoker(int i, int i1) {
        this.id = i1;
    }
}
