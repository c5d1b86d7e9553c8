/*
 * Fixed-size view that draws a rounded square filled with a translucent accentColor and centers
 * label on it in the solid color. Size, paint, corner radius and text position are computed once
 * in the companion and shared by all instances, including the paint whose color onDraw changes.
 * The text size comes from the system display metrics, not from the view's context.
 * ColorAnimationListener animates the view by setting accentColor and invalidating.
 */
package app.ui.circle

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import units.BlockRunner

class AccentCircleView(context: Context?) : View(context) {

    companion object {
        @JvmField
        val baseSize: Float = BlockRunner.applyDimension(1, 45.0f)
        @JvmField
        val circleSize: Float = baseSize
        @JvmField
        val viewWidth: Int = circleSize.toInt()
        @JvmField
        val viewHeight: Int = viewWidth
        @JvmField
        val paint: Paint
        @JvmField
        val cornerRadius: Float
        @JvmField
        val strokeInset: Float
        @JvmField
        val textX: Float
        @JvmField
        val textY: Float

        init {
            val textPaint = Paint(1)
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.textSize = TypedValue.applyDimension(2, 15.0f, Resources.getSystem().displayMetrics)
            paint = textPaint
            cornerRadius = BlockRunner.applyDimension(1, 4.0f)
            strokeInset = BlockRunner.applyDimension(1, 1.0f)
            paint.strokeWidth
            TypedValue.applyDimension(1, 0.8f, Resources.getSystem().displayMetrics)
            textX = circleSize / 2.0f
            // Ascent is negative, so this is the ascent height minus the descent. Averaging it
            // with circleSize centers the glyphs vertically. Example: with circleSize 120, ascent
            // -40 and descent 10, textY is (120 + 30) / 2 = 75.
            val textHeight = -paint.fontMetrics.ascent - paint.fontMetrics.descent
            textY = (circleSize + textHeight) / 2.0f
        }
    }

    @JvmField
    var accentColor: Int = 0x000000

    @JvmField
    var label: String? = null

    fun getAccentColor(): Int = accentColor

    override fun onDraw(canvas: Canvas) {
        // translucent background in the accent color
        paint.color = ((accentColor and 16777215) or 1073741824)
        // Insetting every edge by strokeInset keeps the shape inside the measured bounds.
        canvas.drawRoundRect(strokeInset, strokeInset, (measuredWidth.toFloat() - strokeInset), (measuredHeight.toFloat() - strokeInset), cornerRadius, cornerRadius, paint)
        paint.color = accentColor
        // label must be set before the first draw, since !! throws on null.
        canvas.drawText(label!!, textX, textY, paint)
    }

    fun setHighlight(highlight: Boolean) {
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measure specs are ignored, so the view is always viewWidth by viewHeight.
        setMeasuredDimension(viewWidth, viewHeight)
    }
}
