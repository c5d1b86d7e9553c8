/*
 * Shows saved formulas in a RecyclerView fed by the activity-scoped CalcMassesViewModel, whose
 * results value is cast to a Cursor and swapped into the adapter on each change. Context menu
 * choices either copy a row's formula, with or without its molar mass, to the clipboard and
 * confirm with a toast, or delete the row through the view model using the adapter's item id.
 * binding is assigned in onViewCreated, so the menu handler relies on that having run first.
 */
package calc.favorites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.calc.masses.CalcMassesViewModel
import android.database.Cursor
import garsafen.lorrovel.R
import garsafen.lorrovel.databinding.CalcFrag2FavBinding
import ui.FormulaFavoritesAdapter

class CalcFavoritesFragment : Fragment(R.layout.calc_frag2_fav) {

    lateinit var binding: CalcFrag2FavBinding

    /**
     * Scoped to the host activity, so the view model and its results outlive this fragment's view.
     */
    private val viewModel: CalcMassesViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CalcFrag2FavBinding.bind(view)

        val adapter = FormulaFavoritesAdapter()
        binding.calcFavoriteRecycler.adapter = adapter

        // Tied to the view lifecycle, so updates stop when the view is destroyed; a null value
        // reaches swapCursor as null.
        viewModel.results.observe(viewLifecycleOwner) {
            adapter.swapCursor(it as Cursor?)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The context menu item's groupId carries the row's layout position in the RecyclerView,
            // so its view holder gives back the row; item ids 1 and 2 copy the formula
            // alone or the formula with its molar mass.
            1 -> copyToClipboard(binding.calcFavoriteRecycler.findViewHolderForLayoutPosition(item.groupId)!!.itemView, true)
            // The !! throws if no view holder is laid out at that position.
            2 -> copyToClipboard(binding.calcFavoriteRecycler.findViewHolderForLayoutPosition(item.groupId)!!.itemView, false)
            // Item 3 deletes by the id the adapter reports for that position, not by the position
            // itself.
            3 -> viewModel.delete((binding.calcFavoriteRecycler.adapter as FormulaFavoritesAdapter).getItemId(item.groupId))
        }
        // Returns true for every item id, unknown ones included, so the event counts as handled
        // here.
        return true
    }

    fun copyToClipboard(row: View, formulaOnly: Boolean) {
        val formula = row.requireViewById<TextView>(R.id.calcTvFavoriteItemFormula).text.toString()
        // With formulaOnly false the copied text is "formula = mass", for example "H2O = 18.015";
        // the clip label is empty.
        val value = if (formulaOnly) formula else {
            formula + " = " + row.requireViewById<TextView>(R.id.calcTvFavoriteItemMolarMass).text
        }

        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", value))

        val string = resources.getString(R.string.calc_copy_toast, value)
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
    }
}
