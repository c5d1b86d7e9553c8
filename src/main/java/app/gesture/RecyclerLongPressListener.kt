package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent

/** Records the start position of a long press on an item whose flags allow dragging. */
class RecyclerLongPressListener(val host: RecyclerTouchHandler) : GestureDetector.SimpleOnGestureListener() {
    public var enabled: Boolean = true

    public override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    public override fun onLongPress(event: MotionEvent) {
        val host = host
        // The flag is checked after the gesture has already been delivered, so disabling ignores
        // presses without detaching the detector.
        if (!enabled) return
        val event2 = host.findChildView(event)
        if (event2 != null && host.recyclerView.I(event2) != null) {
            val recycler2 = host.recyclerView
            // movement flags resolved for the layout direction; the drag bits are 0xff0000
            val latest = (ViewCompatUtils.b(196611, recycler2.layoutDirection) and 16711680) != 0
            // Only the first pointer, when it is the tracked one, records a start point.
            if (latest && event.getPointerId(0) == host.pointerId) {
                val index = event.findPointerIndex(host.pointerId)
                val x = event.getX(index)
                val y = event.getY(index)
                host.downX = x
                host.downY = y
                // Velocity is reset so a new drag starts from rest.
                host.velocityX = 0.0f
                host.velocityY = 0.0f
            }
        }
    }
}
