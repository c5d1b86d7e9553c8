/*
 * Acts as a two-argument callback that moves one entry in a ReorderState list from index first to
 * index second; every variant value takes the same branch.
 */
package app.element.pdf

import app.elementlist.ListItem
import app.ui.ReorderState

// Case 0 (the content of PDFGeneratorActivity) now sits in that activity.
class CallbackAdapter(val target: Any, val variant: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (variant) {
            else -> {
                val state = target as ReorderState
                val from = first as Int
                val to = second as Int
                @Suppress("UNCHECKED_CAST")
                val items = state.items as ArrayList<ListItem>
                // Removing first shifts later items left, so to indexes the shorter list: moving 1
                // to 3 in [a,b,c,d] gives [a,c,d,b].
                val item = items.removeAt(from)
                items.add(to, item)
                state.notifyItemMoved(from, to)
            }
        }
    }
}
