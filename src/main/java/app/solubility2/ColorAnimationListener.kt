/*
 * Each animation frame blends an accent circle's color from a fixed start toward the target
 * currently held in a shared Int reference, then redraws the circle.
 */
package app.solubility2

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import app.ui.circle.AccentCircleView
import kotlin.jvm.internal.Ref

class ColorAnimationListener(
    private val v: AccentCircleView,
    private val evaluator: ArgbEvaluator,
    private val fromColor: Int,
    private val holder: Ref.IntRef,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // animatedValue must be a Float fraction, or the cast fails; the target is reread every
        // frame, so it can change mid-animation.
        val color = evaluator.evaluate(animator.animatedValue as Float, fromColor, holder.element)
        v.accentColor = color as Int
        v.invalidate()
    }
}
