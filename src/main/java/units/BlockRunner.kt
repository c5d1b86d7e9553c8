package units

import android.content.res.Resources
import android.util.TypedValue

object BlockRunner {
    /** [value] in the TypedValue [unit] (1 dp, 2 sp) as pixels of this screen. */
    @JvmStatic
    fun applyDimension(unit: Int, value: Float): Float =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)
}
