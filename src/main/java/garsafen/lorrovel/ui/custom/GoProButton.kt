/*
 * Draws a circular, colour-blended button behind its image, with a pulse overlay driven by touch.
 * The Pulse callback only invalidates the view, so onDraw reads the current pulse colour on each
 * frame. setCurrentColor blends startColor toward endColor for the circle and applies the reverse
 * blend to the image tint.
 */
package garsafen.lorrovel.ui.custom

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import helpers.Pulse
import utils.CirclePaint

class GoProButton(c: Context, attrs: AttributeSet) : AppCompatImageView(c, attrs) {

    private val pulse = Pulse(object : Pulse.Callback {
        override fun onUpdate(color: Int) {
            invalidate()
        }
    })

    private val evaluator = ArgbEvaluator()
    private val paint = CirclePaint()

    var startColor = Color.WHITE
    var endColor = Color.WHITE

    private var currentColor = startColor

    /**
     * Draw order is the base circle, then the image, then the pulse circle on top while the pulse
     * is active.
     */
    override fun onDraw(canvas: Canvas) {
        val radius = measuredWidth / 2f

        paint.color = currentColor
        canvas.drawCircle(radius, radius, radius, paint)

        super.onDraw(canvas)

        if (pulse.isActive()) {
            paint.color = pulse.value()
            canvas.drawCircle(radius, radius, radius, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> pulse.setPressed(false)
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> pulse.setPressed(true)
        }

        // Delegating to super keeps normal click handling working after the pulse is updated.
        return super.onTouchEvent(event)
    }

    fun setCurrentColor(fraction: Float) {
        currentColor = evaluator.evaluate(fraction, startColor, endColor) as Int
        // At fraction 0 the circle is startColor and the image is tinted endColor; at fraction 1
        // the two are swapped.
        setColorFilter(evaluator.evaluate(fraction, endColor, startColor) as Int)
    }
}
