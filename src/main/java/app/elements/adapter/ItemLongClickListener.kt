package app.elements.adapter

import android.view.View

import app.elementlist.ItemData

import app.util2.m_2

import l.l_2
import l.v_2

import garsafen.lorrovel.R

class ItemLongClickListener(val holder: BaseViewHolder, val callback: ItemData) : View.OnLongClickListener {

    override fun onLongClick(vue: View): Boolean {

        val p = holder.c()
        // -1 means the holder has no current position, so the long press is consumed without a
        // menu.
        if (p == -1) return true
        val item = callback.data[p]

        val index = item.index
        // Flags bits: 4 means already in favorites, 2 allows the favorites entry, 1 allows the
        // copy entry. With none set the menu is empty.
        val isInFavs = (item.flags and 4) == 4
        val hasPopup = (item.flags and 2) == 2
        val hasRepeat = (item.flags and 1) == 1

        val anchor = holder.a
        val popup = m_2(anchor.context, anchor)
        val menu = popup.b as l_2
        if (hasRepeat) menu.add(0, 0, 0, R.string.calc_copy_item)
        if (hasPopup) {
            // Item id 2 removes from favorites, 1 adds, 0 copies; ItemBinding receives the chosen
            // id.
            if (isInFavs) menu.add(0, 2, 0, R.string.delete_favorite)
            else menu.add(0, 1, 0, R.string.add_favorite)
        }

        // Shows the popup unless it is already showing; an anchor view is required.
        val helper = popup.c as v_2
        if (!helper.b()) {
            if (helper.e == null) {
                throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
            }
            helper.d(0, 0, false, false)
        }
        // The listener captures the position read at press time, not a later one.
        popup.d = ItemBinding(holder, callback, index, p)
        return true
    }
}
