package garsafen.lorrovel.calculators.calcList

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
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

    lateinit var calcList: List<CalcListModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val proStatus = intent.getBooleanExtra("proStatus", false)
        fun item(title: Int, description: Int, isPro: Boolean, target: Class<*>) = CalcListModel(
            getString(title), getString(description), getColor(R.color.all_calc_list1), getColor(R.color.all_calc_list2),
            isPro, R.drawable.ic_other2_calc,
        ) {
            if (isPro && !proStatus) {
                // The paywall is another track's Activity, opened by its name.
                startActivity(Intent(this, Paywall::class.java).putExtra("activityName", "pw_calc"))
            } else {
                startActivity(Intent(this, target))
            }
        }
        calcList = listOf(
            item(R.string.molar_calc_name, R.string.molar_calc_desc, false, CalculatorActivity::class.java),
            item(R.string.mole_calc_name, R.string.mole_calc_desc, true, MoleCalculatorActivity::class.java),
            item(R.string.concentrat_calc_name, R.string.concentrat_calc_desc, true, ConcentrationCalculatorActivity::class.java),
            item(R.string.ideal_gas_calc_name, R.string.ideal_gas_calc_desc, true, IdealGasCalculatorActivity::class.java),
        )
        setContent { CalcListScreen().Screen(calcList) }
    }
}
