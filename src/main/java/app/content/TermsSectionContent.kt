/*
 * Callback for Function3 whose kind picks the layout. The three constructor arguments are untyped
 * and are cast again in each branch, so a kind paired with the wrong arguments throws
 * ClassCastException when invoked. Kinds 0 and 1 lay out one ObserverHolder: a fill spacer, two
 * TermRowContent children, the heading and body, and another fill spacer. Any other kind emits one
 * menu entry for each enum option.
 */
package app.content

import actions.ClickHandler
import f1.q_2
import f1.w0
import app.academy.labels.EnumLabelContent

class TermsSectionContent(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val result = firstArg as ObserverHolder
                val term = secondArg as x5.h_2
                val description = thirdArg as x5.h_2
                val composer = p2 as q_2
                val fill = x5.d_2.a
                yf.a_2.c(s5.o_2(fill), composer, 0)
                // Kind 0 uses row kinds 0 and 1, and kind 1 below uses 2 and 3. So the second
                // child's nested TermBoxContent has kind 0 here and kind 1 there, and nothing else
                // differs.
                u7.s_2.a(null, 1, n1.f_2.d(-1820120547, TermRowContent(result, term, 0), composer), composer, 3072, 3)
                u7.s_2.a(null, 2, n1.f_2.d(1096106900, TermRowContent(result, term, 1), composer), composer, 3072, 3)
                val heading = result.heading
                val m_text = u7.s_2.z(20)
                lb.s_2.d(heading, null, w5.f_2(term, r3.o_2(m_text), w5.b_2(), 120), 0, composer, 0, 10)
                val body = result.body
                val m_description = u7.s_2.z(11)
                // The body is styled from description with size value 11, while the heading uses
                // term with 20.
                lb.s_2.d(body, null, w5.f_2(description, r3.o_2(m_description), null, 124), 1, composer, 3072, 2)
                yf.a_2.c(s5.o_2(fill), composer, 0)
            }

            1 -> {
                val result = firstArg as ObserverHolder
                val term = secondArg as x5.h_2
                val description = thirdArg as x5.h_2
                val composer = p2 as q_2
                val fill = x5.d_2.a
                yf.a_2.c(s5.o_2(fill), composer, 0)
                u7.s_2.a(null, 1, n1.f_2.d(1749004907, TermRowContent(result, term, 2), composer), composer, 3072, 3)
                u7.s_2.a(null, 2, n1.f_2.d(1046699682, TermRowContent(result, term, 3), composer), composer, 3072, 3)
                val heading = result.heading
                val m_text = u7.s_2.z(20)
                lb.s_2.d(heading, null, w5.f_2(term, r3.o_2(m_text), w5.b_2(), 120), 0, composer, 0, 10)
                val body = result.body
                val m_description = u7.s_2.z(11)
                lb.s_2.d(body, null, w5.f_2(description, r3.o_2(m_description), null, 124), 1, composer, 3072, 2)
                yf.a_2.c(s5.o_2(fill), composer, 0)
            }

            else -> {
                // one menu entry per option
                val options = firstArg as List<*>
                val onSelect = secondArg as Function1<*, *>
                val expanded = thirdArg as w0
                val composer = p2 as q_2
                val changed = p3 as Int
                // composer.T gets changed and 1 and a test of bits 0x11. If it returns false, the
                // loop is skipped and composer.W runs instead. Example: changed = 16 gives (16 and
                // 0x11) == 16, so the second argument is false.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    for (option in options as List<Enum<*>>) {
                        // Kotlin's or on Booleans does not short-circuit, so composer.g and
                        // composer.i both run on every pass. A ClickHandler is built and stored
                        // with o0 only when either returns true or Q yields f1.l_2.a. Otherwise
                        // the value returned by Q is reused.
                        val invalid = composer.g(onSelect) or composer.i(option)
                        var onClick = composer.Q()
                        if (invalid || onClick === f1.l_2.a) {
                            onClick = ClickHandler(onSelect, option, expanded, 11)
                            composer.o0(onClick)
                        }
                        // Every entry's label is EnumLabelContent of kind 0 for its option, under
                        // the same key on every iteration.
                        v0.b_2.b(
                            onClick as Function0<*>, null, false, null,
                            n1.f_2.d(-50798092, EnumLabelContent(option, 0), composer), composer,
                            196608
                        )
                    }
                } else {
                    composer.W()
                }
            }
        }
    }
}
