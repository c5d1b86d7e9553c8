package analytics.session;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.SessionState;
import app.data.AppPrefs;

/**
 * Lifecycle observer that, in {@code onStop}, stores the exit time in the app preferences
 * and logs a "session_ended" analytics event. All other callbacks do nothing.
 */
public final class SessionEndObserver implements DefaultLifecycleObserver {
    public static final SessionEndObserver instance = new SessionEndObserver();

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    /**
     * Exit time comes from elapsed realtime, which counts from boot, so it only compares with
     * other elapsed-realtime values from the same boot.
     */
    @Override
    public final void onStop(LifecycleOwner owner) {
        // Store the exit moment (elapsed realtime) in the preferences.
        AppPrefs prefs = AnalyticsHolder.getPrefs();
        long now = SystemClock.elapsedRealtime();
        SharedPreferences.Editor editor = prefs.getDefaultPrefs().edit();
        editor.putLong("last_exit_timestamp", now);
        // apply() writes asynchronously, so the event below is logged without waiting for the
        // preference write.
        editor.apply();

        // The value computed inside this block is never read; only the bundle below reaches
        // analytics.
        if (SessionState.sessionId != null) {
            long duration = SystemClock.elapsedRealtime();
        }

        // Without an active session the id is "background" and the duration 0.
        {
            Bundle params = new Bundle();
            String sessionId = SessionState.sessionId;
            params.putString("pt_session_id", sessionId == null ? "background" : sessionId);
            // Duration is elapsed realtime minus the session start, for example 95000 - 20000
            // gives 75000 ms; with no session id it is 0.
            long durationMs = SessionState.sessionId == null ? 0L : (SystemClock.elapsedRealtime() - SessionState.startTime);
            params.putLong("session_duration_ms", durationMs);
            AnalyticsHolder.getAnalytics().logEvent("session_ended", params);
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

}
