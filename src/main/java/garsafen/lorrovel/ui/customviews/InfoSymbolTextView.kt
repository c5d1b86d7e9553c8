package garsafen.lorrovel.ui.customviews

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view whose color is blended from white toward endColor; endColor starts as white, so
 * blending has no visible effect until it is set.
 */
class InfoSymbolTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    private val argbEvaluator: ArgbEvaluator = ArgbEvaluator()
    private val startColor = Color.WHITE
    var endColor = Color.WHITE

    // Blends the start and end colors by the given fraction and applies the result.
    fun setInCircleColor(fraction: Float) {
        // At fraction 0 the result is white and at fraction 1 it is endColor.
        setTextColor(argbEvaluator.evaluate(fraction, startColor, endColor) as Int)
    }
}
