/*
 * Turns half-reaction equations into a sorted list of rows, each pairing a reaction with its
 * element and standard potential, and shows them in a RecyclerView. The row list and the element
 * names are built in onAttachedToRecyclerView, so getItemCount and binding work only after the
 * adapter has been attached. Binding turns the reaction's brace markup into HTML, fills the text
 * views and tints the symbol and dot with the element color. A "BLINK" payload skips rebinding and
 * instead flashes the row background toward white and back.
 */
package ui

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.academy.ui.SwitchLambda
import app.syretec.StandardElectrodePotentials
import app.gesture.AdapterBase
import app.gesture.ViewHolder
import app.store.ItemTableBinding
import app.tables.AtomicTypeData
import app.util2.setOnClickAction
import aa.SortKeySelector
import garsafen.lorrovel.R
import unnamed.ErrorCodeFormatter
import java.util.regex.Pattern

class BlinkController(
    private val lifecycleOwner: androidx.lifecycle.r_2
) : AdapterBase() {

    /**
     * Element names indexed by element index; binding reads them through the holder's adapter.
     */
    private lateinit var names: Array<String>
    /**
     * Rows in display order; being lateinit, reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: ArrayList<ActivityItem>
    private val buffer = ArrayList<Any>()
    private var selectedIndex = 0

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Runs on every attach, so a reattach re-reads the names and replaces the whole row list.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        names = recyclerView.context.resources.getStringArray(R.array.element_name)
        val list = ArrayList<ActivityItem>()
        for ((index, e) in StandardElectrodePotentials.halfReactionEquations.withIndex()) {
            e?.forEachIndexed { i, s ->
                //'eq'uation
                val eqNoElectron = Pattern.compile("e →.+$").matcher(s).replaceAll("")
                // Strips braces, "!", "+", digits and "-", keeping letters and spaces; the example
                // above becomes "Na  ", which trims to "Na".
                val eqNoNumbers = Pattern.compile("[{}!+\\d-]").matcher(eqNoElectron).replaceAll("")
                // Keeps a reaction only when its reduced left side is exactly the symbol of the
                // element at the same index, so reactions with other species left over are
                // dropped.
                if (eqNoNumbers.trim() == AtomicTypeData.symbols[index]) {
                    // Potentials run parallel to the equations by element index and position i;
                    // the !! throws if an element has equations but no potentials entry.
                    val potential = StandardElectrodePotentials.standardPotentials[index]!![i].toFloat()
                    val item = ActivityItem(index, s, potential)
                    list.add(item)
                }
            }
        }

        // Sorting only runs with two or more rows, using the comparator from SortKeySelector(7).
        if (list.size > 1) {
            list.sortWith(SortKeySelector(7))
        }
        data = list
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val spannableViewHolder = holder as SpannableViewHolder
        val itemView = spannableViewHolder.itemView
        val binding = spannableViewHolder.binding
        val adapter = spannableViewHolder.adapter
        val item = adapter.data[position]

        val reaction = item.reaction
        val elementIndex = item.elementIndex
        val potential = item.potential

        //replace custom tags on html tags
        val reaction1 = reaction.replace("{!", "<small><sup>")
            .replace("!}", "</sup></small>")
            .replace("{", "<small><sub>")
            .replace("}", "</sub></small>")


        // Positive values get an explicit plus, so 0.8 shows "+0.8"; negatives keep their own
        // minus and zero shows "0.0" unsigned.
        val potentialText = if (potential > 0) "+$potential" else potential.toString()

        //reaction
        (binding.reactionTv as TextView).setText(
            Html.fromHtml(reaction1, Html.FROM_HTML_MODE_LEGACY, null, null),
            TextView.BufferType.SPANNABLE
        )

        //name of element
        (binding.nameTv as TextView).text = adapter.names[elementIndex]

        //potential
        @Suppress("DEPRECATION")
        (binding.potentialTv as TextView).text = Html.fromHtml(
            "<b>$potentialText</b> " + itemView.context.getString(R.string.electrohim_me_napr_volt),
            Html.FROM_HTML_MODE_LEGACY,
            null,
            null
        )

        //symbol color
        (binding.symbolTv as TextView).text = AtomicTypeData.symbols[elementIndex]
        androidx.core.view.n0_2.i(
            binding.symbolTv as TextView,
            ColorStateList.valueOf(AtomicTypeData.colors[elementIndex])
        )
        //dot color
        androidx.core.view.n0_2.i(
            binding.dot as AppCompatImageView,
            ColorStateList.valueOf(AtomicTypeData.colors[elementIndex])
        )

        // The click action receives the HTML form of the reaction, not the raw brace markup.
        itemView.setOnClickAction(SwitchLambda(spannableViewHolder, item, reaction1, 14))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked; no payload, or any other first payload, falls back to
        // a full rebind.
        if (payloads.isEmpty() || payloads[0] != "BLINK") {
            onBindViewHolder(holder, position)
        } else {
            val itemView = holder.itemView
            // A background that is not a plain ColorDrawable, or none at all, starts the flash
            // from transparent.
            val cd = itemView.background as? ColorDrawable
            val cFrom = cd?.color ?: Color.TRANSPARENT
            val cTo = g4.a_2.getColor(itemView.context, R.color.white)

            val animation = ObjectAnimator.ofInt(itemView, "backgroundColor", cFrom, cTo)
            // Reverse mode with one repeat runs 500 ms toward white and 500 ms back, ending on the
            // starting color.
            animation.setDuration(500).repeatMode = ValueAnimator.REVERSE
            animation.repeatCount = 1
            // ArgbEvaluator blends each color channel; plain int interpolation would pass through
            // unrelated colors between the two packed values.
            animation.setEvaluator(ArgbEvaluator())
            animation.start()
        }

    }

    /**
     * Inflates the row without attaching it, then checks each required child view in turn before
     * building the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ErrorCodeFormatter.inflate(parent, R.layout.item_activity_series, parent, false)
        // id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.dot
        val dot = yf.a_2.n(view, R.id.dot) as AppCompatImageView?
        if (dot != null) {
            missingId = R.id.nameTv
            val nameTv = yf.a_2.n(view, R.id.nameTv) as TextView?
            if (nameTv != null) {
                missingId = R.id.potentialTv
                val potentialTv = yf.a_2.n(view, R.id.potentialTv) as TextView?
                if (potentialTv != null) {
                    missingId = R.id.reactionTv
                    val reactionTv = yf.a_2.n(view, R.id.reactionTv) as TextView?
                    if (reactionTv != null) {
                        missingId = R.id.symbolTv
                        val symbolTv = yf.a_2.n(view, R.id.symbolTv) as TextView?
                        if (symbolTv != null) {
                            val binding = ItemTableBinding(
                                view as ConstraintLayout,
                                dot,
                                nameTv,
                                potentialTv,
                                reactionTv,
                                symbolTv,
                                7
                            )
                            return SpannableViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; missingId holds the id of the first view found
        // missing.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
