/*
 * Shows a list of element mass entries, one row per CalcMassesItem, each with a coloured symbol
 * badge, element name, percentage and molar mass. Rows are inflated and wired by hand in
 * onCreateViewHolder, then filled in onBindViewHolder. The bind step looks the symbol up in
 * AtomicTypeData to pick the badge style, the name and whether the mass line shows. The name array
 * is loaded only when the adapter is attached to a RecyclerView, so binding depends on that attach
 * having happened first. Taps pass the element's table index to the listener.
 */
package ui

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.a1_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.calc.masses.SearchKeyHandler
import garsafen.lorrovel.R
import garsafen.lorrovel.models.CalcMassesItem
import app.tables.AtomicTypeData
import app.readelement.AppConstants
import kotlin.math.roundToInt

/**
 * Rows are CalcMassesItem entries taken from the current list by position; rows are compared
 * through DIFF_CALLBACK.
 */
class CalcAdapter(val listener: SearchKeyHandler) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Indexed with the same position as AtomicTypeData.symbols by the bind code; it stays unset
     * until onAttachedToRecyclerView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var names: Array<String>

    companion object {
        // Moved here from ui/DiffCallback.kt case 0.
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Rows count as the same entry when both mass and percent are equal; the casts throw
            // ClassCastException if the list holds anything other than CalcMassesItem.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as CalcMassesItem).mass == (newItem as CalcMassesItem).mass && oldItem.percent == newItem.percent

            // Contents are compared by symbol only, and DiffUtil asks this only for pairs that
            // areItemsTheSame has already matched.
            override fun areContentsTheSame(oldItem: Any, newItem: Any) =
                (oldItem as CalcMassesItem).symbol == (newItem as CalcMassesItem).symbol
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        names = recyclerView.context.resources.getStringArray(R.array.element_name)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast lets the rest read holder.binding and holder.adapter, the adapter that created
        // the holder; a holder of another type throws ClassCastException.
        holder as LifecycleViewHolder
        val element: CalcMassesItem = getItem(position) as CalcMassesItem
        // indexOf gives -1 for a symbol not in the table, and that -1 drives the fallback badge,
        // the ???? name, the hidden mass line and the value sent on click.
        val index = AtomicTypeData.symbols.indexOf(element.symbol)
        val binding = holder.binding
        // The format argument is empty, and trim drops any whitespace left around the unit text.
        val readGrammMoll = (binding.b as ConstraintLayout).context.getString(R.string.read_gramm_moll, "").trim()

        // The category letter picks the cell background; the last group and unknown elements use the theme text colour
        val (cat, catColor) = when (AtomicTypeData.categories.getOrNull(index)) {

            "A" -> Pair(R.drawable.circle_cat3, -1)
            "B" -> Pair(R.drawable.circle_cat1, -1)
            "C" -> Pair(R.drawable.circle_cat5, -1)
            "D" -> Pair(R.drawable.circle_cat7, -1)
            "E" -> Pair(R.drawable.circle_cat9, -1)
            "G" -> Pair(R.drawable.circle_cat2, -1)

            "H" -> Pair(R.drawable.circle_cat4, -1)
            "I" -> Pair(R.drawable.circle_cat6, -1)
            "J" -> Pair(R.drawable.circle_cat8, -1)
            "K" -> Pair(R.drawable.circle_cat10, -1)

            "L" -> Pair(R.drawable.circle_cat11, AppConstants.colors.textColor)
            else -> Pair(R.drawable.circle_cat_null, AppConstants.colors.textColor)
        }

        val adapter = holder.adapter
        val symbolTv = binding.f as TextView
        val massTv = binding.c as TextView
        symbolTv.setBackgroundResource(cat)
        // -1 as an ARGB colour int is opaque white, used on the coloured category badges.
        symbolTv.setTextColor(catColor)
        symbolTv.text = element.symbol
        val nameTv = binding.d as TextView
        // Guards both ends, so an unknown symbol or a name array shorter than the symbol table
        // shows ???? instead of throwing.
        nameTv.text = if (index < 0 || index >= adapter.names.size) "????" else adapter.names[index]
        (binding.e as TextView).text = "${element.percent}%"
        if (index != -1) {
            // The ratio of total to single-atom mass decides the layout, e.g. mass 36 over
            // absoluteMass 18 rounds 2.0.
            val coefficient = (element.mass / element.absoluteMass).roundToInt()
            massTv.text = when {
                // A coefficient of 1 shows only the single-atom mass on one line, e.g. mass 12
                // over absoluteMass 12.
                coefficient == 1 -> "${element.absoluteMass} $readGrammMoll"
                else -> {
                    // Otherwise the total mass goes on the first line with a smaller subscript
                    // line of absoluteMass * coefficient; flag 0 is the legacy HTML mode, with no
                    // image getter or tag handler.
                    Html.fromHtml(
                        "${element.mass} $readGrammMoll<br><sub><small>${element.absoluteMass} $readGrammMoll * $coefficient</small></sub>",
                        0,
                        null,
                        null
                    )
                }
            }
        }
        // When index is -1 the block above is skipped, so a recycled row keeps its previous mass
        // text; hiding the view keeps that text out of sight.
        massTv.visibility = if (index == -1) View.GONE else View.VISIBLE
        (binding.b as ConstraintLayout).setOnClickListener { adapter.listener(index) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_calc_masses, parent, false)
        // missingId is moved forward before each lookup, so the exception names the first required
        // child the layout lacks, e.g. a layout without nameTv fails naming nameTv.
        var missingId = R.id.linearLayout
        // linearLayout is only checked for presence; it is not passed into the binding.
        if ((ViewBindings.findChildViewById<View>(view, R.id.linearLayout) as LinearLayout?) != null) {
            missingId = R.id.massTv
            val massTv = ViewBindings.findChildViewById<View>(view, R.id.massTv) as TextView?
            if (massTv != null) {
                missingId = R.id.nameTv
                val nameTv = ViewBindings.findChildViewById<View>(view, R.id.nameTv) as TextView?
                if (nameTv != null) {
                    missingId = R.id.percentTv
                    val percentTv = ViewBindings.findChildViewById<View>(view, R.id.percentTv) as TextView?
                    if (percentTv != null) {
                        missingId = R.id.symbolTv
                        val symbolTv = ViewBindings.findChildViewById<View>(view, R.id.symbolTv) as TextView?
                        if (symbolTv != null) {
                            // The inflated root itself must be a ConstraintLayout, otherwise this
                            // cast throws.
                            val layout = view as ConstraintLayout
                            val binding = a1_2(layout, massTv, nameTv, percentTv, symbolTv, 15)
                            return LifecycleViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


}
