/*
 * Reads one number from valueProvider.d() as a Float. For kinds 0 and 2 it applies that number to
 * the b2.m0_2 passed in and returns Unit. For kind 1 it returns an r3.j_2 built from the rounded
 * number.
 */
package app.academy.ui

import app.util3.AppUtils

class GraphicsLayerLambda(
    val valueProvider: u.c_2,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val graphicsLayer = p1 as b2.m0_2
                val value = (valueProvider.d() as Number).toFloat()

                val targetW = ScaleMath.scaledWidth(graphicsLayer, value)
                val targetH = ScaleMath.scaledHeight(graphicsLayer, value)
                // A zero targetH falls back to 1.0 so nothing is divided by zero. For example,
                // targetW 200 and targetH 100 give a ratio of 2.0.
                val scaleRatio = if (targetH == 0f) 1.0f else targetW / targetH

                graphicsLayer.i(scaleRatio)
                graphicsLayer.o(ScaleMath.origin)
            }

            1 -> {
                val provider = valueProvider
                val f2 = (provider.d() as Number).toFloat()

                // x stays zero in the high 32 bits, the rounded value fills the low 32 bits
                val packedInt = AppUtils.roundToInt(f2).toLong() and 0xffffffffL
                val packedStart = 0L shl 32

                // The mask stops a negative Int from sign-extending into the high half. For
                // example, -1 becomes 0x00000000FFFFFFFF, not all ones.
                return r3.j_2(packedInt or packedStart)
            }

            else -> {
                val graphicsLayer = p1 as b2.m0_2
                val alpha = (valueProvider.d() as Number).toFloat()
                graphicsLayer.c(alpha)
            }
        }
        return Unit
    }
}
