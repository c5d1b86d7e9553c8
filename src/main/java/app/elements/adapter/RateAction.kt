/*
 * Click action for the rating prompt row; kind selects one of four outcomes. Kind 0 logs a
 * positive exit, stores a launch count of -1 and removes the row. Kind 1 removes the row, marks
 * the prompt visited and opens the store page. Kind 2 logs a negative exit, stores a launch count
 * of -3 and removes the row. Any other kind removes the row, marks it visited and opens a mail
 * report. Each branch does nothing while adapterPosition is -1, which is RecyclerView.NO_POSITION.
 */
package app.elements.adapter

import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsLogger
import binding.ButtonBarBinding
import analytics.session.AnalyticsHolder
import app.support.MailUtils

class RateAction(
    val host: LikeTableViewHolder,
    val kind: Int
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                // A holder that is no longer attached to an adapter position is ignored, so a
                // double tap cannot remove another row.
                val i: Int = host.adapterPosition
                if (i != -1) {
                    AnalyticsLogger.logReadPoproshaika(
                        answer = "rate_positive_exit",
                        version = "poproshaika_flask"
                    )
                    AnalyticsHolder.getPrefs().setLaunchCount(-1L)
                    // Kinds 0 and 2 log and store before removing the row, while kind 1 and the
                    // last kind remove first.
                    host.callback.removeItem(i)
                }
            }
            1 -> {
                val i: Int = host.adapterPosition
                if (i != -1) {
                    host.callback.removeItem(i)
                    AnalyticsLogger.logReadPoproshaika(
                        answer = "rate_positive_google_play",
                        version = "poproshaika_flask"
                    )
                    AnalyticsHolder.getPrefs().markVisited()
                    // host.binding must be a ButtonBarBinding, or the cast throws
                    // ClassCastException.
                    val context = (host.binding as ButtonBarBinding).root.context
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                        )
                    )
                }
            }
            2 -> {
                val i: Int = host.adapterPosition
                if (i != -1) {
                    AnalyticsLogger.logReadPoproshaika(
                        answer = "rate_negative_exit",
                        version = "poproshaika_flask"
                    )
                    AnalyticsHolder.getPrefs().setLaunchCount(-3L)
                    host.callback.removeItem(i)
                }
            }
            else -> {
                val i: Int = host.adapterPosition
                if (i != -1) {
                    host.callback.removeItem(i)
                    AnalyticsLogger.logReadPoproshaika(
                        answer = "rate_negative_send_email",
                        version = "poproshaika_flask"
                    )
                    AnalyticsHolder.getPrefs().markVisited()
                    val context = (host.binding as ButtonBarBinding).root.context
                    MailUtils.sendReport(
                        context, "Мне не нравится Таблица Менделеева"
                    )
                }
            }
        }
    }

}
