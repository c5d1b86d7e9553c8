/*
 * Drives ReadTermActivity's toolbar title from an animation: kind 0 copies the term title into it
 * on start, and any other kind resets it to a single space on end. Cancel and repeat do nothing.
 */
package app.terms

import android.animation.Animator
import garsafen.lorrovel.pro.terms.ReadTermActivity

class TermAnimatorListener(
    val activity: ReadTermActivity,
    val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> {
                val df = activity.binding
                df.toolbarTitle.text =
                    activity.binding.termTitle.text.toString()
            }
            else -> {}
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {}
            else -> {
                val df = activity.binding
                df.toolbarTitle.text = " "
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
