/*
 * Feeds a RecyclerView with one graph column per entry of values, matched by position with labels.
 * Each row is inflated from item_vertical_graph_column, and its four child views are looked up and
 * wrapped. The result goes to ColumnViewHolder, which reads values, labels and maxValue back from
 * this adapter when it binds.
 */
package graph

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.a1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import garsafen.lorrovel.R

class ColumnAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Parallel to labels: the item count comes from values alone, so labels must hold at least as
     * many entries.
     */
    val values = ArrayList<Number>()
    val labels = ArrayList<CharSequence>()

    /**
     * Divisor for each column's width ratio; with maxValue 50, a value of 25 gets half of the
     * available width.
     */
    var maxValue: Float = 1f

    /**
     * A non-empty payload list, as sent by a partial change notification, makes the holder animate
     * color and width; a full rebind applies them at once.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as ColumnViewHolder).bind(position, payloads.isNotEmpty())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ColumnViewHolder).bind(position, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vertical_graph_column, parent, false)
        // Id, который будет указан в ошибке, если вью не найдена
        var missingId = R.id.columnIv
        // Each lookup runs only if the previous one succeeded, so the first absent view ends the
        // chain with its id still in missingId.
        val columnIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.columnIv)
        if (columnIv != null) {
            missingId = R.id.columnName
            val columnName = ViewBindings.findChildViewById<TextView>(view, R.id.columnName)
            if (columnName != null) {
                missingId = R.id.columnParent
                val columnParent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.columnParent)
                if (columnParent != null) {
                    missingId = R.id.columnValue
                    val columnValue = ViewBindings.findChildViewById<TextView>(view, R.id.columnValue)
                    if (columnValue != null) {
                        val binding = a1_2(view as LinearLayout, columnIv, columnName, columnParent, columnValue, 22)
                        return ColumnViewHolder(this, binding)
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name makes the error point at
        // the exact view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int = values.size
}
