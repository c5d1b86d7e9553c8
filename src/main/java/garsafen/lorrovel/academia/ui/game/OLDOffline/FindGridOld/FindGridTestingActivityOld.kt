/*
 * Runs a grid-based find quiz in testing mode. onCreate reads the level, difficulty, question
 * count, grid size, time and lives from the launching intent, then starts or restores an analytics
 * quiz session. It builds a BattleViewModel through its factory and passes it to DefaultLayout
 * with shape content. The session id is carried across recreation in the saved-state bundle, and
 * onDestroy reports abandonment only when the destroy is not a configuration change. onStart
 * restarts the view model's timer, and onStop halts its timer and grid jobs.
 */
package garsafen.lorrovel.academia.ui.game.OLDOffline.FindGridOld

import android.os.Bundle
import academy.analytics.AcademyAnalytics
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.battle.BattleViewModel
import battle.BattleViewModelFactory
import app.coroutines2.AdapterDelegateFactory
import garsafen.lorrovel.ui.BaseActivity
import properties.Difficulty
import properties.Level2
import properties.QuizType
import app.store.ItemTableBinding
import app.util2.AnimatedHolder

class FindGridTestingActivityOld : BaseActivity() {
    /**
     * This is assigned in onCreate and used again by onStart and onStop, so those callbacks depend
     * on onCreate having run first.
     */
    lateinit var viewModel: BattleViewModel

    /**
     * This holds the id restored from the saved bundle or newly returned by startQuiz, and it is
     * written back on every onSaveInstanceState.
     */
    lateinit var personalQuizId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val levelName = intent.getStringExtra("extra_prop")
        // A missing level extra falls back to OVERVIEW_NAME and a missing difficulty to AUTO;
        // total, cols and rows default to 10, 3 and 3.
        val level = levelName?.let { Level2.valueOf(it) } ?: Level2.OVERVIEW_NAME

        val difficultyName = intent.getStringExtra("extra_diff")
        val initialDifficulty = difficultyName?.let { Difficulty.valueOf(it) } ?: Difficulty.AUTO

        val maxQuestions = intent.getIntExtra("extra_total", 10)
        val cols = intent.getIntExtra("extra_cols", 3)
        val rows = intent.getIntExtra("extra_rows", 3)

        // A value of -1 marks an absent extra and becomes null, while 0 and above pass through, so
        // extra_time=0 stays 0. Lives use the same rule.
        val timeAllowed = intent.getIntExtra("extra_time", -1).let {
            if (it >= 0) it else null
        }

        val livesAllowed = intent.getIntExtra("extra_lives", -1).let {
            if (it >= 0) it else null
        }

        // === Start analytics quiz session ===
        personalQuizId = savedInstanceState?.getString("quiz_session_id")
            ?: AcademyAnalytics.startQuiz(
                type = QuizType.FIND_IN_GRID,
                prop = level.name,
                diff = initialDifficulty.name,
                totalTasks = maxQuestions,
                timeAllowed = timeAllowed,
                livesAllowed = livesAllowed
            )

        // ViewModelProvider returns the instance kept across recreation, so the factory and its
        // intent-derived arguments only take effect on first creation.
        viewModel = ViewModelProvider(
            this,
            BattleViewModelFactory(
                holder = AnimatedHolder(ItemTableBinding(this)),
                level = level,
                diff = initialDifficulty,
                totalQuestions = maxQuestions,
                cols = cols,
                rows = rows,
                timeAllowed = timeAllowed,
                livesAllowed = livesAllowed,
                adapterDelegateFactory = AdapterDelegateFactory(3)
            )
        )[BattleViewModel::class]

        setContent {
            DefaultLayout(
                level = level,
                initialDifficulty = initialDifficulty,
                viewModel = viewModel,
                actions = shapeList(),
                elementHeading = shapesHeading(),
                gamePadding = ShapeGamePadding(),
                testing = true
            )
        }
    }

    /**
     * The check is skipped during a configuration change so a rotation does not close the session
     * whose id the bundle carries over.
     */
    override fun onDestroy() {
        // === End quiz session ===
        if (!isChangingConfigurations) AcademyAnalytics.logQuizAbandoned(personalQuizId, reason = "user_exit")
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("quiz_session_id", personalQuizId)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        viewModel.startTimer()
    }

    override fun onStop() {
        with(viewModel) {
            // A nonzero pauseStart means a pause is already recorded, so only the first stop keeps
            // its timestamp.
            if (pauseStart == 0L) pauseStart = System.currentTimeMillis()
            timerRunning = false
            timerJob?.cancel()
            timerJob = null
            gridJob?.cancel()
        }
        super.onStop()
    }
}
