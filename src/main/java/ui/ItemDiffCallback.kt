/*
 * Tells DiffUtil how two lists differ by comparing their entries with equals, with kind choosing
 * the rules.
 */
package ui

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
        val kind: Int,
        val oldItems: ArrayList<*>,
        val newItems: ArrayList<*>) : DiffUtil.Callback() {

    /**
     * Kind 0 never reports the same item, so DiffUtil treats every old row as removed and every
     * new one as inserted. Other kinds match equal entries.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (kind) {
            1 -> oldItems[oldItemPosition] == newItems[newItemPosition]
            2 -> oldItems[oldItemPosition] == newItems[newItemPosition]
            0 -> false
            else -> oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }

    /**
     * Kinds other than 0 and 1 treat the old list's last entry as changed even when it is equal.
     * For example, with five old items, position 4 is always rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (kind) {
            1 -> oldItems[oldItemPosition] == newItems[newItemPosition]
            2 -> {
                (oldItems[oldItemPosition] == newItems[newItemPosition]
                        && oldItemPosition != oldItems.lastIndex)

            }
            0 -> oldItems[oldItemPosition] == newItems[newItemPosition]
            else -> {
                oldItems[oldItemPosition] == newItems[newItemPosition]
                        && oldItemPosition != oldItems.lastIndex
            }
        }
    }

    /**
     * The sizes are the same for every kind.
     */
    override fun getNewListSize(): Int {
        return when (kind) {
            1 -> newItems.size
            2 -> newItems.size
            0 -> newItems.size
            else -> newItems.size
        }
    }

    override fun getOldListSize(): Int {
        return when (kind) {
            1 -> oldItems.size
            2 -> oldItems.size
            0 -> oldItems.size
            else -> oldItems.size
        }
    }
}
