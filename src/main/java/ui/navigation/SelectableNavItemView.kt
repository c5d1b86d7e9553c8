/*
 * A navigation item view that draws a circle in the selected color under its image and fades that
 * circle in or out when selection changes. setItemSelected toggles the label and animates only the
 * alpha of circlePaint, between 0 and the selected color's own alpha, invalidating on each frame
 * so onDraw repaints.
 */
package ui.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import android.graphics.Paint
import android.util.TypedValue
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.LabeledImageView

class SelectableNavItemView(context: Context) : LabeledImageView(context, null) {

    val selectedColor = ContextCompat.getColor(context, R.color.navigation_selected_item_color)

    var selectAnimator: ValueAnimator? = null
    /**
     * Starts fully transparent, so no circle shows until a selection animation has run.
     */
    val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
    }

    // 16 dp converted to pixels
    val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, resources.displayMetrics)

    override fun onDraw(canvas: Canvas) {
        // The circle is centred, with a radius of half the drawable's intrinsic width plus 16 dp:
        // a 48 px icon with radius 42 px gives 66 px. A drawable must be set, and drawing before
        // super keeps the circle under the image.
        canvas.drawCircle(
            measuredWidth / 2f,
            measuredHeight / 2f,
            radius + drawable.intrinsicWidth / 2,
            circlePaint
        )
        super.onDraw(canvas)
    }

    fun setItemSelected(isSelected: Boolean) {
        setLabelVisible(isSelected)

        val fromAlpha: Int
        val toAlpha: Int
        if (isSelected) {
            fromAlpha = 0
            // Takes the alpha byte of the ARGB color, so 0x80FF0000 gives 128.
            toAlpha = selectedColor shr 24 and 0xFF
        } else {
            fromAlpha = (selectedColor shr 24 and 0xFF)
            toAlpha = 0
        }

        // The running fade is cancelled first so that its updates cannot overwrite the new
        // animation's alpha.
        selectAnimator?.cancel()
        selectAnimator = null
        ValueAnimator.ofInt(fromAlpha, toAlpha).apply {
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Int
                // Only alpha changes; the RGB part stays that of selectedColor.
                circlePaint.color = ColorUtils.setAlphaComponent(selectedColor, alpha)
                invalidate()
            }
            duration = 300
            start()
            selectAnimator = this
        }
    }
}
