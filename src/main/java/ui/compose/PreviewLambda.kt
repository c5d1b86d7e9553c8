/*
 * Dispatches a two-argument callback on its fixed type number and always returns Unit. Most types
 * cast p1 to q_2 and p2 to Int, and pass through runIfChanged. That either runs one call, usually
 * PremiumScreens(4).showGoProPage with per-type arguments, or calls composer.W instead. Types 1
 * and 18 call a progress indicator directly, type 19 recolors a TextView background, and any type
 * outside 0 to 28 falls back to showGoProPage(0, false, false, it, 54, 4).
 */
package ui.compose

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import app.pro.ProComparisonScreen
import app.premium.PremiumScreens
import app.progress.ProgressIndicators
import app.promo.PromoScreen
import app.util.AppUtils
import app.util2.ViewExtensions
import f1.q_2
import f1.s_2
import i8.a_2
import garsafen.lorrovel.R

/**
 * Лямбда-выражения для различных целей
 */
class PreviewLambda(val type: Int) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    // The first argument is not used.
    constructor(ignored: Int, type: Int) : this(type)

    /**
     * The when runs only for its effects, and Unit.also returns Unit whichever branch ran. A p1 or
     * p2 of the wrong type throws ClassCastException at the chosen branch's first cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
		return Unit.also {
			when (type) {
				0 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(5, false, false, it, 390, 2) }
				// Types 1 and 18 bypass runIfChanged, so the call runs on every invoke and p2 is
				// never read.
				1 -> AppUtils.ProgressIndicator(s_2.J(7), p1 as q_2)
				2 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(7, false, false, it, 54, 4) }
				3 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(5, false, false, it, 6, 6) }
				4 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(15, false, false, it, 6, 6) }
				5 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(9, false, false, it, 6, 6) }
				6 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(1, false, false, it, 6, 6) }
				7 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(0, false, false, it, 6, 6) }
				8 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(6, false, false, it, 6, 6) }
				// Only types 9 and 17 pass true as the third argument.
				9 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(3, false, true, it, 390, 2) }
				// Types 10 to 17 repeat types 2 to 9 argument for argument, so editing one of a
				// pair leaves the other unchanged.
				10 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(7, false, false, it, 54, 4) }
				11 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(5, false, false, it, 6, 6) }
				12 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(15, false, false, it, 6, 6) }
				13 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(9, false, false, it, 6, 6) }
				14 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(1, false, false, it, 6, 6) }
				15 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(0, false, false, it, 6, 6) }
				16 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(6, false, false, it, 6, 6) }
				17 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(3, false, true, it, 390, 2) }
				18 -> ProgressIndicators.show(s_2.J(7), p1 as q_2)
				19 -> {
					val textView = p1 as TextView
					val color = p2 as Int
					// The tag is written before the background cast. A background that is not a
					// GradientDrawable therefore throws after the tag already holds the new color.
					textView.tag = color
					(textView.background as GradientDrawable).setColor(color)
				}
				20 -> runIfChanged(p1, p2) { PromoScreen(5).drawContent(0, it) }
				21 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(9, false, false, it, 54, 4) }
				22 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(1, false, false, it, 6, 6) }
				23 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(0, false, false, it, 6, 6) }
				24 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(5, false, false, it, 390, 2) }
				25 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(13, false, false, it, 54, 4) }
				26 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(9, false, false, it, 6, 6) }
				27 -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(1, false, false, it, 6, 6) }
				28 -> runIfChanged(p1, p2) {
					// Both colors come from R.color resources resolved through a_2.q with the same
					// q_2 value that is passed on as it.
					ProComparisonScreen(4).drawPropertiesList(
						a_2.q(R.color.pro2_properties_color1, it),
						a_2.q(R.color.pro2_properties_color2, it),
						ViewExtensions.create(),
						true,
						it,
						12582912
					)
				}
				else -> runIfChanged(p1, p2) { PremiumScreens(4).showGoProPage(0, false, false, it, 54, 4) }
			}
		}
    }

    // Runs the content unless the composer allows this group to be skipped.
    private inline fun runIfChanged(p1: Any?, p2: Any?, content: (q_2) -> Unit) {
        val composer = p1 as q_2
        val changed = p2 as Int
        // T gets the low bit of p2 and whether its low two bits differ from 2. For example, p2 = 3
        // gives T(1, true), and p2 = 6 gives T(0, false) because 6 and 3 is 2.
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            content(composer)
        } else {
            composer.W()
        }
    }
}
