package app.notes.ui

import android.animation.ValueAnimator
import garsafen.lorrovel.pro.notes.CurrentNoteActivity

// Cross-fades from label1 to label2 while the animated value goes up.
class FadeAnimatorUpdateListener(private val activity: CurrentNoteActivity, kind: Int) : ValueAnimator.AnimatorUpdateListener {
    // both kinds do the same fade
    private val kind: Int
    /**
     * animatedValue must be a Float, so the animator has to be a float animator; at 0.25 label2
     * has alpha 0.25 and label1 has 0.75.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                activity.binding.label2.alpha = animation.animatedValue as Float
                activity.binding.label1.alpha = 1f - (animation.animatedValue as Float)
            }
            else -> {
                activity.binding.label2.alpha = animation.animatedValue as Float
                activity.binding.label1.alpha = 1f - (animation.animatedValue as Float)
            }
        }
    }

    /**
     * The kind passed in is only stored; both branches apply the same fade.
     */
    init {
        this.kind = kind
    }
}
