/*
 * Runs the match-pairs memory game. onCreate decodes the extras, reuses an analytics session id
 * from the saved bundle or starts one, builds a MatchPairsViewModel through a viewModelFactory
 * initializer, and shows MatchPairsGameScreen. onStart and onStop tie the view model's timer to
 * visibility and swap in a new session id when the old one is inactive without a result. They also
 * report abandonment except across configuration changes.
 */
package garsafen.lorrovel.academia.ui.game.Match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.game.matchpairs.MatchPairsViewModel
import app.matchpair.MatchGenerator
import app.store.ItemTableBinding
import academy.analytics.AcademyAnalytics
import difficulty.DifficultyProfile
import garsafen.lorrovel.ui.BaseActivity
import properties.Difficulty
import properties.Level2
import properties.QuizType
import grid.SessionIdFactory

/**
 * Activity hosting the Match Pairs memory game.
 */
class MatchPairsActivity : BaseActivity() {

    companion object {
        /**
         * Encodes a null session time or life count as -1 for the int extras; no grid size is
         * sent.
         */
        fun createIntent(context: Context, prop: Level2, profile: DifficultyProfile): Intent =
            Intent(context, MatchPairsActivity::class.java)
                .putExtra("extra_prop", prop.name)
                .putExtra("extra_diff", profile.id.name)
                .putExtra("extra_total", profile.totalQuestions)
                .putExtra("extra_time", profile.sessionTimeSec ?: -1)
                .putExtra("extra_lives", profile.lives ?: -1)
    }

    lateinit var viewModel: MatchPairsViewModel

    // ── Quiz session tracking ─────────────────────────────────────────────
    private var sessionIdFactory: SessionIdFactory? = null
    /**
     * Compose state with the analytics session id; onCreate fills it before setContent, and
     * onStart may replace it.
     */
    val quizSessionId = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // valueOf throws for an unknown name; a missing extra falls back to OVERVIEW_SYMBOL or
        // AUTO.
        val prop = intent.getStringExtra("extra_prop")
            ?.let { Level2.valueOf(it) } ?: Level2.OVERVIEW_SYMBOL
        val diff = intent.getStringExtra("extra_diff")
            ?.let { Difficulty.valueOf(it) } ?: Difficulty.AUTO
        // Clamp the pair count to 2..20.
        val pairs = intent.getIntExtra("extra_total", 6).coerceIn(2, 20)
        val timeRaw = intent.getIntExtra("extra_time", -1)
        // Negative decodes to null, meaning no limit: the default -1 gives null, while 45 stays
        // 45.
        val timeInMins: Int? = if (timeRaw < 0) null else timeRaw
        val livesRaw = intent.getIntExtra("extra_lives", -1)
        val livesLimit: Int? = if (livesRaw < 0) null else livesRaw

        // ── Quiz session ID (survives rotation) ───────────────────────────
        val sessionId = savedInstanceState?.getString("quiz_session_id")
            ?: AcademyAnalytics.startQuiz(
                quizType       = QuizType.MATCH_PAIRS,
                propertyId     = prop.name,
                difficulty     = diff.name,
                questionsTotal = pairs,
                timeTotalSec   = timeInMins,
                livesTotal     = livesLimit
            )
        // A saved id takes precedence over startQuiz, so recreation keeps the same session.
        quizSessionId.value = sessionId

        // Factory that creates a new session ID for a later attempt
        sessionIdFactory = SessionIdFactory(prop, diff, pairs, timeInMins, livesLimit, modeOrdinal = 1)

        // pairs is already clamped, so a profile total of 30 reaches the view model as 20 and a
        // total of 1 as 2, the same count sent to analytics.
        val viewModelFactory = viewModelFactory {
            initializer {
                // createSavedStateHandle uses the CreationExtras passed to ViewModelProvider
                // below, here defaultViewModelCreationExtras; the initializer runs only when
                // viewModelStore holds no MatchPairsViewModel yet.
                MatchPairsViewModel(ItemTableBinding(this@MatchPairsActivity), MatchGenerator(prop), diff, pairs,
                    timeInMins, livesLimit, createSavedStateHandle())
            }
        }

        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
            .get(MatchPairsViewModel::class)

        setContent {
            MatchPairsGameScreen(
                activity  = this,
                viewModel = viewModel,
                level     = prop,
                difficulty = diff,
                livesLimit = livesLimit,
                onClose   = { setResult(RESULT_OK); finish() }
            )
        }
    }

    override fun onDestroy() {
        // Log abandonment unless the Activity is being recreated for a
        // configuration change (rotation).
        if (!isChangingConfigurations) {
            AcademyAnalytics.logQuizAbandoned(
                quizSessionId.value,
                abandonReason = "user_exit"
            )
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the key onCreate reads, so the latest id, including one issued in onStart,
        // is restored.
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
            // Each invocation of the factory yields a new id for a fresh attempt whenever
            // isActiveQuiz reports the old one inactive.
            sessionIdFactory?.let { quizSessionId.value = it() }
        }
    }

    override fun onStop() {
        // Stop the timer when the screen is left (background/exit).
        viewModel.pauseTimer()
        // Nothing is logged during rotation or after an end reason is set; otherwise isFinishing
        // picks user_exit over background.
        if (!isChangingConfigurations && !hasResult()) {
            AcademyAnalytics.logQuizAbandoned(
                quizSessionId.value,
                abandonReason = if (isFinishing) "user_exit" else "background"
            )
        }
        super.onStop()
    }

    /**
     * isInitialized covers onCreate throwing before viewModel is assigned; a non-null endReason in
     * uiStateFlow counts as a result.
     */
    private fun hasResult(): Boolean =
        ::viewModel.isInitialized &&
                viewModel.uiStateFlow.value.endReason != null
}
