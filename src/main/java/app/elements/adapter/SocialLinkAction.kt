package app.elements.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsLogger
import binding.SocialLinksBinding
import garsafen.lorrovel.R
import toasts.showToast

/**
 * Click handler for the social links row; kind 0 dismisses the row, 1, 2 and any other value open
 * one page each.
 */
class SocialLinkAction(
    val host: ElementViewHolder,
    val kind: Int
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                val i: Int = host.bindingAdapterPosition
                // Only dismissal needs a bound position; the link buttons do not touch the list.
                if (i != -1) {
                    host.presenter.removeItem(i)
                }
            }
            1 -> {
                val context = (host.binding as SocialLinksBinding).root.context
                // With no app able to open the link a toast is shown instead of the app crashing.
                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://facebook.com/example.page")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                    context.showToast(R.string.browser_not_found, false)
                }

                // The click is logged even when no app could open the link.
                AnalyticsLogger.logReadSocialClick("FB")
            }
            2 -> {
                val context = (host.binding as SocialLinksBinding).root.context

                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://instagram.com/example_page")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                    context.showToast(R.string.browser_not_found, false)
                }

                AnalyticsLogger.logReadSocialClick("IN")
            }
            else -> {
                val context = (host.binding as SocialLinksBinding).root.context
                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://t.me/example_channel")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                    context.showToast(R.string.browser_not_found, false)
                }
                AnalyticsLogger.logReadSocialClick("TG")
            }
        }
    }

}
