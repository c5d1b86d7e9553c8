package garsafen.lorrovel.ui.custom.solubility

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import units.BlockRunner

/**
 * A solubility group of the legend: its letter in a circle and its title. Selected, it takes
 * activeColor (the circle outline selectedColor when withCircle); otherwise baseColor.
 */
class SolubleMenuView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var title = ""
    var icon = ""
    var baseColor = 0
    var activeColor = 0
    var selectedColor = 0
    private var withCircle = false

    private val radius = BlockRunner.applyDimension(1, 16.0f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = BlockRunner.applyDimension(2, 12.0f)
    }

    init {
        // Starts selected, so it draws activeColor until it is deselected.
        isSelected = true
    }

    fun setWithCircle(circle: Boolean) {
        withCircle = circle
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Redraws so the colour switch shows.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the circle's diameter plus three text sizes for the title below it.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (radius * 2 + paint.textSize * 3).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val color = if (isSelected) activeColor else baseColor
        val cx = width / 2f
        paint.style = Paint.Style.FILL
        // The fill keeps the colour's RGB at alpha 0x40; 0xFF2196F3 becomes 0x402196F3.
        paint.color = (color and 0xFFFFFF) or 0x40000000
        canvas.drawCircle(cx, radius, radius, paint)
        if (withCircle) {
            paint.style = Paint.Style.STROKE
            paint.color = selectedColor
            // radius - 1 keeps the outline inside the fill's edge.
            canvas.drawCircle(cx, radius, radius - 1, paint)
            paint.style = Paint.Style.FILL
        }
        paint.color = color
        // The baseline is lowered by a third of the text size to sit the letter near the circle's
        // centre.
        canvas.drawText(icon, cx, radius + paint.textSize / 3, paint)
        canvas.drawText(title, cx, radius * 2 + paint.textSize * 1.5f, paint)
    }
}
