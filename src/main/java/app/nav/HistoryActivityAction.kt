package app.nav

import android.content.Intent
import garsafen.lorrovel.academia.ui.history.HistoryActivity
import garsafen.lorrovel.academia.ui.league.LeagueHistoryActivity

// Kind 0 closes the history screen; any other kind opens the league history.
class HistoryActivityAction(val activity: HistoryActivity, val kind: Int) : () -> Unit {
    /**
     * Kind 0 finishes the activity; every other value, including negatives, starts league history
     * without closing this screen.
     */
    override fun invoke(): Unit {
        return when (kind) {
            0 -> activity.finish()
            else -> activity.startActivity(Intent(activity, LeagueHistoryActivity::class.java))
        }
    }
}
