package tracking

import app.analytics.SessionState

object AnalyticsTracker {

    /**
     * A new session numbers the elements read in it from 1 again.
     */
    fun onSessionStarted() {
        // Under the shared lock, so no locked counter update interleaves with the reset.
        synchronized(SessionState.lock) {
            SessionState.elementCounter = 0
        }
    }
}
