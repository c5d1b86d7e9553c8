/*
 * Runs a test quiz in a separate screen. onCreate turns intent extras into level, difficulty and
 * optional limits, then opens or restores an analytics session. It builds a QuizViewModel through
 * TaskViewModelFactory with kind 0 and renders it through DefaultLayout with no actions. The
 * session id survives recreation through onSaveInstanceState. onDestroy logs abandonment only
 * outside configuration changes, and onStop/onStart pause and resume the view model's timers and
 * jobs.
 */
package garsafen.lorrovel.academia.ui.game.OLDOffline.TestingOld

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
import app.viewmodel.QuizViewModel
import app.viewmodel.TaskViewModelFactory

class TestingActivityOld : BaseActivity() {
    lateinit var vm: QuizViewModel
    /**
     * This must be set before onSaveInstanceState or onDestroy read it, which onCreate guarantees.
     */
    lateinit var personalQuizId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val levelStr = intent.getStringExtra("extra_prop")
        val level = levelStr?.let { Level2.valueOf(it) } ?: Level2.OVERVIEW_NAME

        val difficultyStr = intent.getStringExtra("extra_diff")
        // Missing extras fall back to OVERVIEW_NAME and EASY.
        val initialDifficulty = difficultyStr?.let { Difficulty.valueOf(it) } ?: Difficulty.EASY

        // The total must be positive, so 0 or a missing extra gives null, while time and lives
        // keep 0. For example, extra_total=0 and extra_time=0 give a null total, which analytics
        // receives as 0, and a timeAllowed of 0.
        val maxQuestions = intent.getIntExtra("extra_total", -1).takeIf { it > 0 }
        val timeAllowed = intent.getIntExtra("extra_time", -1).takeIf { it >= 0 }
        val livesAllowed = intent.getIntExtra("extra_lives", -1).takeIf { it >= 0 }

        // === Start analytics quiz session ===
        personalQuizId = savedInstanceState?.getString("quiz_session_id")
            ?: AcademyAnalytics.startQuiz(
                type = QuizType.TEST,
                prop = level.name,
                diff = initialDifficulty.name,
                totalTasks = maxQuestions ?: 0,
                timeAllowed = timeAllowed,
                livesAllowed = livesAllowed
            )

        // The provider reuses an existing QuizViewModel after recreation, so these arguments only
        // apply the first time.
        vm = ViewModelProvider(
            this,
            TaskViewModelFactory(
                AnimatedHolder(ItemTableBinding(this)),
                level = level,
                difficulty = initialDifficulty,
                totalQuestions = maxQuestions,
                timeAllowed = timeAllowed,
                livesAllowed = livesAllowed,
                adapterDelegateFactory = AdapterDelegateFactory(13),
                kind = 0,
            )
        )[QuizViewModel::class]

        setContent {
            DefaultLayout(
                level = level,
                initialDifficulty = initialDifficulty,
                viewModel = vm,
                gamePadding = TaskGamePaddingM3Exp(),
                actions = listOf(),
                elementHeading = symbolsHeading(),
            )
        }
    }

    /**
     * The check is skipped on configuration changes so a rotation keeps the same analytics session
     * alive.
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
        // This pairs with onStop, which stamps the pause and cancels the hint and load jobs.
        vm.resumeTimers()
    }

    override fun onStop() {
        vm.apply {
            // A nonzero pausedAt marks an existing pause, so repeated stops do not move its start.
            if (pausedAt == 0L) pausedAt = System.currentTimeMillis()
            hintPending = false
            hintJob?.cancel()
            hintJob = null
            loadJob?.cancel()
        }
        super.onStop()
    }
}
