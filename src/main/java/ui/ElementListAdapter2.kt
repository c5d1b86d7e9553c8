/*
 * Shows elements as a list with one chosen numeric property per row: each row holds a periodic
 * cell, the value with its unit, and a progress bar tinted in the property's colour and filled in
 * proportion to that property's maximum. onAttachedToRecyclerView loads the element names and
 * fills visibleIds with every index. Binding and sorting both read those fields, so it must run
 * first. onBindViewHolder maps a row position through visibleIds to an element index and reads
 * that element's value for propertyIndex from the data tables. sortAndFilter rebuilds visibleIds
 * from the same tables and lets DiffUtil animate the change.
 */
package ui

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.PeriodicCellBinding
import app.syretec.ChemicalData
import listitem.MailUtils
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import app.tables.AtomicData
import app.tables.AtomicTypeData
import app.tables.ElementDataTables
import app.tables.ReactivityData
import kotlin.math.roundToInt

/**
 * Element list showing one property per row, with a progress bar scaled to the
 * property's maximum. [propertyIndex] selects the property.
 */
class ElementListAdapter2(
    var propertyIndex: Int,
    val listener: (Int) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Element names by element index; it is lateinit, so reading it before
     * onAttachedToRecyclerView throws.
     */
    lateinit var elementNames: Array<String>

    /**
     * Element indices in display order; each row position maps through this list to its element,
     * and its size is the row count.
     */
    val visibleIds = ArrayList<Int>()
	
    override fun getItemCount(): Int = visibleIds.size

    // Maximum value of each property, used to scale the progress bar
    val maxValues = floatArrayOf(
	    334f, 126f, 126f, 208f, 260f, 348f, 225f, 4f, 20f, 38f, 6500f, 9.5f,
	    8000f, 654f, 1050f, 82f, 18350f, 430f, 70f
    )

    /**
     * Fills visibleIds with 0 up to the name count, in table order; clearing first stops a second
     * attach from doubling the rows.
     */
    override fun onAttachedToRecyclerView(view: RecyclerView) {
        elementNames = view.context.resources.getStringArray(R.array.element_name)
        visibleIds.clear()
		val elements = elementNames.indices
        visibleIds.addAll(elements)
    }

    /**
     * Binds one row: finds the element, picks colour, value text and unit for propertyIndex, then
     * sets the cell, progress, value label and click before position-based styling.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ElementViewHolder
        val adapter = holder.adapter
        val binding = holder.binding

        val ids = adapter.visibleIds
        val pos = holder.adapterPosition
        // A row with no adapter position, such as one being removed, is left as it is.
        if (pos == RecyclerView.NO_POSITION) return

	    // Only the first row gets extra top padding
	    val paddingTop = if (pos == 0) TypedValue.applyDimension(
		    TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt() else 0
        val elementNumber = ids[position]

        // Colour, value and unit of the selected property
        val info = when (adapter.propertyIndex) {
            // Each case gives a Triple of colour resource, value text and unit; unit strings are
            // formatted with an empty argument and trimmed so only the unit remains. Cases 0 to 18
            // line up with the 19 entries of maxValues.
            0 -> Triple(R.color.cat7, ElementDataTables.masses[elementNumber],
	            binding.root.context.getString(R.string.read_gramm_moll, "").trim())
            1 -> Triple(R.color.cat2, ElementDataTables.electrons[elementNumber], "")
            2 -> Triple(R.color.cat8, ElementDataTables.protons[elementNumber], "")
            3 -> Triple(R.color.cat4, ElementDataTables.neutrons[elementNumber], "")
            // Null table entries become "0", so an element without data shows 0 and an empty bar.
            4 -> Triple(R.color.cat5, AtomicData.at3Radii[elementNumber] ?: "0","pm")
            5 -> Triple(R.color.cat6, AtomicData.at5Radii[elementNumber] ?: "0", "pm")
            6 -> Triple(R.color.cat8, AtomicData.at4Radii[elementNumber] ?: "0", "pm")
            7 -> Triple(R.color.cat7, ReactivityData.electronAffinities[elementNumber] ?: "0", "")
            8 -> Triple(R.color.cat9, ChemicalData.propertyValues6[elementNumber] ?: "0",
	            binding.root.context.getString(R.string.read_gramm_santim, "").trim())
            9 -> Triple(R.color.cat10, ElementDataTables.densities[elementNumber] ?: "0",
	            binding.root.context.getString(R.string.read_gramm_santim, "").trim())
            10 -> Triple(R.color.cat4, ChemicalData.propertyValues1[elementNumber] ?: "0", "MPa")
            11 -> Triple(R.color.cat5, ChemicalData.propertyValues2[elementNumber] ?: "0", "")
            12 -> Triple(R.color.cat3, ChemicalData.propertyValues3[elementNumber] ?: "0", "MPa")
            13 -> Triple(R.color.cat2, ChemicalData.propertyValues4[elementNumber] ?: "0", "GPa")
            14 -> Triple(R.color.cat9, ChemicalData.propertyValues5[elementNumber] ?: "0", "GPa")
            15 -> Triple(R.color.cat8, ChemicalData.propertyValues9[elementNumber] ?: "0", "GPa")
            16 -> Triple(R.color.cat5, ChemicalData.propertyValues10[elementNumber] ?: "0",
	            binding.root.context.getString(R.string.sm8_value, "").trim())
            17 -> Triple(R.color.cat1, ChemicalData.propertyValues12[elementNumber] ?: "0",
	            binding.root.context.getString(R.string.sm10_2, "").trim())
            18 -> Triple(R.color.cat7, ChemicalData.propertyValues7[elementNumber] ?: "0",
	            binding.root.context.getString(R.string.sm7_2, "").trim())
            else -> Triple(R.color.cat99, "0", "")
        }

        val d1 = binding.periodicElement
        val c2 = binding.layoutCell
        val b = binding.root
	    
	    // The cast requires the bar's progress drawable to be a LayerDrawable.
	    val progressDrawable = d1.progressDrawable as LayerDrawable

	    // Only layer 1 gets the colour filter below; the other layers keep their own colours.
	    val progressLayer = progressDrawable.getDrawable(1)
        
        // A range "a–b" counts as its midpoint
        val value = if ( info.second.contains("–") ) {
	        // Only the en dash counts as a range separator, so a leading hyphen still reads as a
	        // minus sign. "1.5–2.5" gives 2.0, and "3–" gives 3 because an unreadable upper bound
	        // falls back to the lower one. Text without a dash goes to toFloat, which throws on
	        // non-numeric text.
	        val _range = info.second.split("–")
	        ((_range[0].toFloatOrNull() ?: 0f) + (_range[1].toFloatOrNull() ?: _range[0].toFloatOrNull() ?: 0f)) / 2f
        } else info.second.toFloat()
	    
        // Element indices start at 0 and atomic numbers at 1, so index 0 shows "1".
        val atomicNumber = (elementNumber + 1).toString()
        // Number, name, symbol, isotope count and flag all come from the same element index.
        c2.setElement(atomicNumber, adapter.elementNames[elementNumber], AtomicTypeData.symbols[elementNumber], AtomicTypeData.isotopeCounts[elementNumber], AtomicTypeData.flagAt(elementNumber))
        // Touch is off on the embedded cell; the row's click listener is set on the root below.
        c2.isTouchEnabled = false
        c2.invalidate()

        // Fill is the value as a rounded percentage of that property's maximum; 63 with a maximum
        // of 126 gives 50. propertyIndex must be 0 to 18 here, the range of maxValues.
        d1.progress = (value / adapter.maxValues[adapter.propertyIndex] * 100).roundToInt()

		// A trailing ".0" is dropped from the shown text, so "12.0" reads "12" while "12.05"
		// stays.
		val w = listOf(info.second.replace("\\.0$".toRegex(), ""), info.third)
        // Builds HTML with the value in bold and the unit small, which Html.fromHtml renders
        // below.
        val formattedWert = String.format("<b>%s</b> <small>%s</small>",*w.toTypedArray() )
        val color = ContextCompat.getColor(b.context, info.first)
        // SRC_IN keeps the layer's shape and alpha but replaces its colour with the property
        // colour.
        progressLayer.colorFilter = PorterDuffColorFilter(
	        color, PorterDuff.Mode.SRC_IN
        )

        binding.periodicElementSymbol.text = Html.fromHtml( formattedWert, Html.FROM_HTML_MODE_LEGACY, null, null)
        
        // The listener receives the zero-based element index captured at bind time, not the row
        // position.
        b.setOnClickListener { adapter.listener.invoke(elementNumber) }
        // Padding is set on every bind, with 0 for the other rows, so a recycled view does not
        // keep the first row's 16dp top padding.
        b.setPadding(b.paddingLeft, paddingTop, b.paddingRight, b.paddingBottom)

        MailUtils.styleForPosition(b, pos, ids.size)
    }

    /**
     * Inflates the row and builds the binding by hand. Before each nested lookup the ID being
     * checked is recorded, so the exception names the first missing view.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
	    val root = LayoutInflater.from(group.context).inflate(R.layout.item_element_list, group, false)
	    // Look up the child views; a missing one is reported by its resource name
	    var missingId = R.id.elementCell
	    val cellView = ViewBindings.findChildViewById<PeriodicCellViewNew>(root, R.id.elementCell)
	    if (cellView != null) {
		    missingId = R.id.progressBar
		    val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBar)
		    if (progressBar != null) {
			    missingId = R.id.valueTv
			    val titleText = ViewBindings.findChildViewById<TextView>(root, R.id.valueTv)
			    if (titleText != null) {
				    // The inflated root must be a LinearLayout for this cast.
				    val binding = PeriodicCellBinding(root as LinearLayout, cellView, progressBar, titleText, 0)
				    return ElementViewHolder(this, binding)
			    }
		    }
	    }
	    val resourceName = root.resources.getResourceName(missingId)
	    throw NullPointerException("Missing required view with ID: " + resourceName)
    }

	/**
	 * Rebuilds the visible rows: 0 keeps the element order, 1 sorts ascending and 2 descending
	 * by the selected property, leaving out elements without a value.
	 */
    fun sortAndFilter(selectedOption: Int) {
        // Parses the same table that onBindViewHolder reads for each propertyIndex into value and
        // index pairs; an unknown index gives no pairs.
        val datapouls = when (propertyIndex) {
            0 -> parseNumericValues(ElementDataTables.masses)
            1 -> parseNumericValues(ElementDataTables.electrons)
            2 -> parseNumericValues(ElementDataTables.protons)
            3 -> parseNumericValues(ElementDataTables.neutrons)
            4 -> parseNumericValues(AtomicData.at3Radii)
            5 -> parseNumericValues(AtomicData.at5Radii)
            6 -> parseNumericValues(AtomicData.at4Radii)
            7 -> parseNumericValues(ReactivityData.electronAffinities)
            8 -> parseNumericValues(ChemicalData.propertyValues6)
            9 -> parseNumericValues(ElementDataTables.densities)
            10 -> parseNumericValues(ChemicalData.propertyValues1)
            11 -> parseNumericValues(ChemicalData.propertyValues2)
            12 -> parseNumericValues(ChemicalData.propertyValues3)
            13 -> parseNumericValues(ChemicalData.propertyValues4)
            14 -> parseNumericValues(ChemicalData.propertyValues5)
            15 -> parseNumericValues(ChemicalData.propertyValues9)
            16 -> parseNumericValues(ChemicalData.propertyValues10)
            17 -> parseNumericValues(ChemicalData.propertyValues12)
            18 -> parseNumericValues(ChemicalData.propertyValues7)
            else -> emptyList()
        }
	    // The old order is copied before clearing, because DiffUtil compares it with the rebuilt
	    // list.
	    val oldIds = ArrayList<Int>().apply { addAll( visibleIds.toList() ) }
	    visibleIds.clear()

        // Any other option leaves the list empty. Sorting keeps only pairs above -1: values 5, -1,
        // 2 for indices 0 to 2, sorted ascending, give [2, 0]. Equal values keep table order,
        // since sortedBy is stable.
        when (selectedOption) {
            // Restores every element, including those without a value; needs elementNames to be
            // set already.
            0 -> visibleIds.addAll(elementNames.indices)
            1 -> for (sortKeySelector in datapouls.sortedBy { (f, _) -> f }) { if (sortKeySelector.first > -1f) visibleIds.add(sortKeySelector.second) }
            2 -> for (sortKeySelector in datapouls.sortedByDescending { (f, _) -> f }) { if (sortKeySelector.first > -1f) visibleIds.add(sortKeySelector.second) }
        }

        // dispatchUpdatesTo sends the difference as insert, remove and move notifications rather
        // than one full refresh.
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(0, oldIds, visibleIds))
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        /**
         * Pairs each value with its element index; a range "a–b" gives its midpoint,
         * a missing or unreadable value gives -1.
         */
        fun parseNumericValues(list: List<String?>): ArrayList<Pair<Float,Int>> {
            val datapouls = ArrayList<Pair<Float,Int>>()
            // One pair per list entry in order, so each pair's index is its element index even
            // when the value is -1.
            for ((index, source) in list.withIndex()) {
                datapouls.add( Pair(
	                when {
						// "10–20" gives 15, and "7–x" gives 7. A null entry skips this branch and
						// becomes -1.
						source != null && source.contains("–") -> {
                            val range = source.split("–")
                            ((range[0].toFloatOrNull() ?: 0f) + (range[1].toFloatOrNull() ?: range[0].toFloatOrNull() ?: 0f)) / 2f
                        }
                        else -> source?.toFloatOrNull() ?: -1f
                    }, index )
                )
            }
            return datapouls
        }
    }
}
