package extensions

import android.view.View
import app.util2.setOnClickAction

/** Click wiring of the element page's rows: a tap runs the given action. */
object ViewClicks {
    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = view.setOnClickAction(action)
}
