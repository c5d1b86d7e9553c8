/*
 * Lists every element with its symbol, name, molar mass and isotope count, and opens the element's
 * isotopes when a row is tapped. onAttachedToRecyclerView fills parallel source lists in
 * symbol-table order, then copies them into the display lists. getItemCount and onBindViewHolder
 * read those display lists by row position, so all of them must stay the same length and order. A
 * row click goes to openIsotopes, which either passes the element index to source or shows a
 * toast.
 */
package ui

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.StatsRowBinding
import app.readelement.AppConstants
import app.periodic.dispatch.SearchTextListener
import listitem.MailUtils
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import app.tables.AtomicTypeData
import app.tables.ElectronConfigTable
import app.tables.ElementDataTables

/**
 * Adapter for the isotope list. The per-element lists are built once when the adapter is
 * attached; binding only reads from the display lists.
 */
class IsotopeListAdapter(
	val source: (Int) -> Unit,
	val listener: SearchTextListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	// Source lists, filled in onAttachedToRecyclerView.
    val groups = ArrayList<String>()
    val symbols = ArrayList<String>()
    val names = ArrayList<String>()
    /**
     * Holds whatever the masses table gives, later passed as a format argument.
     */
    val masses = ArrayList<Any?>()
    val extraValues = ArrayList<String>()
    /**
     * Element index per row, handed to source when that row is opened.
     */
    val indices = ArrayList<Int>()
    val isotopeCounts = ArrayList<Int>()

    // Lists the rows are bound from.
    val displaySymbols = ArrayList<String>()
    val displayNames = ArrayList<String>()
    val displayMasses = ArrayList<Any?>()
    val displayExtras = ArrayList<String>()
    val displayIndices = ArrayList<Int>()
    val displayCounts = ArrayList<Int>()

    /**
     * Must run before any binding, as nothing else fills the source lists.
     */
    override fun onAttachedToRecyclerView(view: RecyclerView) {
        val stringArray = view.resources.getStringArray(R.array.element_name)
        symbols.addAll(AtomicTypeData.symbols.toList())
        for (symbol in symbols) {
			// indexOf returns the first match, so each symbol maps back to its own index only
			// while symbols are unique.
			val index = AtomicTypeData.symbols.indexOf(symbol)
	        // element_name must have at least as many entries as the symbol table.
	        names.add(stringArray[index])
	        groups.add(ElectronConfigTable.configAt(index))
	        masses.add(ElementDataTables.masses[index])
	        extraValues.add(AtomicTypeData.categories[index])
	        indices.add(index)
	        isotopeCounts.add(IsotopeActivity.isotopeCounts[index])
        }
        refreshDisplayLists()
    }

    override fun getItemCount(): Int = displaySymbols.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as IsotopeViewHolder
        val adapter = holder.adapter
        // groupData pairs a category background with a text colour; -1 as an ARGB int is opaque
        // white, and "L" or any unknown category uses the theme text colour.
        val binding = holder.binding

        // Background drawable and text colour for the element's category
        val groupData = when (adapter.displayExtras[position]) {
            "B" -> R.drawable.circle_cat1 to -1
            "A" -> R.drawable.circle_cat3 to -1
            "G" -> R.drawable.circle_cat2 to -1
            "H" -> R.drawable.circle_cat4 to -1
            "C" -> R.drawable.circle_cat5 to -1
            "I" -> R.drawable.circle_cat6 to -1
            "D" -> R.drawable.circle_cat7 to -1
            "J" -> R.drawable.circle_cat8 to -1
            "E" -> R.drawable.circle_cat9 to -1
            "K" -> R.drawable.circle_cat10 to -1
            "L" -> R.drawable.circle_cat11 to AppConstants.colors.textColor
            else -> R.drawable.circle_cat11 to AppConstants.colors.textColor
        }

        val context = binding.root.context
        // strokeColor holds 4dp in pixels and is used only as the corner radius below.
        val strokeColor = TypedValue.applyDimension(
	        TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics )
        // Rounded-rectangle copy of the category drawable for the isotope count label
        val circleDrawable = ContextCompat.getDrawable(context, groupData.first)!!.mutate() as GradientDrawable
        // mutate gave this drawable its own state, so turning it into a rectangle leaves the
        // circle that label4 loads from the same resource unchanged.
        circleDrawable.shape = GradientDrawable.RECTANGLE
        circleDrawable.cornerRadius = strokeColor
        
        with(binding) {
	        // The symbol sits on the category circle in the category text colour.
	        label4.run {
		        setBackgroundResource(groupData.first)
		        setTextColor(groupData.second)
			        text = adapter.displaySymbols[position]
	        }
	        // The mass, whatever its type, is formatted into the read_gramm_moll string.
	        label2.text = binding.root.context.getString(R.string.read_gramm_moll, adapter.displayMasses[position])
			label3.text = adapter.displayNames[position]
			// The isotope count sits on the rounded rectangle built above.
			label1.apply {
					text = adapter.displayCounts[position].toString()
					setTextColor(groupData.second)
					background = circleDrawable
			}
        }
        // Click handling reads the position when tapped, not the one captured here.
        binding.root.setOnClickListener { openIsotopes(adapter, holder) }

        // adapterPosition can be NO_POSITION during layout changes, unlike the position
        // argument.
        MailUtils.styleForPosition(binding.root, holder.adapterPosition, adapter.displaySymbols.size)
    }

	/**
	 * Same lookup pattern as the element list: the recorded ID names the first missing view in the
	 * exception.
	 */
	override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(group.context).inflate(R.layout.item_isotop_new, group, false)
        // Look up the child views; a missing one is reported by its resource name
        var missingId = R.id.isotopesNumTv
        val labelOne = ViewBindings.findChildViewById<TextView>(root, R.id.isotopesNumTv)
        if (labelOne != null) {
            missingId = R.id.massTv
            val labelTwo = ViewBindings.findChildViewById<TextView>(root, R.id.massTv)
            if (labelTwo != null) {
                missingId = R.id.nameTv
                val labelThree = ViewBindings.findChildViewById<TextView>(root, R.id.nameTv)
                if (labelThree != null) {
                    missingId = R.id.symbolTv
                    val labelFour = ViewBindings.findChildViewById<TextView>(root, R.id.symbolTv)
                    if (labelFour != null) {
                        // The inflated root must be a LinearLayout for this cast.
                        val binding = StatsRowBinding(root as LinearLayout, labelOne, labelTwo, labelThree, labelFour, 0)
                        return IsotopeViewHolder(this, binding)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Appends each source list to its display list in order, without clearing, so it relies on the
     * display lists starting empty.
     */
    fun refreshDisplayLists() {
        displaySymbols.addAll(symbols)
        displayNames.addAll(names)
        displayMasses.addAll(masses)
        displayExtras.addAll(extraValues)
        displayIndices.addAll(indices)
        displayCounts.addAll(isotopeCounts)
    }

    /**
     * Case 15 of app/dispatch3/TaskRunner.kt, moved here: a row opens its element's isotopes
     * through source, or shows a toast when the element has none.
     */
    private fun openIsotopes(adapter: IsotopeListAdapter, holder: IsotopeViewHolder) {
        // A row that a filter is removing has no position, as in ElementListAdapter's click.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        // Count and index come from the current adapter position, so they match the row as it
        // stands now. A count of 0 shows the no_isotopes toast.
        if ((adapter.displayCounts[holder.adapterPosition] as Number).toInt() > 0) {
            val opener = adapter.source
            val element = adapter.displayIndices[holder.adapterPosition]
            // source receives the zero-based element index, not the row position.
            opener.invoke(element)
        } else {
            val context = holder.binding.root.context
            Toast.makeText(context, R.string.no_isotopes, Toast.LENGTH_SHORT).show()
        }
    }
}
