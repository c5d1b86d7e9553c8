/*
 * Per-frame listener that blends each source color toward its target into outputColors and blends
 * startColor toward endColor, then pushes both results to the GeneralIndicatorsActivity views.
 */
package app.indicators

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import garsafen.lorrovel.tables.indicators.GeneralIndicatorsActivity
import garsafen.lorrovel.tables.indicators.PhDotsView

class IndicatorColorAnimator(
    private val targetColors: IntArray,
    private val evaluator: ArgbEvaluator,
    private val startColor: Int,
    private val endColor: Int,
    private val activity: GeneralIndicatorsActivity,
    private val outputColors: IntArray,
    private val sourceColors: IntArray
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val fraction = animator.animatedFraction
        for (i in targetColors.indices) {
            // outputColors is overwritten in place, so it and sourceColors must be at least as
            // long as targetColors, and PhDotsView receives that same array.
            outputColors[i] = evaluator.evaluate(fraction, sourceColors[i], targetColors[i]) as Int
        }
        // This color fills colorView and ends the gradientView gradient, which starts at color int
        // 0.
        val color = evaluator.evaluate(fraction, startColor, endColor) as Int
        activity.binding.firstColorText.setTextColor(outputColors[0])
        // The middle text takes index size / 2, so sizes 4 and 5 both give index 2.
        activity.binding.middleColorText.setTextColor(outputColors[outputColors.size / 2])
        activity.binding.lastColorText.setTextColor(outputColors.last())
        (activity.binding.phDots as PhDotsView).setColors(outputColors)
        (activity.binding.gradientView.background as GradientDrawable).setColors(intArrayOf(0, color))
        (activity.binding.colorView.background as GradientDrawable).setColor(color)
    }
}
