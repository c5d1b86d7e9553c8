package garsafen.lorrovel.ui.main.periodic

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import analytics.session.AnalyticsHolder
import app.data.FlingGestureHandler
import app.fragments.CellColorAnimator
import app.tables.AtomicTypeData
import app.tables.ElectronConfigTable
import garsafen.lorrovel.R

/**
 * The periodic table: 118 cells placed by period and group, lanthanides and actinides in two rows
 * below, and a legend cell in the gap of the first period. The Settings form "table2" lays them out
 * as the short (eight-group) table, any other the long one. A tap on a cell calls onElementClick
 * with the element index (atomic number - 1); a drag moves the table and a fast release flings it.
 */
class PeriodicViewGroupNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    var onElementClick: ((Int) -> Unit)? = null

    /**
     * Read once when the view is created, so a new "form" applies only to tables built afterwards.
     */
    private val short = AnalyticsHolder.getPrefs().defaultPrefs.getString("form", "table1") == "table2"
    private val rows = if (short) 11 else 7

    /** The family shown in colour (index into categ_name_new), or 11 for all. */
    var family = 11
        private set

    /** Names the property that the cells' bottom line shows; it has no number. */
    val legendCell = PeriodicCellViewNew(context)

    init {
        val names = resources.getStringArray(R.array.element_name)
        // Children 0 to 117 are the elements in atomic-number order, and the legend follows as
        // child 118. applyFamily and onLayout reach the elements by that index.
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

    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /** Drives the table on after a drag is released; each frame hands on the fling's point. */
    val flingHandler = FlingGestureHandler({ x, y -> translateBy(x, y) }, {})

    /**
     * Moves the table as far as a finger moving from the last point to (x, y), both in the
     * parent's frame; the table stays over its parent.
     */
    fun translateBy(x: Float, y: Float) {
        val parent = parent as? View ?: return
        // The bounds run from parent size minus table size up to 0. A parent of 1000 and a table
        // of 1044 give -44 to 0. A table narrower than its parent stays at 0.
        translationX = (translationX + x - lastX).coerceIn(minOf(0f, (parent.width - width).toFloat()), 0f)
        translationY = (translationY + y - lastY).coerceIn(minOf(0f, (parent.height - height).toFloat()), 0f)
        lastX = x
        lastY = y
    }

    /** The event at its point in the parent's frame, which does not move with the table. */
    private fun inParent(event: MotionEvent): MotionEvent {
        val copy = MotionEvent.obtain(event)
        // Adding the table's position and translation gives the parent's frame. In the table's own
        // frame the point would shift as the table moves under the finger.
        copy.setLocation(event.x + left + translationX, event.y + top + translationY)
        return copy
    }

    /** A move past the touch slop takes the gesture from the cells and drags the table. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val p = inParent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                downX = p.x
                downY = p.y
                lastX = p.x
                lastY = p.y
                // The fling handler gets the down here, because once a cell takes the down,
                // onTouchEvent sees no ACTION_DOWN.
                flingHandler.onTouchEvent(p)
            }
            // Measures the distance from the down point against the slop. With a slop of 16, a
            // move of (12, 12) is about 17 and starts a drag.
            MotionEvent.ACTION_MOVE -> if (Math.hypot((p.x - downX).toDouble(), (p.y - downY).toDouble()) > touchSlop) dragging = true
        }
        p.recycle()
        // Returning true sends the cell ACTION_CANCEL and routes the rest of the gesture to
        // onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val p = inParent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = p.x
                lastY = p.y
                flingHandler.onTouchEvent(p)
            }
            MotionEvent.ACTION_MOVE -> {
                translateBy(p.x, p.y)
                flingHandler.onTouchEvent(p)
            }
            MotionEvent.ACTION_UP -> flingHandler.onTouchEvent(p)
        }
        p.recycle()
        // Always true, so a gesture begun on a gap between cells still moves the table.
        return true
    }

    /**
     * Keeps the colours of one family and fades the other cells; family 11 gives every cell its
     * own colour back. The change is animated.
     */
    fun applyFamily(family: Int) {
        this.family = family
        for (i in 0 until 118) {
            val cell = getChildAt(i) as PeriodicCellViewNew
            // A family outside 0 to 10, other than 11, matches no letter and fades every cell.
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
        // The long form is 18 columns by 9.5 rows. With 116 by 128 px cells that is 2088 by 1216
        // px.
        setMeasuredDimension((if (short) 15 else 18) * w, (rows + 2) * h + h / 2)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = PeriodicCellViewNew.cellWidthPx
        val h = PeriodicCellViewNew.cellHeightPx
        for (i in 0 until 118) {
            val period = ElectronConfigTable.periods[i].toInt()
            val group = ElectronConfigTable.groupOf(i).toInt()
            val x: Int
            val y: Int
            // Lanthanides (57-71) and actinides (89-103) go to their own rows, half a row apart.
            if (i in 56..70 || i in 88..102) {
                // Lanthanum (index 56) lands in column 2 of the long table and column 0 of the
                // short one.
                x = (i - (if (i < 88) 56 else 88) + (if (short) 0 else 2)) * w
                // Period 6 gives row number rows and period 7 the next one, each plus half a row.
                // In the long form that is rows 7.5 and 8.5, ending at the measured 9.5.
                y = (rows + period - 6) * h + h / 2
            } else if (short) {
                // Groups 11-17 share the columns of 1-7, a row lower from period 4 on; group VIII
                // holds 8-10 side by side and the noble gases in its last column.
                x = (if (group <= 10) group - 1 else if (group < 18) group - 11 else 9) * w
                // Copper (group 11, period 4) goes to column 0, row 2 × 4 - 5 + 1 = 4, under
                // potassium in row 3.
                y = (if (period <= 3) period - 1 else 2 * period - 5 + (if (group > 10) 1 else 0)) * h
            } else {
                x = (group - 1) * w
                y = (period - 1) * h
            }
            getChildAt(i).layout(x, y, x + w, y + h)
        }
        // Column 2 of row 0 is empty in both forms, between hydrogen and the next first-period
        // cell.
        legendCell.layout(2 * w, 0, 3 * w, h)
    }

    companion object {
        /** Family letter of each categ_name_new entry. */
        const val FAMILY_LETTERS = "BGAHCIDJEKL"
        const val FADED_FILL = 0xFFE6E6E6.toInt()
        const val FADED_TEXT = 0xFFA0A0A0.toInt()
    }
}
