package ui

import android.view.ContextMenu
import android.view.View
import android.widget.LinearLayout
import compare.CompareActivityBinding
import garsafen.lorrovel.R
import app.gesture.o1_2

/**
 * This holder also supplies the long-press menu for its row.
 */
class ContextMenuHolder(val binding: CompareActivityBinding) : o1_2(binding.root as LinearLayout), View.OnCreateContextMenuListener {

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        // Item ids 1 to 3 are what the selection handler must match; order 0 for all keeps
        // insertion order.
        menu.add(c(),1, 0, R.string.calc_copy_formula_item)
        menu.add(c(),2, 0, R.string.calc_copy_all_item)
        menu.add(c(),3, 0, R.string.calc_delete_item)
    }
}
