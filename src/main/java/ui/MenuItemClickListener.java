/*
 * Applies a unit picked from the popup built by ReactionViewHolder.showMenu. It sets the
 * substance's unit and relabels the unit view. It refreshes the row only when the substance is
 * enabled, and then closes the menu.
 */
package ui;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.reaction.Substance;
import keyboard.KeyboardInputLayout;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ReactionViewHolder holder;
    public final ReactionMassAdapter values;
    public final PopupMenu menu;
    public final Substance item;

    public MenuItemClickListener(Substance item, ReactionViewHolder holder, ReactionMassAdapter values, PopupMenu menu) {
        this.item = item;
        this.holder = holder;
        this.values = values;
        this.menu = menu;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Menu item ids are the indexes 0 to n-1 that showMenu assigned. The same id indexes both
        // holder.colors, which has four entries, and values.unitNameIds.
        int unit = this.holder.colors[menuItem.getItemId()];
        this.item.setUnit(unit);
        ReactionViewHolder reactionHolder = this.holder;
        TextView unitLabel = reactionHolder.binding.userUnitSpinner;
        int unitNameId = this.values.unitNameIds[menuItem.getItemId()];
        unitLabel.setText(unitNameId);
        if (this.item.isEnabled()) {
            KeyboardInputLayout.update(this.item);
            int position = this.holder.getAdapterPosition();
            // Only the clicked row is rebound: one item at the holder's current adapter position.
            this.values.notifyItemRangeChanged(position, 1, (Object) null);
        }

        this.menu.dismiss();
        // Returning true reports the click as handled.
        return true;
    }
}
