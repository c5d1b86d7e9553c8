/*
 * Fills the canvas with a radial gradient between two colors, the second built from the given
 * alpha and color, centred on the middle of the canvas.
 */
package app.graphics

import b2.k0_2
import b2.t_2
import d2.d_2
import kotlin.math.abs
import kotlin.math.max

internal class CanvasDrawAction(
    private val scale: Float,
    private val alpha: Float,
    private val color: Long
) : (d_2) -> Unit {
    override fun invoke(p1: d_2) {
        val canvasCenterX: Float
        val canvasCenterY: Float
        val focalCenter: Long
        val focalRadius: Float
        val radialGradientBrush: k0_2
        // p1.d() packs the canvas width into the high and the height into the low 32 bits
        canvasCenterX = java.lang.Float.intBitsToFloat((p1.d() shr 32).toInt()) / 2f
        canvasCenterY = java.lang.Float.intBitsToFloat((p1.d() and 4294967295L).toInt()) / 2f
        // Repacks the centre into the same layout as the size, with x in the high 32 bits and y in
        // the low 32 bits.
        focalCenter =
            (java.lang.Float.floatToRawIntBits(canvasCenterX)
                .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(canvasCenterY)
                .toLong() and 4294967295L)
        val size = p1.d()
        // The radius is half the larger side times scale. A 200x100 canvas with scale 1.5 gives
        // centre (100, 50) and radius 200 * 1.5 / 2 = 150.
        focalRadius = max(
            abs(java.lang.Float.intBitsToFloat((size shr 32).toInt())),
            abs(java.lang.Float.intBitsToFloat((size and 4294967295L).toInt()))
        ) * scale / 2f
        radialGradientBrush = k0_2(
            v9.e_2.v(
                arrayOf(

                    t_2(t_2.h),
                    t_2(t_2.b(alpha, color))
                )
            ),
            focalCenter,
            focalRadius
        )
        d_2.k0(p1, radialGradientBrush, 0L, p1.d(), 0.0f, null, 122)
    }
}
