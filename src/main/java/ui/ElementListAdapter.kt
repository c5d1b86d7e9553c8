package ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.ThreeTextBinding
import clicks.click
import app.lazy.Pair2
import app.readelement.AppConstants
import extensions.MailUtils
import app.fragments.SearchFragmentCallback
import garsafen.lorrovel.R
import app.tables.AtomicData
import app.tables.AtomicTypeData
import app.tables.ConstantTables
import app.tables.ElectronConfigTable
import app.tables.ElementDataTables
import app.tables.ReactivityData
import unnamed.ErrorCodeFormatter
import util.CollectionHelpers
import app.gesture.o1_2
import app.gesture.q0_2

/**
 * Holds full per-element lists filled by index, plus "visible" lists that drive the item count and
 * binding.
 */
class ElementListAdapter(var mode: Int,
                         val groupFilter: SearchFragmentCallback,
                         val sortOrder: SearchFragmentCallback)
    : q0_2() {

    /**
     * All full lists are filled in the same loop, so index i in each list refers to the same
     * element.
     */
    val groups = ArrayList<Int?>()
    val symbols = ArrayList<String>()
    val names = ArrayList<String>()
    val masses = ArrayList<String>()
    val colors = ArrayList<String>()
    val atomicNumbers = ArrayList<Int>()
    val periods = ArrayList<String>()
    val categories = ArrayList<String>()
    val spinLabels = ArrayList<String>()
    val magneticLabels = ArrayList<String>()
    val quadrupoleLabels = ArrayList<String>()
    val decayLabels = ArrayList<String>()
    val extras = ArrayList<Any?>()

    /**
     * The visible lists must stay the same length and in the same order; a() reports only the size
     * of visibleSymbols.
     */
    val visibleSymbols = ArrayList<String>()
    val visibleNames = ArrayList<String>()
    val visibleColors = ArrayList<String>()
    val visibleMasses = ArrayList<String>()
    val visibleNumbers = ArrayList<Int>()

    override fun a(): Int {
        return visibleSymbols.size
    }

    /**
     * Fills the lists from the static tables and then publishes every element. This is not
     * guarded, so running it again would append the entries twice.
     */
    override fun e(view: RecyclerView) {
        val values = view.resources.getStringArray(R.array.element_name)
        symbols.addAll(CollectionHelpers.toList(AtomicTypeData.symbols))
        symbols.forEach { symbol ->
            val atomicNumber = AtomicTypeData.symbols.indexOf(symbol)
            names.add(values[atomicNumber])
            groups.add(ElectronConfigTable.groupOf(atomicNumber))
            colors.add(ElementDataTables.colors[atomicNumber])
            // Missing table entries become "----" so that every list gets an entry and all lists
            // keep equal lengths.
            periods.add(ElectronConfigTable.periods[atomicNumber]?:"----")
            masses.add(AtomicTypeData.masses[atomicNumber])
            atomicNumbers.add(atomicNumber)
            categories.add(ElementDataTables.categories[atomicNumber]?:"----")
            spinLabels.add(ConstantTables.plainDecimalValues[atomicNumber]?:"----")
            magneticLabels.add(ElectronConfigTable.magnetic[atomicNumber])
            quadrupoleLabels.add(ReactivityData.quadrupole[atomicNumber]?:"----")
            decayLabels.add(AtomicData.decay[atomicNumber]?:"----")
            extras.add(ElectronConfigTable.extras[atomicNumber])
        }
        publishVisibleItems()
    }

    /**
     * Appends one element to all visible lists at once, keeping them aligned.
     */
    fun addVisibleItem(index: Int) {
        visibleSymbols.add(symbols[index])
        visibleNames.add(names[index])
        visibleColors.add(colors[index])
        visibleMasses.add(masses[index])
        visibleNumbers.add(atomicNumbers[index])
    }

    /**
     * Appends rather than replaces, so the visible lists have to be emptied first if they already
     * hold items.
     */
    fun publishVisibleItems() {
        visibleSymbols.addAll(symbols)
        visibleNames.addAll(names)
        visibleColors.addAll(colors)
        visibleMasses.addAll(masses)
        visibleNumbers.addAll(atomicNumbers)
    }

    override fun h(parent: ViewGroup, viewType: Int): o1_2 {
        val view = ErrorCodeFormatter.inflate(parent, R.layout.item_search_list, parent, false)
        var missingId = R.id.massTv
        run {
            val labelOne = yf.a_2.n(view, R.id.massTv) as TextView? ?: return@run
            missingId = R.id.nameTv
            val labelTwo = yf.a_2.n(view, R.id.nameTv) as TextView? ?: return@run
            missingId = R.id.symbolTv
            val labelThree = yf.a_2.n(view, R.id.symbolTv) as TextView? ?: return@run
            return Section3ViewHolder(this,
                ThreeTextBinding(view as LinearLayout, labelOne, labelTwo, labelThree, 1))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun f(viewHolder: o1_2, position: Int) {
        (viewHolder as Section3ViewHolder).let { holder ->
            val itemData: Pair2<Int, Int>
            val binding = holder.binding
            val mDataset = holder.adapter
            val atomicMasse = mDataset.visibleMasses
            val atomicSymbols = mDataset.visibleSymbols
            // The background and text color are chosen by the single-letter code in visibleMasses.
            // "L" and any unknown code share the last style; every other listed code uses -1 as
            // the text color.
            when (atomicMasse[position]) {
                "A" -> itemData = Pair2(R.drawable.circle_cat3, -1)
                "B" -> itemData = Pair2(R.drawable.circle_cat1, -1)
                "C" -> itemData = Pair2(R.drawable.circle_cat5, -1)
                "D" -> itemData = Pair2(R.drawable.circle_cat7, -1)
                "E" -> itemData = Pair2(R.drawable.circle_cat9, -1)
                "G" -> itemData = Pair2(R.drawable.circle_cat2, -1)
                "H" -> itemData = Pair2(R.drawable.circle_cat4, -1)
                "I" -> itemData = Pair2(R.drawable.circle_cat6, -1)
                "J" -> itemData = Pair2(R.drawable.circle_cat8, -1)
                "K" -> itemData = Pair2(R.drawable.circle_cat10, -1)
                "L" -> itemData = Pair2(R.drawable.circle_cat11, AppConstants.fallbackStyle.textColor)
                else -> itemData = Pair2(R.drawable.circle_cat11, AppConstants.fallbackStyle.textColor)
            }
            val symbolBox = binding.labelThree
            binding.root.apply {
                // holder.c() is read at click time, so the click opens the item's current position
                // rather than the position it had when bound.
                click {
                    with(mDataset) {
                        loadIsotopesFragment(
                                context.findFragContentMgrOrNull(),
                                atomicSymbols[holder.c()])
                    }
                }
            }
            symbolBox.apply {
                setBackgroundResource(itemData.first)
                setTextColor(itemData.second)
                text = atomicSymbols[position]
            }
            // The label text with the molar unit comes from visibleColors, not visibleMasses.
            binding.labelOne.text = String.format("%s %s",
                    mDataset.visibleColors[position],
                    binding.root.context.getString(R.string.read_gramm_moll))
            binding.labelTwo.text = mDataset.visibleNames[position]
            MailUtils.bindPosition(binding.root, holder.c(), atomicSymbols.size)
        }
    }
}
