/*
 * Pairs an ItemTableBinding with BlinkController, and builds two-line HTML labels from a string
 * resource and a text.
 */
package ui;

import android.text.Html;
import android.text.Spanned;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.gesture.ViewHolder;
import app.store.ItemTableBinding;

import java.util.Arrays;

public final class SpannableViewHolder extends ViewHolder {
    public final ItemTableBinding binding;
    public final BlinkController adapter;

    public SpannableViewHolder(BlinkController adapter, ItemTableBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    public final Spanned formatHtmlLabel(int titleRes, String text) {
        String title = this.itemView.getContext().getString(titleRes);
        // The title goes in bold above the text, so title "Mass" and text "12" give
        // "<b>Mass</b><br/>12". fromHtml then parses this in mode 0 with no image getter or tag
        // handler.
        String html = String.format("<b>%s</b><br/>%s", Arrays.copyOf(new Object[]{title, text}, 2));
        return Html.fromHtml(html, 0, null, null);
    }
}
