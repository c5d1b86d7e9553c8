/*
 * Moves a shared position one step through SolubilityAdapter.items and redraws the open detail
 * dialog for the item at that position. Both instances made by SolubilityDetailAction hold the
 * same Ref.IntRef, so a step taken by one is seen by the other. Each step refills the graph from
 * the new item's solubility list, using the fixed temperature labels, and reformats the title. At
 * either end nothing changes, and the bounds checks keep the index inside items.
 */
package app.solubility2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref
import garsafen.lorrovel.tables.solubilityTable.UIComponent.GraphView

/**
 * Steps through the adapter's items in the detail dialog: mode 0 goes back, mode 1 goes forward.
 * [oppositeButton] is shown again after a step, [ownButton] is hidden when the end is reached.
 */
class SolubilityNavigator : () -> Unit {
    /**
     * Set by whichever constructor ran; invoke treats any value other than 0 as forward.
     */
    val mode: Int
    val counter: Ref.IntRef
    val adapter: SolubilityAdapter
    val oppositeButton: ImageView
    val graph: GraphView
    val temperatureLabels: List<String>
    val formulaTitle: TextView
    val ownButton: ImageView

    /**
     * Kotlin resolves to this backward constructor when the second argument is an ImageView rather
     * than the adapter.
     */
    constructor(
        counter: Ref.IntRef,
        oppositeButton: ImageView,
        graph: GraphView,
        adapter: SolubilityAdapter,
        temperatureLabels: List<String>,
        formulaTitle: TextView,
        holder: SolubilityViewHolder,
        ownButton: ImageView,
    ) {
        mode = 0
        this.counter = counter
        this.oppositeButton = oppositeButton
        this.graph = graph
        this.adapter = adapter
        this.temperatureLabels = temperatureLabels
        this.formulaTitle = formulaTitle
        this.ownButton = ownButton
    }

    constructor(
        counter: Ref.IntRef,
        adapter: SolubilityAdapter,
        oppositeButton: ImageView,
        graph: GraphView,
        temperatureLabels: List<String>,
        formulaTitle: TextView,
        holder: SolubilityViewHolder,
        ownButton: ImageView,
    ) {
        mode = 1
        this.counter = counter
        this.adapter = adapter
        this.oppositeButton = oppositeButton
        this.graph = graph
        this.temperatureLabels = temperatureLabels
        this.formulaTitle = formulaTitle
        this.ownButton = ownButton
    }

    override fun invoke() {
        when (this.mode) {
            0 -> {
                val items = adapter.items
                // The check comes first so the decrement never goes below 0. For example, at 1 it
                // steps to 0, shows item 0 and hides the back arrow.
                if (counter.element > 0) {
                    counter.element--
                    oppositeButton.visibility = View.VISIBLE
                    val adapterItem = items[counter.element]
                    graph.setData(
                        data = adapterItem.solubility,
                        xLabels = temperatureLabels
                    )
                    formulaTitle.setText(
                        SolubilityViewHolder.Companion.formatFormula(items[counter.element].formula),
                        TextView.BufferType.SPANNABLE
                    )
                    if (counter.element == 0) ownButton.visibility = View.INVISIBLE
                }
                return
            }

            else -> {
                val items = adapter.items
                // lastIndex is -1 for an empty list, so no step happens then. For example, with 5
                // items at index 3, it steps to 4 and hides the forward arrow.
                if (counter.element < items.lastIndex) {
                    counter.element++
                    oppositeButton.visibility = View.VISIBLE
                    val adapterItem = items[counter.element]
                    graph.setData(
                        data = adapterItem.solubility,
                        xLabels = temperatureLabels
                    )
                    formulaTitle.setText(
                        SolubilityViewHolder.Companion.formatFormula(items[counter.element].formula),
                        TextView.BufferType.SPANNABLE
                    )
                    if (counter.element == items.lastIndex) ownButton.visibility = View.INVISIBLE
                }
                return
            }
        }
    }
}
