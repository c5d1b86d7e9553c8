package appearance

import android.content.Context
import android.view.Window
import garsafen.lorrovel.R
import androidx.core.view.WindowCompat

object WindowAppearanceHelper {

    /** Dark status bar icons over a light screen when [lightBars] is true. */
    @JvmStatic
    fun setup(window: Window, lightBars: Boolean) {
        // Only the status bar is changed. The navigation bar keeps its appearance.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightBars
    }

    /** The cell text of each solubility group: 0 water, then soluble, slightly soluble, insoluble, decomposes. */
    @JvmStatic
    fun loadCellTexts(context: Context): List<String> =
        context.resources.getStringArray(R.array.solubility_cell_texts).toList()
}
