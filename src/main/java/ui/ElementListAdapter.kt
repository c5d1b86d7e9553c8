/*
 * Keeps every element's properties in full parallel lists and shows a filtered copy of some of
 * them in a RecyclerView. onAttachedToRecyclerView fills the full lists from the static tables and
 * the element_name string array, then copies them into the visible lists. setFilter clears the
 * visible lists and refills them with the entries that match a query under the current mode. It
 * then reports an empty result through sortOrder and dispatches a DiffUtil update keyed by symbol.
 * Each bound row shows symbol, name and mass, is colored by category, and passes its element's
 * table index to groupFilter when clicked.
 */
package ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.ThreeTextBinding
import listitem.MailUtils
import garsafen.lorrovel.R
import app.tables.AtomicTypeData
import app.tables.ConstantTables
import app.tables.ElectronConfigTable
import app.tables.ElementDataTables

/**
 * mode picks the property setFilter matches and can be changed between calls. groupFilter receives
 * the zero-based table index of a clicked element. sortOrder receives true when the visible list
 * is empty after filtering.
 */
class ElementListAdapter(var mode: Int,
                         val groupFilter: (Int) -> Unit,
                         val sortOrder: (Boolean) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * All full lists share one position i per element and are appended together in
     * onAttachedToRecyclerView. groups may hold null, which never matches in mode 5.
     */
    val groups = ArrayList<String?>()
    val symbols = ArrayList<String>()
    val names = ArrayList<String>()
    val masses = ArrayList<String>()
    val colors = ArrayList<String>()
    /**
     * Holds zero-based table indexes, so the number that is searched is one more: index 0 is
     * searched as "1".
     */
    val atomicNumbers = ArrayList<Int>()
    val periods = ArrayList<String>()
    val categories = ArrayList<String>()
    val spinLabels = ArrayList<String>()

    /**
     * The visible lists must stay the same length and in the same order; getItemCount() reports only
     * the size of visibleSymbols.
     */
    val visibleSymbols = ArrayList<String>()
    val visibleNames = ArrayList<String>()
    val visibleColors = ArrayList<String>()
    val visibleMasses = ArrayList<String>()
    val visibleNumbers = ArrayList<Int>()

    override fun getItemCount(): Int {
        return visibleSymbols.size
    }

    override fun onAttachedToRecyclerView(view: RecyclerView) {
        val values = view.resources.getStringArray(R.array.element_name)
        symbols.addAll(AtomicTypeData.symbols)
        symbols.forEach { symbol ->
            val atomicNumber = AtomicTypeData.symbols.indexOf(symbol)
            names.add(values[atomicNumber])
            groups.add(ElectronConfigTable.groupOf(atomicNumber))
            colors.add(ElementDataTables.colors[atomicNumber])
            // Missing period, category and spin values become "----", so the filter always has a
            // non-null string to compare.
            periods.add(ElectronConfigTable.periods[atomicNumber]?:"----")
            masses.add(AtomicTypeData.masses[atomicNumber])
            atomicNumbers.add(atomicNumber)
            categories.add(ElementDataTables.categories[atomicNumber]?:"----")
            spinLabels.add(ConstantTables.plainDecimalValues[atomicNumber] as String? ?:"----")
        }
        // Makes the whole list visible once the full lists are ready.
        publishVisibleItems()
    }

    /**
     * Copies one full-list entry into each visible list, so the visible lists stay aligned.
     */
    fun addVisibleItem(index: Int) {
        visibleSymbols.add(symbols[index])
        visibleNames.add(names[index])
        visibleColors.add(colors[index])
        visibleMasses.add(masses[index])
        visibleNumbers.add(atomicNumbers[index])
    }

    /**
     * Appends rather than replaces, so the visible lists must be empty first, as setFilter makes
     * them.
     */
    fun publishVisibleItems() {
        visibleSymbols.addAll(symbols)
        visibleNames.addAll(names)
        visibleColors.addAll(colors)
        visibleMasses.addAll(masses)
        visibleNumbers.addAll(atomicNumbers)
    }

    /**
     * Shows the elements whose property chosen by mode matches the query: mode 0 looks in the name,
     * symbol and number, the text properties (1 name, 2 symbol, 8 category) match anywhere and the
     * numbers (3 number, 4 mass, 5 group, 6 period, 7 conductivity) from the start. An empty query
     * shows all elements.
     */
    fun setFilter(query: String) {
        // A copy of the symbols taken before clearing, kept as the old list for DiffUtil.
        val oldList = ArrayList(visibleSymbols)
        visibleSymbols.clear()
        visibleNames.clear()
        visibleColors.clear()
        visibleMasses.clear()
        visibleNumbers.clear()
        if (query.isEmpty()) {
            publishVisibleItems()
        } else {
            // Scanning in full-list order keeps the matches in table order.
            for (i in symbols.indices) {
                // For example, index 25 gives "26". In mode 3 the query "2" matches "2", "20" to
                // "29" and any other number starting with 2. Mode 0 also matches "12" and "32",
                // since it uses contains.
                val number = (atomicNumbers[i] + 1).toString()
                val match = when (mode) {
                    1 -> names[i].contains(query, ignoreCase = true)
                    2 -> symbols[i].contains(query, ignoreCase = true)
                    3 -> number.startsWith(query)
                    4 -> masses[i].startsWith(query)
                    5 -> groups[i]?.startsWith(query) == true
                    6 -> periods[i].startsWith(query)
                    7 -> spinLabels[i].startsWith(query)
                    8 -> categories[i].contains(query, ignoreCase = true)
                    else -> names[i].contains(query, ignoreCase = true) ||
                            symbols[i].contains(query, ignoreCase = true) || number.contains(query)
                }
                if (match) addVisibleItem(i)
            }
        }
        // Also true when there are no elements at all.
        sortOrder(visibleSymbols.isEmpty())
        // Kind 3 takes ItemDiffCallback's else branches: rows match when their symbols are equal,
        // and the old list's last row is always treated as changed.
        DiffUtil.calculateDiff(ItemDiffCallback(3, oldList, visibleSymbols)).dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_list, parent, false)
        // missingId moves on after each successful lookup. When a lookup fails and run is left, it
        // names the view that was not found, and the exception below reports it.
        var missingId = R.id.massTv
        run {
            val labelOne = ViewBindings.findChildViewById<TextView>(view, R.id.massTv) ?: return@run
            missingId = R.id.nameTv
            val labelTwo = ViewBindings.findChildViewById<TextView>(view, R.id.nameTv) ?: return@run
            missingId = R.id.symbolTv
            val labelThree = ViewBindings.findChildViewById<TextView>(view, R.id.symbolTv) ?: return@run
            // The root must be a LinearLayout, or the cast throws.
            return Section3ViewHolder(this,
                ThreeTextBinding(view as LinearLayout, labelOne, labelTwo, labelThree, 1))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as Section3ViewHolder).let { holder ->
            val itemData: Pair<Int, Int>
            val binding = holder.binding
            val mDataset = holder.adapter
            val atomicSymbols = mDataset.visibleSymbols
            // The background and text color are chosen by the element's single-letter category
            // code. "L" and any unknown code share the last style; every other listed code uses -1
            // as the text color.
            when (AtomicTypeData.categories[mDataset.visibleNumbers[position]]) {
                "A" -> itemData = Pair(R.drawable.circle_cat3, -1)
                "B" -> itemData = Pair(R.drawable.circle_cat1, -1)
                "C" -> itemData = Pair(R.drawable.circle_cat5, -1)
                "D" -> itemData = Pair(R.drawable.circle_cat7, -1)
                "E" -> itemData = Pair(R.drawable.circle_cat9, -1)
                "G" -> itemData = Pair(R.drawable.circle_cat2, -1)
                "H" -> itemData = Pair(R.drawable.circle_cat4, -1)
                "I" -> itemData = Pair(R.drawable.circle_cat6, -1)
                "J" -> itemData = Pair(R.drawable.circle_cat8, -1)
                "K" -> itemData = Pair(R.drawable.circle_cat10, -1)
                "L" -> itemData = Pair(R.drawable.circle_cat11, Color.BLACK)
                else -> itemData = Pair(R.drawable.circle_cat11, Color.BLACK)
            }
            val symbolBox = binding.label3
            binding.rootView.apply {
                // The position is read at click time, so the click opens the item's current
                // element rather than the one it had when bound.
                setOnClickListener {
                    val clickedPosition = holder.adapterPosition
                    if (clickedPosition != RecyclerView.NO_POSITION) {
                        // The value passed is a zero-based table index, one less than the
                        // element's number.
                        mDataset.groupFilter(mDataset.visibleNumbers[clickedPosition])
                    }
                }
            }
            symbolBox.apply {
                setBackgroundResource(itemData.first)
                setTextColor(itemData.second)
                text = atomicSymbols[position]
            }
            // The mass string is formatted into the read_gramm_moll resource.
            binding.label1.text = binding.rootView.context.getString(R.string.read_gramm_moll,
                    mDataset.visibleMasses[position])
            binding.label2.text = mDataset.visibleNames[position]
            MailUtils.styleForPosition(binding.rootView, holder.adapterPosition, atomicSymbols.size)
        }
    }
}
