/*
 * Click action for the social prompt row. Kind 0 removes the row if it still has an adapter
 * position. Kinds 1, 2 and any other each open a fixed page with an ACTION_VIEW intent. If no app
 * can handle it, a short toast is shown, and the click is logged with a two-letter network tag
 * either way.
 */
package app.elements.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import app.analytics.AnalyticsLogger
import androidx.lifecycle.a1_2
import garsafen.lorrovel.R
import app.util2.ToastUtils

class SocialLinkAction(
    val host: ElementViewHolder,
    val kind: Int
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                val i: Int = host.adapterPosition
                if (i != -1) {
                    host.listener.removeItem(i)
                }
            }
            1 -> {
                // The context comes from the binding's b view, which must be a LinearLayout, or
                // the cast throws.
                val context = ((host.binding as a1_2).b as LinearLayout).context
                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://facebook.com/example.page")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                    ToastUtils.show(context, R.string.browser_not_found, false)
                }

                // Logged after the try, so failed launches are counted as clicks too.
                AnalyticsLogger.logReadSocialClick("FB")
            }
            2 -> {
                val context = ((host.binding as a1_2).b as LinearLayout).context

                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://instagram.com/example_page")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                    ToastUtils.show(context, R.string.browser_not_found, false)
                }

                AnalyticsLogger.logReadSocialClick("IN")
            }
            else -> {
                val context = ((host.binding as a1_2).b as LinearLayout).context
                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://t.me/example_channel")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                    ToastUtils.show(context, R.string.browser_not_found, false)
                }
                AnalyticsLogger.logReadSocialClick("TG")
            }
        }
    }

}
