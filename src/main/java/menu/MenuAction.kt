package menu

import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsLogger
import garsafen.lorrovel.R
import referrer.LinkBuilder

/**
 * The Other tab's share row (kind 0): the share chooser with the store link.
 */
class MenuAction(val context: Context, val kind: Int) : () -> Any {
    /**
     * The chooser has no title, and the click is logged only after startActivity returns, so if
     * starting the chooser throws, nothing is logged.
     */
    override fun invoke(): Any {
        val link = LinkBuilder(kind)
        link.params["utm_source"] = "other_fragment"
        link.params["utm_medium"] = "share_friend"
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.name_ab) + " 4.1.6")
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_friend) + " " + link.build())
        context.startActivity(Intent.createChooser(intent, null))
        AnalyticsLogger.logOtherFragmentClick("list", "share")
        return Unit
    }
}
