/*
 * Shows one isotope per row from a cursor, for the element symbol given at construction.
 * onCreateViewHolder inflates item_isotop, looks up fourteen child views, and throws with the name
 * of the first one that is missing. bindCursor reads the current row by column name, gets a color
 * and a period label from getIsotopeDecayLabel, and fills the row. Views whose optional column is
 * null are hidden. Rows with a decay value become clickable and open OpenDecayChainListener with
 * the row's _id. The companion setBindedText extensions format the numeric properties.
 */
package ui

import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import binding.IsotopeItemBinding
import isotope.getIsotopeDecayLabel
import garsafen.lorrovel.R

/**
 * The same symbol is written into every row's nameTv; it is not read from the cursor.
 */
class IsotopeCursorAdapter(
        val symbol: String)
    : CursorRecyclerAdapter<Section2ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Section2ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_isotop, parent, false)
        // As each lookup succeeds, missingId moves to the next id, so a failed lookup leaves it
        // naming the view that was not found.
        var missingId = R.id.abundanceTv
        run {
            val abundanceTv = ViewBindings.findChildViewById<View>(view, R.id.abundanceTv) as TextView? ?: return@run
            missingId = R.id.bindingTv
            val bindingTv = ViewBindings.findChildViewById<View>(view, R.id.bindingTv) as TextView? ?: return@run
            missingId = R.id.decayTv
            val decayTv = ViewBindings.findChildViewById<View>(view, R.id.decayTv) as TextView? ?: return@run
            missingId = R.id.dot
            val dot = ViewBindings.findChildViewById<View>(view, R.id.dot) as AppCompatImageView? ?: return@run
            missingId = R.id.excitationTv
            val excitationTv = ViewBindings.findChildViewById<View>(view, R.id.excitationTv) as TextView? ?: return@run
            missingId = R.id.gyromagneticTv
            val gyromagneticTv = ViewBindings.findChildViewById<View>(view, R.id.gyromagneticTv) as TextView? ?: return@run
            missingId = R.id.magneticMomentTv
            val magneticMomentTv = ViewBindings.findChildViewById<View>(view, R.id.magneticMomentTv) as TextView? ?: return@run
            missingId = R.id.massExcessTv
            val massExcessTv = ViewBindings.findChildViewById<View>(view, R.id.massExcessTv) as TextView? ?: return@run
            missingId = R.id.massTv
            val massTv = ViewBindings.findChildViewById<View>(view, R.id.massTv) as TextView? ?: return@run
            missingId = R.id.nameTv
            val nameTv = ViewBindings.findChildViewById<View>(view, R.id.nameTv) as TextView? ?: return@run
            missingId = R.id.periodTv
            val periodTv = ViewBindings.findChildViewById<View>(view, R.id.periodTv) as TextView? ?: return@run
            missingId = R.id.quadrupoleTv
            val quadrupoleTv = ViewBindings.findChildViewById<View>(view, R.id.quadrupoleTv) as TextView? ?: return@run
            missingId = R.id.spinTv
            val spinTv = ViewBindings.findChildViewById<View>(view, R.id.spinTv) as TextView? ?: return@run
            missingId = R.id.symbolTv
            val symbolTv = ViewBindings.findChildViewById<View>(view, R.id.symbolTv) as TextView? ?: return@run
            // Arguments follow IsotopeItemBinding's parameter order. The root must be a
            // LinearLayout, or the cast throws.
            return Section2ViewHolder(this, IsotopeItemBinding(view as LinearLayout, abundanceTv,
                    bindingTv, decayTv, dot, excitationTv, gyromagneticTv, magneticMomentTv, massExcessTv,
                    massTv, nameTv, periodTv, quadrupoleTv, spinTv, symbolTv))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindCursor(viewHolder: Section2ViewHolder, cursor: Cursor) {
        viewHolder.apply {
            /**layout*/
            val binding = viewHolder.binding
            val root = binding.root
            val decayTv = binding.decayTv
            val abundanceTv = binding.abundanceTv
            val massTv = binding.massTv
            val symbolTv = binding.symbolTv
            /**data*/
            val context = root.context
            // Each value is looked up by column name, so the cursor must carry these names. Null
            // nuclide, spin and the two period columns become dashes. The other values stay
            // nullable, and a null later hides their view or shows a placeholder.
            val nuclide = cursor.getString(cursor.getColumnIndex("nucleid")) ?: "----"
            val spin = cursor.getString(cursor.getColumnIndex("spin")) ?: "----"
            val mass = cursor.getString(cursor.getColumnIndex("massa"))
            val period = cursor.getString(cursor.getColumnIndex("period")) ?: "--"
            val period2 = cursor.getString(cursor.getColumnIndex("period2")) ?: "----"
            val abundance = cursor.getString(cursor.getColumnIndex("abundance"))
            val decay = cursor.getString(cursor.getColumnIndex("decay"))
            val excitation = cursor.getString(cursor.getColumnIndex("excitation"))
            val bindingEnergy = cursor.getString(cursor.getColumnIndex("binding"))
            val massExcess = cursor.getString(cursor.getColumnIndex("mass_excess"))
            val magneticMoment = cursor.getString(cursor.getColumnIndex("magnetic_moment"))
            val gyromagnetic = cursor.getString(cursor.getColumnIndex("gyromagnetic"))
            val quadrupole = cursor.getString(cursor.getColumnIndex("quadrupole"))
            val decayLabel = getIsotopeDecayLabel(context, period, period2)
            // first is used as a color string in two places: Color.parseColor, which throws
            // IllegalArgumentException on a string it cannot parse, and the HTML font tag. second
            // is the decay label text.
            val countryColor = decayLabel.first
            val tint = ColorStateList.valueOf(Color.parseColor(countryColor))
            val massaBase = context.getString(R.string.isotop_massa)
            // A null mass shows "-" in the dark text color. Otherwise the mass is formatted with
            // read_gramm_moll in white. Both are wrapped in bold HTML.
            val massData = when (mass) {
                null ->
                    Pair(R.color.read_text_color_dark, "$massaBase <b>-</b>")
                else ->
                    Pair(R.color.white, "$massaBase <b>${context.getString(R.string.read_gramm_moll, mass)}</b>")
            }
            val isotopeId = cursor.getLong(cursor.getColumnIndex("_id"))
            // Both branches set the listener and clickability because holders are reused; without
            // clearing, a row without decay would keep the listener of the isotope bound before
            // it. setOnClickListener makes the view clickable even when given null, so isClickable
            // is reset afterwards.
            when (decay) {
                null -> {
                    root.setOnClickListener(null)
                    root.isClickable = false
                }
                else -> {
                    root.setOnClickListener(OpenDecayChainListener(context, isotopeId))
                    root.isClickable = true
                }
            }
            /**UI*/
            binding.nameTv.text = adapter.symbol
            binding.spinTv.text = spin
            symbolTv.text = nuclide
            // Longer nuclide labels get smaller text: up to three characters use 16sp, exactly
            // four use 13sp, and five or more use 11sp.
            symbolTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, when {
                nuclide.length > 3 -> when {
                    nuclide.length == 4 -> 13f
                    else -> 11f
                }
                else -> 16f
            })
            // The decay color tints both the symbol background and the dot.
            ViewCompat.setBackgroundTintList(symbolTv, tint)
            binding.dot.imageTintList = tint
            // Builds the period label followed by the bold period and the colored decay text, with
            // "%d " removed from the decay label text.
            binding.periodTv.text = Html.fromHtml(String.format (
                    "%s <b>%s <font color=%s>%s</font></b>",
                    context.getString(R.string.isotop_period),
                    period,
                    countryColor,
                    decayLabel.second.replace("%d ", "")),
                    FROM_HTML_MODE_LEGACY, null, null)
            massTv.setTextColor(ContextCompat.getColor(context, massData.first))
            massTv.text = Html.fromHtml(massData.second, FROM_HTML_MODE_LEGACY, null, null)
            // Visibility is set on every bind because holders are reused; the text is set only
            // when the value exists.
            abundanceTv.visibility = when (abundance) {
                null -> GONE
                else -> VISIBLE
            }
            if (abundance != null) {
                abundanceTv.text = Html.fromHtml(
                        context.getString(R.string.isotop_abundance) + " <b>$abundance %</b>",
                        FROM_HTML_MODE_LEGACY, null, null)
            }
            decayTv.visibility = when (decay) {
                null -> GONE
                else -> VISIBLE
            }
            if (decay != null) {
                // The decay value is HTML-escaped, so characters such as < or & show as written
                // inside the markup.
                decayTv.text = Html.fromHtml(
                        context.getString(R.string.isotop_decay) + " <b>" + TextUtils.htmlEncode(decay) + "</b>",
                        FROM_HTML_MODE_LEGACY, null, null)
            }
            // Each property hides its view when null. Otherwise it shows its label, then the value
            // and unit string in bold.
            binding.excitationTv.setBindedText(R.string.isotop_excitation, excitation, R.string.isotop_kev)
            binding.bindingTv.setBindedText(R.string.isotop_binding, bindingEnergy, R.string.isotop_mev)
            binding.massExcessTv.setBindedText(R.string.isotop_mass_excess, massExcess, R.string.isotop_mev)
            // The magnetic moment unit is a literal string, so this call uses the String overload
            // directly.
            binding.magneticMomentTv.setBindedText(R.string.isotop_magnetic_moment, magneticMoment, "\u03bcN")
            binding.gyromagneticTv.setBindedText(R.string.isotop_gyromagnetic, gyromagnetic, R.string.isotop_mhz_t)
            binding.quadrupoleTv.setBindedText(R.string.isotop_quadrupole, quadrupole, R.string.isotop_barn)
        }
    }

    companion object {

        /**
         * Resolves the unit resource to text and delegates to the String overload.
         */
        fun TextView.setBindedText(
                labelResource: Int,
                value: String?,
                descResource: Int) {
            setBindedText(
                    labelResource,
                    value,
                    context.getString(descResource))
        }

        fun TextView.setBindedText(
                labelResource: Int,
                value: String?,
                desc: String) {
            // A null value hides the view and leaves its old text in place. Otherwise the text
            // becomes the label followed by bold "value desc", parsed as HTML; for example, value
            // "2.5" with desc "MeV" gives the label then "2.5 MeV" in bold.
            visibility = when(value) {
                null -> GONE
                else -> VISIBLE
            }
            when(value) {
                null -> Unit
                else -> text = Html.fromHtml(
                        context.getString(labelResource)+" <b>$value $desc</b>",
                        FROM_HTML_MODE_LEGACY, null, null)
            }
        }
    }
}
