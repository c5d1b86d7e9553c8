/*
 * Describes a border by its width, brush and shape. g() creates a fresh s_2 node from these
 * values, and h() brings an existing node up to date. Equality, hashing and toString all use the
 * same three values.
 */
package app.coroutines2

import app.coroutines2.s_2

/** Modifier element that creates and updates a border node from width, brush and shape. */
class BorderElement(
    val width: Float,
    val brush: b2.s0_2,
    val shape: b2.p0_2,
) : u2.w0() {
    override fun g(): u1.o_2 {
        return s_2(width, brush, shape)
    }

    override fun h(node: u1.o_2) {
        val borderNode = node as s_2
        val drawNode = borderNode.G

        // Each property is compared and written on its own, and drawNode.N0() runs once per
        // changed property, so one update can make up to three calls. Widths are compared with
        // r3.f_2.b rather than ==.
        if (!r3.f_2.b(borderNode.D, width)) {
            borderNode.D = width
            drawNode.N0()
        }
        if (borderNode.E != brush) {
            borderNode.E = brush
            drawNode.N0()
        }
        // Only a change of shape also calls u2.k_2.l on the node, after the draw call.
        if (borderNode.F != shape) {
            borderNode.F = shape
            drawNode.N0()
            u2.k_2.l(borderNode)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderElement) return false
        // Width uses the same r3.f_2.b comparison as h(), so equals agrees with the update check.
        return r3.f_2.b(width, other.width) && brush == other.brush && shape == other.shape
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderModifierNodeElement(width=" + r3.f_2.c(width) + ", brush=" + brush + ", shape=" + shape + ")"
    }
}
