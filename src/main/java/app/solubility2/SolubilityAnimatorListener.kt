/*
 * Toggles the search fragment's root visibility around an animation. Mode 0 sets it to GONE when
 * the animation ends, and any other mode sets it to VISIBLE when it starts, so the view stays
 * visible throughout.
 */
package app.solubility2

import android.animation.Animator
import android.view.View

class SolubilityAnimatorListener(
    val owner: SolubilitySearchFragment,
    val mode: Int,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (mode == 0) {
            val data = owner.binding ?: return
            data.root.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        if (mode != 0) {
            val data = owner.binding ?: return
            data.root.visibility = View.VISIBLE
        }
    }
}
