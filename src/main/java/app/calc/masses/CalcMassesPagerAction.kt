/*
 * Callable back action: mode 0 finishes the activity, mode 1 moves the pager to page 0, and any
 * other mode moves it to page 1.
 */
package app.calc.masses

import androidx.viewpager2.widget.ViewPager2
import garsafen.lorrovel.calculators.masses.CalculatorActivity

class CalcMassesPagerAction(
    private val activity: CalculatorActivity,
    private val mode: Int
) : () -> Unit {
    override operator fun invoke() {
        return when(mode){
            0 -> activity.finish()
            1 -> (activity.binding.pager as ViewPager2).setCurrentItem(0)
            else -> (activity.binding.pager as ViewPager2).setCurrentItem(1)
        }
    }
}
