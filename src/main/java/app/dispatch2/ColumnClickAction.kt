/*
 * Bundles many separate click and lookup actions into one two-argument function object, and the
 * constructor's arg fixes which branch invoke runs. Most branches take a q_2 and an Int flag word
 * and call T on the q_2. Depending on T's result, they either open a page through PremiumScreens
 * or ProComparisonScreen or call W on the q_2, and they return Unit. Cases 18 to 22 instead return
 * a value read from their arguments. Because arg never changes, one instance runs the same branch
 * on every call.
 */
package app.dispatch2

import app.mail.MailUtils
import app.premium.PremiumScreens
import app.pro.ProComparisonScreen
import app.theme.ThemeSettings
import app.academy.ui.b4_2
import app.academy.ui.c4_2
import f1.f1_2
import f1.q_2
import f1.s_2
import garsafen.lorrovel.R
import s2.m0_2

// arg selects which of the actions below this instance runs.
class ColumnClickAction(open: Byte, val arg: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Every instance built through this constructor has arg 23, so it runs the mail setup case
     * whatever i is, and it passes 0 for open.
     */
    constructor(i: Int) : this(0, 23)

    /**
     * What p1 and p2v must be depends on arg: a q_2 and an Int, an m0_2 and an Int, or an r1.a_2
     * and a b4_2. A wrong pair throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2v: Any?): Any? {
        when (arg) {
            // Cases 0 and 1, painting a cell of the compare screen's oxidation grids, are
            // CompareViewHolder.paintCell.
            2 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                // In each branch of this shape, the Int supplies two inputs to T: its lowest bit,
                // and whether its two lowest bits differ from binary 10. For example, 2 gives T(0,
                // false), 3 gives T(1, true), and 6 gives T(0, false), since 6 and 3 is 2.
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    // Across the page cases, the first showGoProPage argument is what mostly
                    // varies; the last two are 54 and 4, 6 and 6, or 390 and 2 depending on the
                    // case.
                    PremiumScreens(4).showGoProPage(12, false, false, p1, 54, 4)
                } else {
                    // When T returns false no page opens, and W on the q_2 is called instead, the
                    // same fallback every branch of this shape uses.
                    p1.W()
                }
                return Unit
            }
            3 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    // The two colors are resolved through i8.a_2.q with p1 and passed along with
                    // the current dark-theme flag; cases 11 and 25 make exactly this call too.
                    ProComparisonScreen(4).drawPropertiesList(i8.a_2.q(R.color.pro2_properties_color1,p1), i8.a_2.q(R.color.pro2_properties_color2,p1), ThemeSettings.isDarkTheme(), true, p1, 12582912)
                } else {
                    p1.W()
                }
                // Each page case returns Unit whichever way T decided, so a caller cannot tell
                // from the result whether a page was shown.
                return Unit
            }
            4 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(5, false, false, p1, 54, 4)
                } else {
                    p1.W()
                }
                return Unit
            }
            5 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(1, false, false, p1, 6, 6)
                } else {
                    p1.W()
                }
                return Unit
            }
            6 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(9, false, false, p1, 6, 6)
                } else {
                    p1.W()
                }
                return Unit
            }
            7 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(0, false, false, p1, 6, 6)
                } else {
                    p1.W()
                }
                return Unit
            }
            8 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(13, false, false, p1, 6, 6)
                } else {
                    p1.W()
                }
                return Unit
            }
            9 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(6, false, false, p1, 390, 2)
                } else {
                    p1.W()
                }
                return Unit
            }
            // Cases 10 to 17 repeat cases 2 to 9 one for one with the same arguments, so an edit
            // to one of these cases does not reach its twin.
            10 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(12, false, false, p1, 54, 4)
                } else {
                    p1.W()
                }
                return Unit
            }
            11 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    ProComparisonScreen(4).drawPropertiesList(i8.a_2.q(R.color.pro2_properties_color1,p1), i8.a_2.q(R.color.pro2_properties_color2,p1), ThemeSettings.isDarkTheme(), true, p1, 12582912)
                } else {
                    p1.W()
                }
                return Unit
            }
            12 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(5, false, false, p1, 54, 4)
                } else {
                    p1.W()
                }
                return Unit
            }
            13 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(1, false, false, p1, 6, 6)
                } else {
                    p1.W()
                }
                return Unit
            }
            14 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(9, false, false, p1, 6, 6)
                } else {
                    p1.W()
                }
                return Unit
            }
            15 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(0, false, false, p1, 6, 6)
                } else {
                    p1.W()
                }
                return Unit
            }
            16 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(13, false, false, p1, 6, 6)
                } else {
                    p1.W()
                }
                return Unit
            }
            17 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(6, false, false, p1, 390, 2)
                } else {
                    p1.W()
                }
                return Unit
            }
            18 -> {
                // Case 18 returns the value held in p2v.d.g, which must be an f1_2 whose value is
                // a c4_2; p1 is still cast, so a p1 that is not an r1.a_2 throws before the
                // lookup.
                val h = p1 as r1.a_2
                return ((p2v as b4_2).d.g as f1_2<*>).value as c4_2
            }
            // Cases 19 to 22 pass the Int to one of four m0_2 methods and return that method's
            // result as it is, unlike the Unit returned by the page cases.
            19 -> return (p1 as m0_2).q(p2v as Int)
            20 -> return (p1 as m0_2).t(p2v as Int)
            21 -> return (p1 as m0_2).W(p2v as Int)
            22 -> return (p1 as m0_2).c(p2v as Int)
            23 -> {
                var p1 = p1 as q_2
                p2v as Int
                // Unlike the page cases, this one calls MailUtils.setup with s_2.J(7) and p1
                // without calling T first; the Int is only cast.
                MailUtils.setup(s_2.J(7), p1)
                return Unit
            }
            24 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    // Passes 1 to showGoProPage like cases 5 and 13, but with 54 and 4 as the last
                    // two arguments instead of 6 and 6.
                    PremiumScreens(4).showGoProPage(1, false, false, p1, 54, 4)
                } else {
                    p1.W()
                }
                return Unit
            }
            25 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    ProComparisonScreen(4).drawPropertiesList(i8.a_2.q(R.color.pro2_properties_color1,p1), i8.a_2.q(R.color.pro2_properties_color2,p1), ThemeSettings.isDarkTheme(), true, p1, 12582912)
                } else {
                    p1.W()
                }
                return Unit
            }
            26 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(5, false, false, p1, 54, 4)
                } else {
                    p1.W()
                }
                return Unit
            }
            27 -> {
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    // Case 27 is the only one that passes 7 as the first showGoProPage argument.
                    PremiumScreens(4).showGoProPage(7, false, false, p1, 6, 6)
                } else {
                    p1.W()
                }
                return Unit
            }
            else -> {
                // Any arg without a case of its own, negative values included, runs this branch,
                // which passes 15 as the first showGoProPage argument.
                var p1 = p1 as q_2
                var p2 = p2v as Int
                if (p1.T(p2 and 0x1, p2 and 0x3 != 2)) {
                    PremiumScreens(4).showGoProPage(15, false, false, p1, 6, 6)
                } else {
                    p1.W()
                }
                return Unit
            }
        }
    }
}
