/*
 * Binds one comparison row of two elements into one of four layouts; the elements come as a Pair
 * of ListItem values. Each constructor fixes mode, stores the binding as Any and keeps the
 * adapter. bind then casts the binding back for that mode, so a holder must be built with the
 * constructor that matches the layout it will bind. Modes 0 and 2 read the subtitles of both
 * items, mode 1 parses packed table strings through bindAnswers, and mode 3 draws two emission
 * spectra. Modes 1 and 3 take their element indexes from the adapter's spanCount and spanSize, not
 * from the pair.
 */
package app.dispatch2

import android.text.Html
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.a1_2

import nfpa.NfpaCubeBinding as ItemTableBinding

import analytics.session.AnalyticsHolder

import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.EmissionSpectreView

import app.syretec.SpectreLevels
import app.syretec.SpectreLines

import app.tables.ElementLists

import app.readelement.AppConstants

import viewbinding.CompareActivityBinding

import binding.IsotopeItemBinding

import app.elementlist.CompareAdapter
import app.elementlist.ListItem

class ElementHolder : BaseElementHolder {
    // Selects which layout this holder binds
    val mode: Int
    /**
     * Typed as Any because the four layouts share no binding type; each branch of bind casts it to
     * the type its constructor stored.
     */
    val binding: Any
    val callback: CompareAdapter

    /**
     * Mode 0: the root must be a RelativeLayout, or the cast throws. Only f gets the preferred
     * text size here.
     */
    constructor(itemBinding: a1_2, adapter: CompareAdapter) : super(itemBinding.b as RelativeLayout) {
        mode = 0
        binding = itemBinding
        callback = adapter
        (itemBinding.f as TextView).textSize = AnalyticsHolder.getPrefs().getTextSize()
    }

    constructor(itemBinding: IsotopeItemBinding, adapter: CompareAdapter) : super(itemBinding.root) {
        mode = 1
        binding = itemBinding
        callback = adapter
        applyTextSizes(
            itemBinding.label1,
            itemBinding.label2,
            itemBinding.label3,
            itemBinding.label4,
            itemBinding.leftValue1,
            itemBinding.rightValue1,
            itemBinding.leftValue2,
            itemBinding.rightValue2,
            itemBinding.leftValue3,
            itemBinding.rightValue3,
            itemBinding.leftValue4,
            itemBinding.rightValue4
        )
    }

    /**
     * The extra Byte argument selects this mode-2 overload over the mode-0 one, which takes the
     * same binding type; in this layout the root must be a LinearLayout.
     */
    constructor(itemBinding: a1_2, adapter: CompareAdapter, variant: Byte) : super(itemBinding.b as LinearLayout) {
        mode = 2
        binding = itemBinding
        callback = adapter
        applyTextSizes(itemBinding.f as TextView, itemBinding.d as TextView, itemBinding.e as TextView)
    }

    constructor(itemBinding: CompareActivityBinding, adapter: CompareAdapter) : super(itemBinding.root as LinearLayout) {
        mode = 3
        binding = itemBinding
        callback = adapter
    }

