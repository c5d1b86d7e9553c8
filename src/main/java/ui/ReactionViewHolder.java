package ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import app.gesture.ViewHolder;
import app.reaction.Substance;
import layouts.ReactionItemBinding;

import garsafen.lorrovel.R;

public final class ReactionViewHolder extends ViewHolder {
    public final ReactionItemBinding binding;
    public final int[] colors;
    public final ReactionMassAdapter values;


    public ReactionViewHolder(ReactionMassAdapter values, ReactionItemBinding binding) {
        super((LinearLayout) binding.root);
        this.values = values;
        this.binding = binding;
        // This is an identity map from menu item id to unit, in the same order as unitNameIds.
        this.colors = new int[]{0, 1, 2, 3};
    }

    public final void updateBackground(Substance item) {
        // The highlight is shown only for an enabled item with a positive countPerUnit.
        if (item.isEnabled && item.countPerUnit > 0.0D)
            ((EditText) binding.input).setBackgroundResource(R.drawable.ic_reaction_list_back);
        else
            ((EditText) binding.input).setBackground(null);
    }

    public final void showMenu(View anchor, Substance item) {
        PopupMenu menu = new PopupMenu(((LinearLayout) binding.root).getContext(), anchor);
        // Menu item ids follow the index into unitNameIds, which MenuItemClickListener relies on.
        int itemId = 0;
        Integer[] unitNameIds = this.values.unitNameIds;
        int count = unitNameIds.length;

        for (int index = 0; index < count; ++index) {
            int id = unitNameIds[index];
            menu.getMenu().add(0, itemId, 0, id);
            ++itemId;
        }
        // The listener is set after show; it is still in place before any tap can be delivered.
        menu.show();
        menu.setOnMenuItemClickListener(new MenuItemClickListener(item, this, this.values, menu));
    }

}
