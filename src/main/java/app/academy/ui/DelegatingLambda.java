/*
 * Holds every argument of one n4_2.b call and replays that call when invoked. It takes the
 * composer from the first invoke argument and does not read the second. changedFlags has bit 0 set
 * and is passed through f1.s_2.J on each call, so every invocation passes the same captured values
 * with newly computed flags.
 */
package app.academy.ui;

import app.academy.ui.h4;
import app.academy.ui.n4_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingLambda implements Function2 {
    public final n4_2 content;
    public final String label;
    public final Function2 innerContent;
    public final boolean selected;
    public final boolean enabled;
    public final fe.n_2 trailingContent;
    public final a0.k_2 interactionSource;
    public final Function2 colors;
    public final b2.p0_2 textStyle;
    public final h4 padding;
    public final c0.c1_2 contentPadding;
    public final Function2 leadingContent;
    /**
     * Used on each invoke with bit 0 set before it goes through f1.s_2.J.
     */
    public final int changedFlags;

    public DelegatingLambda(n4_2 content, String label, Function2 innerContent, boolean selected, boolean enabled, fe.n_2 trailingContent, a0.k_2 interactionSource, Function2 colors, b2.p0_2 textStyle, h4 padding,
            c0.c1_2 contentPadding, Function2 leadingContent, int changedFlags) {
        this.content = content;
        this.label = label;
        this.innerContent = innerContent;
        this.selected = selected;
        this.enabled = enabled;
        this.trailingContent = trailingContent;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.textStyle = textStyle;
        this.padding = padding;
        this.contentPadding = contentPadding;
        this.leadingContent = leadingContent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        f1.q_2 composer = (f1.q_2) arg1;
        int changed = f1.s_2.J(changedFlags | 1);
        // The captured values follow the parameter order n4_2.b takes, with the composer and
        // computed flags appended last.
        content.b(label, innerContent, selected, enabled, trailingContent, interactionSource, colors, textStyle, padding, contentPadding, leadingContent, composer, changed);
        return Unit.INSTANCE;
    }
}
