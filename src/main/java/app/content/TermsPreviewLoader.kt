/*
 * Suspend override of bc.f_2.w that reads the Navigator state and logs state.index + 1 with a
 * "small" or "wide" tag. It then passes a preview content, wrapped by n1.e_2 with a fixed key, to
 * u1_2.C. Variant 0 builds SmallPreviewContent, and any other variant reads three string resources
 * for WidePreviewContent first.
 */
package app.content

import app.analytics.AnalyticsLogger
import android.content.Context
import cd.u1_2
import garsafen.lorrovel.R
import navigation.Navigator

class TermsPreviewLoader(
    val variant: Int
) : bc.f_2() {

    override suspend fun w(context: Context) {
        when (variant) {
            0 -> {
                val state = Navigator.getState(context)
                AnalyticsLogger.log(state.index + 1, "small")
                val content = SmallPreviewContent(context, state, 0, 0.toByte())
                u1_2.C(n1.e_2(true, -886924174, content))
            }

            else -> {
                val state = Navigator.getState(context)
                val title = context.getString(R.string.sm4)
                val subtitle = context.getString(R.string.at3)
                val hint = context.getString(R.string.ys1)
                AnalyticsLogger.log(state.index + 1, "wide")
                val content = WidePreviewContent(context, state, title, subtitle, hint, 0, 0.toByte())
                u1_2.C(n1.e_2(true, 1940162188, content))
            }
        }
    }
}
