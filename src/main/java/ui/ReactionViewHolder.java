/*
 * Holds one reaction-mass row. updateBackground marks the input field according to the substance's
 * state. showMenu builds a popup of unit names, and MenuItemClickListener turns a click on one of
 * them into a unit change.
 */
package ui;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;
import app.reaction.Substance;
import garsafen.lorrovel.databinding.ItemReactionMassBinding;

import garsafen.lorrovel.R;

public final class ReactionViewHolder extends RecyclerView.ViewHolder {
    public final ItemReactionMassBinding binding;
    /**
     * Maps a menu item id to the unit code stored on the substance; here the code equals the id, 0
     * through 3.
     */
    public final int[] colors;
    public final ReactionMassAdapter values;


    public ReactionViewHolder(ReactionMassAdapter values, ItemReactionMassBinding binding) {
        super(binding.getRoot());
        this.values = values;
        this.binding = binding;
        this.colors = new int[]{0, 1, 2, 3};
    }

    public final void updateBackground(Substance item) {
        // Both conditions are needed, so a count of exactly 0.0 or a disabled substance clears the
        // background.
        if (item.isEnabled() && item.getCountPerUnit() > 0.0D)
            binding.userDataField.setBackgroundResource(R.drawable.ic_reaction_list_back);
        else
            binding.userDataField.setBackground(null);
    }

    public final void showMenu(View anchor, Substance item) {
        PopupMenu menu = new PopupMenu(binding.getRoot().getContext(), anchor);
        int itemId = 0;
        Integer[] unitNameIds = this.values.unitNameIds;
        int count = unitNameIds.length;

        for (int index = 0; index < count; ++index) {
            int id = unitNameIds[index];
            // Each name gets an item id equal to its index, and MenuItemClickListener uses that id
            // as the index back into colors and unitNameIds.
            menu.getMenu().add(0, itemId, 0, id);
            ++itemId;
        }
        menu.show();
        menu.setOnMenuItemClickListener(new MenuItemClickListener(item, this, this.values, menu));
    }

}
