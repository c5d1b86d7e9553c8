/*
 * Base for the comparison RecyclerView holders. The constructor gives the item view MATCH_PARENT
 * width and WRAP_CONTENT height when it has no layout params, and subclasses fill it in bind from
 * a Pair of items.
 */
package app.dispatch2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import analytics.session.AnalyticsHolder

import app.elementlist.CompareAdapter

abstract class BaseElementHolder(itemView: View) : RecyclerView.ViewHolder(itemView.also {
    if (it.layoutParams == null) it.layoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}) {
    abstract fun bind(data: Pair<*, *>)

    fun showView(callback: CompareAdapter, view: View) {
        // -1: the holder has no adapter position
        if (adapterPosition == -1) return
        view.visibility = View.VISIBLE
    }

    fun applyTextSizes(vararg view: TextView) {
        // The preference is read once per call, so every passed view gets the same size.
        val size = AnalyticsHolder.getPrefs().getTextSize()
        for (textView in view) {
            textView.textSize = size
        }
    }
}
