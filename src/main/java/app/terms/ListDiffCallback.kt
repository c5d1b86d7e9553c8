/*
 * DiffUtil callback whose mode picks how the old and new lists are compared. Mode 0 treats both
 * lists as LayoutItems: headers match by position and TermItems by title, and mixed types never
 * match. Mode 1 never reports two items as the same, so DiffUtil sees only removals and
 * insertions. Any other mode, including the 2 set by the secondary constructor, compares
 * StandardData items by reaction.
 */
package app.terms

import ui.StandardData
import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(
    val oldItems: List<*>,
    val newItems: List<*>,
    val mode: Int
) : DiffUtil.Callback() {

    // Diff over two StandardData lists.
    constructor(oldList: ArrayList<*>, newList: ArrayList<*>) : this(oldList, newList, 2)

    /**
     * Modes other than 0 and 1 require oldItems to be an ArrayList. The new list has no such cast.
     */
    override fun getOldListSize(): Int = when (mode) {
        0 -> oldItems.size
        1 -> oldItems.size
        else -> (oldItems as ArrayList<*>).size
    }

    override fun getNewListSize(): Int = when (mode) {
        0 -> newItems.size
        1 -> newItems.size
        else -> newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (mode) {
        0 -> {
            val oldItem = oldItems[oldItemPosition] as LayoutItem
            val newItem = newItems[newItemPosition] as LayoutItem
            if (oldItem is TermsHeaderItem && newItem is TermsHeaderItem) {
                oldItem.position == newItem.position
            } else if (oldItem is TermItem && newItem is TermItem) {
                oldItem.title == newItem.title
            } else {
                false
            }
        }
        1 -> false
        else -> {
            (oldItems[oldItemPosition] as StandardData).reaction == (newItems[newItemPosition] as StandardData).reaction
        }
    }

    /**
     * In mode 0 and the default mode, contents use the same test as identity, so a matched pair is
     * never reported as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (mode) {
        0 -> {
            val oldItem = oldItems[oldItemPosition] as LayoutItem
            val newItem = newItems[newItemPosition] as LayoutItem
            if (oldItem is TermsHeaderItem && newItem is TermsHeaderItem) {
                oldItem.position == newItem.position
            } else if (oldItem is TermItem && newItem is TermItem) {
                oldItem.title == newItem.title
            } else {
                false
            }
        }
        // DiffUtil asks for contents only for pairs it found to be the same, and mode 1 never
        // reports such a pair, so this line is not reached through DiffUtil.
        1 -> oldItems[oldItemPosition] == newItems[newItemPosition]
        else -> {
            (oldItems[oldItemPosition] as StandardData).reaction == (newItems[newItemPosition] as StandardData).reaction
        }
    }

    /**
     * Mode 1 returns a one-element list holding null. The other modes use DiffUtil's default
     * payload.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = when (mode) {
        1 -> listOf<Void?>(null)
        else -> super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
