package services

import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tracking.AnalyticsTracker
import tracking.SessionState

/**
 * Process lifecycle observer: when the app goes to the background it stores the exit moment, which
 * App.trackSessionStart reads to tell a warm start from a cold one, and ends the session.
 */
object AppLifecycleObserver : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        val now = SystemClock.elapsedRealtime()
        AppServices.settings().getDefaultPrefs.edit().putLong("last_exit_timestamp", now).apply()

        val params = Bundle()
        synchronized(SessionState.lock) {
            val sessionId = SessionState.sessionId
            params.putString("pt_session_id", sessionId ?: "background")
            params.putLong("session_duration_ms", if (sessionId == null) 0L else now - SessionState.startedAt)
            SessionState.sessionId = null
        }
        AppServices.analytics().logEvent("session_ended", params)
        AnalyticsTracker.sessionActive = false
    }
}
