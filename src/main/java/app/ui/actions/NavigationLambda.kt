package app.ui.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import garsafen.lorrovel.academia.ui.history.HistoryActivity
import garsafen.lorrovel.academia.ui.league.LevelLadderActivity
import garsafen.lorrovel.calculators.concentrationCalculator.ConcentrationCalculatorActivity
import garsafen.lorrovel.calculators.gasCalculator.IdealGasCalculatorActivity
import garsafen.lorrovel.calculators.masses.CalculatorActivity
import garsafen.lorrovel.calculators.moleCalculator.MoleCalculatorActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import app.util.CommonUtils

/**
 * actionType picks one navigation target; 14 and above, the Other tab's, are in
 * app/ui/tabs/OtherTabAction.kt.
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

        }
        return Unit
    }
}
