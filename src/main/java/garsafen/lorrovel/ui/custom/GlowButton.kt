package garsafen.lorrovel.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import units.BlockRunner

/** A round-cornered button drawn in fillPaint, its icon on top. */
class GlowButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { alpha = 0x40 }
    private val radius = BlockRunner.applyDimension(1, 12.0f)

    override fun onDraw(canvas: Canvas) {
        // The fill is drawn before super so the icon sits on top of it.
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, fillPaint)
        super.onDraw(canvas)
    }

    companion object {
        @JvmStatic
        fun setColor(button: GlowButton, colorRes: Int) {
            // Resolved against the button's own context, then invalidated so the new fill shows at
            // once.
            val color = ContextCompat.getColor(button.context, colorRes)
            button.fillPaint.color = color
            button.glowPaint.color = color
            button.invalidate()
        }
    }
}
