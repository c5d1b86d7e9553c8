package app.dispatch2

import android.text.Html
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.a1_2
import app.elementlist.CompareAdapter
import app.elementlist.ListItem
import app.readelement.AppConstants
import garsafen.lorrovel.R
import garsafen.lorrovel.elementinfo.ElementInfoBuilder
import java.io.Serializable
import java.util.regex.Pattern

/**
 * mode 1 shows one text row that compares the two elements' values. (mode 0, two 15-cell
 * oxidation-state grids, needs the oxidation compare binding, not in the build.)
 */
class CompareViewHolder : BaseElementHolder {
    val mode: Int
    val binding: a1_2
    val callback: CompareAdapter
    /**
     * In mode 1 leftCells and rightCells hold a String and a Regex that cleanValue uses.
     */
    val leftCells: Serializable
    val rightCells: Serializable

    constructor (binding: a1_2, callback: CompareAdapter) : super(binding.b as LinearLayout) {
        mode = 1
        this.binding = binding
        this.callback = callback
        leftCells = (binding.b as LinearLayout).context.getString(R.string.read_group_block2, "")
        // Strips everything from the first " (" on.
        rightCells = Regex(" \\(.+")
        applyTextSizes(binding.f as TextView, binding.d as TextView, binding.e as TextView)
    }

    override fun bind(data: Pair<*, *>) {
        when (mode) {
            else -> {
                val colorBetter: Int
                val colorWorse: Int
                val item1 = data.first as ListItem
                val text1 = (data.first as ListItem).subtitle
                val text2 = (data.second as ListItem).subtitle
                if (text1 == null && text2 == null) {
                    colorBetter = 0
                    colorWorse = 0
                } else {
                    // cleanValue strips units and markup. Anything that still fails to parse
                    // becomes null.
                    val value1 = if (text1 == null) null else cleanValue(text1)?.toFloatOrNull()
                    val value2 = if (text2 == null) null else cleanValue(text2)?.toFloatOrNull()
                    if (value1 != null && value2 != null) {
                        // Try number comparisons first
                        colorBetter = if (value1 > value2) 1 else 0
                        colorWorse = if (value2 > value1) 1 else 0
                    } else if (text1 == null && text2 != null) {
                        colorWorse = 1
                        colorBetter = 0
                    } else if (text1 != null && text2 == null) {
                        colorBetter = 1
                        colorWorse = 0
                    } else if (text1 != null && text2 != null &&
                            text1.length == text2.length) {
                        // Compare text values
                        colorBetter = if (text1 > text2) 1 else 0
                        colorWorse = if (text1 >= text2) 0 else 1
                    } else {
                        colorBetter = 0
                        colorWorse = 0
                    }
                }
                val textView3 = (binding as a1_2).f as TextView
                textView3.text = item1.title
                val textView4 = (binding as a1_2).d as TextView
                setCellText(textView4, text1, colorBetter == 1, colorWorse == 1)
                val textView5 = (binding as a1_2).e as TextView
                // The flags are swapped so each side is judged against the other.
                setCellText(textView5, text2, colorWorse == 1, colorBetter == 1)
                showView(callback, (binding as a1_2).c as ImageView)
            }
        }
    }

    fun cleanValue(s: String?): String? {
        // The tag is the read_group_block2 string formatted with an empty argument; it is removed
        // from values.
        val tag = leftCells as String
        return if (s == null) {
            null
        } else {
            var value = (rightCells as Regex)
                    .replace(s, "")
                    .replace(" USD", "")
                    .replace(" %", "")
                    .replace(" <font color=#067BC2>°C</font><sup><small>-1</small></sup>", "")
            // This turns scientific markup into Kotlin float syntax. For example, "1.2 ⋅
            // 10<sup><small>-3</small></sup>" becomes "1.2E-3".
            if (value.contains(" ⋅ 10")) {
                value = value
                        .replace(" ⋅ 10", "E")
                        .replace("<sup><small>", "")
                        .replace("</small></sup>", "")
            }
            if (value.contains(tag)) {
                value = value.replace(tag, "")
            }
            // For configuration-style values, the trailing font markup is cut and the letters s,
            // p, d and f are replaced with 1 to 4.
            if (value.contains("&nbsp;&nbsp;&nbsp;=&nbsp;&nbsp;&nbsp;")) {
                value = Pattern.compile("<font.+")
                        .matcher(value)
                        .replaceAll("")
                        .replace("s","1")
                        .replace("p","2")
                        .replace("d","3")
                        .replace("f","4")
            }
            // Goes from index 7 down to 0, replacing entry i-1 with the digit i.
            for (i in 8 downTo 1) {
                value = value.replace(ElementInfoBuilder.ROMAN_NUMERALS[i-1], "$i")
            }
            value
        }
    }

    companion object {
        @JvmStatic
        fun setCellText(tv: TextView, textVal: String?, better: Boolean, worse: Boolean) {
            // A null value shows "----" in a fixed color.
            var text = "----"
            val textColor: Int
            if (textVal != null) {
                text = textVal
                text = text.replace("&nbsp;&nbsp;&nbsp;=&nbsp;&nbsp;&nbsp;","<br/>")
                text = text.replace(" (", "<br/>(")
                textColor = AppConstants.colors.textColor
            } else {
                // Color for a missing value
                textColor = -9471865
            }
            // Bold is used only when this side is better and not worse.
            text = if (better && !worse) "<b>" + text + "</b>" else text
            // Resource 0 clears the background. That happens only when this side is worse and not
            // better.
            val colorResourceId = if (!better && worse) 0 else R.drawable.compare_simple_text_data_bg
            tv.setBackgroundResource(colorResourceId)
            tv.setText(Html.fromHtml(text, 0, null, null), TextView.BufferType.SPANNABLE)
            tv.setTextColor(textColor)
        }
    }
}
