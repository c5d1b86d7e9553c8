/*
 * Rebuilds the session state from the current Firebase user without a network sign-in, after
 * clearing the retry counters, and flushes pending results when that yields a ReadyState.
 */
package auth.session

import android.content.Context
import app.academy.network.PendingResultStore

class ResultsRefreshAction(
    private val context: Context
) {

    fun publish() {
        SessionManager.retryState.attempts = 0
        SessionManager.retryState.autoAttempts = 0
        SessionManager.state.value = SessionManager.resolveSessionState(context)
        if (SessionManager.state.value is ReadyState) {
            PendingResultStore.scheduleFlush(context, true)
        }
    }
}
