package appearance

import android.view.Window
import androidx.core.view.WindowCompat

object WindowAppearanceHelper {

    /** Dark status bar icons over a light screen when [lightBars] is true. */
    @JvmStatic
    fun setup(window: Window, lightBars: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightBars
    }
}
