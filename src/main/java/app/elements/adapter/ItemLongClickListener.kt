/*
 * Long-click handler that builds a popup menu for the clicked row from its item's flag bits. It
 * hands menu selections to ItemBinding along with the item id and the position.
 */
package app.elements.adapter

import android.view.View

import app.elementlist.ItemData

import androidx.appcompat.widget.PopupMenu

import garsafen.lorrovel.R

class ItemLongClickListener(val holder: BaseViewHolder, val callback: ItemData) : View.OnLongClickListener {

    override fun onLongClick(vue: View): Boolean {

        val p = holder.adapterPosition
        if (p == -1) return true
        val item = callback.data[p]

        val index = item.id
        // In the flags, bit 4 marks a favourite, bit 2 allows the favourite entry and bit 1 allows
        // the copy entry. For example, flags 6 shows only menu id 2, the delete entry.
        val isInFavs = (item.flags and 4) == 4
        val hasPopup = (item.flags and 2) == 2
        val hasRepeat = (item.flags and 1) == 1

        val anchor = holder.itemView
        val popup = PopupMenu(anchor.context, anchor)
        val menu = popup.menu
        if (hasRepeat) menu.add(0, 0, 0, R.string.calc_copy_item)
        if (hasPopup) {
            if (isInFavs) menu.add(0, 2, 0, R.string.delete_favorite)
            else menu.add(0, 1, 0, R.string.add_favorite)
        }

        popup.show()
        popup.setOnMenuItemClickListener(ItemBinding(holder, callback, index, p))
        return true
    }
}
