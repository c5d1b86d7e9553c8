/*
 * Swaps two views around an animation: with animating true, the start callback shows the dependent
 * view and hides the background at alpha 0; with it false, the end callback hides the dependent
 * view and shows the background at full alpha. Each instance acts in only one of the two
 * callbacks.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final boolean animating;
    public final View dependent;
    public final View background;

    public VisibilityAnimatorListener(boolean z, View view, View view2) {
        this.animating = z;
        this.dependent = view;
        this.background = view2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (this.animating) {
            return;
        }
        this.dependent.setVisibility(4);
        View view = this.background;
        // Alpha goes back to 1 so a background faded to 0 at some start shows again.
        view.setAlpha(1.0f);
        view.setVisibility(0);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        if (this.animating) {
            // 0 is VISIBLE and 4 is INVISIBLE, so the background keeps its layout space while
            // hidden.
            this.dependent.setVisibility(0);
            View view = this.background;
            view.setAlpha(0.0f);
            view.setVisibility(4);
        }
    }
}
