/*
 * Runs one update pass on the result of widget.b() with this context and attempt number. On API 29
 * and above, when o1_2.a is set, it first calls p1_2.a.a with "GlanceAppWidget::update".
 */
package auth.session

import android.content.Context
import android.os.Build
import n5.c_2
import n5.l0_2
import n5.o1_2
import n5.o_2
import n5.p1_2
import u5.m_2

class SignInAttempt(
    val context: Context,
    val widget: l0_2,
    val attempt: Int
) {

    suspend fun run() {
        widget.b().let { store ->
            if (
                Build.VERSION.SDK_INT >= 29 &&
                o1_2.a.get()
            ) {
                p1_2.a.a("GlanceAppWidget::update", 0)
            }

            (store.a_3 as m_2).a(
                o_2(
                    context,
                    c_2(attempt),
                    store,
                    null
                )
            )
        }
    }
}
