/*
 * Handles two MainActivity callbacks chosen by id: id 0 reacts to pro status and any other id
 * switches tabs. A change in pro status is stored, and one reload of the current tab is posted to
 * the main looper after 1000 ms. refreshPending stops further changes in that window from posting
 * more reloads. A tab selection stores the index in the tab state and opens that tab at once.
 */
package app.fragments

import android.os.Handler
import android.os.Looper
import analytics.session.AnalyticsHolder
import garsafen.lorrovel.ui.main.MainActivity

class MainActivityLambda(
    private val activity: MainActivity,
    private val id: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (id) {

            // ------------------------------------------------------------
            // 0) pro status observer
            // ------------------------------------------------------------
            0 -> {
                val pro = p1 as Boolean?

                if (activity.proStatus != pro) {
                    activity.proStatus = pro
                    if (!activity.refreshPending) {
                        activity.refreshPending = true
                        Handler(Looper.getMainLooper()).postDelayed({
                            // The current tab is opened again, so it shows the new pro status.
                            activity.refreshPending = false
                            activity.openTab(activity.getTabState().currentTab, activity.getTabHost())
                        }, 1000L)
                    }
                }

                // Only a true value is written to the subscription preference; false or null
                // leaves the stored flag unchanged.
                if (pro == true) {
                    AnalyticsHolder.getPrefs().isSubscribed = pro
                }

                Unit
            }

            // ------------------------------------------------------------
            // 1) tab selection
            // ------------------------------------------------------------
            else -> {
                val index = p1 as Int
                activity.getTabState().currentTab = index
                activity.openTab(
                    activity.getTabState().currentTab,
                    activity.getTabHost()
                )

                Unit
            }
        }
    }
}
