/*
 * Provides one shared setter per TextHolder property, each a two-argument function that casts the
 * value to that property's type before assigning it.
 */
package app.text3

import kotlin.jvm.internal.Lambda

/**
 * Assigns one property of a [TextHolder], selected by [kind]:
 *   0: text=String, 1: modifier=l5.m_2,
 *   2: style=TextStyle, otherwise: maxLines=Number(Int).
 */
class TextHolderFieldSetter(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function2<TextHolder, Any?, Unit> {
    override fun invoke(p1: TextHolder, p2: Any?) {
        when (kind) {
            0 -> p1.text = p2 as String
            1 -> p1.modifier = p2 as l5.m_2
            2 -> p1.style = p2 as TextStyle
            else -> p1.maxLines = (p2 as Number).toInt()
        }
    }

    /**
     * All four use arity 2 and differ only in kind; maxLinesSetter accepts any Number, so 3.9
     * becomes 3.
     */
    companion object {
        val textSetter = TextHolderFieldSetter(2, 0)
        val modifierSetter = TextHolderFieldSetter(2, 1)
        val styleSetter = TextHolderFieldSetter(2, 2)
        val maxLinesSetter = TextHolderFieldSetter(2, 3)
    }
}
