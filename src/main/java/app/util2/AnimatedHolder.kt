package app.util2

import android.graphics.Color

/**
 * Row colours: each call gives the next of [count] hues around the colour wheel, so neighbouring
 * rows differ.
 */
class AnimatedHolder(private val count: Int) {
    private var index = 0

    /**
     * With count 4 the hues run 0, 90, 180, 270, then repeat. count must not be 0, or the modulo
     * throws.
     */
    fun getColor(): Int = Color.HSVToColor(floatArrayOf(360f * (index++ % count) / count, 0.6f, 0.9f))
}
