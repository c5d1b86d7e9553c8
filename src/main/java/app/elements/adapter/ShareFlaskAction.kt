/*
 * Handles the two buttons of the flask share prompt and differs from the classic action only in
 * its log tag and utm_content. Unlike that action, the logging, markShared and the share sheet run
 * even when the holder has no adapter position; only the row removal is guarded.
 */
package app.elements.adapter

import android.content.Intent
import app.analytics.AnalyticsLogger
import binding.DualButtonBinding
import referrer.LinkBuilder
import garsafen.lorrovel.R
import analytics.session.AnalyticsHolder

class ShareFlaskAction(
    val host: ElementViewHolder,
    val kind: Int
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                AnalyticsLogger.logReadShareFriend("share_flask", false)
                // As in the other actions, the position is checked for -1 before removal.
                if (host.adapterPosition != -1) host.listener.removeItem(host.adapterPosition)
                AnalyticsHolder.getPrefs().markShared()
            }
            else -> {
                AnalyticsLogger.logReadShareFriend("share_flask", true)
                // adapterPosition is read again for the removal, so the row removed is the one
                // bound when this line runs.
                if (host.adapterPosition != -1) host.listener.removeItem(host.adapterPosition)
                AnalyticsHolder.getPrefs().markShared()

                // LinkBuilder gets the same UTM parameters as the classic share except
                // utm_content, which tells the two prompts apart in tracking.
                val link = LinkBuilder(0)
                link.params["utm_source"] = "read_share"
                link.params["utm_medium"] = "share_view"
                link.params["utm_campaign"] = "review_version"
                link.params["utm_content"] = "review_flask"
                val resolvedLink: String = link.build()

                val context = (host.binding as DualButtonBinding).root.context

                val subject: String =
                    context.getString(R.string.name_ab) + " 4.1.6"

                val message: String =
                    context.getString(R.string.share_friend) + " " + resolvedLink

                val intent = Intent("android.intent.action.SEND")
                    .setType("text/plain")
                    .putExtra("android.intent.extra.SUBJECT", subject)
                    .putExtra("android.intent.extra.TEXT", message)
                context.startActivity(Intent.createChooser(intent, null))
            }
        }
    }

}
