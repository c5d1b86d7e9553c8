/*
 * One listener class serving three targets, chosen by kind: 0 hides a View when its animation
 * ends, 1 records the running animator on a j_2 sheet, and 2 settles an s_2 object when its
 * animation ends. wasCanceled means something different per kind: for kind 0 it is a fixed
 * constructor flag, for kind 1 it is passed to sheet.s.a at start, and for kind 2 it records a
 * cancel so the following end callback is skipped.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ua.j_2;

import app.gesture.s_2;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public boolean wasCanceled;
    public final Object target;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            // Only kind 2 records cancels; Android calls onAnimationEnd after onAnimationCancel,
            // and that end call reads and clears this flag.
            case 2:
                this.wasCanceled = true;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                // Kind 0 hides the view (INVISIBLE, 4) only when built with false.
                if (this.wasCanceled) {
                    return;
                }
                ((View) this.target).setVisibility(4);
                return;
            case 1:
                j_2 sheet2 = (j_2) this.target;
                // Undoes what onAnimationStart set: r goes from 2 back to 0 and the stored
                // animator is dropped.
                sheet2.r = 0;
                sheet2.l = null;
                return;
            default:
                s_2 gestureSheet = (s_2) this.target;
                // Cleared so a later run of the same animator is not skipped.
                if (this.wasCanceled) {
                    this.wasCanceled = false;
                    return;
                }
                // An animated value of exactly 0 sets A to 0 and calls l(0); any other final value
                // sets A to 2 and invalidates s.
                if (((Float) gestureSheet.z.getAnimatedValue()).floatValue() == 0.0f) {
                    gestureSheet.A = 0;
                    gestureSheet.l(0);
                    return;
                } else {
                    gestureSheet.A = 2;
                    gestureSheet.s.invalidate();
                    return;
                }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 0:
                // Kind 0 shows the view (VISIBLE, 0) at start only when built with true, mirroring
                // the end case.
                if (this.wasCanceled) {
                    ((View) this.target).setVisibility(0);
                    return;
                }
                return;
            case 1:
                j_2 sheet = (j_2) this.target;
                sheet.s.a(0, this.wasCanceled);
                sheet.r = 2;
                sheet.l = animation;
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }

    public MultiAnimatorListener(View view, boolean isCanceled) {
        this.kind = 0;
        this.wasCanceled = isCanceled;
        this.target = view;
    }

    public MultiAnimatorListener(j_2 sheet, boolean z) {
        this.kind = 1;
        this.target = sheet;
        this.wasCanceled = z;
    }

    public MultiAnimatorListener(s_2 scroller) {
        this.kind = 2;
        this.target = scroller;
        this.wasCanceled = false;
    }
}
