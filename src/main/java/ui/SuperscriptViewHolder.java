package ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.a1_2;

import app.gesture.ViewHolder;
import collections.IntIterator;
import strings.StringUtils;
import strings.TextUtils2;
import text.charrange.IntProgression;
import text.charrange.IntProgressionIterator;

import java.util.Iterator;

public final class SuperscriptViewHolder extends ViewHolder {
    public final a1_2 binding;

    public SuperscriptViewHolder(a1_2 binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }

    /**
     * Turns digits 2..9 followed by a sign into superscripts and digits followed by a space into
     * subscripts; a lone sign becomes a superscript unless the text contains "+ ".
     */
    public static String formatSuperscript(String text) {
        // Only the digits 2 through 9 are handled, so 1 and 0 are never raised or lowered.
        Iterator iterator = new IntProgression(2, 9, 1).iterator();
        while (true) {
            boolean hasNext = ((IntProgressionIterator) iterator).hasNext;
            String plus = "+";
            if (!hasNext) {
                // When "+ " appears, the lone plus signs are left alone by replacing the unlikely
                // token "nothing" instead. A minus is always raised.
                return StringUtils.replace(
                        StringUtils.replace(text, TextUtils2.contains(text, "+ ", false) ? "nothing" : plus,
                                "<sup><small>+</small></sup>"),
                        "-", "<sup><small>-</small></sup>");
            }
            int digit = ((IntIterator) iterator).nextInt();
            // Digits are replaced before the lone signs; the per-digit output writes each sign
            // outside the sup tags.
            text = StringUtils.replace(
                    StringUtils.replace(
                            StringUtils.replace(text, digit + "+", "<sup><small>" + digit + "</small></sup>+"),
                            digit + "-", "<sup><small>" + digit + "</small></sup>-"),
                    digit + " ", "<sub><small>" + digit + "</small></sub>");
        }
    }
}
