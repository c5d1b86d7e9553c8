/*
 * Runs a yes/no quiz for one property with the same life cycle as the four-choice test, but with
 * QuizType.TRUE_FALSE, a YesNoViewModel and generateYesNoQuestions. The session id is restored
 * from saved state or started anew, and onStart replaces it through resultProvider once analytics
 * stops reporting it active. onStop freezes the timer and cancels its jobs, and abandonment is
 * logged from onStop and onDestroy except during recreation for a configuration change.
 */
package garsafen.lorrovel.academia.ui.game.YesNo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import app.store.ItemTableBinding
import app.viewmodel.TaskViewModelFactory
import academy.analytics.AcademyAnalytics
import difficulty.DifficultyProfile
import garsafen.lorrovel.ui.BaseActivity
import properties.Difficulty
import properties.Level2
import properties.QuizType
import quiz.QuestionBuilder
import yesno.YesNoViewModel

class YesNoTestingActivity : BaseActivity() {

    /**
     * Holds the analytics session id. It is written in onCreate and onStart and saved in
     * onSaveInstanceState.
     */
    val sessionId = mutableStateOf("")
    /**
     * A lambda built in onCreate that opens a new session with identical settings.
     */
    var resultProvider: (() -> String)? = null

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * This screen's property key is extra_prop, unlike the other quiz screen's, and -1 marks a
         * missing time limit or lives count.
         */
        fun createIntent(context: Context, property: Level2, profile: DifficultyProfile): Intent =
            Intent(context, YesNoTestingActivity::class.java)
                .putExtra("extra_prop", property.name)
                .putExtra("extra_diff", profile.id.name)
                .putExtra("extra_total", profile.totalQuestions)
                .putExtra("extra_time", profile.sessionTimeSec ?: -1)
                .putExtra("extra_lives", profile.lives ?: -1)
    }

    lateinit var viewModel: YesNoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1) intent extras
        val property = intent.getStringExtra("extra_prop")
            ?.let { Level2.valueOf(it) }
            ?: Level2.OVERVIEW_SYMBOL
        // A missing property extra defaults to OVERVIEW_SYMBOL and a missing difficulty to EASY,
        // while an unknown name makes valueOf throw.
        val difficulty = intent.getStringExtra("extra_diff")
            ?.let { Difficulty.valueOf(it) }
            ?: Difficulty.EASY
        val questionsTotal = intent.getIntExtra("extra_total", DEFAULT_VALUE)
            .takeIf { it > DEFAULT_VALUE }
        // The default of -1 fails the >= 0 check, so an absent or -1 extra yields null, while 0
        // passes and stays 0.
        val timeLimit = intent.getIntExtra("extra_time", DEFAULT_VALUE - 1)
            .takeIf { it >= DEFAULT_VALUE }
        val totalLives = intent.getIntExtra("extra_lives", DEFAULT_VALUE - 1)
            .takeIf { it >= DEFAULT_VALUE }

        val existingId = savedInstanceState?.getString("quiz_session_id")
        // startQuiz runs only when the saved state holds no id.
        sessionId.value = existingId
            ?: AcademyAnalytics.startQuiz(
                quizType = QuizType.TRUE_FALSE,
                propertyId = property.name,
                difficulty = difficulty.name,
                questionsTotal = questionsTotal ?: 0,
                timeTotalSec = timeLimit,
                livesTotal = totalLives
            )

        // starts a new analytics session with the same quiz settings
        resultProvider = {
            AcademyAnalytics.startQuiz(
                quizType = QuizType.TRUE_FALSE,
                propertyId = property.name,
                difficulty = difficulty.name,
                questionsTotal = questionsTotal ?: 0,
                timeTotalSec = timeLimit,
                livesTotal = totalLives
            )
        }

        val contentProvider = ItemTableBinding(this)

        val factory = TaskViewModelFactory(
            contentProvider,
            property,
            difficulty,
            ::generateYesNoQuestions,
            questionsTotal,
            timeLimit,
            totalLives,
            1
        )
        val provider = ViewModelProvider(this, factory)
        // The same YesNoViewModel instance comes back after a rotation, so its state outlives the
        // activity instance.
        viewModel = provider[YesNoViewModel::class.java]

        setContent {
            YesNoTestingScreen(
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
            AcademyAnalytics.logQuizAbandoned(sessionId.value, abandonReason = "user_exit")
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("quiz_session_id", sessionId.value)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The timer is restarted on every onStart, and onStop first clears timerStarted and
        // cancels the timer job.
        viewModel.startTimer()
        if (!isQuizFinished() && !AcademyAnalytics.isActiveQuiz(sessionId.value)) {
            // This is skipped if the quiz has ended or analytics still reports the session active.
            resultProvider?.let { sessionId.value = it() }
        }
    }

    override fun onStop() {
        // pause timer while not visible
        if (viewModel.pauseStartMillis == 0L) {
            viewModel.pauseStartMillis = System.currentTimeMillis()
        }
        viewModel.timerStarted = false
        viewModel.timerJob?.cancel()
        viewModel.timerJob = null
        viewModel.preCountdownJob?.cancel()
        // A finishing activity is logged as user_exit, and one merely sent to the background is
        // logged as background.
        if (!isChangingConfigurations && !isQuizFinished()) {
            AcademyAnalytics.logQuizAbandoned(
                sessionId.value,
                abandonReason = if (isFinishing) "user_exit" else "background"
            )
        }
        super.onStop()
    }

    /**
     * Returns false both before viewModel is assigned and while uiState has no endReason.
     */
    fun isQuizFinished(): Boolean =
        ::viewModel.isInitialized && viewModel.uiState.value.endReason != null

}

/** The yes/no questions asked for a property; properties beyond the overview ask for the symbol. */
fun generateYesNoQuestions(level: Level2): QuestionBuilder = QuestionBuilder(
    when (level) {
        // Every property not listed here falls through to 3, OVERVIEW_SYMBOL among them.
        Level2.OVERVIEW_ATOMIC_MASS -> 0
        Level2.OVERVIEW_NAME -> 1
        Level2.OVERVIEW_ATOMIC_NUMBER -> 2
        else -> 3
    }
)
