/*
 * Starts dragging the row through the ItemTouchHelper the moment a finger touches it.
 */
package app.elements.adapter

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper

class TableTouchListener(
    val helper: ItemTouchHelper,
    val holder: ColorCellHolder
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked.toInt()) {
            MotionEvent.ACTION_DOWN -> {
                helper.startDrag(holder)
            }
        }
        // Returning true consumes every event, so the row gets no click or long-click of its own.
        return true
    }

}
