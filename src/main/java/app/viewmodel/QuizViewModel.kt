/*
 * Runs a timed multiple-choice quiz over the items returned by `pool.elements()`. `restart()`
 * resets counters and saved keys, plays a three-second pre-countdown, loads the first question and
 * starts a per-second timer. Progress values (index, total, lives, time, lock flags and per-option
 * cell states) are written to `SavedStateHandle` first. `updateState` then rebuilds the exposed
 * `TestingUiState` from those keys, carrying over only the countdown, end reason and result.
 * `submitAnswer` grades and logs a choice and locks inputs; `tryAdvance` then ends the game or
 * calls `loadNextQuestion`. `pausedAt` is a public var this class only reads and clears;
 * `accountPausedTime` shifts timestamps past a pause, and `resumeTimers` relaunches whichever
 * coroutine was running.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quiz.QuestionGenerator
import app.quiz.TestQuestion
import app.store.ItemTableBinding
import distractors.Navigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import garsafen.lorrovel.academia.viewModel.BattleLogEntry
import properties.Difficulty
import ranking.nearestByNumber
import java.util.Locale
import kotlin.random.Random

/**
 * The nullable `totalQuestions`, `timeLimit` and `lives` override the defaults; when null,
 * `restart()` falls back to 45 seconds, 10/10/15/20 questions for AUTO/EASY/MEDIUM/HARD, and 4
 * lives on EASY or 3 otherwise.
 */
