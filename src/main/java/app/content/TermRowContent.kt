/*
 * Callback for Function3 that uses only its second argument, cast to q_2. The kind value set at
 * construction picks one of four layouts for the same ObserverHolder. Kinds 0 and 2 run the same
 * code: an image from iconRes clipped with a 6f corner, an 8f spacer call, then the title. Kind 1
 * and every other value show largeText, a 4f spacer call, then a nested TermBoxContent inside 10f
 * padding. Those two branches differ only in the size value (54 against 58), the key, and the
 * TermBoxContent kind (0 against 1).
 */
package app.content

import f1.q_2

class TermRowContent(
    val termState: ObserverHolder,
    val onSelect: x5.h_2,
    val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as q_2
        when (kind) {
            0 -> {
                val icon = l5.a_2(termState.iconRes)
                val cornerSize = 6f
                val imageModifier = v9.e_2.K(cornerSize)
                val corner = x5.c_2(cornerSize)
                dg.w_2.d(icon, imageModifier.d(s5.o_2(corner)), 0, composer, 48)
                yf.a_2.c(v9.e_2.K(8f), composer, 0)
                val text = termState.title
                lb.s_2.d(text, null, w5.f_2(onSelect, r3.o_2(u7.s_2.z(17)), w5.b_2(), 120), 1, composer, 3072, 2)
            }

            1 -> {
                val text = termState.largeText
                lb.s_2.d(text, null, w5.f_2(onSelect, r3.o_2(u7.s_2.z(54)), w5.b_2(), 120), 0, composer, 0, 10)
                yf.a_2.c(v9.e_2.K(4f), composer, 0)
                val padding = t9.b_2.I(10f)
                // The nested content gets the same termState and onSelect, so the box reads the
                // same holder and style as this row.
                val content = n1.f_2.d(-1008167822, TermBoxContent(termState, onSelect, 0), composer)
                re.a_2.j(padding, s5.c_2.e, content, composer, 384)
            }

            2 -> {
                val icon = l5.a_2(termState.iconRes)
                val cornerSize = 6f
                val imageModifier = v9.e_2.K(cornerSize)
                val corner = x5.c_2(cornerSize)
                dg.w_2.d(icon, imageModifier.d(s5.o_2(corner)), 0, composer, 48)
                yf.a_2.c(v9.e_2.K(8f), composer, 0)
                val text = termState.title
                lb.s_2.d(text, null, w5.f_2(onSelect, r3.o_2(u7.s_2.z(17)), w5.b_2(), 120), 1, composer, 3072, 2)
            }

            else -> {
                val text = termState.largeText
                lb.s_2.d(text, null, w5.f_2(onSelect, r3.o_2(u7.s_2.z(58)), w5.b_2(), 120), 0, composer, 0, 10)
                yf.a_2.c(v9.e_2.K(4f), composer, 0)
                val padding = t9.b_2.I(10f)
                // Kind 1 here and kind 0 in the branch above are the only difference in the nested
                // content apart from its key.
                val content = n1.f_2.d(-694148864, TermBoxContent(termState, onSelect, 1), composer)
                re.a_2.j(padding, s5.c_2.e, content, composer, 384)
            }
        }
    }
}
