package palette

import android.graphics.Color

/** Twenty avatar colours, evenly spaced hues. */
object AvatarPalette {
    /**
     * Hues step by 18 degrees: index 0 is 0, index 19 is 342.
     */
    val colors: List<Int> = List(20) { Color.HSVToColor(floatArrayOf(it * 18f, 0.5f, 0.8f)) }
}
