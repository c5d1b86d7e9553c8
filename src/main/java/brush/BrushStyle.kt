/*
 * Pairs a shader draw style with an alpha as a Brush; equality, hashing and toString use only
 * those two fields, so two instances with the same style and alpha are interchangeable as map
 * keys.
 */
package brush

import graphics.ColorUtils
import graphics.DrawStyle
import graphics.ShaderDrawStyle

class BrushStyle(
    @JvmField val brush: ShaderDrawStyle,
    @JvmField val alpha: Float
) : Brush {
    override val value: DrawStyle get() = brush
    override fun getAlpha(): Float = alpha
    override fun getDuration(): Long {
        val initFlag = ColorUtils.initFlag
        // Returns the shared ColorUtils.defaultColor, read after initFlag, and not a value stored
        // in this brush.
        return ColorUtils.defaultColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        if (brush != other.brush) return false
        // Float compareTo treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
        // Float.hashCode, so equal brushes always hash alike.
        return alpha.compareTo(other.alpha) == 0
    }

    override fun hashCode(): Int {
        var result = brush.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$brush, alpha=$alpha)"
    }

}
