package app.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import garsafen.lorrovel.academia.ui.history.HistoryActivity
import garsafen.lorrovel.academia.ui.league.LevelLadderActivity
import garsafen.lorrovel.academia.ui.main.AcademyStartActivity
import garsafen.lorrovel.calculators.calcList.AllCalcListActivity
import garsafen.lorrovel.calculators.concentrationCalculator.ConcentrationCalculatorActivity
import garsafen.lorrovel.calculators.gasCalculator.IdealGasCalculatorActivity
import garsafen.lorrovel.calculators.masses.CalculatorActivity
import garsafen.lorrovel.calculators.moleCalculator.MoleCalculatorActivity
import garsafen.lorrovel.calculators.reactions.ReactionsActivity
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import garsafen.lorrovel.pro.notes.ElementsNotesActivity
import garsafen.lorrovel.pro.qr.QRActivity
import garsafen.lorrovel.pro.terms.TermsActivity
import garsafen.lorrovel.ui.AboutAppActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.SettingsActivity
import app.analytics.AnalyticsLogger
import app.util.CommonUtils

/**
 * actionType picks one navigation target. Values 29 and above open the About screen.
 */
class NavigationLambda(
    private val context: Context,
    private val actionType: Int
) : () -> Any {

    /**
     * Unit is returned unless action 13 returns the result of CommonUtils.performAction.
     */
    override fun invoke(): Any {
        when (actionType) {

            0 -> {
                // Starting an ACTION_VIEW intent needs an app that can handle the link. If none is
                // present, startActivity throws.
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy"))
                context.startActivity(i)
            }

            1 -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy"))
                context.startActivity(i)
            }

            2 -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy"))
                context.startActivity(i)
            }

            3 -> {
                val i = Intent(context, CalculatorActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
            }

            4 -> {
                val i = Intent(context, MoleCalculatorActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
            }

            5 -> {
                val i = Intent(context, ConcentrationCalculatorActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
            }

            6 -> {
                val i = Intent(context, IdealGasCalculatorActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
            }

            7 -> {
                val i = Intent(context, Paywall::class.java)
                // The activityName extra tells Paywall which entry point opened it. Actions 7 to
                // 10 all pass the same value.
                CommonUtils.putExtras(i, arrayOf("activityName" to "pw_calc"))
                context.startActivity(i)
            }

            8 -> {
                val i = Intent(context, Paywall::class.java)
                CommonUtils.putExtras(i, arrayOf("activityName" to "pw_calc"))
                context.startActivity(i)
            }

            9 -> {
                val i = Intent(context, Paywall::class.java)
                CommonUtils.putExtras(i, arrayOf("activityName" to "pw_calc"))
                context.startActivity(i)
            }

            10 -> {
                val i = Intent(context, Paywall::class.java)
                CommonUtils.putExtras(i, arrayOf("activityName" to "pw_calc"))
                context.startActivity(i)
            }

            11 -> {
                context.startActivity(Intent(context, HistoryActivity::class.java))
            }

            12 -> {
                context.startActivity(Intent(context, LevelLadderActivity::class.java))
            }

            13 -> {
                // This is the only branch whose return value is not Unit.
                return CommonUtils.performAction(context)
            }

            14 -> {
                val i = Intent(context, TermsActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
                // Each grid or list tap is logged after the activity start. If startActivity
                // throws, the event is not recorded.
                AnalyticsLogger.logOtherFragmentClick("grid", "terms")
            }

            15 -> {
                val i = Intent(context, AllCalcListActivity::class.java)
                // proStatus selects the calculator-list variant. Action 15 passes false and action
                // 21 passes true, and both log "calc_list".
                CommonUtils.putExtras(i, arrayOf("proStatus" to false))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "calc_list")
            }

            16 -> {
                val i = Intent(context, Paywall::class.java)
                CommonUtils.putExtras(i, arrayOf("activityName" to "pw_isotope"))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "isotope")
            }

            17 -> {
                val i = Intent(context, Paywall::class.java)
                CommonUtils.putExtras(i, arrayOf("activityName" to "pw_qr"))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "qr")
            }

            18 -> {
                val i = Intent(context, AcademyStartActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "academy")
            }

            19 -> {
                val i = Intent(context, ElementsNotesActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "notes")
            }

            20 -> {
                val i = Intent(context, ReactionsActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "reactions")
            }

            21 -> {
                val i = Intent(context, AllCalcListActivity::class.java)
                CommonUtils.putExtras(i, arrayOf("proStatus" to true))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "calc_list")
            }

            22 -> {
                val i = Intent(context, IsotopeActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "isotope")
            }

            23 -> {
                val i = Intent(context, QRActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "qr")
            }

            24 -> {
                val i = Intent(context, AcademyStartActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "academy")
            }

            25 -> {
                val i = Intent(context, Paywall::class.java)
                CommonUtils.putExtras(i, arrayOf("activityName" to "pw_diction"))
                context.startActivity(i)
                // This paywall entry logs under the same "terms" label as action 14, which opens
                // the terms screen directly. The analytics label is therefore shared between the
                // paywall and the unlocked screen.
                AnalyticsLogger.logOtherFragmentClick("grid", "terms")
            }

            26 -> {
                val i = Intent(context, Paywall::class.java)
                CommonUtils.putExtras(i, arrayOf("activityName" to "pw_note"))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "notes")
            }

            27 -> {
                val i = Intent(context, Paywall::class.java)
                CommonUtils.putExtras(i, arrayOf("activityName" to "pw_react"))
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("grid", "reactions")
            }

            28 -> {
                val i = Intent(context, SettingsActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("list", "setting")
            }

            else -> {
                val i = Intent(context, AboutAppActivity::class.java)
                CommonUtils.putExtras(i, emptyArray())
                context.startActivity(i)
                AnalyticsLogger.logOtherFragmentClick("list", "about")
            }
        }
        return Unit
    }
}
