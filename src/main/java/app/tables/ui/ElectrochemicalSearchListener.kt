/*
 * Runs a search when the user confirms the text field: it collects the adapter rows whose element
 * name, symbol or potential matches, scrolls to the current match, makes it blink and reports its
 * position. Confirming the same query again steps to the next match instead of searching again.
 * The previous query is kept in the shared Ref holder, and the cursor and match list live on the
 * adapter.
 */
package app.tables.ui

import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tables.AtomicTypeData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import garsafen.lorrovel.tables.ElectrochemicalSeriesActivity
import ui.ActivityItem
import utils.requireAdapter

class ElectrochemicalSearchListener(
    val activity: ElectrochemicalSeriesActivity,
    val lastQuery: Ref.ObjectRef<String>,
) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val query = v.text.toString()
        if (query.isNotEmpty()) {
            val adapter: ActivityItem =
                (activity.binding.recyclerView as RecyclerView).requireAdapter() as ActivityItem
            if (query == lastQuery.element) {
                // Wraps around: with 3 matches and currentMatch 2, the increment gives 3 and the
                // cursor resets to 0. With no matches it resets to 0, and the size check below
                // shows NONE.
                if (++adapter.currentMatch >= adapter.matches.size) adapter.currentMatch = 0
            } else {
                adapter.currentMatch = 0
                adapter.matches.clear()

                for ((itemId, item) in adapter.data.withIndex()) {
                    val names = adapter.names
                    val nameStr = names[item.elementIndex]
                    val symbol = AtomicTypeData.symbols[item.elementIndex]
                    val potentialStr = item.potential.toString()

                    // Name and potential match as case-insensitive substrings, with the potential
                    // compared through its toString text; the symbol must equal the query exactly,
                    // case included.
                    if (
                        nameStr.contains(query, true) ||
                        symbol == query ||
                        potentialStr.contains(query, true)
                    ) adapter.matches.add(itemId)
                }
            }

            if (adapter.matches.size > 0) {
                (activity.binding.recyclerView as RecyclerView).scrollToPosition(adapter.matches[adapter.currentMatch])
                adapter.scope.launch(Dispatchers.Main) { adapter.blinkCurrentMatch() }
                if (adapter.matches.size > 1)
                    // The 1-based counter, such as 2/5, appears only when there is more than one
                    // match.
                    activity.showMessage((adapter.currentMatch + 1).toString() + '/' + adapter.matches.size)
            } else activity.showMessage("NONE")
        }

        // The query is stored even when it is empty, and the action is always reported as handled.
        lastQuery.element = query
        return true
    }
}
