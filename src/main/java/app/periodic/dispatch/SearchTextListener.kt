/*
 * Filters an isotope list or reacts to a filter result, depending on req. With req 0 the argument
 * is the query: the adapter's display lists are cleared in place and refilled with each row whose
 * name, group, symbol, one-based number or mass contains it, ignoring case. DiffUtil then
 * dispatches the change. Any other req takes a Boolean and toggles titleText.
 */
package app.periodic.dispatch

import android.view.View
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import ui.ItemDiffCallback
import ui.IsotopeListAdapter
import androidx.recyclerview.widget.DiffUtil

class SearchTextListener(val activity:IsotopeActivity, val req: Int):
    (Any) -> Unit {
    override fun invoke(p1: Any){

        if (req==0) {


            val query = p1 as String
            val adapter =activity.binding.recyclerView.adapter as IsotopeListAdapter
            val fullSymbols= adapter.masses
            val fullNames= adapter.indices
            val fullExtras= adapter.symbols
            val fullIsotopes= adapter.names

            // Copied before the clear, because displaySymbols is the same list reused as
            // newSymbols and the diff needs the old rows.
            val oldList=ArrayList(adapter.displaySymbols)
            val newSymbols = adapter.displaySymbols
            newSymbols.clear()
            val newNames = adapter.displayNames
            newNames.clear()
            val newMasses = adapter.displayMasses
            newMasses.clear()
            val newExtras = adapter.displayExtras
            newExtras.clear()
            val newOrderIndices = adapter.displayIndices
            newOrderIndices.clear()
            val newCounts = adapter.displayCounts
            newCounts.clear()

            if (query.isEmpty()) {
                adapter.refreshDisplayLists()
            } else {
                // Loops over adapter.names and indexes the other full lists with the same i, so
                // each of them must be at least as long.
                for (i in 0 until fullIsotopes.size) {
                    val elementName = fullIsotopes[i] as String
                    val elementGroup = adapter.groups[i] as String
                    val elSymbol= fullExtras[i] as String
                    // Index 0 is matched as "1", so the query "1" also matches indexes 9 to 18.
                    val elNumber= ((fullNames[i] as Number).toInt()+1).toString()
                    val elMass= fullSymbols[i] as String
                    if (elementName.contains(query, ignoreCase = true) ||
                        elementGroup.contains(query, ignoreCase = true) ||
                        elSymbol.contains(query, ignoreCase = true) ||
                        elNumber.contains(query, ignoreCase = true)
                        ||elMass.contains(query, ignoreCase = true)) {
                        newSymbols.add(fullExtras[i])
                        newNames.add(fullIsotopes[i])
                        newMasses.add(fullSymbols[i])
                        newExtras.add(adapter.extraValues[i])
                        newOrderIndices.add(fullNames[i])
                        newCounts.add(adapter.isotopeCounts[i])
                    }
                }
            }

            val callback = ItemDiffCallback (3, oldList, newSymbols)

             // Passes in whether the filter left any rows; the other branch of this class takes
             // exactly such a Boolean.
             adapter.listener(newSymbols.isEmpty()!!)
            DiffUtil.calculateDiff(callback).dispatchUpdatesTo(adapter) // Применяем изменения
            activity.viewModel.query=query.toString()

        }else {val empty=p1 as Boolean
            activity.binding.apply {
                // When there are results, titleText is hidden and the list jumps back to the top.
                titleText.visibility = if (empty) View.VISIBLE else {

                    this.recyclerView.scrollToPosition(0)
                    View.INVISIBLE
                }
            }
        }


    }

}
