/*
 * Handles a click on a solubility row. Unless the adapter is expanded, it starts the Paywall
 * activity and stops. Otherwise it inflates a dialog that shows the item's formula and a graph of
 * its solubility at each temperature. Two SolubilityNavigator instances on the previous and next
 * arrows share one Ref.IntRef position, so either arrow moves the same index through adapter.items
 * and updates the graph and title in place.
 */
package app.solubility2

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.solubility.GameActions
import databinding.ItemSolubilityDataBinding
import app.util2.setOnClickAction
import kotlin.jvm.internal.Ref
import garsafen.lorrovel.R
import garsafen.lorrovel.models.SolubleItem
import garsafen.lorrovel.tables.solubilityTable.UIComponent.GraphView
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.custom.GlowButton

class SolubilityDetailAction(
    val adapter: SolubilityAdapter,
    val holder: SolubilityViewHolder,
    val formula: Spanned,
    val item: SolubleItem,
    val solubility: Float,
) : () -> Unit {

    override fun invoke() {
        val binding: ItemSolubilityDataBinding = holder.binding
        val context = binding.root.context
        val adapter: SolubilityAdapter = holder.adapter
        if (!this.adapter.expanded) {
            var intent = Intent(
                context,
                Paywall::class.java
            )
            // Tags the Paywall launch with an "activityName" extra; no data from the row is
            // passed.
            intent.putExtra("activityName", "pw_table")
            val intent2 = intent
            context.startActivity(intent2)
            return
        } else {
            val solubilities = item.solubility
            // Get color resource
            val colorInt = SolubilityUtils.getSolubilityColor(solubility)

            val detailedView =
                LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.dialog_detailed_solubility, null)!!
            val builder = AlertDialog.Builder(binding.root.context)
            builder.setView(detailedView)
            val dialog = builder.create()
            dialog.show()
            // Clears the dialog window's default background so only the inflated layout is drawn.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val formulaTitle = detailedView.findViewById<TextView>(R.id.formulaTitle)!!
            val graph = detailedView.findViewById<GraphView>(R.id.graph)!!
            val previous = detailedView.findViewById<ImageView>(R.id.previous)!!
            val next = detailedView.findViewById<ImageView>(R.id.next)!!
            val backBtn = detailedView.findViewById<GlowButton>(R.id.backBtn)!!
            val temperatures = GameActions.temperatures
            val temperatureLabels = temperatures.map { "$it °C" } // Labels for graph
            // A shared mutable box is used rather than a local Int because both navigators must
            // read and advance the same position. It starts at the clicked row's adapter position.
            val currentIndex = Ref.IntRef()
            currentIndex.element = holder.adapterPosition
            GlowButton.setColor(backBtn, colorInt)
            formulaTitle.setText(formula, TextView.BufferType.SPANNABLE)
            graph.setData(data = solubilities, xLabels = temperatureLabels)

            // Hides any arrow that would step past either end. For example, clicking the last row
            // hides next, and a one-item list hides both arrows.
            if (currentIndex.element == 0) previous.visibility = View.INVISIBLE
            if (currentIndex.element == adapter.items.lastIndex) next.visibility = View.INVISIBLE
            // This overload, with an ImageView right after the counter, builds a mode 0 navigator.
            // So previous steps backward, makes next visible again, and hides itself at index 0.
            previous.setOnClickAction(
                SolubilityNavigator(
                    currentIndex,
                    next,
                    graph,
                    adapter,
                    temperatureLabels,
                    formulaTitle,
                    holder,
                    previous
                )
            )

            // The overload with the adapter as second argument builds mode 1, which steps forward
            // and hides next at the last index.
            next.setOnClickAction(
                SolubilityNavigator(
                    currentIndex,
                    adapter,
                    previous,
                    graph,
                    temperatureLabels,
                    formulaTitle,
                    holder,
                    next
                )
            )
            detailedView.setOnClickAction { dialog.dismiss() }
        }
    }
}
