package garsafen.lorrovel.periodic

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import garsafen.lorrovel.ui.main.periodic.PeriodicViewGroupNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PeriodicGridTest {

    /**
     * The group sits alone in a plain Activity. The idle lets the layout pass run so left and top
     * hold real positions.
     */
    private fun grid(): PeriodicViewGroupNew {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val grid = PeriodicViewGroupNew(activity)
        activity.setContentView(grid)
        shadowOf(Looper.getMainLooper()).idle()
        return grid
    }

    private fun PeriodicViewGroupNew.cell(i: Int) = getChildAt(i) as PeriodicCellViewNew

    @Test
    fun showsTheElementsByPeriodAndGroup() {
        val grid = grid()
        // 118 elements and the legend cell.
        assertEquals(119, grid.childCount)
        val w = PeriodicCellViewNew.cellWidthPx
        val h = PeriodicCellViewNew.cellHeightPx
        // Each tuple is (child index, symbol, column, row). Iron at index 25 is atomic number 26,
        // so its left is 7 × w and its top is 3 × h.
        for ((i, symbol, col, row) in listOf(
            arrayOf(0, "H", 0, 0), arrayOf(25, "Fe", 7, 3), arrayOf(117, "Og", 17, 6))) {
            val cell = grid.cell(i as Int)
            assertEquals(symbol, cell.getSymbol())
            assertEquals((i + 1).toString(), cell.getElNumberStr())
            assertEquals((col as Int) * w, cell.left)
            assertEquals((row as Int) * h, cell.top)
        }
        // Lanthanum starts the first row below the table.
        assertEquals(7 * h + h / 2, grid.cell(56).top)
    }

    @Test
    fun aFamilyFilterFadesTheOtherFamilies() {
        val grid = grid()
        val sodium = grid.cell(10).primaryColor
        // Index 10 is sodium and keeps its colour under family 0, while iron (25) fades. The
        // one-second idle lets the delayed colour change finish before the check.
        grid.applyFamily(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(sodium, grid.cell(10).primaryColor)
        assertEquals(PeriodicViewGroupNew.FADED_FILL, grid.cell(25).primaryColor)
        grid.applyFamily(11)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Under family 11 iron is no longer faded but takes that family's fill.
        assertEquals(0xFFFF8600.toInt(), grid.cell(25).primaryColor)
    }

    @Test
    fun aDragMovesTheTableAndKeepsItOverItsParent() {
        val grid = grid()
        val cell = grid.cell(25)
        fun touch(action: Int, x: Float) {
            // The events go to the parent so they pass through the view hierarchy as a real touch
            // would. y stays at 200, so only x moves.
            val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 200f, 0)
            (grid.parent as View).dispatchTouchEvent(event)
            event.recycle()
        }
        var tapped = -1
        grid.onElementClick = { tapped = it }
        touch(MotionEvent.ACTION_DOWN, 300f)
        touch(MotionEvent.ACTION_MOVE, 250f)
        touch(MotionEvent.ACTION_MOVE, 100f)
        // Down at 300 and last move at 100 gives a shift of 100 − 300 = −200. The 1 px tolerance
        // allows rounding.
        assertEquals(-200f, grid.translationX, 1f)
        touch(MotionEvent.ACTION_UP, 100f)
        // Five seconds lets the fling settle. tapped staying −1 shows that a drag never counts as
        // a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(-1, tapped)
        // The fling goes on to the right edge of the table at most.
        assertTrue(grid.translationX <= -200f)
        // The lower bound is parent width minus grid width. Past it, the table's right edge would
        // come off the parent's right edge.
        assertTrue(grid.translationX >= (grid.parent as View).width - grid.width)
        assertEquals(0f, grid.translationY, 0f)
    }

    @Test
    fun aTapGivesTheElementIndex() {
        val grid = grid()
        var tapped = -1
        grid.onElementClick = { tapped = it }
        // The callback gets the zero-based child index, so iron reports 25.
        grid.cell(25).performClick()
        assertEquals(25, tapped)
    }
}
