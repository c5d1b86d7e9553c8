/*
 * View holder whose bind ignores the item, leaving the view untouched by binding.
 */
package app.elements.adapter;

import android.view.View;

import app.elementlist.ListItem;

public final class NoOpItemHolder extends BaseViewHolder {
    @Override
    public final void bind(ListItem listItem) {
        // Noop
    }

    public NoOpItemHolder(View itemView) {
        super(itemView);
    }
}
