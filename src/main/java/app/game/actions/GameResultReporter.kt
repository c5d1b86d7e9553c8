/*
 * Records the end of a quiz once per loading cycle. When not already loading, it maps the end
 * reason to an analytics label and computes accuracy as a whole percentage. It then logs the quiz
 * end and raises the loading flag through the callback. For an anonymous Firebase user, it also
 * increments the completed-quiz count kept in AuthPromptPolicy's DataStore.
 */
package app.game.actions

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.velnovan.AuthPromptPolicy
import app.viewmodel.EndReason
import app.viewmodel.TestingResult
import academy.analytics.AcademyAnalytics
import com.google.firebase.auth.FirebaseAuth
import properties.Difficulty
import properties.Level2
import properties.QuizType

    suspend fun reportGameResult(
    context: Context,
    loading: Boolean,
    onLoadingChange: (Boolean) -> Unit,
    outcome: EndReason,
    session: TestingResult,
    subject: Difficulty,
    level: Level2,
    mode: QuizType,
    quizSessionId: String,
    totalQuestions: Int,
    correctAnswers: Int,
    livesLeft: Int,
    totalTime: Int,
    timeLeft: Int,
    gradeId: Int,
    xpEarned: Int,
    coinsEarned: Int
) {
    // If loading is already true, nothing is logged or counted, so a repeated call while a report
    // is pending has no effect.
    if (!loading) {
        // This when covers each EndReason value, so adding a value without a label stops
        // compilation.
        val endReason = when (outcome) {
            EndReason.TIME_UP -> "failed_time"
            EndReason.OUT_OF_LIVES -> "failed_lives"
            EndReason.OUT_OF_QUESTIONS -> "completed"
        }
        // For example, 7 correct of 9 gives 77.77, truncated to 77, and zero questions gives 0.
        val accuracy = if (totalQuestions > 0)
            (correctAnswers * 100f / totalQuestions).toInt() else 0
        // The correct answer count is reported both as the score and as the correct answers.
        AcademyAnalytics.logQuizEnd(
            quizSessionId,
            mode,
            level.name,
            subject.name,
            endReason,
            correctAnswers,
            accuracy,
            correctAnswers,
            livesLeft,
            totalTime,
            timeLeft,
            session.attempted,
            gradeId,
            xpEarned,
            coinsEarned
        )
        onLoadingChange(true)
        
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        // The prompt record counts the finished quiz only for a guest, whom the sign-in prompt is for.
        if (firebaseUser != null && firebaseUser.isAnonymous) {
            val authPrompt = AuthPromptPolicy(context)
            authPrompt.dataStore.edit {
                // A missing count reads as 0, so the first finished quiz stores 1.
                it[AuthPromptPolicy.completedQuizzesKey] = (it[AuthPromptPolicy.completedQuizzesKey] ?: 0) + 1
            }
        }
    }
}
