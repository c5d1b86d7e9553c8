package app.elements.adapter

import android.widget.ImageView
import android.widget.TextView
import app.elementlist.ItemData
import app.elementlist.ListItem
import app.readelement.AppConstants
import binding.OxidationStatesBinding
import prefs.HashPrefs

class CellRowHolder(
    val binding: OxidationStatesBinding,
    val presenter: ItemData
) : BaseViewHolder(binding.root) {
    val cells: Array<TextView> = arrayOf(
        binding.oxidationMinus5,
        binding.oxidationMinus4,
        binding.oxidationMinus3,
        binding.oxidationMinus2,
        binding.oxidationMinus1,
        binding.menuThree,
        binding.oxidationPlus1,
        binding.oxidationPlus2,
        binding.oxidationPlus3,
        binding.divider,
        binding.button,
        binding.symbolView,
        binding.dotsView,
        binding.menuOne,
        binding.menuTwo
    )

    init {
        val baseSize: Float = HashPrefs.getInstance().getFontSize()
        binding.menuFour.textSize = baseSize

        // The size is read back from the view rather than reused from baseSize, so cells are sized
        // from what the TextView actually stored, doubled.
        val cellSize: Float = binding.menuFour.textSize * 2
        // Labels are two units smaller than the header, e.g. base 16 gives labels of 14.
        val labelSize: Float = baseSize - 2.0f

        // Every cell gets the same square size, so the fifteen cells line up on one row.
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
        // The fallback holds fifteen dashes, one per cell, so an item without data shows every
        // cell as empty.
        val subtitle: String = item.subtitle ?: "-,-,-,-,-,-,-,-,-,-,-,-,-,-,-"

        val setColor = { label: TextView, color: Int ->
            label.setTextColor(color)
        }

        var label: String = binding.menuFour.text.toString() + "\n"
        var colorValue: Int = AppConstants.colors.negativeColor
        var sign = "-"

        val segments: List<String> = subtitle.split(",")
        // A token is placed by index, so a subtitle with more than fifteen tokens would index past
        // the cells array.
        for ((position: Int, token: String) in segments.withIndex()) {
            // From the sixth cell on the values are positive
            if (position == 5) {
                colorValue = AppConstants.colors.positiveColor
                sign = "+"
            }

            // Zero is shown without a sign and in its own colour, and still goes into the label.
            if (token == "0") {
                cells[position].text = token
                setColor(cells[position], AppConstants.colors.zeroColor)
                label += ",$token"
            } else if (token == "-") {
                cells[position].text = "-"
                setColor(cells[position], AppConstants.colors.emptyColor)
            } else {
                cells[position].text = sign + token
                setColor(cells[position], colorValue)
                label += ",$sign$token"
            }
        }

        // Each value was added with a leading comma; this drops the first one, e.g.
        // "Header\n,-2,+4" becomes "Header\n-2,+4".
        setLabel(label.replaceFirst(",", ""))

        val imageView = binding.icon as ImageView
        updateVisibility(presenter, imageView)
    }
}
