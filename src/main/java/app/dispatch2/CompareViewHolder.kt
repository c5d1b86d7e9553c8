/*
 * Binds a pair of list items into one of two compare rows, chosen by the constructor used. A
 * SpectrumItemBinding gives mode 0, where each item's comma-separated subtitle fills a grid of 15
 * cells per side through fillCells and paintCell. An a1_2 gives mode 1, where cleanValue reduces
 * each subtitle to a number or plain text, the two are compared, and setCellText shows both with
 * the greater one bolded. The mode also fixes what binding, leftCells and rightCells hold, and
 * bind, fillCells and cleanValue cast them for their own mode, so calling them in the other mode
 * throws ClassCastException.
 */
package app.dispatch2

import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.a1_2
import app.elementlist.CompareAdapter
import app.elementlist.ListItem
import app.readelement.AppConstants
import analytics.session.AnalyticsHolder
import binding.OxidationStatesBinding
import binding.SpectrumItemBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.elementinfo.ElementInfoBuilder
import java.io.Serializable
import java.util.regex.Pattern

class CompareViewHolder : BaseElementHolder {
    /**
     * 0 for the grid layout and 1 for the two-value layout; each constructor sets it once, and
     * bind reads it to pick a branch.
     */
    val mode: Int
    val binding: Any
    val callback: CompareAdapter
    /**
     * These two fields hold a different type per mode, which the shared Serializable type allows.
     * In mode 0 each is an array of 15 TextViews; in mode 1 leftCells is a formatted string to
     * strip and rightCells is the Regex that cuts a trailing parenthesis.
     */
    val leftCells: Serializable
    val rightCells: Serializable

    constructor (binding: SpectrumItemBinding, callback: CompareAdapter) : super(binding.root as LinearLayout) {
        mode = 0
        this.binding = binding
        this.callback = callback
        val leftHeader = binding.helper as OxidationStatesBinding
        // The left grid's views come from binding OxidationStatesBinding again on the helper's
        // root view, while leftHeader itself still supplies the header text view and the icon.
        val left = OxidationStatesBinding.bind(leftHeader.rootView as RelativeLayout)
        val right = OxidationStatesBinding.bind((binding.extra as OxidationStatesBinding).rootView as RelativeLayout)
        // Index order matters to fillCells: entries 0 to 4 take the values shown with a minus
        // sign, and entry 5, menuThree, is where the sign turns to plus and the color turns to the
        // high color.
        leftCells = arrayOf(
                left.oxidationMinus5, left.oxidationMinus4,
                left.oxidationMinus3, left.oxidationMinus2,
                left.oxidationMinus1, left.menuThree as TextView,
                left.oxidationPlus1, left.oxidationPlus2,
                left.oxidationPlus3, left.divider as TextView,
                left.backButton as TextView, left.imageView as TextView,
                left.dotsView as TextView, left.menuOne as TextView,
                left.menuTwo as TextView
        )
        // This must list the right grid's views in the same order as leftCells so both subtitles
        // line up cell for cell.
        rightCells = arrayOf(
                right.oxidationMinus5, right.oxidationMinus4,
                right.oxidationMinus3, right.oxidationMinus2,
                right.oxidationMinus1, right.menuThree as TextView,
                right.oxidationPlus1, right.oxidationPlus2,
                right.oxidationPlus3, right.divider as TextView,
                right.backButton as TextView, right.imageView as TextView,
                right.dotsView as TextView, right.menuOne as TextView,
                right.menuTwo as TextView
        )
        val largeText = AnalyticsHolder.getPrefs().getTextSize()
        val header = leftHeader.menuFour as TextView
        // textSize is set in scaled pixels but read back in pixels. For example, a size of 16 at a
        // scale factor of 2 reads back as 32, which makes figureSize 64 pixels while the cell text
        // gets 14.
        header.textSize = largeText
        // Cells are square, twice the header's text height in pixels.
        val figureSize = (header.textSize * 2.0f).toInt()
        val smallText = largeText - 2.0f
        for (cell in leftCells as Array<TextView>) {
            cell.textSize = smallText
            val params = cell.layoutParams
            params.width = figureSize
            params.height = figureSize
            // Assigning layoutParams back, rather than only changing the object, makes the view
            // request a new layout with the new size.
            cell.layoutParams = params
        }
        for (cell in rightCells as Array<TextView>) {
            cell.textSize = smallText
            val params = cell.layoutParams
            params.width = figureSize
            params.height = figureSize
            cell.layoutParams = params
        }
    }

