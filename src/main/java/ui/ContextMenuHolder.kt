/*
 * Row holder that builds a long-press context menu offering copy formula, copy all and delete.
 */
package ui

import android.view.ContextMenu
import android.view.View
import android.widget.LinearLayout
import compare.CompareActivityBinding
import garsafen.lorrovel.R
import androidx.recyclerview.widget.RecyclerView

class ContextMenuHolder(val binding: CompareActivityBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout), View.OnCreateContextMenuListener {

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        // Each item's group id is the row's layout position, letting the menu handler tell which
        // row was pressed.
        menu.add(layoutPosition,1, 0, R.string.calc_copy_formula_item)
        menu.add(layoutPosition,2, 0, R.string.calc_copy_all_item)
        menu.add(layoutPosition,3, 0, R.string.calc_delete_item)
    }
}
