/*
 * Runs a timed yes/no quiz round. reset sets limits from overrides or difficulty and shows a
 * three-second pre-countdown, then loads the first question and starts a per-second timer. answer
 * scores a reply, logs it, marks the two answer cells and may end the round; nextOrFinish then
 * loads the next question or ends it. finish stops the timer and publishes a TestingResult with
 * the battle log. Index, total, lives, lock and remaining time are mirrored into SavedStateHandle
 * under yn.* keys, and pauseStartMillis, set from outside, is consumed by resumeTimer so paused
 * time is not counted.
 */
package yesno

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.ItemTableBinding
import app.viewmodel.CellState
import app.viewmodel.EndReason
import app.viewmodel.TestingResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import garsafen.lorrovel.academia.viewModel.BattleLogEntry
import properties.Difficulty
import quiz.QuestionBuilder
import quiz.YesNoQuestion

class YesNoViewModel(
    private val questionSource: ItemTableBinding,
    private val generator: QuestionBuilder,
    private val difficulty: Difficulty,
    private val savedState: SavedStateHandle,
    private val totalOverride: Int? = null,
    private val timeLimitOverride: Int? = null,
    private val livesOverride: Int? = null
) : ViewModel() {

    companion object {
        /**
         * Seconds for the whole round when no override is given; AUTO shares the 35-second limit
         * with EASY and MEDIUM.
         */
        private fun defaultTimeLimit(difficulty: Difficulty): Int = when (difficulty) {
            Difficulty.AUTO,
            Difficulty.EASY,
            Difficulty.MEDIUM -> 35
            Difficulty.HARD -> 40
        }
    }

    /**
     * Rebuilds the state from saved yn.* entries where present. The question itself is not
     * restored, so it starts null. Without saved lives, HARD gets 2, MEDIUM 3 and the others 4.
     */
    private val _uiState = MutableStateFlow(
        YesNoUiState(
            currentIndex = savedState.get<Int>("yn.index") ?: 0,
            totalTarget = savedState.get<Int>("yn.total") ?: 10,
            lives = savedState.get<Int>("yn.lives") ?: when (difficulty) {
                Difficulty.HARD -> 2
                Difficulty.MEDIUM -> 3
                else -> 4
            },
            timeLeftSec = savedState.get<Int>("yn.time"),
            currentQuestion = null,
            inputsLocked = savedState.get<Boolean>("yn.lock") ?: false,
            answerStates = List(2) { CellState.DEFAULT },
            preCountdownSec = null,
            endReason = null,
            result = null
        )
    )

    /**
     * countdownYesNo loops only while timerStarted is true, so clearing the flag stops the ticking
     * even before the job is cancelled.
     */
    var timerJob: Job? = null
    var timerStarted = false
    var preCountdownJob: Job? = null
    /**
     * Kept apart from the UI copy, which the pre-countdown blanks; answer scores against this one.
     */
    private var currentQuestion: YesNoQuestion? = null
    private var answeredCount = 0
    var correctCount = 0
        private set
    /**
     * Zero means the game clock has not started, and finish then reports 0 seconds.
     */
    private var startTimeMillis = 0L
    private var questionStartMillis = 0L
    /**
     * Set by the caller when pausing; resumeTimer reads it and clears it.
     */
    var pauseStartMillis = 0L
    /**
     * Indices of elements already asked, handed to the generator on each load; reset clears it.
     */
    private val usedIndices = LinkedHashSet<Int>()

    val uiState: StateFlow<YesNoUiState> = _uiState.asStateFlow()
    private val battleLog = mutableListOf<BattleLogEntry>()
    /**
     * Symbol of the element behind the current question, copied into each log entry.
     */
    private var questionText = ""

    /**
     * Starts a new round. Example: HARD with no overrides gives 20 questions, 2 lives and 40
     * seconds; MEDIUM gives 15, 3 and 35.
     */
    fun reset() {
        timerStarted = false
        timerJob?.cancel()
        timerJob = null
        preCountdownJob?.cancel()
        usedIndices.clear()
        answeredCount = 0
        correctCount = 0
        startTimeMillis = 0L
        battleLog.clear()

        val total = totalOverride ?: when (difficulty) {
            Difficulty.HARD -> 20
            Difficulty.MEDIUM -> 15
            else -> 10
        }
        val lives = livesOverride ?: when (difficulty) {
            Difficulty.HARD -> 2
            Difficulty.MEDIUM -> 3
            else -> 4
        }
        val time = timeLimitOverride ?: defaultTimeLimit(difficulty)

        savedState["yn.index"] = 0
        savedState["yn.total"] = total
        savedState["yn.lives"] = lives
        // Inputs stay locked until the pre-countdown finishes and the first question loads.
        savedState["yn.lock"] = true
        savedState["yn.time"] = time
        currentQuestion = null

        _uiState.value = YesNoUiState(
            currentIndex = 0,
            totalTarget = total,
            lives = lives,
            timeLeftSec = time,
            currentQuestion = null,
            inputsLocked = true,
            answerStates = List(2) { CellState.DEFAULT },
            preCountdownSec = 3,
            endReason = null,
            result = null
        )
        // Cancelled again right before relaunching, so at most one pre-countdown job is kept.
        preCountdownJob?.cancel()
        preCountdownJob = viewModelScope.launch {
            preCountdown(seconds = 3, totalTimeSec = time)
        }
    }

    fun startTimer() {
        resumeTimer()
        val cur = _uiState.value
        val precount = cur.preCountdownSec
        val time = cur.timeLeftSec
        
        // A pre-countdown that is still showing is relaunched from the second it reached, with the
        // full time limit for the round. Timing then starts only when it ends.
        if (precount != null) {
            val total = timeLimitOverride ?: defaultTimeLimit(difficulty)
            preCountdownJob?.cancel()
            preCountdownJob = viewModelScope.launch {
                preCountdown(seconds = precount, totalTimeSec = total)
            }
            return
        }
        
        // The guard means there is no timer when the time has run out or the round has ended.
        // timerStarted prevents a second countdown from starting on repeated calls.
        if (time == null || time <= 0 || cur.endReason != null) return
        if (!timerStarted) {
            timerStarted = true
            timerJob = viewModelScope.launch {
                countdownYesNo(time)
            }
        }
    }

    /**
     * Example: paused at 10,000 ms and resumed at 12,500 ms adds 2,500 ms to both start marks, so
     * reaction time and elapsed time skip the pause.
     */
    fun resumeTimer() {
        if (pauseStartMillis == 0L) return
        val delta = System.currentTimeMillis() - pauseStartMillis
        if (delta > 0) {
            questionStartMillis += delta
            // The game start is only shifted once it has been set.
            if (startTimeMillis > 0) startTimeMillis += delta
        }
        pauseStartMillis = 0L
    }

    fun loadQuestion(isFirst: Boolean) {
        try {
            // AUTO is asked for as MEDIUM.
            val effectiveDifficulty =
                if (difficulty == Difficulty.AUTO) Difficulty.MEDIUM else difficulty
            val pair = generator.generate(
                questionSource.elements(),
                usedIndices,
                effectiveDifficulty
            )
            // The generator's pair holds the question and the element index. If generation or
            // either cast throws, the catch ends the round as OUT_OF_QUESTIONS.
            val q = pair.first as YesNoQuestion
            val symbol = pair.second as Int
            val elem = questionSource.elements().getOrNull(symbol)
            questionText = elem?.symbol ?: "?"
            usedIndices.add(symbol)
            currentQuestion = q

            val cur = _uiState.value
            // The first load sets index 0, and each later one advances by one.
            val nextIndex = if (isFirst) 0 else cur.currentIndex + 1

            savedState["yn.index"] = nextIndex
            savedState["yn.lock"] = false
            
            _uiState.value = cur.copy(
                currentIndex = nextIndex,
                currentQuestion = q,
                inputsLocked = false,
                answerStates = List(2) { CellState.DEFAULT }
            )
            
            // Reaction time in answer is measured from here.
            questionStartMillis = System.currentTimeMillis()
        } catch (_: Throwable) {
            finish(EndReason.OUT_OF_QUESTIONS)
        }
    }

    /**
     * Called after an answer has been shown. Example: with total 10 and index 9, 9 + 1 >= 10 ends
     * the round instead of loading.
     */
    fun nextOrFinish() {
        val cur = _uiState.value
        if (cur.lives == 0) {
            finish(EndReason.OUT_OF_LIVES)
            return
        }
        if (cur.currentIndex + 1 >= cur.totalTarget) {
            finish(EndReason.OUT_OF_QUESTIONS)
            return
        }
        loadQuestion(isFirst = false)
    }

    /**
     * Scores one reply and does nothing if there is no question or inputs are locked. It locks
     * inputs and leaves moving on to nextOrFinish.
     */
    fun answer(userYes: Boolean) {
        val cur = _uiState.value
        val q = currentQuestion ?: return
        val answerIsYes = q.answerYesIsRight
        var lives = cur.lives
        if (cur.inputsLocked) return

        val isCorrect = userYes == answerIsYes
        resumeTimer()
        // Clamped at zero, so a negative difference is logged as 0.
        val reactionMs = maxOf(0L, System.currentTimeMillis() - questionStartMillis)
        val userAnsLabel = if (userYes) "Yes" else "No"
        val correctAnsLabel = if (answerIsYes) "Yes" else "No"
        battleLog.add(
            BattleLogEntry(
                elementSymbol = questionText,
                questionType = generator.overview.name,
                timeToAnswerMs = reactionMs,
                isCorrect = isCorrect,
                userAnswer = userAnsLabel,
                correctAnswer = correctAnsLabel
            )
        )

        // A wrong reply costs one life, never dropping below zero.
        if (!isCorrect) lives = maxOf(0, lives - 1)
        answeredCount += 1
        if (isCorrect) correctCount += 1

        // Cell 0 is Yes and cell 1 is No. Example: right answer Yes and reply No gives [RIGHT,
        // WRONG]; a right reply marks only its own cell RIGHT.
        val states = mutableListOf(CellState.DEFAULT, CellState.DEFAULT)
        val correctIndex = if (answerIsYes) 0 else 1
        val chosenIndex = if (userYes) 0 else 1
        states[correctIndex] = CellState.RIGHT
        if (chosenIndex != correctIndex) {
            states[chosenIndex] = CellState.WRONG
        }

        savedState["yn.lock"] = true
        savedState["yn.lives"] = lives
        
        _uiState.value = cur.copy(
            lives = lives,
            inputsLocked = true,
            answerStates = states
        )

        if (lives == 0) {
            finish(EndReason.OUT_OF_LIVES)
            return
        }

        // On the last question the round ends here. The check uses the index before this answer,
        // for example index 9 of 10.
        if (cur.currentIndex + 1 >= cur.totalTarget) {
            finish(EndReason.OUT_OF_QUESTIONS)
        }
    }

    /**
     * Stops the timer loop, locks inputs and publishes the reason and result; currentIndex and
     * lives are left as they were.
     */
    private fun finish(reason: EndReason) {
        resumeTimer()
        // Whole seconds, truncated: 47,900 ms gives 47.
        val durationSec =
            if (startTimeMillis > 0L) ((System.currentTimeMillis() - startTimeMillis) / 1000L).toInt() else 0
        val cur = _uiState.value
        val result = TestingResult(
            attempted = answeredCount,
            correct = correctCount,
            total = cur.totalTarget,
            elapsedSec = durationSec,
            battleLog = battleLog.toList()
        )
        
        // Clearing the flag also ends countdownYesNo's loop when finish came from an answer.
        timerStarted = false
        timerJob?.cancel()
        timerJob = null
        savedState["yn.lock"] = true
        
        _uiState.value = cur.copy(
            inputsLocked = true,
            endReason = reason,
            result = result
        )
    }

    /**
     * Runs inside preCountdownJob. After the last tick it starts the game clock, loads the first
     * question and starts the round timer unless one is already running.
     */
    private suspend fun preCountdown(seconds: Int, totalTimeSec: Int) {
        // Count down and hide the question while counting
        for (sec in seconds downTo 1) {
            _uiState.value = _uiState.value.copy(
                inputsLocked = true,
                currentQuestion = null,
                preCountdownSec = sec
            )
            delay(1000)
        }
        _uiState.value = _uiState.value.copy(preCountdownSec = null)
        savedState["yn.lock"] = false
        // Game time is measured from the first question, which is shown once the countdown ends.
        startTimeMillis = System.currentTimeMillis()
        loadQuestion(isFirst = true)
        if (!timerStarted) {
            timerStarted = true
            timerJob = viewModelScope.launch { countdownYesNo(totalTimeSec) }
        }
    }

    /**
     * Ticks once per second, keyed on timerStarted and the yn.time entry; at 0 the round ends
     * with TIME_UP.
     */
    private suspend fun countdownYesNo(startSeconds: Int) {
        var left = startSeconds
        while (timerStarted && left >= 0) {
            // Each value is saved to yn.time before it is shown, so a restored state resumes from
            // the last tick. Starting at 35 ticks down to 0 over 35 seconds.
            savedState["yn.time"] = left
            _uiState.value = _uiState.value.copy(timeLeftSec = left)
            if (left == 0) {
                finish(EndReason.TIME_UP)
                break
            }
            delay(1000)
            left--
        }
        // Reset whether the loop ran out or was stopped, so startTimer can launch a new one.
        timerStarted = false
    }
}
