/*
 * Runs a find-in-grid quiz. createIntent packs a DifficultyProfile into extras, and onCreate
 * decodes them, reuses a saved analytics session id or opens one with startQuiz, builds a
 * BattleViewModel and shows TestingGameScreen with the id held in Compose state. onStart and
 * onStop pause and resume the view model's timer with visibility. They also start a fresh session
 * when the old one is inactive and no result exists, and log abandonment unless the Activity is
 * only being recreated.
 */
package garsafen.lorrovel.academia.ui.game.FindGrid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import app.battle.BattleViewModel
import app.battle.BattleViewModelFactory
import app.store.ItemTableBinding
import academy.analytics.AcademyAnalytics
import difficulty.DifficultyProfile
import grid.SessionIdFactory
import garsafen.lorrovel.ui.BaseActivity
import properties.Difficulty
import properties.Level2
import properties.QuizType
import table.TableProvider

/**
 * Activity that hosts the Compose-based FindGrid screen (TestingGameScreen).
 */
class FindGridTestingActivity : BaseActivity() {

    /**
     * Null time and lives become -1 because int extras cannot hold null; onCreate maps any
     * negative value back to null.
     */
    companion object {
        // The grid defaults to 3 by 3 when the profile gives no size.
        fun createIntent(context: Context, property: Level2, profile: DifficultyProfile): Intent =
            Intent(context, FindGridTestingActivity::class.java)
                .putExtra("extra_prop", property.name)
                .putExtra("extra_diff", profile.id.name)
                .putExtra("extra_total", profile.totalQuestions)
                .putExtra("extra_cols", profile.gridCols ?: 3)
                .putExtra("extra_rows", profile.gridRows ?: 3)
                .putExtra("extra_time", profile.sessionTimeSec ?: -1)
                .putExtra("extra_lives", profile.lives ?: -1)
    }

    private lateinit var viewModel: BattleViewModel

    // ── Quiz session tracking ─────────────────────────────────────────────
    private var sessionIdFactory: SessionIdFactory? = null
    /**
     * Compose state, so TestingGameScreen recomposes with the new id when onStart replaces it; it
     * stays empty until onCreate assigns it.
     */
    private val quizSessionId = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // valueOf throws for an unknown name; only a missing extra falls back to OVERVIEW_NAME or
        // AUTO.
        val prop       = intent.getStringExtra("extra_prop")
            ?.let { Level2.valueOf(it) } ?: Level2.OVERVIEW_NAME
        val diff       = intent.getStringExtra("extra_diff")
            ?.let { Difficulty.valueOf(it) } ?: Difficulty.AUTO
        val total      = intent.getIntExtra("extra_total", 10)
        val cols       = intent.getIntExtra("extra_cols", 3)
        val rows       = intent.getIntExtra("extra_rows", 3)
        val timeRaw    = intent.getIntExtra("extra_time", -1)
        // Negative means no limit: the -1 sentinel gives null, while 0 or 90 pass through
        // unchanged.
        val timeInMins: Int? = if (timeRaw < 0) null else timeRaw
        val livesRaw   = intent.getIntExtra("extra_lives", -1)
        val livesLimit: Int? = if (livesRaw < 0) null else livesRaw

        // ── Quiz session ID (survives rotation) ───────────────────────────
        val sessionId = savedInstanceState?.getString("quiz_session_id")
            ?: AcademyAnalytics.startQuiz(
                quizType       = QuizType.FIND_IN_GRID,
                propertyId     = prop.name,
                difficulty     = diff.name,
                questionsTotal = total,
                timeTotalSec   = timeInMins,
                livesTotal     = livesLimit
            )
        // A saved id is reused before startQuiz is called, so a rotation does not open a second
        // analytics session.
        quizSessionId.value = sessionId

        // Factory that creates a new session ID for a later attempt
        sessionIdFactory = SessionIdFactory(prop, diff, total, timeInMins, livesLimit, modeOrdinal = 0)

        val viewModelFactory = BattleViewModelFactory(
            ItemTableBinding(this),
            prop,
            diff,
            total,
            cols,
            rows,
            timeInMins,
            livesLimit,
            TableProvider()
        )

        // After a configuration change the existing BattleViewModel in viewModelStore is returned
        // and the factory is not used.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
            .get(BattleViewModel::class)

        setContent {
            TestingGameScreen(
                viewModel  = viewModel,
                level      = prop,
                difficulty = diff,
                livesLimit = livesLimit,
                sessionId  = quizSessionId.value,
                onClose    = { setResult(RESULT_OK); finish() }
            )
        }
    }

    override fun onDestroy() {
        // Log abandonment unless the Activity is being recreated for a
        // configuration change (rotation).
        if (!isChangingConfigurations) {
            AcademyAnalytics.logQuizAbandoned(
                quizSessionId = quizSessionId.value,
                abandonReason = "user_exit"
            )
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key that onCreate reads, so the current id, including one replaced in
        // onStart, survives recreation.
        outState.putString("quiz_session_id", quizSessionId.value)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Timer runs only while the quiz screen is actually visible.
        viewModel.startTimer()
        // Start a new session when there is no result yet and the previous
        // session is no longer active.
        if (!hasResult() && !AcademyAnalytics.isActiveQuiz(quizSessionId.value)) {
            // sessionIdFactory is set in onCreate, so ?.let only satisfies the nullable type; each
            // invocation yields a new id whenever isActiveQuiz reports the old one inactive before
            // a result exists.
            sessionIdFactory?.let { quizSessionId.value = it() }
        }
    }

    override fun onStop() {
        // Stop the timer when the screen is left (background/exit).
        viewModel.pauseTimer()
        // Nothing is logged during rotation or once an end reason exists; otherwise isFinishing
        // chooses user_exit over background.
        if (!isChangingConfigurations && !hasResult()) {
            AcademyAnalytics.logQuizAbandoned(
                quizSessionId = quizSessionId.value,
                abandonReason = if (isFinishing) "user_exit" else "background"
            )
        }
        super.onStop()
    }

    /**
     * isInitialized guards against onCreate having thrown before viewModel was assigned; a
     * non-null endReason means a result exists.
     */
    private fun hasResult(): Boolean =
        ::viewModel.isInitialized &&
                viewModel.uiState.value.endReason != null
}
