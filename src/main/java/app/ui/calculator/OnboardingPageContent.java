/*
 * Captures the arguments for one SubstanceCard.drawSubstance call so they can be passed around as
 * a two-argument callback and replayed later.
 */
package app.ui.calculator;

import f1.q_2;
import f1.s_2;

import app.lazy.o_2;

import functions.e_2;

import sk.Substance;

public final class OnboardingPageContent implements e_2 {
    public final SubstanceCard host;
    public final Substance item;
    public final String label;
    public final int index;
    public final boolean selected;
    public final int changedFlags;

    public OnboardingPageContent(SubstanceCard host, Substance item, String label, int index, boolean selected, int changedFlags) {
        this.host = host;
        this.item = item;
        this.label = label;
        this.index = index;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // arg1 is cast to q_2 and arg2 is ignored; bit 1 is forced on in the stored changedFlags
        // before it goes through s_2.J.
        host.drawSubstance(item, label, index, selected, (q_2) arg1, s_2.J(changedFlags | 1));
        return o_2.a;
    }
}
