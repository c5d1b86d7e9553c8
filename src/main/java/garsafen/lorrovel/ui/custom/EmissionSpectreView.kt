package garsafen.lorrovel.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The band of an emission spectrum: one line per wavelength (tenths of a nanometre, 380 to 750 nm
 * across the width), as bright as its level; an element without lines shows the empty band.
 */
class EmissionSpectreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** Expanded, the band is drawn twice as high. */
    var expanded = false
        set(value) {
            field = value
            // The height depends on expanded, so a new measure is needed; invalidate alone would
            // keep the old size.
            requestLayout()
        }

    private var lines: IntArray? = null
    private var levels: IntArray? = null
    private val paint = Paint()

    fun setSpectre(lines: IntArray?, levels: IntArray?) {
        this.lines = lines
        this.levels = levels
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 32 or 64 dp; at density 2.75 that is 88 or 176 px.
        val height = (resources.displayMetrics.density * if (expanded) 64 else 32).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        // Cleared to black on every draw, so null lines leave just the empty band.
        canvas.drawColor(Color.BLACK)
        val lineWidth = resources.displayMetrics.density * 2
        lines?.forEachIndexed { i, tenths ->
            val nm = tenths / 10f
            // 380 nm maps to the left edge and 750 nm to the right; 5893 tenths gives 589.3 nm at
            // about 0.57 of the width. Lines outside that range fall off the band.
            val x = (nm - 380f) / 370f * width
            paint.color = wavelengthColor(nm)
            // Set after the colour, because setting the colour also resets alpha. A missing level
            // gives full 255.
            paint.alpha = levels?.getOrNull(i) ?: 255
            canvas.drawRect(x, 0f, x + lineWidth, height.toFloat(), paint)
        }
    }

    // The colour of a visible wavelength, piecewise over 380 to 780 nm: violet, blue, cyan, green, yellow, red.
    private fun wavelengthColor(nm: Float): Int {
        val (r, g, b) = when {
            nm < 440f -> Triple(((440f - nm) / 60f).coerceAtMost(1f), 0f, 1f)
            nm < 490f -> Triple(0f, (nm - 440f) / 50f, 1f)
            nm < 510f -> Triple(0f, 1f, (510f - nm) / 20f)
            nm < 580f -> Triple((nm - 510f) / 70f, 1f, 0f)
            // For example, 589.3 nm gives r 1, g about 0.86, b 0, which is yellow-orange.
            nm < 645f -> Triple(1f, (645f - nm) / 65f, 0f)
            else -> Triple(1f, 0f, 0f)
        }
        return Color.rgb(r, g, b)
    }
}
