/*
 * Binds a list of SolubleItem records to RecyclerView rows. Each row shows a subscripted formula,
 * one solubility value with its temperature, and a color keyed to that value.
 * SolubilityUtils.findNearestValidIndex picks the value, and the same index selects the label from
 * GameActions.temperatures. A row click runs a SolubilityDetailAction built at bind time, and that
 * action reads expanded to choose between the Paywall activity and the detail dialog.
 */
package app.solubility2

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.solubility.GameActions
import databinding.ItemSolubilityDataBinding
import app.util2.setOnClickAction
import garsafen.lorrovel.R
import garsafen.lorrovel.models.SolubleItem

class SolubilityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by SolubilityDetailAction on each click: false starts the Paywall activity, and true
     * opens the detail dialog.
     */
    var expanded = false
    val items: ArrayList<SolubleItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns SolubilityViewHolder.
        val cast = (holder as SolubilityViewHolder)
        val item: SolubleItem = items[position]
        val formula: Spanned = SolubilityViewHolder.Companion.formatFormula(item.formula)
        val binding = cast.binding
        val context = binding.root.context
        val index = SolubilityUtils.findNearestValidIndex(item.solubility)
        val solubility = item.solubility[index]
        val color = ContextCompat.getColor(context, SolubilityUtils.getSolubilityColor(solubility))
        binding.formulaTv.setText(formula, TextView.BufferType.SPANNABLE)
        // The sentinels -2 and -1 are handled before any formatting. For example, 0.00015 goes
        // through formatSolubility to a bold "1.5·10⁻⁴" followed by the units string.
        val solubilityText = when {
            solubility == -2f -> context.getString(R.string.rastvor_group4)
            solubility == -1f -> context.getString(R.string.solubility_no_data)
            else -> Html.fromHtml(
                String.format(
                    "<b>%s</b> %s",
                    SolubilityUtils.formatSolubility(solubility),
                    context.getString(R.string.gramm_per_100_gramm)
                ),
                0,
                null,
                null
            )
        }
        binding.solubilityTv.setText(solubilityText)
        // Shows the temperature of the chosen index, which is not 20 °C when that column has no
        // data.
        binding.twentyDegrees.setText("${GameActions.temperatures[index]}°C")
        // mutate() gives this row its own drawable state, so recoloring it does not leak into
        // other rows that share the same background.
        val colorDrawable = binding.solubilityColor.background.mutate() as GradientDrawable
        colorDrawable.setColor(color)
        binding.circle.imageTintList = ColorStateList.valueOf(color)
        binding.root.setOnClickAction(
            SolubilityDetailAction(
                adapter = cast.adapter,
                holder = cast,
                formula = formula,
                item = item,
                solubility = solubility,
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_solubility_data, parent, false)
        val binding = ItemSolubilityDataBinding(view)

        return SolubilityViewHolder(this, binding)
    }

}
