/*
 * Reacts to animation lifecycle events on a term view in one of two modes. Mode 0 copies the main
 * text into the overlay when the animation starts. Any other mode blanks the overlay to a single
 * space when it ends.
 */
package app.fragments

import android.animation.Animator
import garsafen.lorrovel.ui.main.ReadElObolochka_Term

class TermAnimatorListener(val term: ReadElObolochka_Term, val mode: Int) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        when (mode) {
            0 -> {

            }
            else -> {

            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {

            }
            else -> {
                term.binding.overlayText.text = " "

            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            0 -> {

            }
            else -> {

            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> {

                // Copied as a String, so later edits to mainText do not reach the overlay.
                term.binding.overlayText.text = term.binding.mainText.text.toString()
            }
            else -> {

            }
        }
    }
}
