/*
 * Holds an item type, its source and nullable select and long-press callbacks, each callback
 * recast to m_2 on construction.
 */
package model.binding

import functions.ItemSource
import functions.LongPressCallback
import functions.SelectCallback
import kotlin.jvm.internal.m_2

class ItemBinding(
        val type: Int,
        onSelect: SelectCallback?,
        val source: ItemSource?,
        onLongPress: LongPressCallback?
) {
        val onSelect: m_2? = onSelect as m_2?
        val onLongPress: m_2? = onLongPress as m_2?
}
