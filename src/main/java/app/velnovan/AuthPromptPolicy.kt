/*
 * Decides whether to show the sign-in prompt from counters kept in DataStore. It reads one
 * snapshot and applies the checks in order, returning at the first one that fails. The class only
 * reads these values and never writes them.
 */
package app.velnovan

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first

class AuthPromptPolicy(val context: Context) {

    /**
     * The getter goes through the context extension on every access, and the delegate always
     * returns the same store.
     */
    val dataStore: DataStore<Preferences>
        get() = context.velnoVanPromptDataStore

    companion object {
        val completedQuizzesKey = intPreferencesKey("completed_quizzes")
        val promptCountKey = intPreferencesKey("prompt_count")
        val lastPromptAtKey = longPreferencesKey("last_prompt_at")
        val completedAtLastPromptKey = intPreferencesKey("completed_at_last_prompt")
    }

    // Prompt after at least three quizzes, at most three times, only with new quizzes since
    // the last prompt and at least a week after it.
    suspend fun shouldShowPrompt(nowMillis: Long): Boolean {
        // first() suspends until the current preferences snapshot is available, then stops
        // collecting.
        val prefs = dataStore.data.first()
        // Missing keys default to zero, so a fresh install fails the three-quiz check.
        val completedQuizzes = prefs[completedQuizzesKey] ?: 0
        val promptCount = prefs[promptCountKey] ?: 0
        val lastPromptAt = prefs[lastPromptAtKey] ?: 0L
        val completedAtLastPrompt = prefs[completedAtLastPromptKey] ?: 0

        if (completedQuizzes < 3) return false
        if (promptCount >= 3) return false
        if (completedQuizzes <= completedAtLastPrompt) return false
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; a zero timestamp means no prompt has been
        // shown yet, so there is no wait.
        if (lastPromptAt != 0L && nowMillis - lastPromptAt < 7L * 24 * 60 * 60 * 1000) return false
        return true
    }
}
