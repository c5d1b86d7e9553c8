package app.util2

import android.view.View

/** Click helper of the compare rows: the action becomes the view's click listener. */
object ClickUtils {
    @JvmStatic
    fun onClick(view: View, action: View.OnClickListener) {
        view.setOnClickListener(action)
    }
}
