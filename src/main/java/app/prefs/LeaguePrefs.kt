package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** Per-device league screen marks (which period's register prompt was shown or dismissed). */
class LeaguePrefs(context: Context) {
    /**
     * The file academy_league_prefs is private to the app.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("academy_league_prefs", Context.MODE_PRIVATE)
}