    constructor (binding: a1_2, callback: CompareAdapter) : super(binding.b as LinearLayout) {
        mode = 1
        this.binding = binding
        this.callback = callback
        // This is R.string.read_group_block2 formatted with an empty argument; cleanValue removes
        // this text wherever it appears in a value.
        leftCells = (binding.b as LinearLayout).context.getString(R.string.read_group_block2, "")
        // Strips everything from the first " (" on.
        rightCells = Regex(" \\(.+")
        applyTextSizes(binding.f as TextView, binding.d as TextView, binding.e as TextView)
    }

    override fun bind(data: Pair<*, *>) {
        when (mode) {
            // Mode 0 colors every filled cell through paintCell; a null subtitle becomes all
            // dashes, so every cell of that side gets the dash color.
            0 -> {
                // The default has 15 dashes, one for each cell.
                fillCells(leftCells as Array<TextView>, (data.first as ListItem).subtitle ?: "-,-,-,-,-,-,-,-,-,-,-,-,-,-,-", ::paintCell)
                fillCells(rightCells as Array<TextView>, (data.second as ListItem).subtitle
                        ?: "-,-,-,-,-,-,-,-,-,-,-,-,-,-,-", ::paintCell)
                showView(callback, ((binding as SpectrumItemBinding).helper as OxidationStatesBinding).icon as ImageView)
            }
            else -> {
                val colorBetter: Int
                val colorWorse: Int
                val item1 = data.first as ListItem
                val text1 = (data.first as ListItem).subtitle
                val text2 = (data.second as ListItem).subtitle
                // When neither value is present, no side is highlighted.
                if (text1 == null && text2 == null) {
                    colorBetter = 0
                    colorWorse = 0
                } else {
                    // cleanValue strips units and markup so toFloatOrNull can parse the value; for
                    // example, "12.5 %" becomes 12.5. Anything still not a number gives null and
                    // falls through to the text rules below.
                    val value1 = if (text1 == null) null else cleanValue(text1)?.toFloatOrNull()
                    val value2 = if (text2 == null) null else cleanValue(text2)?.toFloatOrNull()
                    // With 12.5 against 7, colorBetter is 1 and colorWorse is 0; equal numbers set
                    // both to 0, so neither side is marked.
                    if (value1 != null && value2 != null) {
                        // Try number comparisons first
                        colorBetter = if (value1 > value2) 1 else 0
                        colorWorse = if (value2 > value1) 1 else 0
                    } else if (text1 == null && text2 != null) {
                        // Only the right value exists, so it is marked as the greater one even if
                        // it is not numeric.
                        colorWorse = 1
                        colorBetter = 0
                    } else if (text1 != null && text2 == null) {
                        colorBetter = 1
                        colorWorse = 0
                    } else if (text1 != null && text2 != null &&
                            text1.length == text2.length) {
                        // Compare text values
                        colorBetter = if (text1 > text2) 1 else 0
                        // This is the same as text2 > text1, so equal strings mark neither side;
                        // strings compare by character codes, so "ab" beats "aa".
                        colorWorse = if (text1 >= text2) 0 else 1
                    } else {
                        // Two texts of different lengths that are not both numbers are never
                        // ranked.
                        colorBetter = 0
                        colorWorse = 0
                    }
                }
                val textView3 = (binding as a1_2).f as TextView
                textView3.text = item1.title
                val textView4 = (binding as a1_2).d as TextView
                // The flags are swapped for the right cell, so colorBetter bolds the left value
                // and removes the right cell's background, and colorWorse does the reverse.
                setCellText(textView4, text1, colorBetter == 1, colorWorse == 1)
                val textView5 = (binding as a1_2).e as TextView
                setCellText(textView5, text2, colorWorse == 1, colorBetter == 1)
                showView(callback, (binding as a1_2).c as ImageView)
            }
        }
    }