    override fun bind(obj: Pair<*, *>) {
        when (mode) {
            0 -> {
                val item = binding as a1_2
                // Each subtitle names a color resource suffix for its side's tag image. A null
                // subtitle falls back to black.
                applyColorTag(item.d as AppCompatImageView, (obj.first as ListItem).subtitle)
                applyColorTag(item.e as AppCompatImageView, (obj.second as ListItem).subtitle)
                showView(callback, item.c as ImageView)
            }

            1 -> {
                val item = binding as IsotopeItemBinding
                val leftTable = item.leftTable as ItemTableBinding
                // The subtitle must be a non-null string in the format bindAnswers parses; the !!
                // throws on null.
                bindAnswers(
                    leftTable,
                    listOf(item.leftValue1, item.leftValue2, item.leftValue3, item.leftValue4),
                    (obj.first as ListItem).subtitle!!
                )
                val rightTable = item.rightTable as ItemTableBinding
                bindAnswers(
                    rightTable,
                    listOf(item.rightValue1, item.rightValue2, item.rightValue3, item.rightValue4),
                    (obj.second as ListItem).subtitle!!
                )
                ((item.leftTable as ItemTableBinding).title as TextView).text = ElementLists.names[callback.spanCount]
                (rightTable.title as TextView).text = ElementLists.names[callback.spanSize]
            }

            2 -> {
                val item = binding as a1_2
                val first = obj.first as ListItem
                (item.f as TextView).text = first.title
                // The value is "name,phase" as on the element page: the name with the phase's icon.
                for ((view, value) in listOf(item.d as TextView to first.subtitle, item.e as TextView to (obj.second as ListItem).subtitle)) {
                    // For example, "Iron,0" gives the text Iron with icon ts2. "null,5" gives the
                    // "----" placeholder and no icon, because 5 matches no case and resource 0
                    // clears the drawable. A null value gives the placeholder and no icon.
                    val parts = value?.split(",")
                    bindFormattedText(view, parts?.get(0)?.takeIf { it != "null" })
                    val icon = when (parts?.getOrNull(1)?.toIntOrNull()) { 0 -> R.drawable.ts2; 1 -> R.drawable.ts1; 2 -> R.drawable.ts3; else -> 0 }
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
                    // The padding is 4dp converted to pixels; at density 2.0 that is 8px.
                    view.compoundDrawablePadding = (4 * view.resources.displayMetrics.density).toInt()
                }
                showView(callback, item.c as ImageView)
            }

            else -> {
                val item = binding as CompareActivityBinding
                val first = item.spectre1 as EmissionSpectreView
                // Both spectra are collapsed before new data is set, so a recycled holder does not
                // keep an expanded state from its previous row.
                first.expanded = false
                val second = item.spectre2 as EmissionSpectreView
                second.expanded = false
                first.setSpectre(SpectreLines.lines[callback.spanCount], SpectreLevels.levels[callback.spanCount])
                second.setSpectre(SpectreLines.lines[callback.spanSize], SpectreLevels.levels[callback.spanSize])
                showView(callback, item.icon as ImageView)
                (item.spectre1 as EmissionSpectreView).setOnClickListener(SpectreClickListener(this, 0))
                second.setOnClickListener(SpectreClickListener(this, 1))
            }
        }
    }

    companion object {
        /**
         * A non-null s is looked up as the color resource named "sm_color" followed by s. The
         * chosen resource id is stored in the view's tag as well as applied as the tint.
         */
        fun applyColorTag(view: ImageView, s: String?) {
            val colorResId = if (s == null) R.color.black else {
                view.resources.getIdentifier("sm_color$s", "color", view.context.packageName)
            }
            view.setColorFilter(ContextCompat.getColor(view.context, colorResId))
            view.tag = colorResId
        }

        fun bindFormattedText(view: TextView, s0: String?) {
            var color = AppConstants.current.textColor
            // A null value is shown as "----" in a fixed placeholder color instead of the theme
            // text color.
            val s = if (s0 == null) {
                color = -9471865
                "----"
            } else s0
            // Flag 0 is Html.FROM_HTML_MODE_LEGACY. The value is parsed as HTML, so tags in it
            // become spans.
            view.setText(Html.fromHtml(s, 0, null, null), TextView.BufferType.SPANNABLE)
            view.setTextColor(color)
        }

        // s holds two "^^"-separated rows split by "###": the texts for list, then the HTML for the table cells
        fun bindAnswers(table: ItemTableBinding, list: List<*>, s: String) {
            val cellViews = listOf(
                table.cell1 as TextView,
                table.cell2 as TextView,
                table.cell3 as TextView,
                table.cell4 as TextView
            )
            // For example, "a^^b###<b>x</b>^^y" gives keys [a, b] and values [<b>x</b>, y]. There
            // must be at least as many keys and values as views in list; otherwise indexing
            // throws, as it does when "###" is missing.
            val sections = s.split("###")
            val keys = sections[0].split("^^")
            val values = sections[1].split("^^")
            list.forEachIndexed { i: Int, o1: Any? ->
                val textView = (o1 as TextView)
                textView.text = keys[i]
                // A "----" key marks a missing value and is drawn in the placeholder color.
                val color = if (keys[i] == "----") {
                    -9471865
                } else AppConstants.current.textColor
                textView.setTextColor(color)

                cellViews[i].text = Html.fromHtml(values[i], 0, null, null)
            }
        }
    }
}
