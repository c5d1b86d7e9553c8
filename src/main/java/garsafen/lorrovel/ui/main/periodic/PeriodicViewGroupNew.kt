package garsafen.lorrovel.ui.main.periodic

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import app.fragments.CellColorAnimator
import app.tables.AtomicTypeData
import app.tables.ElectronConfigTable
import garsafen.lorrovel.R

/**
 * The periodic table: 118 cells placed by period and group, lanthanides and actinides in two rows
 * below, and a legend cell in the gap of the first period. A tap on a cell calls onElementClick
 * with the element index (atomic number - 1).
 */
class PeriodicViewGroupNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    var onElementClick: ((Int) -> Unit)? = null

    /** The family shown in colour (index into categ_name_new), or 11 for all. */
    var family = 11
        private set

    /** Names the property that the cells' bottom line shows; it has no number. */
    val legendCell = PeriodicCellViewNew(context)

    init {
        val names = resources.getStringArray(R.array.element_name)
        for (i in 0 until 118) {
            val cell = PeriodicCellViewNew(context)
            cell.setElement((i + 1).toString(), names[i], AtomicTypeData.symbols[i], AtomicTypeData.colors[i], AtomicTypeData.cellStyle(i))
            cell.setOnClickListener { onElementClick?.invoke(i) }
            addView(cell)
        }
        legendCell.setElement("", "", "", FADED_FILL, 1)
        legendCell.isTouchEnabled = false
        addView(legendCell)
    }

    fun translateBy(dx: Float, dy: Float) {
        translationX += dx
        translationY += dy
    }

    /**
     * Keeps the colours of one family and fades the other cells; family 11 gives every cell its
     * own colour back. The change is animated.
     */
    fun applyFamily(family: Int) {
        this.family = family
        for (i in 0 until 118) {
            val cell = getChildAt(i) as PeriodicCellViewNew
            val on = family == 11 || FAMILY_LETTERS.getOrNull(family)?.toString() == AtomicTypeData.categories[i]
            val fill = if (on) AtomicTypeData.colors[i] else FADED_FILL
            val text = if (!on) FADED_TEXT else if (AtomicTypeData.cellStyle(i) == 1) Color.BLACK else Color.WHITE
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener(
                CellColorAnimator(cell, ArgbEvaluator(), cell.primaryColor to fill, ArgbEvaluator(), cell.secondaryColor to text)
            )
            animator.duration = 300
            animator.start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val w = PeriodicCellViewNew.cellWidthPx
        val h = PeriodicCellViewNew.cellHeightPx
        setMeasuredDimension(18 * w, 9 * h + h / 2)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = PeriodicCellViewNew.cellWidthPx
        val h = PeriodicCellViewNew.cellHeightPx
        for (i in 0 until 118) {
            val period = ElectronConfigTable.periods[i].toInt()
            val x: Int
            val y: Int
            // Lanthanides (57-71) and actinides (89-103) go to their own rows, half a row apart.
            if (i in 56..70 || i in 88..102) {
                x = (i - (if (i < 88) 56 else 88) + 2) * w
                y = (period + 1) * h + h / 2
            } else {
                x = (ElectronConfigTable.groupOf(i).toInt() - 1) * w
                y = (period - 1) * h
            }
            getChildAt(i).layout(x, y, x + w, y + h)
        }
        legendCell.layout(2 * w, 0, 3 * w, h)
    }

    companion object {
        /** Family letter of each categ_name_new entry. */
        const val FAMILY_LETTERS = "BGAHCIDJEKL"
        const val FADED_FILL = 0xFFE6E6E6.toInt()
        const val FADED_TEXT = 0xFFA0A0A0.toInt()
    }
}
