package garsafen.lorrovel.tables.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of dots, one per pH point of the scale, each in the indicator's colour at that pH. */
class PhDotsView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var colors = IntArray(0)
        private set

    fun setColors(colors: IntArray) {
        // A copy is kept, so later changes to the caller's array don't alter the dots.
        this.colors = colors.copyOf()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // This guard also avoids dividing by zero below.
        if (colors.isEmpty()) return
        // For example, 900 px wide with 9 colours gives a 100 px slot per dot.
        val step = width / colors.size.toFloat()
        // With a height of 100 px or more, that gives a radius of 40 px: 80% of half the slot.
        val radius = minOf(step, height.toFloat()) / 2 * 0.8f
        colors.forEachIndexed { i, color ->
            paint.color = color
            // Each dot is centred in its slot.
            canvas.drawCircle(step * i + step / 2, height / 2f, radius, paint)
        }
    }
}
