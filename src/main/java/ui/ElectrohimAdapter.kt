/*
 * Backs a RecyclerView in one of two modes fixed by the constructor. The no-arg constructor (mode
 * 0) builds its rows on attach from StandardElectrodePotentials: a title row for each element,
 * followed by that element's half-reactions and their potentials. Binding then draws title rows
 * with a symbol badge coloured by group code, and reaction rows with HTML-formatted text and a
 * signed voltage. The other constructor (mode 1) shows category rows: rawData holds the names,
 * items holds image ids and names holds the tap callback. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all branch on the mode first.
 */
package ui

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.syretec.StandardElectrodePotentials
import app.readelement.AppConstants
import app.tables.AtomicTypeData
import util2.setOnClick
import binding.PeriodicTableDialogItemBinding
import binding.SimpleRowBinding
import garsafen.lorrovel.R

class ElectrohimAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The mode: 0 for the electrode-potential list and 1 for the category list; it never changes
     * after construction.
     */
    val viewType: Int

    /**
     * In mode 0 these are StandardData rows; in mode 1 they are drawable ids that line up index by
     * index with rawData, and items.size sets the row count.
     */
    val items: ArrayList<Any>

    /**
     * In mode 0 this is assigned only in onAttachedToRecyclerView, so reading it before attach
     * throws.
     */
    lateinit var rawData: ArrayList<Any>

    /**
     * Holds different things by mode: the (position, name) callback in mode 1, and the
     * element-name string array loaded on attach in mode 0; each use site casts it to the type for
     * its mode.
     */
    lateinit var names: Any

    constructor(items: ArrayList<Any>, rawData: ArrayList<Any>, onCategorySelected: (Any?, Any?) -> Any) : super() {
        this.viewType = 1
        this.items = items
        this.rawData = rawData
        this.names = onCategorySelected
    }

    constructor() : super() {
        this.viewType = 0
        this.items = ArrayList()
    }

    override fun getItemCount(): Int = items.size

    // Title rows carry the potential -100
    override fun getItemViewType(position: Int): Int = when (viewType) {
        // Type 0 picks the title layout and 1 the reaction layout. In mode 1, super returns 0 for
        // every row, and onCreateViewHolder ignores that value because it switches on the mode
        // instead.
        0 -> if ((items[position] as StandardData).potential == -100.0f) 0 else 1

        else -> super.getItemViewType(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Category mode got its data in the constructor, so only mode 0 builds rows here.
        if (viewType != 0) return

        val context = recyclerView.context
        // The array is indexed by element index, the same index used for halfReactionEquations
        // below.
        names = context.resources.getStringArray(R.array.element_name)

        val combined = ArrayList<Any>()
        for ((elementIndex, equations) in StandardElectrodePotentials.halfReactionEquations.withIndex()) {
            // An element with null equations gets no rows, not even a title; one with three
            // equations gives four rows, a title plus three reactions.
            if (equations != null) {
                // A title row reuses the reaction field for the element name and marks itself with
                // -100.
                combined.add(StandardData(elementIndex, (names as Array<String>)[elementIndex], -100.0f))
                for ((equationIndex, equation) in equations.withIndex()) {
                    // The potentials table must have a non-null list at the same element index,
                    // with at least as many entries as equations; otherwise the !! or the index
                    // lookup throws.
                    val potential = StandardElectrodePotentials.standardPotentials[elementIndex]!![equationIndex]
                    combined.add(StandardData(elementIndex, equation, potential))
                }
            }
        }

        rawData = combined
        // Clearing first keeps a second attach from duplicating rows, while rawData keeps the full
        // list.
        items.clear()
        items.addAll(rawData)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                if (holder is Adapter1ViewHolder) {
                    val binding = holder.binding
                    val item = holder.adapter.items[position] as StandardData
            
                    // Only positive values get an explicit sign: 0.34 shows "+0.34", while 0.0 and
                    // -0.76 use toString as they are.
                    val potentialFormatted = if (item.potential.toDouble() > 0.0) {
                        val potentialString = "+${item.potential}"
                        potentialString
                    } else {
                        item.potential.toString()
                    }
            
                    // "{!" and "!}" are replaced before the bare braces; otherwise "{!" would
                    // become a subscript tag followed by "!". For example, "Cu{!2+!}" becomes
                    // Cu<small><sup>2+</sup></small>. Flag 0 is the legacy HTML mode.
                    var spanned = Html.fromHtml(
                        item.reaction.replace("{!", "<small><sup>").replace("!}", "</sup></small>").replace("{", "<small><sub>").replace("}", "</sub></small>"),
                        0,
                        null,
                        null
                    )
            
                    // The strip colour comes from the per-element colour table at this row's
                    // element index.
                    binding.iconTextView.setBackgroundColor(AtomicTypeData.colors[item.elementIndex])
                    binding.subtitleTextView.setText(spanned, TextView.BufferType.SPANNABLE)
            
                    // The potential is shown in bold, followed by the localized unit string in
                    // small type.
                    binding.titleTextView.setText(
                        Html.fromHtml(
                            String.format(
                                "<b>%s</b> <small>%s</small>",
                                potentialFormatted,
                                binding.root.context.getString(R.string.electrohim_me_napr_volt)
                            ),
                            0,
                            null,
                            null
                        )
                    )
                } else if (holder is Section8ViewHolder) {
                    val binding = holder.binding
                    val item = holder.adapter.items[position] as StandardData
                    // The group code picks the circle drawable and text colour. "L" and any
                    // unknown code share circle_cat11 with the theme text colour; every other
                    // listed code uses white text.
                    val palette = when (AtomicTypeData.groupCodes[item.elementIndex]) {
                        "A" -> Pair(R.drawable.circle_cat3, Color.WHITE)
                        "B" -> Pair(R.drawable.circle_cat1, Color.WHITE)
                        "C" -> Pair(R.drawable.circle_cat5, Color.WHITE)
                        "D" -> Pair(R.drawable.circle_cat7, Color.WHITE)
                        "E" -> Pair(R.drawable.circle_cat9, Color.WHITE)
                        "G" -> Pair(R.drawable.circle_cat2, Color.WHITE)
                        "H" -> Pair(R.drawable.circle_cat4, Color.WHITE)
                        "I" -> Pair(R.drawable.circle_cat6, Color.WHITE)
                        "J" -> Pair(R.drawable.circle_cat8, Color.WHITE)
                        "K" -> Pair(R.drawable.circle_cat10, Color.WHITE)
                        "L" -> Pair(R.drawable.circle_cat11, AppConstants.colors.textColor)
                        else -> Pair(R.drawable.circle_cat11, AppConstants.colors.textColor)
                    }
            
                    val symbolTv = binding.symbolTv as TextView
                    symbolTv.setBackgroundResource(palette.first)
                    symbolTv.setTextColor(palette.second)
                    symbolTv.text = AtomicTypeData.labels[item.elementIndex]
                    (binding.standardTitle as AppCompatTextView).text = item.reaction
                }
            }
            else -> {
                // Mode 1 expects rawData[position] to be a CharSequence and items[position] an Int
                // drawable id.
                val adapter = (holder as ListViewHolder).adapter
                holder.binding?.apply {
                    categoryName.text = adapter.rawData[position] as CharSequence
                    circle.setImageResource(adapter.items[position] as Int)
                    // Tapping a category hands its position and name to the category callback.
                    root.setOnClick {
                        // The callback receives the position captured when the row was bound, not
                        // the holder's current position at tap time.
                        @Suppress("UNCHECKED_CAST")
                        (adapter.names as (Any?, Any?) -> Any).invoke(position, adapter.rawData[position])
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This switches on the adapter's mode; the viewType parameter is the row type from
        // getItemViewType.
        return when (this.viewType) {
        0 -> {
            // Row type 1 inflates the reaction layout, type 0 falls through to the title layout,
            // and any other value throws.
            if (viewType != 0) {
                if (viewType != 1) {
                    throw IllegalStateException("UnknownViewType: $viewType")
                }
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_standard_el_potential, parent, false)
                // missingId always names the child currently being looked up, so the exception
                // reports the first one that is absent.
                var missingId = R.id.labelIv
                val labelIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.labelIv)
                if (labelIv != null) {
                    missingId = R.id.potentialTv
                    val potentialTv = ViewBindings.findChildViewById<TextView>(view, R.id.potentialTv)
                    if (potentialTv != null) {
                        missingId = R.id.reactionTv
                        val reactionTv = ViewBindings.findChildViewById<TextView>(view, R.id.reactionTv)
                        if (reactionTv != null) {
                            val layout = view as LinearLayout
                            return Adapter1ViewHolder(this, SimpleRowBinding(layout, labelIv, reactionTv, potentialTv, 1))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Row type 0: the title layout, which needs standardTitle and symbolTv.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_standard_el_potential_title, parent, false)
            var missingId = R.id.standardTitle
            val standardTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.standardTitle)
            if (standardTitle != null) {
                missingId = R.id.symbolTv
                val symbolTv = ViewBindings.findChildViewById<TextView>(view, R.id.symbolTv)
                if (symbolTv != null) {
                    val layout = view as LinearLayout
                    return Section8ViewHolder(this, Section8ViewHolder.Binding(layout, standardTitle, symbolTv))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        else -> ListViewHolder(
            this,
            PeriodicTableDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }
    }
}
