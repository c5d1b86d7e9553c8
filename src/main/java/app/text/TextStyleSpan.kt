/*
 * Applies a Compose DrawStyle to Android text painting, so text under this span is filled or
 * outlined. The framework calls updateDrawState with the paint before drawing the covered
 * characters, and UpdateAppearance marks the span as changing appearance only, not layout.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Вирізок Span, який містить стиль [DrawStyle] і може його застосувати
 * до [android.graphics.Paint].
 */
class TextStyleSpan(private val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) return

        when (val s = this.style) {
            // Fill only switches the paint mode and leaves any earlier stroke width, join or cap
            // as they were.
            Fill -> {
                paint.style = Paint.Style.FILL
                // Непотрібно керувати strokeJoin/strokeCap тут
            }

            is Stroke -> {
                paint.style = Paint.Style.STROKE
                // Width and miter limit are copied unchanged from the Stroke.
                paint.strokeWidth = s.width
                paint.strokeMiter = s.miter

                // Compose join and cap values map one to one onto Paint's; any other value falls
                // back to a miter join or butt cap.
                paint.strokeJoin = when (s.join) {
                    androidx.compose.ui.graphics.StrokeJoin.Miter -> Paint.Join.MITER
                    androidx.compose.ui.graphics.StrokeJoin.Round -> Paint.Join.ROUND
                    androidx.compose.ui.graphics.StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                paint.strokeCap = when (s.cap) {
                    androidx.compose.ui.graphics.StrokeCap.Butt -> Paint.Cap.BUTT
                    androidx.compose.ui.graphics.StrokeCap.Round -> Paint.Cap.ROUND
                    androidx.compose.ui.graphics.StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // The paint's path effect is always reset to none for strokes.
                paint.pathEffect = null
            }
        }
    }
}
