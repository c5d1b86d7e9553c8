/*
 * Per-frame listener that sets the overlay's alpha to the animated fraction and the main text's
 * alpha to its complement, so the two always sum to 1; both mode branches do the same.
 */
package app.fragments

import android.animation.ValueAnimator
import garsafen.lorrovel.ui.main.ReadElObolochka_Term

class TermFadeListener(val term: ReadElObolochka_Term, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {

    // Cross-fades the overlay text in while the main text fades out
    override fun onAnimationUpdate(animation: ValueAnimator) {

        when (mode) {
            0 -> {

                // animatedValue must be a Float; 0.25 gives the overlay 0.25 and the main text
                // 0.75.
                term.binding.overlayText.alpha =
                    (animation.animatedValue as Float)
                term.binding.mainText.alpha =
                    1 - (animation.animatedValue as Float)
            }
            else -> {
                term.binding.overlayText.alpha = (animation.animatedValue as Float)
                term.binding.mainText.alpha =
                    1 - (animation.animatedValue as Float)

            }
        }
    }
}
