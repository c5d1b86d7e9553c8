package app.notes.ui

import android.animation.Animator
import garsafen.lorrovel.pro.notes.CurrentNoteActivity

class SwitchAnimatorListener(private val target: Any, kind: Int) : Animator.AnimatorListener {
    // 0 and 1 expect a CurrentNoteActivity as target
    private val kind: Int


    /**
     * Kind 0 copies label1's text to label2 so the fade starts from the current text.
     */
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                val binding = (target as CurrentNoteActivity).binding
                binding.label2.text = binding.label1.text.toString() // copy label1's text to label2 before the fade
            }
            else -> {}
        }
    }

    /**
     * Kind 1 sets label2 to a single space instead of an empty string.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {}
            1 -> {
                val binding = (target as CurrentNoteActivity).binding
                binding.label2.text = " "
            }
            else -> {}
        }
    }

    /**
     * Cancel and repeat do nothing for any kind.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            else -> {}
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            else -> {}
        }
    }

    init {
        this.kind = kind
    }
}
