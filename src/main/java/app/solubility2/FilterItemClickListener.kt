/*
 * Handles a pick in the solvent dialog: the row position becomes the fragment's filter mode, the
 * current query is searched again under that mode, the dialog closes, and the toolbar label takes
 * that row's color.
 */
package app.solubility2

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import garsafen.lorrovel.R
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity
import garsafen.lorrovel.ui.custom.SearchToolbar

class FilterItemClickListener(
    private val searchFragment: SolubilitySearchFragment,
    private val dialog: AlertDialog,
    private val activity: SolubilityTableActivity
) : AdapterView.OnItemClickListener{

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val color = when (position) {
            0 -> R.color.cat1; 1 -> R.color.cat2; 2 -> R.color.cat3; 3 -> R.color.cat4
            else -> 0
        }

        // The mode must be set before filterItems runs, because filterItems reads it to choose the
        // table.
        searchFragment.filterMode = position
        searchFragment.filterItems(searchFragment.searchQuery)
        dialog.dismiss()
        (activity.binding.toolbar).setFilterLabelColorRes(color)
    }
}
