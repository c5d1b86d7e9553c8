package garsafen.lorrovel.academia.ui.game.Match

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.game.matchpairs.MatchPairsViewModel
import app.game.matchpairs.MatchPairsViewModelFactory
import app.store.ItemTableBinding
import app.util2.AnimatedHolder
import academy.analytics.AcademyAnalytics
import garsafen.lorrovel.ui.BaseActivity
import properties.Difficulty
import properties.Level2
import properties.QuizType
import grid.SessionIdFactory
import animation.AnimationInitializer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activity hosting the Match Pairs memory game.
 */
class MatchPairsActivity : BaseActivity() {

    private lateinit var viewModel: MatchPairsViewModel

    // ── Quiz session tracking ─────────────────────────────────────────────
    private var sessionIdFactory: SessionIdFactory? = null
    private val quizSessionId = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prop = intent.getStringExtra("extra_prop")
            ?.let { Level2.valueOf(it) } ?: Level2.OVERVIEW_SYMBOL
        val diff = intent.getStringExtra("extra_diff")
            ?.let { Difficulty.valueOf(it) } ?: Difficulty.AUTO
        // Clamp the pair count to 2..20.
        val pairs = intent.getIntExtra("extra_total", 6).coerceIn(2, 20)
        val timeRaw = intent.getIntExtra("extra_time", -1)
        val timeInMins: Int? = if (timeRaw < 0) null else timeRaw
        val livesRaw = intent.getIntExtra("extra_lives", -1)
        val livesLimit: Int? = if (livesRaw < 0) null else livesRaw

        // ── Quiz session ID (survives rotation) ───────────────────────────
        val sessionId = savedInstanceState?.getString("quiz_session_id")
            ?: AcademyAnalytics.startQuiz(
                quizType     = QuizType.MATCH_PAIRS,
                propertyName = prop.name,
                difficulty   = diff.name,
                total        = pairs,
                timerMinutes = timeInMins,
                livesLimit   = livesLimit
            )
        quizSessionId.value = sessionId

        // Factory that creates a new session ID for a later attempt
        sessionIdFactory = SessionIdFactory(prop, diff, pairs, timeInMins, livesLimit, modeOrdinal = 1)

        val viewModelFactory = MatchPairsViewModelFactory(
            repository    = AnimatedHolder(ItemTableBinding(this)),
            prop          = prop,
            diff          = diff,
            pairs         = pairs,
            timeInMinutes = timeInMins,
            livesLimit    = livesLimit,
            animations    = AnimationInitializer()
        )

        viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
            .get(MatchPairsViewModel::class)

        setContent {
            QuizTheme {
                MatchPairsGameScreen(
                    viewModel = viewModel,
                    onClose   = { finishWithResult(RESULT_OK); finish() },
                    themeMode = themeMode,
                    onCycleTheme = { themeMode = nextThemeMode(themeMode) }
                )
            }
        }
    }

    override fun onDestroy() {
        // Log abandonment unless the Activity is being recreated for a
        // configuration change (rotation).
        if (!isChangingConfigurations) {
            AcademyAnalytics.logQuizAbandoned(
                sessionId   = quizSessionId.value,
                lastVisited = "user_exit"
            )
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("quiz_session_id", quizSessionId.value)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val vm = viewModel
        vm.pauseTimer()
        // Resume the pending countdown while the game is still running.
        val s = vm.uiState.value
        if (!s.isDone && s.pendingCheck == null && s.pendingDelay != null
            && !vm.answering
        ) {
            val delayLeft = s.pendingDelay.toInt()
            vm.answering = true
            vm.timerJob = vm.viewModelScope.launch { delay(delayLeft.toLong()); vm.resolveParticipant(0) }
        }
        // Start a new session when there is no result yet and the previous
        // session is no longer active.
        if (!hasResult() && !AcademyAnalytics.isActiveQuiz(quizSessionId.value)) {
            sessionIdFactory?.let { quizSessionId.value = it() }
        }
    }

    override fun onStop() {
        val vm = viewModel
        // Record when the screen was left and stop the running jobs.
        if (vm.pausedAt == 0L) {
            vm.pausedAt = System.currentTimeMillis()
        }
        vm.answering = false
        vm.timerJob?.cancel()
        vm.timerJob = null
        vm.questionJob?.cancel()
        vm.flipping = false
        if (!isChangingConfigurations && !hasResult()) {
            AcademyAnalytics.logQuizAbandoned(
                sessionId   = quizSessionId.value,
                lastVisited = if (isFinishing) "user_exit" else "background"
            )
        }
        super.onStop()
    }

    private fun hasResult(): Boolean =
        ::viewModel.isInitialized &&
                viewModel.uiStateFlow.state.value.endReason != null
}
