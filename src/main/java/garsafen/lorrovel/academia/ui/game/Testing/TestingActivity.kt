/*
 * Runs a four-choice test quiz for one property. onCreate decodes the settings that createIntent
 * packed, opens or restores an analytics session, and builds a QuizViewModel from
 * generateTestQuestions for TestingScreen. The session id is kept across recreation and is renewed
 * in onStart through resultProvider once analytics no longer reports it active. onStop pauses
 * timing and cancels pending jobs, and both onStop and onDestroy report abandonment unless the
 * activity is being recreated for a configuration change.
 */
package garsafen.lorrovel.academia.ui.game.Testing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import app.store.ItemTableBinding
import app.quiz.QuestionGenerator
import app.viewmodel.QuizViewModel
import app.viewmodel.TaskViewModelFactory
import academy.analytics.AcademyAnalytics
import difficulty.DifficultyProfile
import garsafen.lorrovel.ui.BaseActivity
import properties.Difficulty
import properties.Level2
import properties.QuizType

class TestingActivity : BaseActivity() {


    /**
     * Compose can observe this value, so the screen follows onStart when it replaces the session.
     * It stays empty until onCreate sets it.
     */
    val sessionId = mutableStateOf("")
    /**
     * Restarts the analytics session with this launch's settings. It is null before onCreate, and
     * while it is null onStart skips the restart.
     */
    var resultProvider: (() -> String)? = null

    val currentSessionId: String get() = sessionId.value

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Null time or lives are written as -1 and come back as null through the >= 0 checks in
         * onCreate. For example, lives = null gives -1 and then null, while lives = 0 stays 0.
         */
        fun createIntent(context: Context, property: Level2, profile: DifficultyProfile): Intent =
            Intent(context, TestingActivity::class.java)
                .putExtra("propertyId_name", property.name)
                .putExtra("extra_diff", profile.id.name)
                .putExtra("extra_total", profile.totalQuestions)
                .putExtra("extra_time", profile.sessionTimeSec ?: -1)
                .putExtra("extra_lives", profile.lives ?: -1)
    }

    lateinit var vm: QuizViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1) intent extras
        val property = intent.getStringExtra("propertyId_name")
            ?.let { Level2.valueOf(it) }
            ?: Level2.OVERVIEW_NAME

        // valueOf throws for a name that isn't a constant, so only a missing extra gets the
        // default.
        val difficulty = intent.getStringExtra("extra_diff")
            ?.let { Difficulty.valueOf(it) }
            ?: Difficulty.EASY

        // A count of 0 or less becomes null here, yet startQuiz still receives 0 through ?: 0.
        val questionsTotal = intent.getIntExtra("extra_total", DEFAULT_VALUE)
            .takeIf { it > DEFAULT_VALUE }

        val timeLimit = intent.getIntExtra("extra_time", DEFAULT_VALUE - 1)
            .takeIf { it >= DEFAULT_VALUE }

        val totalLives = intent.getIntExtra("extra_lives", DEFAULT_VALUE - 1)
            .takeIf { it >= DEFAULT_VALUE }

        // Reusing the saved id keeps one analytics session across a rotation.
        val existingId = savedInstanceState?.getString("quiz_session_id")
        sessionId.value = existingId
            ?: AcademyAnalytics.startQuiz(
                quizType = QuizType.TEST,
                propertyId = property.name,
                difficulty = difficulty.name,
                questionsTotal = questionsTotal ?: 0,
                timeTotalSec = timeLimit,
                livesTotal = totalLives
            )

        // starts a new analytics session with the same quiz settings
        resultProvider = {
            AcademyAnalytics.startQuiz(
                quizType = QuizType.TEST,
                propertyId = property.name,
                difficulty = difficulty.name,
                questionsTotal = questionsTotal ?: 0,
                timeTotalSec = timeLimit,
                livesTotal = totalLives
            )
        }

        val questionRepository = ItemTableBinding(this)

        val factory = TaskViewModelFactory(questionRepository, property, difficulty, ::generateTestQuestions,
            questionsTotal, timeLimit, totalLives, 0)

        // создаём ViewModel через фабрику
        val provider = ViewModelProvider(this, factory)
        // After a configuration change the stored view model is returned and the factory goes
        // unused.
        vm = provider[QuizViewModel::class.java]

        setContent {
            TestingScreen(
                activity = this,
                level = property,
                difficulty = difficulty,
                timeLimit = timeLimit,
                totalLives = totalLives,
                questionsTotal = questionsTotal
            )
        }
    }


    override fun onDestroy() {
        if (!isChangingConfigurations) {
            AcademyAnalytics.logQuizAbandoned(currentSessionId, abandonReason = "user_exit")
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("quiz_session_id", currentSessionId)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        vm.resumeTimers()
        // Once onStop has logged an abandonment the old session may be inactive, so an unfinished
        // quiz that comes back gets a new id.
        if (!isQuizFinished() && !AcademyAnalytics.isActiveQuiz(currentSessionId)) {
            val provider = resultProvider ?: return
            sessionId.value = provider()
        }
    }

    override fun onStop() {
        // pause timers while not visible
        if (vm.pausedAt == 0L) {
            // A nonzero pausedAt is kept, so a repeated stop doesn't move the pause start.
            vm.pausedAt = System.currentTimeMillis()
        }
        vm.hintPending = false
        vm.hintJob?.cancel()
        vm.hintJob = null
        vm.loadJob?.cancel()
        if (!isChangingConfigurations && !isQuizFinished()) {
            AcademyAnalytics.logQuizAbandoned(
                currentSessionId,
                if (isFinishing) "user_exit" else "background"
            )
        }
        super.onStop()
    }

    /**
     * The isInitialized check makes this return false, rather than throw, before onCreate assigns
     * vm.
     */
    fun isQuizFinished(): Boolean =
        ::vm.isInitialized && vm.uiState.value.endReason != null

}

/** The four-choice questions asked for a property; properties beyond the overview ask for the name. */
fun generateTestQuestions(level: Level2): QuestionGenerator = QuestionGenerator(
    when (level) {
        // Every property not listed here, OVERVIEW_NAME included, falls through to 1.
        Level2.OVERVIEW_ATOMIC_MASS -> 0
        Level2.OVERVIEW_ATOMIC_NUMBER -> 2
        Level2.OVERVIEW_SYMBOL -> 3
        else -> 1
    }
)
