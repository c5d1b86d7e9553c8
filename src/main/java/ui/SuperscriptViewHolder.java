package ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.a1_2;

import androidx.recyclerview.widget.RecyclerView;

public final class SuperscriptViewHolder extends RecyclerView.ViewHolder {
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
        // Digits are replaced before the lone signs; the per-digit output writes each sign
        // outside the sup tags.
        for (int digit = 2; digit <= 9; digit++) {
            text = text.replace(digit + "+", "<sup><small>" + digit + "</small></sup>+")
                    .replace(digit + "-", "<sup><small>" + digit + "</small></sup>-")
                    .replace(digit + " ", "<sub><small>" + digit + "</small></sub>");
        }
        // When "+ " appears, the lone plus signs are left alone by replacing the unlikely
        // token "nothing" instead. A minus is always raised.
        return text.replace(text.contains("+ ") ? "nothing" : "+", "<sup><small>+</small></sup>")
                .replace("-", "<sup><small>-</small></sup>");
    }
}
