/*
 * Handles the two buttons of the classic share prompt. Both log the choice, remove the row and
 * mark sharing as done, and only when the holder still has an adapter position. Any kind other
 * than 0 also builds a tracked link and opens the system share sheet with a subject and a message.
 */
package app.elements.adapter

import android.content.Intent
import app.analytics.AnalyticsLogger
import binding.DualButtonBinding
import referrer.LinkBuilder
import garsafen.lorrovel.R
import analytics.session.AnalyticsHolder

class ShareClassicAction(
    val host: ElementViewHolder,
    val kind: Int
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                val position: Int = host.adapterPosition
                if (position != -1) {
                    AnalyticsLogger.logReadShareFriend("share_classic", false)
                    host.listener.removeItem(position)
                    AnalyticsHolder.getPrefs().markShared()
                }
            }
            else -> {
                val position: Int = host.adapterPosition
                if (position != -1) {
                    AnalyticsLogger.logReadShareFriend("share_classic", true)
                    host.listener.removeItem(position)
                    AnalyticsHolder.getPrefs().markShared()

                    // The UTM parameters are put into params before build, so they end up in the
                    // resolved link.
                    val link = LinkBuilder(0)
                    val entries: MutableMap<Any, Any> = link.params
                    entries["utm_source"] = "read_share"
                    entries["utm_medium"] = "share_view"
                    entries["utm_campaign"] = "review_version"
                    entries["utm_content"] = "review_classic"

                    val resolvedLink: String = link.build()

                    // host.binding must be a DualButtonBinding here, or the cast throws.
                    val context = (host.binding as DualButtonBinding).root.context

                    val subject: String =
                        context.getString(R.string.name_ab) + " 4.1.6"

                    val message: String =
                        context.getString(R.string.share_friend) + " " + resolvedLink

                    val intent = Intent("android.intent.action.SEND")
                        .setType("text/plain")
                        .putExtra("android.intent.extra.SUBJECT", subject)
                        .putExtra("android.intent.extra.TEXT", message)
                    // A chooser is always shown, even if the user has a default app for plain-text
                    // sends.
                    context.startActivity(Intent.createChooser(intent, null))
                }
            }
        }
    }

}
