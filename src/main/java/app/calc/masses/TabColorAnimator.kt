/*
 * Per-frame listener that blends the text and background colors of a row of tab headers with
 * ArgbEvaluator at the animator's current fraction.
 */
package app.calc.masses

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import binding.SectionHeaderBinding

class TabColorAnimator (
    private val tabs: List<SectionHeaderBinding>,
    private val selectedIndex: Int,
    private val evaluator: ArgbEvaluator,
    private val selectedColor: Int,
    private val unselectedColor: Int,
    private val backgroundColors: List<Int>
) : ValueAnimator.AnimatorUpdateListener {
    // Cross-fades text and background colors of the selected tab against the others.
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val fraction = animator.animatedFraction
        tabs.forEachIndexed { index, tab ->
            val textColor = if (index == selectedIndex) {
                // At fraction 0 the selected tab shows selectedColor text and at 1 it shows
                // unselectedColor; every other tab runs the opposite way.
                evaluator.evaluate(fraction, selectedColor, unselectedColor) as Int
            } else {
                evaluator.evaluate(fraction, unselectedColor, selectedColor) as Int
            }
            val backgroundColor = if (index == selectedIndex) {
                evaluator.evaluate(fraction, selectedColor, backgroundColors[selectedIndex]) as Int
            } else {
                // Unselected tabs start from the other entry of backgroundColors, so selectedIndex
                // 0 reads backgroundColors[1].
                evaluator.evaluate(fraction, backgroundColors[1 - selectedIndex], selectedColor) as Int
            }
            // Each tab.group background must be a GradientDrawable for the cast that follows.
            tab.titleView.setTextColor(textColor)
            (tab.group.background as GradientDrawable).setColor(backgroundColor)
        }
    }
}
