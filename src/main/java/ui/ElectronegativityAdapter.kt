/*
 * Displays a fixed ranking of elements by electronegativity, each row pairing a periodic-table
 * cell with a bar and the numeric value. Element names are copied into the items when the adapter
 * attaches to a RecyclerView. Each bind then reads symbol, colour and cell style from
 * AtomicTypeData at the atomic number minus one. Bar length is scaled against maxValue and the bar
 * fill is tinted with the element colour. Holders are built by hand in onCreateViewHolder, which
 * throws an exception naming the first missing child view.
 */
package ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import binding.PeriodicCellBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import app.tables.AtomicTypeData
import kotlin.math.roundToInt

class ElectronegativityAdapter : RecyclerView.Adapter<CardViewHolder>() {

    /**
     * Equals the first entry, element 9 at 3.98, so that row's bar is full at 100.
     */
    val maxValue = 3.98f

    /**
     * Entries are in non-increasing order of value, which gives the list its ranking; each pairs
     * an atomic number with its value, and label is filled in later on attach.
     */
    val cells: List<NegativityItem> = listOf(NegativityItem(9, 3.98F), NegativityItem(8, 3.44F), NegativityItem(17, 3.16F), NegativityItem(7, 3.04F), NegativityItem(36, 3.0F), NegativityItem(35, 2.96F), NegativityItem(53, 2.66F), NegativityItem(54, 2.6F), NegativityItem(16, 2.58F), NegativityItem(6, 2.55F), NegativityItem(34, 2.55F), NegativityItem(79, 2.54F), NegativityItem(74, 2.36F), NegativityItem(82, 2.33F), NegativityItem(45, 2.28F), NegativityItem(78, 2.28F), NegativityItem(1, 2.2F), NegativityItem(44, 2.2F), NegativityItem(46, 2.2F), NegativityItem(76, 2.2F), NegativityItem(77, 2.2F), NegativityItem(85, 2.2F), NegativityItem(15, 2.19F), NegativityItem(33, 2.18F), NegativityItem(42, 2.16F), NegativityItem(52, 2.1F), NegativityItem(51, 2.05F), NegativityItem(5, 2.04F), NegativityItem(83, 2.02F), NegativityItem(32, 2.01F), NegativityItem(80, 2.0F), NegativityItem(84, 2.0F), NegativityItem(50, 1.96F), NegativityItem(47, 1.93F), NegativityItem(28, 1.91F), NegativityItem(14, 1.9F), NegativityItem(29, 1.9F), NegativityItem(43, 1.9F), NegativityItem(75, 1.9F), NegativityItem(27, 1.88F), NegativityItem(26, 1.83F), NegativityItem(31, 1.81F), NegativityItem(49, 1.78F), NegativityItem(48, 1.69F), NegativityItem(24, 1.66F), NegativityItem(30, 1.65F), NegativityItem(23, 1.63F), NegativityItem(81, 1.62F), NegativityItem(13, 1.61F), NegativityItem(41, 1.6F), NegativityItem(4, 1.57F), NegativityItem(25, 1.55F), NegativityItem(22, 1.54F), NegativityItem(73, 1.5F), NegativityItem(91, 1.5F), NegativityItem(92, 1.38F), NegativityItem(21, 1.36F), NegativityItem(93, 1.36F), NegativityItem(40, 1.33F), NegativityItem(12, 1.31F), NegativityItem(72, 1.3F), NegativityItem(90, 1.3F), NegativityItem(95, 1.3F), NegativityItem(96, 1.3F), NegativityItem(97, 1.3F), NegativityItem(98, 1.3F), NegativityItem(99, 1.3F), NegativityItem(100, 1.3F), NegativityItem(101, 1.3F), NegativityItem(102, 1.3F), NegativityItem(94, 1.28F), NegativityItem(71, 1.27F), NegativityItem(69, 1.25F), NegativityItem(68, 1.24F), NegativityItem(67, 1.23F), NegativityItem(39, 1.22F), NegativityItem(66, 1.22F), NegativityItem(64, 1.2F), NegativityItem(62, 1.17F), NegativityItem(60, 1.14F), NegativityItem(59, 1.13F), NegativityItem(58, 1.12F), NegativityItem(57, 1.1F), NegativityItem(89, 1.1F), NegativityItem(20, 1.0F), NegativityItem(3, 0.98F), NegativityItem(38, 0.95F), NegativityItem(11, 0.93F), NegativityItem(88, 0.9F), NegativityItem(56, 0.89F), NegativityItem(19, 0.82F), NegativityItem(37, 0.82F), NegativityItem(55, 0.79F), NegativityItem(87, 0.7F))

    override fun getItemCount(): Int {
        return cells.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val array = recyclerView.context.resources.getStringArray(R.array.element_name)
        // Names are read at atomic number minus one, so the name array needs at least 102 entries,
        // the highest atomic number listed; until this runs, rows show whatever label
        // NegativityItem starts with.
        cells.indices.forEach {
            cells[it].label = array[cells[it].elementNumber - 1]
        }
    }

    override fun onBindViewHolder(holder: CardViewHolder, i: Int) {
        val item = cells[i]
        val number = item.elementNumber
        // The same zero-based index reads AtomicTypeData.symbols and colors, so those tables must
        // also reach index 101.
        val index = number - 1
        holder.binding.run {

            // Layer 1 of the bar's LayerDrawable is the part tinted below; the cast throws if the
            // progress drawable is not a LayerDrawable.
            val drawable = (periodicElement.progressDrawable as LayerDrawable).getDrawable(1)

            val cell = this.layoutCell
            cell.setElement(number.toString(), item.label, AtomicTypeData.symbols[index], AtomicTypeData.colors[index], AtomicTypeData.cellStyle(index))
            // Touch is switched off so the cell only displays, and invalidate makes it redraw with
            // the new element.
            cell.isTouchEnabled = false
            cell.invalidate()
            // Bar length is the value relative to the highest electronegativity
            periodicElement.progress = (item.negativity / holder.adapter.maxValue * 100).roundToInt()
            // SRC_IN keeps the layer's shape and alpha but replaces its colour with the element
            // colour.
            drawable.colorFilter = PorterDuffColorFilter(AtomicTypeData.colors[index], PorterDuff.Mode.SRC_IN)
            // Float.toString is used, so a value such as 3.0 appears as 3.0 rather than 3.
            periodicElementSymbol.text = item.negativity.toString()
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_electrootric, parent, false)
        // missingId is moved forward before each lookup, so the exception names the first child
        // that the layout lacks.
        var missingId = R.id.elementCell
        val cellView = ViewBindings.findChildViewById<PeriodicCellViewNew>(view, R.id.elementCell)
        if (cellView != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.valueTv
                val valueTv = ViewBindings.findChildViewById<TextView>(view, R.id.valueTv)
                if (valueTv != null) {
                    // The inflated root must be a LinearLayout, otherwise this cast throws.
                    val binding = PeriodicCellBinding(view as LinearLayout, cellView, progressBar, valueTv, 0)
                    return CardViewHolder(this, binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
