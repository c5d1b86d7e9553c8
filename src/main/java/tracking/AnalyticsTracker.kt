package tracking

import android.os.Bundle
import services.AppServices

object AnalyticsTracker {

    @Volatile
    var sessionActive = false

    fun logEvent(params: Bundle, eventName: String) {
        params.putString("pt_session_id", SessionState.sessionId ?: "background")
        AppServices.analytics().logEvent(eventName, params)
    }

    fun onSessionStarted() {
        sessionActive = true
    }
}
