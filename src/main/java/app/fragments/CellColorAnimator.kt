/*
 * Animates a cell's two colors from one shared fraction. On each frame it blends the first pair
 * toward its second color and the second pair the same way, writes both to the cell, then asks it
 * to redraw.
 */
package app.fragments

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew

class CellColorAnimator(
    val cell: PeriodicCellViewNew,
    val argbEvaluator: ArgbEvaluator,
    val colorFrom1To2: Pair<Int, Int>,
    val argbEvaluator2: ArgbEvaluator,
    val colorFrom2To1: Pair<Int, Int>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // animatedValue must be a Float, for example from ValueAnimator.ofFloat. At 0.5, each ARGB
        // channel lands midway between the pair's first and second color.
        val color = argbEvaluator.evaluate(
            animator.animatedValue as Float,
            colorFrom1To2.first,
            colorFrom1To2.second
        ) as Int
        val color2 = argbEvaluator2.evaluate(
            animator.animatedValue as Float,
            colorFrom2To1.first,
            colorFrom2To1.second
        ) as Int

        cell.primaryColor = color
        cell.secondaryColor = color2

        cell.invalidate()

    }
}
