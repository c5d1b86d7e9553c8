package app.terms

import android.animation.ValueAnimator
import garsafen.lorrovel.pro.terms.ReadTermActivity

class TermFadeListener(
    val activity: ReadTermActivity,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    // Both kinds fade the overlay text in and the main text out
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The two alphas always sum to 1. At animatedValue 0.3, the overlay is at 0.3 and the main
        // text is at 0.7.
        val df = activity.binding
        df.toolbarTitle.alpha = animator.animatedValue as Float
        val df2 = activity.binding
        df2.termTitle.alpha = 1 - (animator.animatedValue as Float)
    }
}
