/*
 * Draws a square grid of dots over a DrawScope, shifted diagonally by startOffset. When animated,
 * each dot's alpha follows a sine wave along the diagonal, driven by wavePhase. The class
 * implements (DrawScope) -> Unit, so it can be passed wherever a draw lambda is expected, and both
 * State values are read again on every draw.
 */
package app.academy

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.sin

class DotGridDrawer(
    private val spacing: Float,
    private val animated: Boolean,
    private val dotColor: Color,
    private val dotSize: Float,
    private val startOffset: State<Float>,
    private val wavePhase: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The grid starts one spacing before the origin and ends one spacing past each edge, so
        // that shifting it by startOffset leaves no bare strip along the borders.
        val startX = -spacing + startOffset.value
        val endX = drawScope.size.width + spacing
        val startY = -spacing + startOffset.value
        val endY = drawScope.size.height + spacing
        var x = startX
        while (x <= endX) {
            var y = startY
            while (y <= endY) {
                // 0.875 + 0.125·sin stays within 0.75..1.0 (sin = -1 gives 0.75), so the coercion
                // only guards. Dots with the same x + y share a phase.
                val alphaMultiplier = if (animated) {
                    (0.875f +
                            0.125f * sin(wavePhase.value + (x + y) / spacing)).coerceIn(
                        0.75f,
                        1.0f
                    )
                } else {
                    1.0f
                }
                drawScope.drawCircle(
                    dotColor.copy(alpha = dotColor.alpha * alphaMultiplier),
                    dotSize / 2f,
                    Offset(x, y)
                )
                y += spacing
            }
            x += spacing
        }
    }
}
