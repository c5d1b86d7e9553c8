/*
 * Base class for the list's row holders. It gives every row full-width, content-height layout
 * params when it has none, and it holds the helpers that subclasses call while they are built or
 * bound.
 */
package app.elements.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import analytics.session.AnalyticsHolder

import app.elementlist.ItemData
import app.elementlist.ListItem
import app.elementlist.ElementListBuilder.hiddenIds

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var label = ""

    init {
        if (itemView.layoutParams == null)
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }



    fun updateVisibility(callback: ItemData, view: View) {
        // Positions -1 (not bound) and 0 always show. Any other position p checks the id of data[p
        // - 1] against hiddenIds, so position 3 tests data[2].
        val visible = when (val position = adapterPosition) {
            -1 -> true
            0 -> true
            else -> callback.data[position - 1].index !in hiddenIds
        }
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTextSizes(vararg views: TextView) {
        val size = AnalyticsHolder.getPrefs().getTextSize()
        views.forEach { it.textSize = size }
    }

    fun attachLongClick(info: ItemData) {
        ItemLongClickListener(this, info).apply {
            itemView.setOnLongClickListener(this)
        }
    }

    abstract fun bind(item: ListItem)

}
