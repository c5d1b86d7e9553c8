package app.dispatch2

// The parts of CompareViewHolder.kt (first commit) that are not in the build: the view types and modes whose
// bindings and views are missing. Kept here as they were, to come back into CompareViewHolder.kt.
// ...
import android.widget.RelativeLayout
// ...
import app.settings.AppSettings
import binding.OxidationStatesBinding
import binding.SpectrumItemBinding
import m7.a_2
// ...
 * mode 0 shows two 15-cell grids, one per element. mode 1 shows one text row that compares the two
 * elements' values.
// ...
    val binding: a_2
// ...
     * leftCells and rightCells change type with mode. In mode 0 each holds an array of 15
     * TextViews. In mode 1 they hold a String and a Regex that cleanValue uses.
// ...
    constructor (binding: SpectrumItemBinding, callback: CompareAdapter) : super(binding.root as LinearLayout) {
        mode = 0
        this.binding = binding
        this.callback = callback
        val leftHeader = binding.left as OxidationStatesBinding
        val left = OxidationStatesBinding.bind(leftHeader.rootLayout as RelativeLayout)
        val right = OxidationStatesBinding.bind((binding.right as OxidationStatesBinding).rootLayout as RelativeLayout)
        // The order is the display order that fillCells relies on. Indexes 0 to 4 are the minus
        // cells, and index 5 is the first cell given a "+" sign.
        leftCells = arrayOf(
                left.oxidationMinus5, left.oxidationMinus4,
                left.oxidationMinus3, left.oxidationMinus2,
                left.oxidationMinus1, left.menuThree as TextView,
                left.oxidationPlus1, left.oxidationPlus2,
                left.oxidationPlus3, left.divider as TextView,
                left.button as TextView, left.symbolView as TextView,
                left.dotsView as TextView, left.menuOne as TextView,
                left.menuTwo as TextView
        )
        rightCells = arrayOf(
                right.oxidationMinus5, right.oxidationMinus4,
                right.oxidationMinus3, right.oxidationMinus2,
                right.oxidationMinus1, right.menuThree as TextView,
                right.oxidationPlus1, right.oxidationPlus2,
                right.oxidationPlus3, right.divider as TextView,
                right.button as TextView, right.symbolView as TextView,
                right.dotsView as TextView, right.menuOne as TextView,
                right.menuTwo as TextView
        )
        val largeText = AppSettings.prefs().textSize()
        val header = leftHeader.menuFour as TextView
        header.textSize = largeText
        // Cells are square, twice the header's text height in pixels.
        val figureSize = (header.textSize * 2.0f).toInt()
        // Cell text is 2 units smaller than the header text.
        val smallText = largeText - 2.0f
        for (cell in leftCells as Array<TextView>) {
            cell.textSize = smallText
            val params = cell.layoutParams
            params.width = figureSize
            params.height = figureSize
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

// ...
            0 -> {
                // The default has 15 dashes, one for each cell. Actions 0 and 1 behave the same.
                fillCells(leftCells as Array<TextView>, (data.first as ListItem).subtitle ?: "-,-,-,-,-,-,-,-,-,-,-,-,-,-,-", ColumnClickAction(0, 0))
                fillCells(rightCells as Array<TextView>, (data.second as ListItem).subtitle
                        ?: "-,-,-,-,-,-,-,-,-,-,-,-,-,-,-", ColumnClickAction(0, 1))
                showView(callback, ((binding as SpectrumItemBinding).left as OxidationStatesBinding).icon as ImageView)
            }
// ...
    /**
     * Fills the grid cells from a comma-separated list of values; from the sixth cell on,
     * values are shown with a "+" sign.
     */
    fun fillCells(cells: Array<TextView>, values: String, callback: (TextView, Int) -> Any?) {
        var `val` = ((binding as SpectrumItemBinding).left as OxidationStatesBinding).menuFour.let{(it as TextView?)!!.text.toString() + "\n"}
        var color = AppConstants.palette.lowColor
        var sign = "-"
        // Each comma-separated value fills the cell at its index. More than 15 values would index
        // past the array.
        val split : List<String> = values.split(",")
        for ((index, num) in split.withIndex()) {
            if (index == 5) {
                color = AppConstants.palette.highColor
                sign = "+"
            }
            // "0" gets no sign and the equal color. "-" gets the dash color.
            if (num == "0") {
                cells[index].text = num
                val cell = cells[index]
                callback.invoke(cell, AppConstants.palette.equalColor)
                `val` += "," + num
            } else if (num == "-") {
                cells[index].text = "-"
                val cell = cells[index]
                callback.invoke(cell, AppConstants.palette.dashColor)
            }
            else {
                cells[index].text = sign + num
                val cell = cells[index]
                callback.invoke(cell, color)
                `val` += "," + sign + num
            }
        }
    }

// ...
                textColor = AppConstants.palette.textColor
