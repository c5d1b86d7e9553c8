/*
 * Runs a true/false quiz in testing mode. onCreate maps intent extras to level, difficulty and
 * optional limits, then opens or restores an analytics session of type TRUE_FALSE. It obtains a
 * YesNoViewModel from TaskViewModelFactory with kind 1 and passes it to DefaultLayout. The session
 * id is saved in the instance bundle so recreation reuses it. onStart and onStop start and halt
 * the view model's timer and pre-countdown jobs, and a destroy outside a configuration change
 * reports the quiz abandoned.
 */
package garsafen.lorrovel.academia.ui.game.OLDOffline.YesNoOld

import android.os.Bundle
import academy.analytics.AcademyAnalytics
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.coroutines2.AdapterDelegateFactory
import garsafen.lorrovel.ui.BaseActivity
import properties.Difficulty
import properties.Level2
import properties.QuizType
import app.store.ItemTableBinding
import app.util2.AnimatedHolder
import app.viewmodel.TaskViewModelFactory
import yesno.YesNoViewModel

class YesNoTestingActivityOld : BaseActivity() {
    /**
     * This is created in onCreate, and onStart and onStop depend on it being set.
     */
    lateinit var viewModel: YesNoViewModel

    lateinit var personalQuizId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val levelStr = intent.getStringExtra("extra_prop")
        // The fallback level here is OVERVIEW_SYMBOL, and a missing difficulty becomes EASY.
        val level = levelStr?.let { Level2.valueOf(it) } ?: Level2.OVERVIEW_SYMBOL

        val difficultyStr = intent.getStringExtra("extra_diff")
        val initialDifficulty = difficultyStr?.let { Difficulty.valueOf(it) }
            ?: Difficulty.EASY

        // A total of 0 or less becomes null, but time and lives accept 0, so only -1 means absent
        // for them. For example, extra_lives=0 gives livesAllowed 0.
        val maxQuestions = intent.getIntExtra("extra_total", -1).takeIf { it > 0 }
        val timeAllowed = intent.getIntExtra("extra_time", -1).takeIf { it >= 0 }
        val livesAllowed = intent.getIntExtra("extra_lives", -1).takeIf { it >= 0 }

        // === Start analytics quiz session ===
        personalQuizId = savedInstanceState?.getString("quiz_session_id")
            ?: AcademyAnalytics.startQuiz(
                type = QuizType.TRUE_FALSE,
                prop = level.name,
                diff = initialDifficulty.name,
                totalTasks = maxQuestions ?: 0,
                timeAllowed = timeAllowed,
                livesAllowed = livesAllowed
            )

        // An existing YesNoViewModel survives recreation through the provider, so the factory
        // arguments only matter on first creation.
        viewModel = ViewModelProvider(
            this,
            TaskViewModelFactory(
                AnimatedHolder(ItemTableBinding(this)),
                level = level,
                difficulty = initialDifficulty,
                totalQuestions = maxQuestions,
                timeAllowed = timeAllowed,
                livesAllowed = livesAllowed,
                adapterDelegateFactory = AdapterDelegateFactory(17),
                kind = 1,
            )
        )[YesNoViewModel::class]

        setContent {
            DefaultLayout(
                level = level,
                initialDifficulty = initialDifficulty,
                viewModel = viewModel,
                gamePadding = YesNoGamePadding(),
                actions = listOf(),
                elementHeading = symbolsHeading(),
                testing = true
            )
        }
    }

    /**
     * Configuration changes are excluded so recreation keeps the same session id instead of ending
     * it.
     */
    override fun onDestroy() {
        // === End quiz session ===
        if (!isChangingConfigurations) {
            AcademyAnalytics.logQuizAbandoned(personalQuizId, reason = "user_exit")
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("quiz_session_id", personalQuizId)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // This pairs with onStop, which records the pause and cancels the timer and pre-countdown
        // jobs.
        viewModel.startTimer()
    }

    override fun onStop() {
        viewModel.apply {
            // A nonzero pauseStartMillis means a pause is already stamped, so only the first stop
            // sets it.
            if (pauseStartMillis == 0L) pauseStartMillis = System.currentTimeMillis()
            timerStarted = false
            timerJob?.cancel()
            timerJob = null
            preCountdownJob?.cancel()
        }
        super.onStop()
    }
}
