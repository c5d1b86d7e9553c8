/*
 * Watches an app bar's scroll offset and runs a 300 ms fade when the bar reaches full collapse,
 * then again when it first leaves that state. The type given at construction picks the screen.
 * Type 0 casts the activity to CurrentNoteActivity and uses the note fade and switch listeners.
 * Type 1 casts it to ReadTermActivity and uses the term listeners. The collapsed flag is the only
 * state: it records that the forward fade ran, so the reverse fade runs once per collapse rather
 * than on every scroll step.
 */
package app.notes.ui;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

import app.terms.TermAnimatorListener;
import app.terms.TermFadeListener;

import garsafen.lorrovel.pro.notes.CurrentNoteActivity;
import garsafen.lorrovel.pro.terms.ReadTermActivity;
import garsafen.lorrovel.ui.BaseActivity;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int type;
    public final BaseActivity activity;
    public boolean collapsed;

    public AppBarOffsetListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Any type other than 0 or 1 falls out of the switch and ignores the event. A type that
        // does not match the activity's class throws ClassCastException at the cast.
        switch (this.type) {
            case 0:
                CurrentNoteActivity currentNoteActivity = (CurrentNoteActivity) this.activity;
                // The offset runs from 0 down to minus the scroll range, so the sum is zero only
                // at full collapse: with a range of 200, an offset of -200 gives 0, while -150
                // gives 50.
                if (appBarLayout.getTotalScrollRange() + i == 0) {
                    ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(300L);
                    duration.addUpdateListener(new FadeAnimatorUpdateListener(currentNoteActivity, 0));
                    duration.addListener(new SwitchAnimatorListener(currentNoteActivity, 0));
                    duration.start();
                    this.collapsed = true;
                    return;
                } else if (this.collapsed) {
                    ValueAnimator duration2 = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(300L);
                    duration2.addUpdateListener(new FadeAnimatorUpdateListener(currentNoteActivity, 1));
                    duration2.addListener(new SwitchAnimatorListener(currentNoteActivity, 1));
                    duration2.start();
                    this.collapsed = false;
                    return;
                } else {
                    return;
                }
            case 1:
                ReadTermActivity readTermActivity = (ReadTermActivity) this.activity;
                // Same test and flag handling as case 0, using the term fade and animator
                // listeners instead.
                if (appBarLayout.getTotalScrollRange() + i == 0) {
                    ValueAnimator duration3 = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(300L);
                    duration3.addUpdateListener(new TermFadeListener(readTermActivity, 0));
                    duration3.addListener(new TermAnimatorListener(readTermActivity, 0));
                    duration3.start();
                    this.collapsed = true;
                    return;
                } else if (this.collapsed) {
                    ValueAnimator duration4 = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(300L);
                    duration4.addUpdateListener(new TermFadeListener(readTermActivity, 1));
                    duration4.addListener(new TermAnimatorListener(readTermActivity, 1));
                    duration4.start();
                    this.collapsed = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
