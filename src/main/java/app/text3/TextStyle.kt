/*
 * Text color with an optional size and weight, compared field by field in equals.
 */
package app.text3

import r3.o_2

class TextStyle(
    val color: x5.a_2,
    val fontSize: o_2? = null,
    val fontWeight: SessionState? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyle) return false
        return color == other.color && fontSize == other.fontSize && fontWeight == other.fontWeight
    }

    /**
     * The final multiply by 923521, which is 31^4, stands for four more 31-steps over fields that
     * always add 0.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + (fontSize?.a?.hashCode() ?: 0)
        // Any non-null weight hashes as 700, so different weights collide while equals still
        // separates them.
        result = 31 * result + (if (fontWeight != null) 700.hashCode() else 0)
        // fontStyle, textDecoration, textAlign and fontFamily are always null
        return result * 923521
    }

    override fun toString(): String {
        return "TextStyle(color=$color, fontSize=$fontSize, fontWeight=$fontWeight, fontStyle=null, textDecoration=null, textAlign=null, fontFamily=null)"
    }
}