    /**
     * Fills the grid cells from a comma-separated list of values; from the sixth cell on,
     * values are shown with a "+" sign.
     */
    fun fillCells(cells: Array<TextView>, values: String, callback: (TextView, Int) -> Any?) {
        var `val` = ((binding as SpectrumItemBinding).helper as OxidationStatesBinding).menuFour.let{(it as TextView?)!!.text.toString() + "\n"}
        var color = AppConstants.colors.lowColor
        var sign = "-"
        val split : List<String> = values.split(",")
        // For example, "-,-,-,-,2,0,1" gives "-2" in the low color at index 4, "0" in the equal
        // color at index 5 and "+1" in the high color at index 6. A list longer than cells throws,
        // and cells past a shorter list keep their earlier text and color.
        for ((index, num) in split.withIndex()) {
            if (index == 5) {
                color = AppConstants.colors.highColor
                sign = "+"
            }
            // Zero carries no sign and uses the equal color on either side of index 5.
            if (num == "0") {
                cells[index].text = num
                val cell = cells[index]
                callback.invoke(cell, AppConstants.colors.equalColor)
                `val` += "," + num
            } else if (num == "-") {
                cells[index].text = "-"
                val cell = cells[index]
                callback.invoke(cell, AppConstants.colors.dashColor)
            }
            else {
                cells[index].text = sign + num
                val cell = cells[index]
                callback.invoke(cell, color)
                `val` += "," + sign + num
            }
        }
    }

    /**
     * Paints one cell (cases 0 and 1 of ColumnClickAction, the same). The color is stored in the
     * tag so it can be read back later, then it is painted on the view's GradientDrawable
     * background.
     */
    fun paintCell(mcv: TextView, color: Int) {
        // The background must be a GradientDrawable, or the cast below throws ClassCastException.
        mcv.tag = color
        (mcv.background as GradientDrawable).setColor(color)
    }

    fun cleanValue(s: String?): String? {
        // This is only valid in mode 1, where leftCells holds the string to strip.
        val tag = leftCells as String
        return if (s == null) {
            null
        } else {
            var value = (rightCells as Regex)
                    .replace(s, "")
                    .replace(" USD", "")
                    .replace(" %", "")
                    .replace(" <font color=#067BC2>°C</font><sup><small>-1</small></sup>", "")
            // Turns the superscript notation into an E exponent that toFloatOrNull can read; for
            // example, "1.5 ⋅ 10<sup><small>-3</small></sup>" becomes "1.5E-3".
            if (value.contains(" ⋅ 10")) {
                value = value
                        .replace(" ⋅ 10", "E")
                        .replace("<sup><small>", "")
                        .replace("</small></sup>", "")
            }
            if (value.contains(tag)) {
                value = value.replace(tag, "")
            }
            // Values joined by the spaced equals sign lose everything from the first "<font" on,
            // and then each s, p, d and f becomes 1 to 4, so "2p" reads as "22".
            if (value.contains("&nbsp;&nbsp;&nbsp;=&nbsp;&nbsp;&nbsp;")) {
                value = Pattern.compile("<font.+")
                        .matcher(value)
                        .replaceAll("")
                        .replace("s","1")
                        .replace("p","2")
                        .replace("d","3")
                        .replace("f","4")
            }
            // Goes through indexes 7 to 0, with 3 before 4, replacing entry i-1 with the digit i.
            for (i in listOf(8, 7, 6, 4, 5, 3, 2, 1)) {
                value = value.replace(ElementInfoBuilder.ROMAN_NUMERALS[i-1], "$i")
            }
            value
        }
    }

    companion object {
        @JvmStatic
        fun setCellText(tv: TextView, textVal: String?, better: Boolean, worse: Boolean) {
            // A null value shows four dashes in the fixed color set below instead of the theme
            // text color.
            var text = "----"
            val textColor: Int
            if (textVal != null) {
                text = textVal
                // Line breaks replace the spaced equals sign and go before any parenthesis, so
                // these parts show on separate lines.
                text = text.replace("&nbsp;&nbsp;&nbsp;=&nbsp;&nbsp;&nbsp;","<br/>")
                text = text.replace(" (", "<br/>(")
                textColor = AppConstants.current.textColor
            } else {
                // Color for a missing value
                textColor = -9471865
            }
            // Text is bolded only when this side is marked better and not worse; a background
            // resource of 0 removes the background, which happens only for the side marked worse.
            text = if (better && !worse) "<b>" + text + "</b>" else text
            val colorResourceId = if (!better && worse) 0 else R.drawable.compare_simple_text_data_bg
            tv.setBackgroundResource(colorResourceId)
            // The text is parsed as HTML, so the breaks and bold tags added above render as
            // formatting rather than showing as literal text.
            tv.setText(Html.fromHtml(text, 0, null, null), TextView.BufferType.SPANNABLE)
            tv.setTextColor(textColor)
        }
    }
}
