/*
 * Animator update listener that blends startColor toward endColor with ArgbEvaluator and stores
 * the result in the target's color field. It then invalidates the target so the next draw uses the
 * new color. Kind 0 targets SolubleMenuView using animatedFraction. Any other kind targets
 * AccentCircleView using animatedValue, which must be a Float.
 */
package app.ui.circle

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import garsafen.lorrovel.ui.custom.solubility.SolubleMenuView

class ColorAnimationListener(
    val target: View,
    val evaluator: ArgbEvaluator,
    val startColor: Int,
    val endColor: Int,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as SolubleMenuView
                view.animatedColor = evaluator.evaluate(
                    animation.animatedFraction,
                    startColor,
                    endColor
                ) as Int
                view.invalidate()
            }

            else -> {
                // Whenever kind is not 0, target must be an AccentCircleView, or this cast throws.
                val holder = target as AccentCircleView
                holder.accentColor = evaluator.evaluate(
                    animation.animatedValue as Float,
                    startColor,
                    endColor
                ) as Int
                holder.invalidate()
            }
        }
    }
}
