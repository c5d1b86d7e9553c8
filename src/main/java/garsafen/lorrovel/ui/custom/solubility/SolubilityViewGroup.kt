package garsafen.lorrovel.ui.custom.solubility

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import app.solubility2.SolubilityData
import app.ui.circle.AccentCircleView
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity
import units.BlockRunner

/**
 * The solubility grid: its cells are laid out row by row, one column per cation
 * (SolubilityTableActivity.ionLabels) and one row per anion (SolubilityData.anions), under the cation
 * labels and right of the anion labels. The selected row and column get a light band.
 */
class SolubilityViewGroup(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /**
     * -1 means none. Setting these does not redraw; the caller must invalidate.
     */
    var selectedColumn = -1
    var selectedRow = -1
    private var onFiltered: () -> Unit = {}

    private val cell = AccentCircleView.viewWidth
    private val header = BlockRunner.applyDimension(1, 56.0f).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = BlockRunner.applyDimension(2, 13.0f)
    }
    private val bandPaint = Paint().apply { color = 0x22FFFFFF }
    /**
     * A last symbol "X" with charge 2 gives "X--".
     */
    private val anionLabels = SolubilityData.anions.map { it.symbols.last() + "-".repeat(it.charge) }

    init {
        // A ViewGroup skips onDraw by default; the bands and labels need it.
        setWillNotDraw(false)
    }

    fun setOnFiltered(listener: () -> Unit) {
        onFiltered = listener
    }

    /**
     * Read on every use; ionLabels must not be empty, or the divisions below fail.
     */
    private val columns get() = SolubilityTableActivity.ionLabels.size

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The specs are only passed to the children; onLayout still gives each child a cell-sized
        // square.
        for (i in 0 until childCount) getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec)
        // Rounds up: 23 children in 10 columns need 3 rows.
        val rows = (childCount + columns - 1) / columns
        setMeasuredDimension(header + columns * cell, header + rows * cell)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            // Row-major: with 10 columns, child 13 goes to column 3, row 1.
            val x = header + i % columns * cell
            val y = header + i / columns * cell
            getChildAt(i).layout(x, y, x + cell, y + cell)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The bands are drawn before the children, so the cells sit over them; they also cross the
        // header.
        if (selectedColumn > -1) {
            val x = header + selectedColumn * cell
            canvas.drawRect(x.toFloat(), 0f, (x + cell).toFloat(), height.toFloat(), bandPaint)
        }
        if (selectedRow > -1) {
            val y = header + selectedRow * cell
            canvas.drawRect(0f, y.toFloat(), width.toFloat(), (y + cell).toFloat(), bandPaint)
        }
        // Each cation label is centred over its column, at 60% of the header height.
        SolubilityTableActivity.ionLabels.forEachIndexed { i, label ->
            canvas.drawText(label.toString(), header + i * cell + cell / 2f, header * 0.6f, paint)
        }
        anionLabels.forEachIndexed { i, label ->
            canvas.drawText(label, header / 2f, header + i * cell + cell * 0.6f, paint)
        }
    }
}
