/*
 * Shows an element's oxidation states as a row of fifteen square text cells. bind reads a
 * comma-separated subtitle: tokens before position 5 are shown with "-" in the low color and later
 * ones with "+" in the high color. "0" is shown unsigned in its own color, and "-" marks an empty
 * cell in the dash color. Each non-dash value is also collected into the holder's label.
 */
package app.elements.adapter

import android.widget.ImageView
import android.widget.TextView
import app.elementlist.ItemData
import app.elementlist.ListItem
import app.readelement.AppConstants
import binding.OxidationStatesBinding
import analytics.session.AnalyticsHolder

class CellRowHolder(
    val binding: OxidationStatesBinding,
    val presenter: ItemData
) : BaseViewHolder(binding.root) {
    /**
     * The array index equals the token's position in the subtitle, so this order decides which
     * cell shows which value.
     */
    val cells: Array<TextView> = arrayOf(
        binding.oxidationMinus5,
        binding.oxidationMinus4,
        binding.oxidationMinus3,
        binding.oxidationMinus2,
        binding.oxidationMinus1,
        binding.menuThree as TextView,
        binding.oxidationPlus1,
        binding.oxidationPlus2,
        binding.oxidationPlus3,
        binding.divider as TextView,
        binding.backButton as TextView,
        binding.imageView as TextView,
        binding.dotsView as TextView,
        binding.menuOne as TextView,
        binding.menuTwo as TextView
    )

    init {
        val baseSize: Float = AnalyticsHolder.getPrefs().getTextSize()
        (binding.menuFour as TextView).textSize = baseSize

        // getTextSize returns pixels while the textSize setter takes sp, so each cell is square
        // with a side of twice menuFour's pixel text size.
        val cellSize: Float = (binding.menuFour as TextView).textSize * 2
        // Cell text is drawn 2 sp smaller than the preference size applied to menuFour.
        val labelSize: Float = baseSize - 2.0f

        for (textView in cells) {
            textView.textSize = labelSize

            val params = textView.layoutParams
            params.width = cellSize.toInt()
            params.height = cellSize.toInt()
            textView.layoutParams = params
        }

        attachLongClick(presenter)
    }

    override fun bind(item: ListItem): Unit {
        // With no subtitle, all fifteen cells show a dash.
        val subtitle: String = item.subtitle ?: "-,-,-,-,-,-,-,-,-,-,-,-,-,-,-"

        val setColor = { label: TextView, color: Int ->
            label.setTextColor(color)
        }

        var label: String = (binding.menuFour as TextView).text.toString() + "\n"
        var colorValue: Int = AppConstants.colors.lowColor
        var sign = "-"

        val segments: List<String> = subtitle.split(",")
        // A subtitle with more than fifteen tokens would index past cells and throw.
        for ((position: Int, token: String) in segments.withIndex()) {
            // From the sixth cell on the values are positive
            if (position == 5) {
                colorValue = AppConstants.colors.highColor
                sign = "+"
            }

            if (token == "0") {
                cells[position].text = token
                setColor(cells[position], AppConstants.colors.equalColor)
                // Dashes are left out of the label, and zeros are added to it.
                label += ",$token"
            } else if (token == "-") {
                cells[position].text = "-"
                setColor(cells[position], AppConstants.colors.dashColor)
            } else {
                cells[position].text = sign + token
                setColor(cells[position], colorValue)
                label += ",$sign$token"
            }
        }

        // The label starts as menuFour's text plus a newline, and every value adds a leading
        // comma, so the first comma is removed. Example: a token "3" at position 2 and a "0" at
        // position 5 give "title\n-3,0".
        this.label = (label.replaceFirst(",", ""))

        val imageView = binding.icon as ImageView
        updateVisibility(presenter, imageView)
    }
}
