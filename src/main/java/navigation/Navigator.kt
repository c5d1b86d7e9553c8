package navigation

import android.content.Context
import android.content.Intent
import analytics.session.AnalyticsHolder
import garsafen.lorrovel.ui.ReadElementActivity

/** Opens screens from rows that name only a target. */
object Navigator {
    /** The element page of the element at [elementIndex] (0-based), locked rows as the user's status has them. */
    fun openElement(context: Context, elementIndex: Int) {
        // The pro flag is read once, when the page opens, so a later status change does not reach
        // a page already open.
        context.startActivity(Intent(context, ReadElementActivity::class.java)
            .putExtra("elementIndex", elementIndex)
            .putExtra("proStatus", AnalyticsHolder.getPrefs().isPro()))
    }
}
