/*
 * Two-argument callback that renders a text with a time value through one of three UI functions
 * chosen by kind. Kind 0 uses SubscriptionUi.showBenefitRow, kind 1 uses
 * DifficultyScreens.caption, and any other kind uses GuideScreens.captionText.
 */
package billing;

import app.academy.ui3.DifficultyScreens;

import app.compose2.GuideScreens;

public final class StringCallAction implements wf.e_2 {

    public final String text;
    public final long timeMillis;

    public final int kind;

    /**
     * The first int is ignored, and title is stored as text.
     */
    public StringCallAction(int i,int kind, long timeMillis, String title) {
        this.kind = kind;
        this.text = title;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object a1c, Object a2) {
        if (this.kind == 0) {
            f1.q_2 composer = (f1.q_2) a1c;
            ((Integer) a2).intValue();
            int changedFlags = f1.s_2.J(1);
            SubscriptionUi.showBenefitRow(text, timeMillis, composer, changedFlags);
        } else if (this.kind == 1) {
            f1.q_2 composer = (f1.q_2) a1c;
            ((Integer) a2).intValue();
            int changedFlags = f1.s_2.J(1);
            DifficultyScreens.caption(text, timeMillis, composer, changedFlags);
        }  else {
            f1.q_2 composer = (f1.q_2) a1c;
            ((Integer) a2).intValue();
            // Kinds 0 and 1 pass f1.s_2.J(1), but this branch passes f1.s_2.J(7).
            int changedFlags = f1.s_2.J(7);
            GuideScreens.captionText(text, timeMillis, composer, changedFlags);
        }
        return gf.o_2.a;
    }
}
