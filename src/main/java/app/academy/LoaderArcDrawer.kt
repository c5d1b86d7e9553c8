/*
 * Draws a circular progress ring: a full circle outline in fillColor, then a round-capped arc in
 * arcColor that starts at the top. The arc is filled with a sweep gradient whose alpha runs 0.7,
 * 0.9, 0.7 around the circle.
 */
package app.academy

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class LoaderArcDrawer(
    private val fillColor: Color,
    private val arcColor: Color,
    private val progress: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val strokeWidth = with(drawScope) { 5.dp.toPx() }
        val stroke = Stroke(strokeWidth)
        drawScope.drawCircle(fillColor, style = stroke)
        val brush =
            Brush.sweepGradient(listOf(arcColor.copy(alpha = 0.7f), arcColor.copy(alpha = 0.9f), arcColor.copy(alpha = 0.7f)))
        // progress is a fraction of a full turn, so 0.25 sweeps 90°.
        val sweepAngle = progress * 360f
        val stroke2 = Stroke(strokeWidth, cap = StrokeCap.Round)
        // A start angle of -90° puts the arc's start at 12 o'clock, and it grows clockwise.
        drawScope.drawArc(brush, -90f, sweepAngle, useCenter = false, style = stroke2)
    }
}
