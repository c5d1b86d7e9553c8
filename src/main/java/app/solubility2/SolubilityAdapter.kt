package app.solubility2

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.solubility.GameActions
import app.store.ItemTableBinding
import app.util2.setOnClickAction
import garsafen.lorrovel.R
import garsafen.lorrovel.models.SolubleItem

class SolubilityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While false, a row click opens the paywall instead of the detail dialog.
     */
    var expanded = false
    val items: ArrayList<SolubleItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cast = (holder as SolubilityViewHolder)
        val item: SolubleItem = items[position]
        val formula: Spanned = SolubilityViewHolder.Companion.formatFormula(item.formula)
        val binding = cast.binding
        val context = binding.root.context
        // This is the 20 °C index, or the nearest temperature that has data. The label below shows
        // that index's temperature, not always 20.
        val index = SolubilityUtils.findNearestValidIndex(item.solubility)
        val solubility = item.solubility[index]
        val color = ContextCompat.getColor(context, SolubilityUtils.getSolubilityColor(solubility))
        binding.formulaTv.setText(formula, TextView.BufferType.SPANNABLE)
        // -1 can only appear here when every temperature lacks data. Other values are shown bold
        // with the unit, for example 3.6E-5 as "3.6·10⁻⁵".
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
        binding.twentyDegrees.setText("${GameActions.temperatures[index]}°C")
        // mutate() gives this row its own drawable state, so setting the colour does not tint
        // other views that share the same background.
        val colorDrawable = binding.solubilityColor.background.mutate() as GradientDrawable
        colorDrawable.setColor(color)
        binding.circle.imageTintList = ColorStateList.valueOf(color)
        // A fresh action on each bind captures this row's item and value, so a recycled holder
        // never opens the previous item.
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
        val id = R.id.circle
        // Each required child is looked up by id. A missing one throws at once, naming the
        // resource, and a view of another type fails at the cast.
        val child = ViewBindings.findChildViewById<View>(view, id)
        if (child == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val appCompatImageView = child as AppCompatImageView
        val id2 = R.id.formulaTv
        val child2 = ViewBindings.findChildViewById<View>(view, id2)
        if (child2 == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id2))
        }
        val appCompatTextView = child2 as TextView
        val id3 = R.id.solubilityColor
        val child3 = ViewBindings.findChildViewById<View>(view, id3)
        if (child3 == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id3))
        }
        val appCompatImageView2 = child3 as AppCompatImageView
        val id4 = R.id.solubilityTv
        val child4 = ViewBindings.findChildViewById<View>(view, id4)
        if (child4 == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id4))
        }
        val appCompatTextView2 = child4 as TextView
        val id5 = R.id.twentyDegrees
        val child5 = ViewBindings.findChildViewById<View>(view, id5)
        if (child5 == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id5))
        }
        val appCompatTextView3 = child5 as TextView

        val binding = ItemTableBinding(
            view as ConstraintLayout,
            appCompatImageView,
            appCompatTextView,
            appCompatImageView2,
            appCompatTextView2,
            appCompatTextView3,
            9
        )

        return SolubilityViewHolder(this, binding)
    }

}
