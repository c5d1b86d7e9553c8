package app.util2

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /**
     * resId must name a string resource, or makeText throws. The toast shows at once.
     */
    fun show(context: Context, resId: Int, long: Boolean) {
        Toast.makeText(context, resId, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
