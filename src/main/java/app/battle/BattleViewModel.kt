/*
 * Runs a timed grid quiz whose state lives in one flow and is mirrored into the saved-state handle
 * under "grid.*" keys, so index, total, lives, time and input lock are read back when the view
 * model is rebuilt. restart resets the game and launches GridPreview, which after a short
 * countdown calls pickQuestion for the first grid and starts the battle countdown. answer scores a
 * tap, marks cells and locks input, and nextQuestion then either re-prompts on the same grid or
 * asks pickQuestion for a new one. finish publishes a TestingResult when lives, questions or time
 * run out, and pause bookkeeping shifts the start timestamps so paused time is not counted.
 */
package app.battle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.ItemTableBinding
import app.viewmodel.CellState
import app.viewmodel.EndReason
import app.viewmodel.TestingResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import garsafen.lorrovel.academia.viewModel.BattleLogEntry
import properties.Difficulty
import quiz2.GridQuestion
import quiz2.GridQuestionFactory
import kotlin.math.max

/**
 * Non-null livesLimit and timeLimitOverride replace the difficulty defaults, columns times rows
 * sets how many cells a grid has, and restart clamps questionCount.
 */
class BattleViewModel(
    private val repository: ItemTableBinding,
    private val generator: GridQuestionFactory,
    private val difficulty: Difficulty,
    private val questionCount: Int,
    private val columns: Int,
    private val rows: Int,
    private val timeLimitOverride: Int?,
    private val livesLimit: Int?,
    val savedState: SavedStateHandle
) : ViewModel() {

    companion object {
        // Seconds per game, by the declaration order of the difficulty levels
        @JvmStatic
        fun timeLimit(difficulty: Difficulty): Int = when (difficulty.ordinal) {
            0, 1 -> 60
            2 -> 50
            3 -> 40
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The question that answer checks against. It is kept apart from the state's currentQuestion,
     * which GridPreview blanks while the grid is hidden, so the two can differ.
     */
    private var currentQuestion: GridQuestion? = null
    /**
     * Counts accepted taps, right or wrong, and finish reports it as attempted.
     */
    private var answeredCount = 0
    var correctCount = 0
        private set
    /**
     * Epoch milliseconds at which GridPreview ended. A value of 0 means the game has not started,
     * and finish then reports 0 elapsed seconds.
     */
    var startTime = 0L
    /**
     * Element indices already used as the answer of a generated grid. They are handed to
     * generator.generate on every pickQuestion call and emptied only by restart.
     */
    private val usedIndices = linkedSetOf<Int>()
    /**
     * Holds one entry per accepted tap, and finish hands out a copy.
     */
    private val battleLog = mutableListOf<BattleLogEntry>()
    /**
     * Set when a question becomes answerable, and answer measures the response time from it.
     */
    private var questionStartTime = 0L
    /**
     * The element symbol written into each log entry, or "?" when the index is outside elements().
     */
    private var currentElement = ""
    var timerJob: Job? = null
    /**
     * Serves as the loop condition of countdownBattle and as the guard against starting a second
     * countdown. Clearing it ends the loop at its next check, even without cancelling timerJob.
     */
    var timerRunning = false
    /**
     * Epoch milliseconds when the current pause began, or 0 when not paused.
     */
    private var pauseStart = 0L
    /**
     * Each field is first taken from saved state. Without saved values, lives fall back to
     * livesLimit, then 5 for MEDIUM and 3 for any other level, and time falls back to
     * timeLimitOverride, then 45. For example, MEDIUM with no limits starts at 5 lives and 45
     * seconds.
     */
    val _state: MutableStateFlow<GridUiState> = MutableStateFlow(GridUiState(
        currentIndex = savedState.get<Int>("grid.index") ?: 0,
        totalTarget = savedState.get<Int>("grid.total") ?: questionCount,
        lives = savedState.get<Int>("grid.lives") ?: (livesLimit ?: when (difficulty) { Difficulty.EASY -> 3; Difficulty.MEDIUM -> 5; else -> 3 }),
        timeLeftSec = (savedState.get<Int>("grid.time") ?: timeLimitOverride ?: 45),
        currentQuestion = null,
        inputsLocked = savedState.get<Boolean>("grid.lock") ?: false,
        answerStates = emptyList(),
        preCountdownSec = null,
        endReason = null,
        result = null,
        gridCols = columns,
        gridRows = rows,
        usedCellPositions = emptySet()
    ))
    val uiState: StateFlow<GridUiState> = _state.asStateFlow()

    /**
     * Runs GridPreview and is cancelled before every relaunch, so this class keeps at most one
     * preview going.
     */
    private var gridJob: Job? = null

    /**
     * Stops both the countdown and the preview but leaves pauseStart alone, so a later
     * resumeTimerPause still sees when the pause began.
     */
    private fun nextQuestionCancel() {
        timerRunning = false
        timerJob?.cancel()
        timerJob = null
        gridJob?.cancel()
    }

    /**
     * Shifts the start timestamps by the paused span. Paused at 10,000 ms and resumed at 13,000
     * ms, it moves questionStartTime and a nonzero startTime forward 3,000 ms, so neither response
     * time nor elapsed time counts the pause. With no pause under way it does nothing.
     */
    fun resumeTimerPause() {
        if (pauseStart == 0L) return
        val pauseDelta = System.currentTimeMillis() - pauseStart
        if (pauseDelta > 0) {
            questionStartTime += pauseDelta
            if (startTime > 0L) startTime += pauseDelta
        }
        pauseStart = 0L
    }

    /**
     * Stops the countdown and the preview while the screen is not visible; a pause already under
     * way keeps its start. startTimer resumes both.
     */
    fun pauseTimer() {
        if (pauseStart == 0L) pauseStart = System.currentTimeMillis()
        nextQuestionCancel()
    }

    /**
     * Resets the scoring fields to zero and rewrites the saved state before the preview
     * relaunches.
     */
    fun restart() {
        nextQuestionCancel()
        usedIndices.clear()
        answeredCount = 0
        correctCount = 0
        startTime = 0L

        currentQuestion = null
        battleLog.clear()
        _state.value = _state.value.copy(
            endReason = null, result = null, usedCellPositions = emptySet()
        )
        // This snapshot is taken after the first copy, so the final copy keeps endReason, result
        // and usedCellPositions cleared.
        val s = _state.value
        // Lives follow the same fallback as the initial state, and time is timeLimitOverride or
        // else timeLimit(difficulty).
        val (lives, time) = Triple(livesLimit ?: when (difficulty) { Difficulty.EASY -> 3; Difficulty.MEDIUM -> 5; else -> 3 }, timeLimitOverride ?: timeLimit(difficulty), Unit)
        // Keeps the target between 1 and 100, so 0 becomes 1 and 250 becomes 100.
        val total = questionCount.coerceIn(1, 100)
        // Gives at least four cells. pickQuestion replaces the list whenever its size is not
        // gridCols times gridRows, so a 1 by 2 grid ends up with two states.
        val capacity2 = max(4, columns * rows)
        savedState["grid.index"] = 0
        savedState["grid.total"] = total
        savedState["grid.lives"] = lives
        savedState["grid.time"] = time
        // Input stays locked through the preview, and GridPreview and pickQuestion clear the lock.
        savedState["grid.lock"] = true
        // A non-null preCountdownSec is what startTimer checks to relaunch the preview after a
        // pause.
        _state.value = s.copy(
            currentIndex = 0,
            totalTarget = total,
            lives = lives,
            timeLeftSec = time,
            currentQuestion = null,
            inputsLocked = true,
            answerStates = List(capacity2) { CellState.DEFAULT },
            preCountdownSec = 3
        )
        gridJob?.cancel()
        gridJob = viewModelScope.launch {
            GridPreview(3, this@BattleViewModel, time)
        }
    }

    /**
     * Checks run in order: no lives left ends the game, then reaching the last index ends it
     * (currentIndex 9 with totalTarget 10), before any new question is built.
     */
    fun nextQuestion() {
        val s = _state.value
        if (s.lives == 0) {
            finish(EndReason.OUT_OF_LIVES)
            return
        }
        if (s.currentIndex + 1 >= s.totalTarget) {
            finish(EndReason.OUT_OF_QUESTIONS)
            return
        }

        // When a grid is shown, the game keeps that grid and only moves the prompt to another
        // cell; without one, a fresh grid is generated.
        if (s.currentQuestion != null) {
            val current = _state.value
            val question = current.currentQuestion
            if (question == null) {
                pickQuestion(first = false)
                return
            }
            val elementIndices = question.cellPoolIndices
            // Cells of the current grid that hold an element and were not answered correctly yet
            val candidates = elementIndices.mapIndexedNotNull { index, element ->
                if (element != null && index !in current.usedCellPositions) index else null
            }
            // Once every element cell has been answered correctly, the game ends even if
            // currentIndex is below totalTarget.
            if (candidates.isEmpty()) {
                finish(EndReason.OUT_OF_QUESTIONS)
                return
            }
            val target = candidates.random()
            // The !! holds because candidates keep only indices whose element is non-null.
            val elementIndex = elementIndices[target]!!
            currentElement = repository.elements().getOrNull(elementIndex)?.symbol ?: "?"
            // Wrong marks are cleared, everything else stays
            val resetStates = current.answerStates.mapIndexed { _, cell ->
                when (cell.ordinal) {
                    1 -> CellState.RIGHT
                    2 -> CellState.DEFAULT
                    else -> cell
                }
            }
            val element = repository.elements()[elementIndex]
            // Category ordinals 0 and 1 (name, mass) prompt with the element symbol, the others
            // with its name.
            val prompt = when (generator.category.ordinal) {
                0, 1 -> element.symbol
                else -> element.name
            }
            // Keeps the same cells and pool indices, so the grid looks unchanged, and only the
            // prompt and the right index move.
            val nextGridQuestion = GridQuestion(prompt, question.cells, target, elementIndices)
            currentQuestion = nextGridQuestion
            // currentIndex rises by one as in pickQuestion, and saved state is written before the
            // flow.
            val newIndex = current.currentIndex + 1
            savedState["grid.index"] = newIndex
            savedState["grid.lock"] = false
            _state.value = current.copy(
                currentIndex = newIndex,
                currentQuestion = nextGridQuestion,
                inputsLocked = false,
                answerStates = resetStates
            )
            questionStartTime = System.currentTimeMillis()
            return
        }
        pickQuestion(first = false)
    }

    /**
     * GridPreview passes first as true, which sets the index to 0; otherwise the index rises by
     * one. AUTO is generated as MEDIUM. Any Throwable from generation or the steps after it ends
     * the game with OUT_OF_QUESTIONS instead of propagating.
     */
    fun pickQuestion(first: Boolean) {
        val s = _state.value
        try {
            val effective = if (difficulty == Difficulty.AUTO) Difficulty.MEDIUM else difficulty
            val capacity = s.gridCols * s.gridRows
            val (question, correctIndex) = generator.generate(repository.elements(), usedIndices, effective, capacity)
            usedIndices.add(correctIndex)
            currentQuestion = question
            currentElement = repository.elements().getOrNull(correctIndex)?.symbol ?: "?"
            // An answer-state list of the right size is kept, so marks from the previous grid
            // carry over; a list of any other size is replaced by all DEFAULT.
            val answerStates = if (s.answerStates.size == capacity) s.answerStates else List(capacity) { CellState.DEFAULT }
            val newIndex = if (first) 0 else s.currentIndex + 1
            savedState["grid.index"] = newIndex
            savedState["grid.lock"] = false
            _state.value = s.copy(
                currentIndex = newIndex,
                currentQuestion = question, inputsLocked = false, answerStates = answerStates
            )
            questionStartTime = System.currentTimeMillis()
        } catch (t: Throwable) {
            finish(EndReason.OUT_OF_QUESTIONS)
        }
    }

    /**
     * Ignored when there is no question, input is locked or index is outside the answer states.
     * Otherwise it logs the tap, marks cells, takes a life on a miss and locks input until
     * nextQuestion.
     */
    fun answer(index: Int) {
        val s = _state.value
        val q = currentQuestion ?: return
        val correctIndex = q.rightIndex

        if (s.inputsLocked) return

        if (index < 0 || index >= s.answerStates.size) return
        val correct = index == correctIndex

        // Closes any pause first so the response time below excludes it.
        resumeTimerPause()
        val responseTime = maxOf(0L, System.currentTimeMillis() - questionStartTime)

        // "Unknown" stands in when an index falls outside the cell list.
        val selectedSymbol = q.cells.getOrNull(index) ?: "Unknown"
        val correctSymbol = q.cells.getOrNull(correctIndex) ?: "Unknown"

        battleLog.add(BattleLogEntry(
            elementSymbol = currentElement,
            questionType = generator.category.name,
            timeToAnswerMs = responseTime,
            isCorrect = correct,
            userAnswer = selectedSymbol,
            correctAnswer = correctSymbol
        ))

        var newLives = s.lives
        if (!correct) {
            // Lives never drop below zero.
            newLives = maxOf(0, newLives - 1)
        }
        answeredCount++

        if (correct) correctCount++

        val newAnswerStates = s.answerStates.toMutableList()
        // The right cell is always shown as RIGHT, and a missed tap also marks the chosen cell
        // WRONG.
        newAnswerStates[correctIndex] = CellState.RIGHT
        if (!correct) newAnswerStates[index] = CellState.WRONG
        savedState["grid.lock"] = true
        savedState["grid.lives"] = newLives
        _state.value = s.copy(
            lives = newLives,
            inputsLocked = true,
            answerStates = newAnswerStates,
            usedCellPositions = if (correct)
                s.usedCellPositions + correctIndex
            else s.usedCellPositions
        )

        // Uses the same end checks as nextQuestion, so the last answer ends the game at once. With
        // totalTarget 5 and currentIndex 4 it finishes; otherwise the game waits for nextQuestion.
        if (newLives == 0) {
            finish(EndReason.OUT_OF_LIVES)
            return
        }
        if (s.currentIndex + 1 >= s.totalTarget) {
            finish(EndReason.OUT_OF_QUESTIONS)
            return
        }
    }

    /**
     * Elapsed time is counted in whole seconds, truncated, so 65,900 ms gives 65. Stops the
     * countdown but not the preview job, locks input and publishes the result with a copy of the
     * log.
     */
    fun finish(reason: EndReason) {
        resumeTimerPause()
        val elapsed = if (startTime > 0L) {
            val ms = System.currentTimeMillis() - startTime
            (ms / 1000).toInt()
        } else 0
        val s = _state.value
        val res = TestingResult(
            attempted = answeredCount,
            correct = correctCount,
            total = s.totalTarget,
            elapsedSec = elapsed,
            battleLog = battleLog.toList()
        )
        timerRunning = false
        timerJob?.cancel()
        timerJob = null
        savedState["grid.lock"] = true
        _state.value = s.copy(inputsLocked = true, endReason = reason, result = res)
    }

    /**
     * Resumes after pauseTimer. A pending preview is relaunched from its remaining seconds and
     * then followed by a countdown from timeLimit(difficulty). Otherwise a countdown restarts from
     * timeLeftSec when time remains, the game has not ended and no countdown is running.
     */
    fun startTimer() {
        resumeTimerPause()
        val s = _state.value
        val preSec = s.preCountdownSec
        val timeLeft = s.timeLeftSec
        if (preSec != null) {
            val initialTime = timeLimit(difficulty)
            gridJob?.cancel()
            gridJob = this@BattleViewModel.viewModelScope.launch {
                GridPreview(preSec, this@BattleViewModel, initialTime)
            }
            return
        }
        if (timeLeft != null && timeLeft > 0 && s.endReason == null) {
            if (!timerRunning) {
                timerRunning = true
                timerJob = viewModelScope.launch {
                    countdownBattle(timeLeft)
                }
            }
        }
    }
}
