package garsafen.lorrovel.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with a small coloured label bar under it, shown or hidden.
 */
open class LabeledImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var labelVisible = false

    fun setLabelVisible(visible: Boolean) {
        labelVisible = visible
        invalidate()
    }

    fun setLabelColor(color: Int) {
        labelPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn after super so the bar sits over the image.
        super.onDraw(canvas)
        if (labelVisible) {
            val height = resources.displayMetrics.density * 3
            // The bar spans the middle half of the width and is 3 dp tall at the bottom; for
            // example, a 200 px width gives x 50 to 150.
            canvas.drawRect(width / 4f, this.height - height, width * 3 / 4f, this.height.toFloat(), labelPaint)
        }
    }
}
