/*
 * Callback for Function3 that uses only its second argument, cast to q_2. It passes titleText,
 * then bodyText, to lb.s_2.d. The body takes altBodyStyle only when useAltBody is true and
 * titleStyle otherwise.
 */
package app.content

import f1.q_2

class TermColumnContent(
    val titleText: String,
    val titleStyle: x5.h_2,
    val bodyText: String,
    val useAltBody: Boolean,
    val altBodyStyle: x5.h_2
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as q_2
        lb.s_2.d(titleText, null, w5.f_2(titleStyle, r3.o_2(u7.s_2.z(15)), w5.b_2(), 120), 0, composer, 0, 10)
        val f = if (useAltBody) altBodyStyle else titleStyle
        lb.s_2.d(bodyText, null, w5.f_2(f, r3.o_2(u7.s_2.z(13)), null, 124), 0, composer, 0, 10)
    }
}
