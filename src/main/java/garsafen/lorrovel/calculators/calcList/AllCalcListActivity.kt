package garsafen.lorrovel.calculators.calcList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import app.calc.CalcListModel
import calclist.CalcListScreen
import garsafen.lorrovel.R
import garsafen.lorrovel.calculators.concentrationCalculator.ConcentrationCalculatorActivity
import garsafen.lorrovel.calculators.gasCalculator.IdealGasCalculatorActivity
import garsafen.lorrovel.calculators.masses.CalculatorActivity
import garsafen.lorrovel.calculators.moleCalculator.MoleCalculatorActivity
import garsafen.lorrovel.ui.BaseActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall

/**
 * The calculators hub. Without proStatus a pro calculator opens the paywall ("pw_calc") instead.
 */
class AllCalcListActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setContent reads it, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calcList: List<CalcListModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launch without the extra reads false, so every pro item then routes to the paywall.
        val proStatus = intent.getBooleanExtra("proStatus", false)
        // A pro calculator opens from actions 4 to 6 with proStatus, else from 8 to 10 (the paywall).
        fun item(title: Int, description: Int, isPro: Boolean, action: Int) = CalcListModel(
            getString(title), getString(description), getColor(R.color.all_calc_list1), getColor(R.color.all_calc_list2),
            isPro, R.drawable.ic_other2_calc, CalcListAction(this, action)
        )
        calcList = listOf(
            item(R.string.molar_calc_name, R.string.molar_calc_desc, false, 3),
            item(R.string.mole_calc_name, R.string.mole_calc_desc, true, if (proStatus) 4 else 8),
            item(R.string.concentrat_calc_name, R.string.concentrat_calc_desc, true, if (proStatus) 5 else 9),
            item(R.string.ideal_gas_calc_name, R.string.ideal_gas_calc_desc, true, if (proStatus) 6 else 10),
        )
        // The list is built once per onCreate, so a changed proStatus needs a new launch of the
        // activity.
        setContent { CalcListScreen().Screen(calcList) }
    }
}

/**
 * The hub's cases of app/ui/actions/NavigationLambda.kt (3 to 10), moved next to it: 3 to 6 open a
 * calculator, 7 to 10 the paywall.
 */
class CalcListAction(
    private val context: Context,
    private val actionType: Int
) : () -> Unit {

    override fun invoke() {
        // Any value other than 3 to 6 reaches the paywall branch, not only 7 to 10.
        when (actionType) {

            3 -> {
                val i = Intent(context, CalculatorActivity::class.java)
                // bundleOf() with no pairs is empty, so the calculators get no extras.
                i.putExtras(bundleOf())
                context.startActivity(i)
            }

            4 -> {
                val i = Intent(context, MoleCalculatorActivity::class.java)
                i.putExtras(bundleOf())
                context.startActivity(i)
            }

            5 -> {
                val i = Intent(context, ConcentrationCalculatorActivity::class.java)
                i.putExtras(bundleOf())
                context.startActivity(i)
            }

            6 -> {
                val i = Intent(context, IdealGasCalculatorActivity::class.java)
                i.putExtras(bundleOf())
                context.startActivity(i)
            }

            else -> {
                val i = Intent(context, Paywall::class.java)
                // The activityName extra tells Paywall which entry point opened it. Actions 7 to
                // 10 all pass the same value.
                i.putExtras(bundleOf("activityName" to "pw_calc"))
                context.startActivity(i)
            }
        }
    }
}