class QuizViewModel(
    private val pool: ItemTableBinding,
    private val generator: QuestionGenerator,
    private val difficulty: Difficulty,
    private val savedState: SavedStateHandle,
    private val totalQuestions: Int?,
    private val timeLimit: Int?,
    private val lives: Int?
) : ViewModel() {

    /**
     * Seeded from saved keys so a recreated view model shows the stored index, lives, timer and
     * cell states; missing keys fall back to defaults. Cell states are stored as an `IntArray` of
     * ordinals and mapped back through `CellState.values()`. `currentQuestion` is not persisted,
     * so `current` starts as null.
     */
    private val _state = MutableStateFlow(
        TestingUiState(
            currentIndex = savedState["testing.index"] ?: 0,
            totalTarget = savedState["testing.total"] ?: 10,
            lives = savedState["testing.lives"] ?: when (difficulty) {
                // EASY starts with 4 lives and every other difficulty with 3; the same rule
                // appears in `restart` and `updateState`.
                Difficulty.EASY -> 4
                else -> 3
            },
            timeLeftSec = savedState["testing.time"],
            inputsLocked = savedState["testing.inputsLocked"] ?: false,
            canContinue = savedState["testing.canContinue"] ?: false,
            answerStates = savedState.get<IntArray>("testing.answerStates")?.toList()?.map { CellState.values()[it] } ?: MutableList(4) { CellState.DEFAULT }
        )
    )
    val uiState = _state.asStateFlow()

    /**
     * Holds the pre-countdown coroutine, which also loads the first question and launches the
     * timer; it is cancelled before a replacement is launched.
     */
    var loadJob: Job? = null
    /**
     * Holds the per-second countdown coroutine; `restart`, `endGame` and `resumeTimers` replace or
     * cancel it.
     */
    var hintJob: Job? = null

    /** true while the timer job is running */
    var hintPending = false
    /**
     * Kept only in memory; `updateState` receives it as an argument instead of reading it from
     * saved state.
     */
    private var currentQuestion: TestQuestion? = null
    /**
     * Counts every graded submission, correct or not, and is reported as `attempted` in the
     * result.
     */
    private var answeredCount = 0
    var correctCount = 0
        private set
    /**
     * Zero means the game clock has not started; `endGame` then reports 0 elapsed seconds and
     * `accountPausedTime` leaves it unshifted.
     */
    private var startTimeMillis = 0L
    /**
     * Set at the end of `loadNextQuestion`; `submitAnswer` measures per-answer time from it.
     */
    private var questionStartMillis = 0L
    /**
     * Zero means not paused; any other value is a pause timestamp in milliseconds.
     */
    var pausedAt = 0L
    /**
     * Holds the target's symbol for log entries, even for kinds whose visible prompt is the name.
     */
    private var currentPrompt: String = ""
    /**
     * Pool indices already asked this session; question selection skips them, so an item never
     * repeats until `restart` clears the set.
     */
    private val askedIndices = mutableSetOf<Int>()
    private val battleLog = mutableListOf<BattleLogEntry>()

    /**
     * Order matters: both jobs are cancelled and counters cleared before new keys are written, so
     * an old timer cannot overwrite the fresh time.
     */
    fun restart() {
        hintPending = false
        hintJob?.cancel()
        hintJob = null
        loadJob?.cancel()
        askedIndices.clear()
        answeredCount = 0
        correctCount = 0
        startTimeMillis = 0L
        battleLog.clear()
        // `endReason` and `result` are cleared here because `updateState` copies them forward from
        // the current state rather than from saved keys.
        _state.value = _state.value.copy(endReason = null, result = null)

        val timeLimit = timeLimit ?: 45
        val totalQuestions = totalQuestions ?: when (difficulty) {
            Difficulty.AUTO -> 10
            Difficulty.EASY -> 10
            Difficulty.MEDIUM -> 15
            Difficulty.HARD -> 20
        }
        val lives = lives ?: when (difficulty) {
            Difficulty.EASY -> 4
            else -> 3
        }
        // The keys are written before any `updateState` call, because that method reads every
        // persisted field back from here.
        savedState["testing.index"] = 0
        savedState["testing.total"] = totalQuestions
        savedState["testing.lives"] = lives
        savedState["testing.time"] = timeLimit
        // Inputs stay locked through the countdown; `loadNextQuestion` unlocks them.
        savedState["testing.inputsLocked"] = true
        savedState["testing.canContinue"] = false
        val freshAnswerStates = MutableList(4) { CellState.DEFAULT }
        saveAnswerStates(freshAnswerStates)

        currentQuestion = null

        // Show countdown after restart
        _state.value = _state.value.copy(current = null, inputsLocked = true, preCountdownSec = 3)
        // Rebuilds the state from the new keys with `current` null, keeping `preCountdownSec` at
        // 3.
        updateState(null)
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Shows 3, 2 and 1 for one second each, about three seconds in all before the first
            // question.
            for (sec in 3 downTo 1) {
                _state.value = _state.value.copy(preCountdownSec = sec)
                updateState(null)
                delay(1000L)
            }
            _state.value = _state.value.copy(preCountdownSec = null)
            updateState(null)
            // `reset = true` writes index 0 rather than incrementing the stale index.
            loadNextQuestion(reset = true)
            // Game time is measured from the first question
            startTimeMillis = System.currentTimeMillis()
            // Set before launching, so a `resumeTimers` call during this window does not start a
            // second timer.
            hintPending = true
            // This launches directly on `viewModelScope`, so it is not a child of `loadJob`;
            // cancelling `loadJob` alone does not stop it.
            hintJob = viewModelScope.launch {
                var left = timeLimit
                // With the default of 45, the first tick writes 44 and the 45th writes 0. Reaching
                // zero only ends the loop and clears `hintPending`; each tick re-renders with the
                // current question.
                while (left > 0) {
                    delay(1000L)
                    left--
                    savedState["testing.time"] = left
                    updateState(currentQuestion)
                }
                hintPending = false
            }
        }
    }

    /**
     * At zero lives the game ends immediately. Otherwise, with `totalTarget` 10 and `currentIndex`
     * 9, `nextIndex` is 10 and the game ends with `OUT_OF_QUESTIONS` instead of loading another
     * question.
     */
    fun tryAdvance() {
        val s = _state.value
        if (s.lives == 0) {
            endGame(EndReason.OUT_OF_LIVES)
            return
        }
        val nextIndex = s.currentIndex + 1
        if (nextIndex >= s.totalTarget) {
            endGame(EndReason.OUT_OF_QUESTIONS)
            return
        }
        loadNextQuestion(reset = false)
    }

    /**
     * Ignored when no question is loaded or inputs are locked. Because a graded answer locks
     * inputs, a second tap on the same question is dropped.
     */
    fun submitAnswer(index: Int) {
        val s = _state.value
        val q = currentQuestion ?: return
        if (s.inputsLocked) return
        // Pause time is folded into `questionStartMillis` first, so `elapsed` excludes time spent
        // paused.
        accountPausedTime()
        val elapsed = (System.currentTimeMillis() - questionStartMillis).coerceAtLeast(0L)
        val correctIndex = q.rightIndex
        val isCorrect = index == correctIndex
        // An index outside the answer list is logged as "Unknown" and graded as wrong.
        val chosen = q.answers.getOrNull(index) ?: "Unknown"
        val correct = q.answers.getOrNull(correctIndex) ?: "Unknown"
        battleLog.add(
            BattleLogEntry(
                elementSymbol = currentPrompt,
                questionType = generator.levelForLog().name,
                timeToAnswerMs = elapsed,
                isCorrect = isCorrect,
                userAnswer = chosen,
                correctAnswer = correct
            )
        )
        // The right cell is always revealed, and a wrong choice is also marked. For example, with
        // correct index 2 and choice 0 the states become `[WRONG, DEFAULT, RIGHT, DEFAULT]`.
        val newStates = s.answerStates.toMutableList()
        if (correctIndex in newStates.indices) newStates[correctIndex] = CellState.RIGHT
        if (!isCorrect && index in newStates.indices) newStates[index] = CellState.WRONG
        // A wrong answer costs one life, floored at 0.
        val newLives = if (isCorrect) s.lives else (s.lives - 1).coerceAtLeast(0)

        // Update statistics
        answeredCount++
        if (isCorrect) correctCount++

        // Lock inputs while showing feedback
        savedState["testing.inputsLocked"] = true
        // `canContinue` becomes true so the feedback screen can offer advancing.
        savedState["testing.canContinue"] = true
        savedState["testing.lives"] = newLives
        saveAnswerStates(newStates)
        // The same question is passed so it stays on screen with its cells coloured.
        updateState(currentQuestion)

        // The game ends right after grading on the last life or the last question; with
        // `totalTarget` 10, answering at index 9 ends it.
        if (newLives == 0) {
            endGame(EndReason.OUT_OF_LIVES)
        } else if (s.currentIndex + 1 >= s.totalTarget) {
            endGame(EndReason.OUT_OF_QUESTIONS)
        }
    }

    /**
     * Elapsed time is truncated to whole seconds; 61,900 ms gives 61. `battleLog` is copied so
     * later changes do not alter the result.
     */
    fun endGame(reason: EndReason) {
        accountPausedTime()
        val elapsed = if (startTimeMillis > 0) ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt() else 0
        val result = TestingResult(
            attempted = answeredCount,
            correct = correctCount,
            total = _state.value.totalTarget,
            elapsedSec = elapsed,
            battleLog = battleLog.toList()
        )
        // Stops the question timer so it no longer writes time after the game ends.
        hintPending = false
        hintJob?.cancel()
        hintJob = null
        savedState["testing.inputsLocked"] = true
        savedState["testing.canContinue"] = false
        // Sets fields with `copy` instead of `updateState`, keeping the current question visible
        // beside the result.
        _state.value = _state.value.copy(inputsLocked = true, canContinue = false, endReason = reason, result = result)
    }

    /**
     * AUTO is treated as MEDIUM for distractor choice. Each branch throws
     * `IllegalArgumentException` when the pool is empty or every usable index has been asked, and
     * returns the question paired with the pool index it used.
     */
    fun loadNextQuestion(reset: Boolean) {
        val level = if (difficulty == Difficulty.AUTO) Difficulty.MEDIUM else difficulty
        val elements = pool.elements()
        val (questionData, usedIndex) = when (generator.kind) {
            // Atomic mass answers
            0 -> {
                if (elements.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")
                // Only unasked items with a known mass can be targets, since the right answer is
                // built from the mass.
                val available = elements.indices.filter { it !in askedIndices && elements[it].atomicMassApprox != null }
                if (available.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")
                val idx = available.random()
                val target = elements[idx]
                val rightVal = target.atomicMassApprox!!
                // `Locale.US` keeps a '.' decimal separator regardless of device locale, so labels
                // compare consistently.
                val rightLabel = String.format(Locale.US, "%.4f", rightVal)
                val wrongLabels = if (level == Difficulty.EASY) {
                    // The returned values are used as pool indices and mapped to their masses.
                    Navigator.pickDistractors(elements, idx, 3, { v: Double -> QuestionGenerator.formatValue(generator, v) }).map { elements[it].atomicMassApprox!! }
                } else {
                    // Excludes the target and items without a mass.
                    val candidates = elements.indices.filter { it != idx && elements[it].atomicMassApprox != null }
                    val usedStrings = mutableSetOf(rightLabel)
                    // `usedStrings.add` acts as the filter: a candidate is kept only if its
                    // 4-decimal label is new, which drops duplicates of the right label and of
                    // each other. At most three are taken.
                    var picked = nearestByNumber(target.atomicNumber, candidates, level)
                        .filter { i -> val v = String.format(Locale.US, "%.4f", elements[i].atomicMassApprox!!); usedStrings.add(v) }
                        .take(3).map { elements[it].atomicMassApprox!! }
                    // Synthetic masses fill any shortfall. With `rightVal` 12.0107 and step 1.0,
                    // the raw values are 13.0107, 11.0107, 14.0107, 10.0107, 12.3107 and 11.7107.
                    // Values at or below zero are dropped and the rest are shuffled.
                    if (picked.size != 3) {
                        val need = 3 - picked.size
                        val step = distractorStep(level)
                        val base = rightVal
                        val raw = buildList {
                            add(base + step)
                            add(base - step)
                            add(base + 2 * step)
                            add(base - 2 * step)
                            add(base + 0.3 * step)
                            add(base - 0.3 * step)
                        }
                        val seenLabels = LinkedHashSet<String>()
                        val extra = ArrayList<Double>()
                        for (v in raw.filter { it > 0.0 }.shuffled()) {
                            val label = QuestionGenerator.formatValue(generator, v)
                            // A value is accepted only if its formatted label differs from the
                            // right label and from every label already accepted.
                            if (label != rightLabel && seenLabels.add(label)) {
                                extra.add(v)
                                if (extra.size == need) break
                            }
                        }
                        // Also try further multiples of the step if still short
                        var k = 3
                        // Tries `base + k*step` for k from 3 through 12, at most ten more values,
                        // all above the right value; the list can still end up short.
                        while (extra.size < need) {
                            val v = k * step + base
                            val label = QuestionGenerator.formatValue(generator, v)
                            if (label != rightLabel && seenLabels.add(label)) {
                                extra.add(v)
                            }
                            k++
                            if (k > 12) break
                        }
                        picked = picked + extra
                    }
                    picked
                }
                val rightStr = String.format(Locale.US, "%.4f", rightVal)
                val wrongStrs = wrongLabels.map { QuestionGenerator.formatValue(generator, it) }
                // `distinct()` can leave fewer than four options. `indexOf` finds the right
                // answer's position after shuffling.
                val all = (wrongStrs + rightStr).distinct().shuffled()
                val rightIdx = all.indexOf(rightStr)
                Pair(
                    TestQuestion(
                        prompt = target.symbol,
                        rightIndex = rightIdx,
                        answers = all
                    ), idx
                )
            }
            // Symbol to name
            1 -> {
                if (elements.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")
                // Any unasked item can be a target; no field needs to be non-null here.
                val candidates = elements.indices.filter { it !in askedIndices }
                if (candidates.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")
                val idx = candidates.random()
                val target = elements[idx]
                // Every pool index except the target's forms the distractor pool.
                val others = elements.indices.toMutableList()
                others.remove(idx)
                // MEDIUM/AUTO use at most one similar name plus random fill. EASY uses three
                // random items. HARD asks for similar names and uses them alone only if three or
                // more come back.
                val picked = when (level) {
                    Difficulty.AUTO, Difficulty.MEDIUM -> {
                        val similar = QuestionGenerator.similarNames(elements, others, target, 3).shuffled().take(1)
                        similar + (others - similar.toSet()).shuffled().take(3 - similar.size)
                    }
                    Difficulty.EASY -> others.shuffled().take(3)
                    Difficulty.HARD -> {
                        val similar = QuestionGenerator.similarNames(elements, others, target, 2)
                        if (similar.size >= 3) similar.shuffled().take(3)
                        else similar + (others - similar.toSet()).shuffled().take(3 - similar.size)
                    }
                }
                // The slot loop reads `distractors[0..2]`, so this top-up must yield three
                // indices. That needs at least three other items, meaning a pool of four or more.
                val unique = picked.distinct()
                val distractors = if (unique.size >= 3) unique.take(3)
                else unique + (others - unique.toSet()).shuffled().take(3 - unique.size)
                val answers = MutableList(4) { "" }
                // The right answer goes to a uniform slot, and distractors fill the other slots in
                // order. With `rightIndex` 1, slots 0, 2 and 3 get distractors 0, 1 and 2.
                val rightIndex = Random.nextInt(0, 4)
                var next = 0
                for (slot in 0 until 4) {
                    val label: String
                    if (slot == rightIndex) {
                        label = target.name
                    } else {
                        label = elements[distractors[next]].name
                        next++
                    }
                    answers[slot] = label
                }
                Pair(TestQuestion(prompt = target.symbol, rightIndex = rightIndex, answers = answers), idx)
            }
            // Name to atomic number
            2 -> {
                if (elements.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")
                // The same selection as the name branch, except answers are atomic numbers
                // rendered with `toString()` and the prompt is the name.
                val candidates = elements.indices.filter { it !in askedIndices }
                if (candidates.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")
                val idx = candidates.random()
                val target = elements[idx]
                val others = elements.indices.toMutableList()
                others.remove(idx)
                val picked = when (level) {
                    Difficulty.AUTO, Difficulty.MEDIUM -> {
                        val similar = QuestionGenerator.similarNumbers(others, target, 3).shuffled().take(1)
                        similar + (others - similar.toSet()).shuffled().take(3 - similar.size)
                    }
                    Difficulty.EASY -> others.shuffled().take(3)
                    Difficulty.HARD -> {
                        val similar = QuestionGenerator.similarNumbers(others, target, 2)
                        if (similar.size >= 3) similar.shuffled().take(3)
                        else similar + (others - similar.toSet()).shuffled().take(3 - similar.size)
                    }
                }
                val unique = picked.distinct()
                val distractors = if (unique.size >= 3) unique.take(3)
                else unique + (others - unique.toSet()).shuffled().take(3 - unique.size)
                val answers = MutableList(4) { "" }
                val rightIndex = Random.nextInt(0, 4)
                var next = 0
                for (slot in 0 until 4) {
                    val label: String
                    if (slot == rightIndex) {
                        label = target.atomicNumber.toString()
                    } else {
                        label = elements[distractors[next]].atomicNumber.toString()
                        next++
                    }
                    answers[slot] = label
                }
                Pair(TestQuestion(prompt = target.name, rightIndex = rightIndex, answers = answers), idx)
            }
            // Name to symbol
            else -> {
                if (elements.isEmpty()) throw IllegalArgumentException("\u041f\u0443\u043b \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u043e\u0432 \u043f\u0443\u0441\u0442")
                // The same selection structure, using symbols as answers and the name as the
                // prompt.
                val candidates = elements.indices.filter { it !in askedIndices }
                if (candidates.isEmpty()) throw IllegalArgumentException("\u041d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b\u0445 \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u043e\u0432 \u0434\u043b\u044f \u043d\u043e\u0432\u043e\u0433\u043e \u0432\u043e\u043f\u0440\u043e\u0441\u0430")
                val idx = candidates.random()
                val target = elements[idx]
                val others = elements.indices.toMutableList()
                others.remove(idx)
                val picked = when (level) {
                    Difficulty.AUTO, Difficulty.MEDIUM -> {
                        val similar = QuestionGenerator.similarSymbols(elements, others, target, 3).shuffled().take(1)
                        similar + (others - similar.toSet()).shuffled().take(3 - similar.size)
                    }
                    Difficulty.EASY -> others.shuffled().take(3)
                    Difficulty.HARD -> {
                        val similar = QuestionGenerator.similarSymbols(elements, others, target, 2)
                        if (similar.size >= 3) similar.shuffled().take(3)
                        else similar + (others - similar.toSet()).shuffled().take(3 - similar.size)
                    }
                }
                val unique = picked.distinct()
                val distractors = if (unique.size >= 3) unique.take(3)
                else unique + (others - unique.toSet()).shuffled().take(3 - unique.size)
                val answers = MutableList(4) { "" }
                val rightIndex = Random.nextInt(0, 4)
                var next = 0
                for (slot in 0 until 4) {
                    val label: String
                    if (slot == rightIndex) {
                        label = target.symbol
                    } else {
                        label = elements[distractors[next]].symbol
                        next++
                    }
                    answers[slot] = label
                }
                Pair(TestQuestion(prompt = target.name, rightIndex = rightIndex, answers = answers), idx)
            }
        }
        // Re-reads the pool to capture the symbol for logging, falling back to "?" if the index is
        // missing.
        val target = pool.elements().getOrNull(usedIndex)
        currentPrompt = target?.symbol ?: "?"
        askedIndices.add(usedIndex)
        currentQuestion = questionData

        // A reset starts at index 0; otherwise the displayed index advances by one.
        val newIndex = if (reset) 0 else _state.value.currentIndex + 1
        savedState["testing.index"] = newIndex
        savedState["testing.inputsLocked"] = false
        savedState["testing.canContinue"] = false
        val resetStates = MutableList(4) { CellState.DEFAULT }
        // All four cells return to `DEFAULT` for the new question.
        saveAnswerStates(resetStates)

        updateState(questionData)
        // The answer clock starts only after the question has been published to the UI.
        questionStartMillis = System.currentTimeMillis()
    }

    /**
     * Sets the spacing of synthetic mass distractors; HARD's 0.5 puts them at ±0.5, ±1.0 and ±0.15
     * from the right value.
     */
    private fun distractorStep(level: Difficulty): Double = when (level) {
        Difficulty.AUTO -> 1.0
        Difficulty.EASY -> 2.0
        Difficulty.MEDIUM -> 1.0
        Difficulty.HARD -> 0.5
    }

    /**
     * Every persisted field is reloaded from saved state. Only `preCountdownSec`, `endReason` and
     * `result` come from the in-memory state, and `current` comes from the argument, so passing
     * null hides the question.
     */
    fun updateState(question: TestQuestion?) {
        val currentState = _state.value
        _state.value = TestingUiState(
            currentIndex = savedState["testing.index"] ?: 0,
            totalTarget = savedState["testing.total"] ?: 10,
            lives = savedState["testing.lives"] ?: when (difficulty) {
                Difficulty.EASY -> 4
                else -> 3
            },
            timeLeftSec = savedState["testing.time"],
            current = question,
            inputsLocked = savedState["testing.inputsLocked"] ?: false,
            canContinue = savedState["testing.canContinue"] ?: false,
            answerStates = savedState.get<IntArray>("testing.answerStates")?.toList()?.map { CellState.values()[it] } ?: MutableList(4) { CellState.DEFAULT },
            preCountdownSec = currentState.preCountdownSec,
            endReason = currentState.endReason,
            result = currentState.result
        )
    }

    /**
     * Stores ordinals, so the declaration order of `CellState` must stay stable for saved states
     * to read back correctly.
     */
    fun saveAnswerStates(states: List<CellState>) {
        savedState["testing.answerStates"] = states.map { it.ordinal }.toIntArray()
    }

    /**
     * If paused at 10,000 ms and resumed at 14,000 ms, both start times shift by 4,000 ms, so the
     * pause counts toward neither answer time nor game time. Clearing `pausedAt` makes repeat
     * calls no-ops.
     */
    fun accountPausedTime() {
        if (pausedAt == 0L) return
        val delta = System.currentTimeMillis() - pausedAt
        if (delta > 0) {
            questionStartMillis += delta
            if (startTimeMillis > 0) startTimeMillis += delta
        }
        pausedAt = 0L
    }

    /**
     * Resumes countdown timers with the remaining time.
     */
    fun resumeTimers() {
        // Pause time is accounted for first, so the timestamps are correct before any timer
        // restarts.
        accountPausedTime()
        val s = uiState.value
        val preCountdown = s.preCountdownSec
        val timeLeft = s.timeLeftSec

        // A pause during the pre-countdown resumes from the stored second; at 2 it shows 2 and 1,
        // then loads the first question and starts a full `timeLimit` timer.
        if (preCountdown != null) {
            // Was in countdown — restart from where it was
            val timeLimit = timeLimit ?: 45
            loadJob?.cancel()
            loadJob = viewModelScope.launch {
                for (sec in preCountdown downTo 1) {
                    _state.value = _state.value.copy(preCountdownSec = sec)
                    updateState(null)
                    delay(1000L)
                }
                _state.value = _state.value.copy(preCountdownSec = null)
                updateState(null)
                loadNextQuestion(reset = true)
                startTimeMillis = System.currentTimeMillis()
                hintPending = true
                hintJob = viewModelScope.launch {
                    var left = timeLimit
                    while (left > 0) {
                        delay(1000L)
                        left--
                        savedState["testing.time"] = left
                        updateState(currentQuestion)
                    }
                    hintPending = false
                }
            }
        } else if (timeLeft != null && timeLeft > 0 && s.endReason == null) {
            // Question is active — restart the timer for the remaining time
            if (!hintPending) {
                hintPending = true
                hintJob = viewModelScope.launch {
                    // Counts down from the remaining saved seconds, not from the full limit.
                    var left = timeLeft
                    while (left > 0) {
                        delay(1000L)
                        left--
                        savedState["testing.time"] = left
                        updateState(currentQuestion)
                    }
                    hintPending = false
                }
            }
        }
    }
}
