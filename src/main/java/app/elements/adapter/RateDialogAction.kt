/*
 * Runs one step of the in-list rating prompt for a LikeTableViewHolder. Steps 0 and 1 relabel the
 * row's own message and buttons and rewire them, so the prompt moves from the header to the market
 * or mail texts and then to a final step. Steps 2 to 5 each log an analytics event, then close the
 * row, open the store link or send mail.
 */
package app.elements.adapter

import android.content.Intent
import android.net.Uri

import analytics.session.AnalyticsHolder

import app.analytics.AnalyticsLogger
import app.util2.setOnClickAction as setOnClick

import app.support.MailUtils

import referrer.LinkBuilder

class RateDialogAction(val holder: LikeTableViewHolder, val actionType: Int) : () -> Unit {

    override fun invoke() {
        val b = holder
        when (actionType) {

            // With the mail texts, the primary button becomes step 4 and the secondary becomes
            // step 5. The same holder stays bound, so only texts and click targets change.
            0 -> {
                b.binding.apply {
                    b.mailLabels.apply {
                        messageText.setText(get(0))
                        primaryButton.setText(get(1))
                        secondaryButton.apply {
                            setText(get(2))


                            primaryButton.setOnClick(RateDialogAction(b, 4))
                            setOnClick(RateDialogAction(b, 5))
                        }
                    }
                }
            }

            // With the market texts, the primary button becomes step 2 and the secondary becomes
            // step 3.
            1 -> {
                b.binding.apply {
                    b.marketLabels.apply {
                        messageText.setText(get(0))
                        primaryButton.setText(get(1))
                        secondaryButton.apply {
                            setText(get(2))


                            primaryButton.setOnClick(RateDialogAction(b, 2))
                            setOnClick(RateDialogAction(b, 3))
                        }
                    }
                }
            }

            2 -> {
                // The final steps act only while the holder has an adapter position; at -1 the tap
                // is ignored.
                val position = b.adapterPosition
                if (position != -1) {
                    AnalyticsLogger.logReadPoproshaika("rate_positive_exit", "poproshaika_classic")
                    AnalyticsHolder.getPrefs().setLaunchCount(-1L)
                    b.callback.removeItem(position)
                }
            }

            // The row is removed before the store link opens, using the position read just above.
            3 -> {
                val position = b.adapterPosition
                if (position != -1) {
                    b.callback.removeItem(position)

                    // LinkBuilder(0) is given four utm_ parameters before build() produces the URL
                    // that is opened with ACTION_VIEW.
                    val builder = LinkBuilder(0)
                    builder.params.apply {
                        put("utm_source", "read_poproshaika")
                        put("utm_medium", "poproshaika_view")
                        put("utm_campaign", "poproshaika_version")
                        put("utm_content", "poproshaika_classic")
                    }
                    val url = builder.build()

                    AnalyticsLogger.logReadPoproshaika("rate_positive_google_play", "poproshaika_classic")
                    AnalyticsHolder.getPrefs().markVisited()
                    b.binding.root.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }

            4 -> {
                val position = b.adapterPosition
                if (position != -1) {
                    AnalyticsLogger.logReadPoproshaika("rate_negative_exit", "poproshaika_classic")
                    // This step writes -3 to the launch count, where step 2 writes -1.
                    AnalyticsHolder.getPrefs().setLaunchCount(-3L)
                    b.callback.removeItem(position)
                }
            }

            else -> {
                // Unlike steps 2 to 4, sending mail leaves the row in the list. markVisited is
                // shared with step 3.
                if (b.adapterPosition != -1) {
                    AnalyticsLogger.logReadPoproshaika("rate_negative_send_email", "poproshaika_classic")
                    AnalyticsHolder.getPrefs().markVisited()
                    MailUtils.sendReport(b.binding.root.context, "Мне не нравится Таблица Менделеева")
                }
            }

        }
    }

}
