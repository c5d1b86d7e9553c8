package app.ui.tabs

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.analytics.AnalyticsLogger
import garsafen.lorrovel.academia.ui.main.AcademyStartActivity
import garsafen.lorrovel.calculators.calcList.AllCalcListActivity
import garsafen.lorrovel.ui.AboutAppActivity
import garsafen.lorrovel.ui.SettingsActivity
import garsafen.lorrovel.calculators.reactions.ReactionsActivity
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import garsafen.lorrovel.pro.notes.ElementsNotesActivity
import garsafen.lorrovel.pro.qr.QRActivity
import garsafen.lorrovel.pro.terms.TermsActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall

/**
 * The Other tab's cases of app/ui/actions/NavigationLambda.kt (14 and above), moved next to its
 * screen; NavigationLambda keeps 0 to 2 and 11 to 13 (3 to 10 are the calculators hub's
 * CalcListAction). Values 29 and above open the About screen. Screens of other tracks that are not
 * built yet are opened by their class names.
 */
class OtherTabAction(
    private val context: Context,
    private val actionType: Int
) : () -> Any {

    /**
     * Every branch calls startActivity without FLAG_ACTIVITY_NEW_TASK. Android throws for that
     * from a context that is not an Activity, so the context here should be an activity.
     */
    override fun invoke(): Any {
        // Any value outside 14 to 28 reaches the About branch, including 0 to 13 and negative
        // values.
        when (actionType) {

            14 -> {
                val i = Intent(context, TermsActivity::class.java)
                // An empty bundle adds no extras.
                i.putExtras(bundleOf())
                context.startActivity(i)
                // Each grid or list tap is logged after the activity start. If startActivity
                // throws, the event is not recorded.
                AnalyticsLogger.logOtherFragmentClick("grid", "terms")
            }

            15 -> {
                val i = Intent(context, AllCalcListActivity::class.java)
                // proStatus selects the calculator-list variant. Action 15 passes false and action
                // 21 passes true, and both log "calc_list".
                i.putExtras(bundleOf("proStatus" to false))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "calc_list")
            }

            // Paywall entries pair with direct screens under one label: 16 and 22 both log
            // "isotope", 17 and 23 "qr", 26 and 19 "notes", and 27 and 20 "reactions".
            16 -> {
                val i = Intent(context, Paywall::class.java)
                i.putExtras(bundleOf("activityName" to "pw_isotope"))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "isotope")
            }

            17 -> {
                val i = Intent(context, Paywall::class.java)
                i.putExtras(bundleOf("activityName" to "pw_qr"))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "qr")
            }

            18 -> {
                val i = Intent(context, AcademyStartActivity::class.java)
                i.putExtras(bundleOf())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "academy")
            }

            19 -> {
                val i = Intent(context, ElementsNotesActivity::class.java)
                i.putExtras(bundleOf())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "notes")
            }

            20 -> {
                val i = Intent(context, ReactionsActivity::class.java)
                i.putExtras(bundleOf())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "reactions")
            }

            21 -> {
                val i = Intent(context, AllCalcListActivity::class.java)
                i.putExtras(bundleOf("proStatus" to true))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "calc_list")
            }

            22 -> {
                val i = Intent(context, IsotopeActivity::class.java)
                i.putExtras(bundleOf())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "isotope")
            }

            23 -> {
                val i = Intent(context, QRActivity::class.java)
                i.putExtras(bundleOf())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "qr")
            }

            // Opens the same screen as action 18, with no extras, and logs the same label.
            24 -> {
                val i = Intent(context, AcademyStartActivity::class.java)
                i.putExtras(bundleOf())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "academy")
            }

            25 -> {
                val i = Intent(context, Paywall::class.java)
                i.putExtras(bundleOf("activityName" to "pw_diction"))
                context.startActivity(i)
                // This paywall entry logs under the same "terms" label as action 14, which opens
                // the terms screen directly. The analytics label is therefore shared between the
                // paywall and the unlocked screen.
                AnalyticsLogger.logOtherFragmentClick("grid", "terms")
            }

            26 -> {
                val i = Intent(context, Paywall::class.java)
                i.putExtras(bundleOf("activityName" to "pw_note"))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "notes")
            }

            27 -> {
                val i = Intent(context, Paywall::class.java)
                i.putExtras(bundleOf("activityName" to "pw_react"))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "reactions")
            }

            28 -> {
                val i = Intent(context, SettingsActivity::class.java)
                i.putExtras(bundleOf())
                context.startActivity(i)
                // Settings and About log under "list". Every other action logs under "grid".
                AnalyticsLogger.logOtherFragmentClick("list", "setting")
            }

            else -> {
                val i = Intent(context, AboutAppActivity::class.java)
                i.putExtras(bundleOf())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("list", "about")
            }
        }
        // Always Unit, whichever branch ran.
        return Unit
    }
}
