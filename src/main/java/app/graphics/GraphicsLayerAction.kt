/*
 * Applies the mascot's rotationZ to the given layer through g, and its scale through both h and i.
 */
package app.graphics

import app.mascot.FlaskMascot
import b2.m0_2

internal class GraphicsLayerAction(val params: FlaskMascot, val actionId: Int) : (m0_2) -> Unit {

    override fun invoke(p1: m0_2) {
        // Both branches take the same steps, so every actionId gives the same result.
        when (actionId) {
            0 -> {
                p1.g(params.rotationZ)
                val mascotScale = params.scale
                p1.h(mascotScale)
                p1.i(mascotScale)
            }
            else -> {
                p1.g(params.rotationZ)
                val mascotScale = params.scale
                p1.h(mascotScale)
                p1.i(mascotScale)
            }
        }
    }
}
