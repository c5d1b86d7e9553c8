/*
 * One-shot pre-draw listener: on the first pre-draw it unregisters itself, and if the behavior's
 * field a still equals the stored value, it calls s with the child, the dependency and the
 * button's A.a with false.
 */
package app.ui.anim;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View dependency;
    public final int expanding;
    public final ta.a_2 child;

    public ExpandPreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, ta.a_2 anchor) {
        this.behavior = expandableBehavior;
        this.dependency = view;
        this.expanding = i;
        this.child = anchor;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Removing first makes it run once, even when the state no longer matches.
        this.dependency.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        if (expandableBehavior.a == this.expanding) {
            ta.a_2 child = this.child;
            expandableBehavior.s((View) child, this.dependency, ((FloatingActionButton) child).A.a, false);
        }
        // Returning false cancels this frame's draw.
        return false;
    }
}
