package app.game.matchpairs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.matchpair.MatchGenerator
import app.store.ItemTableBinding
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

/* ──────────────────────────────── VIEW-MODEL ─────────────────────────────── */
class MatchPairsViewModel(
    private val repo: ItemTableBinding,
    private val generator: MatchGenerator,
    private val settings: Difficulty,
    private val pairCount: Int,
    private val timeLimit: Int?,
    private val lives: Int?,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /* ── приватний mutable-flow ── */
    private val uiState = MutableStateFlow(
        MatchUiState(
            totalPairs = pairCount,
            lives = savedState["match.lives"] ?: lives,
            timeLeftSec = savedState["match.time"] ?: timeLimit
        )
    )

    /* общий доступ только через asStateFlow() */
    val uiStateFlow: StateFlow<MatchUiState> = uiState.asStateFlow()

    /* ── поля таймера ── */
    private var timerJob: Job? = null
    /**
     * While the error animation runs, the UI reads this flag to block taps; restart and the
     * feedback job reset it.
     */
    private var isTimerRunning = false
    private var isAnimationPlaying = false
    private var mistakes = 0
    private var gameStartTs: Long? = null
    private val uiLog = mutableListOf<BattleLogEntry>()
    /**
     * This field holds the running time accumulated since the last answer, and checkMatch reads
     * it as the elapsed time and resets it.
     */
    private var stopwatchAccMs = 0L     // накопичений час з моменту останньої відповіді
    private var runningSinceMs = 0L     // коли стартували поточний відл.
    private val wordOrignal = mutableMapOf<Int, String>()   // pairId ➜ оригінальне слово
    private val wordTranslate = mutableMapOf<Int, String>()

    /* ═════════════════  внутрішні хелпери для секундоміра  ════════════════ */

// зупинити таймер і зафіксувати час
    fun pauseStopwatch() {
        // A value of zero means the stopwatch is paused, so calling this twice does not count the
        // same interval twice.
        if (runningSinceMs == 0L) return                   // вже на паузі
        val delta = System.currentTimeMillis() - runningSinceMs
        if (delta > 0) stopwatchAccMs += delta
        runningSinceMs = 0L
    }

// Новий раунд: пари з генератора, обидва стовпці перемішані
    private fun startNewRound() {
        val items = generator.pickPairs(pairCount, repo.elements())
        items.forEach { wordOrignal[it.pairId] = it.leftText; wordTranslate[it.pairId] = it.rightText }
        uiState.value = uiState.value.copy(
            left = items.map { MatchCell("L${it.pairId}", it.leftText, it.pairId, false) }.shuffled(),
            right = items.map { MatchCell("R${it.pairId}", it.rightText, it.pairId, false) }.shuffled()
        )
        gameStartTs = System.currentTimeMillis()
        stopwatchAccMs = 0L
        startTimer()
    }

// Counts the time limit down while the screen is shown; it stops at 0, where the screen ends the game.
    fun startTimer() {
        if (isTimerRunning || gameStartTs == null || uiState.value.finished) return
        isTimerRunning = true
        runningSinceMs = System.currentTimeMillis()
        if (timeLimit == null) return
        timerJob = viewModelScope.launch {
            while ((uiState.value.timeLeftSec ?: 0) > 0) {
                delay(1000L)
                val left = (uiState.value.timeLeftSec ?: 0) - 1
                savedState["match.time"] = left
                uiState.value = uiState.value.copy(timeLeftSec = left)
            }
        }
    }

    fun pauseTimer() {
        pauseStopwatch()
        isTimerRunning = false
        timerJob?.cancel()
        timerJob = null
    }

// A tap on a tile of the left (side 0) or right column selects it; with one of each the pair is checked.
    fun select(cell: MatchCell, side: Int) {
        val s = uiState.value
        if (isAnimationPlaying || cell.solved || s.finished) return
        uiState.value = if (side == 0) s.copy(selectedLeftUid = cell.uid) else s.copy(selectedRightUid = cell.uid)
        checkMatch()
    }

// Скидає гру і запускає новий раунд
    fun restart() {
        // Cancels a pending feedback job so that its delayed state update cannot overwrite the new
        // round.
        feedbackJob?.cancel()
        isAnimationPlaying = false // Знімаємо блокування кліків
        isTimerRunning = false
        timerJob?.cancel()
        timerJob = null

        mistakes = 0
        gameStartTs = null
        uiLog.clear()
        wordOrignal.clear()
        wordTranslate.clear()

        // The sequence is kept across restarts; everything else returns to its constructor value,
        // including lives and time, even though saved-state values may differ.
        val oldSequence = uiState.value.paletteColors

        // ВАЖЛИВО: Нове створення Об'єкта з дефолтними значеннями

        val newState = MatchUiState(
            // Відновлюємо послідовність
            totalPairs = this@MatchPairsViewModel.pairCount,
            lives = this@MatchPairsViewModel.lives,
            timeLeftSec = this@MatchPairsViewModel.timeLimit, paletteColors = oldSequence,
        )

        uiState.value = newState
        viewModelScope.launch { startNewRound() }
    }

// викликати, коли потрібно зафіксувати результати і показати ResultDialog
    fun onGameFinished(
        reason: EndReason,
    ) {
        // Stops the timer before taking the snapshot, so timeLeft cannot change while the result
        // is being built.
        isTimerRunning = false
        timerJob?.cancel()
        timerJob = null
        isAnimationPlaying = false

        /* 1. поточний стан */
        val void = uiState.value

        /* 2. загальні лічильники */
        val correct = void.solvedPairIds.size
        val total = void.totalPairs
        // Every wrong attempt adds one, so answered can exceed pairCount. For example, 5 pairs
        // solved with 3 mistakes gives 8.
        val answered = correct + mistakes

        /* 3. решта часу */
        val timeUsed: Int = when {
            /* •  Обмеження часу існує  •  →  скільки пройшло від початку  */
            timeLimit != null && void.timeLeftSec != null ->
                (timeLimit - void.timeLeftSec).coerceAtLeast(0)

            /* •  Лічильник «Скільки часу гравець зайняв»  →
                  рахуємо від моменту старту гри                                  */
            else -> {
                // If the game never started, the start falls back to now, which gives 0 seconds.
                val start = gameStartTs ?: System.currentTimeMillis()
                ((System.currentTimeMillis() - start) / 1_000).toInt()
                    .coerceAtLeast(0)
            }
        }

        /* 4. заповнюємо ResultDialog + вмикаємо його */
        val result = TestingResult(
            attempted = answered,       // «пар» у ResultDialog
            correct = correct,
            total = total,        // показуємо загальну кількість тем
            elapsedSec = timeUsed,
            battleLog = uiLog.toList()
        )

        // Clears the selection and shake markers so that no cell stays highlighted under the
        // result view.
        val newState = void.copy(
            selectedLeftUid = null,
            selectedRightUid = null,
            wrongLeftUid = null,
            wrongRightUid = null,
            finished = true,
            endReason = reason,
            result = result
        )
        uiState.value = newState
    }

    /* ───────────────────── Перевірка вибраної пари ───────────────────── */
    private var feedbackJob: Job? = null
    fun checkMatch() {
        val currentState = uiState.value
        // Does nothing until a left and a right tile are both selected and both uids are found
        // among the current cells.
        val selectedUid = currentState.selectedLeftUid ?: return
        val currentLives = currentState.lives
        val sequence = currentState.paletteColors
        val currentRightCells = currentState.right

        val currentLeftCells = currentState.left

        val pairedUid = currentState.selectedRightUid ?: return
        // Визначаємо pairId лівої плитки
        val leftCell = currentLeftCells.firstOrNull { it.uid == selectedUid }
            ?: return
        val pairIdL: Int = leftCell.pairId

        // Визначаємо pairId правої плитки
        val rightCell = currentRightCells.firstOrNull { it.uid == pairedUid }
            ?: return
        val pairIdR = rightCell.pairId

        val isRight = pairIdL == pairIdR

        /* ---------------------------------------------------------------
           1.  Пауза секундоміра і час від попередньої відповіді
        ---------------------------------------------------------------- */
        pauseStopwatch()                      // фіксуємо поточний відл.
        // stopwatchAccMs holds the running time since the previous answer; on the first answer
        // it counts from the round's start.
        val elapsed = stopwatchAccMs.coerceAtLeast(0L)
        stopwatchAccMs = 0L
        if (isTimerRunning) runningSinceMs = System.currentTimeMillis()

        /* ---------------------------------------------------------------
           2.  Запис у лог одним рядком
        ---------------------------------------------------------------- */
        val word1 = wordOrignal[pairIdL] ?: "?"
        // The lookup uses the left pairId, so on a mismatch the translation shown belongs to the
        // left word, while rightCell.text shows what was actually picked.
        val word2 = wordTranslate[pairIdL] ?: "?"

        uiLog += BattleLogEntry(word2, "MATCH_PAIRS", elapsed, isRight, rightCell.text, word1)

        /* ---------------------------------------------------------------
           3.  Оновлюємо стеєти:
               – якщо правильно, маркуємо обидві клітинки solved=true
               – інакше — помічаємо їх як wrongLeftUid/wrongRightUid
        ---------------------------------------------------------------- */
        if (isRight) {
            val usedN =
                if (sequence.isNotEmpty()) {
                    // Cycles through the sequence. For example, with 3 entries and 4 pairs already
                    // matched, the new pair gets index 1.
                    currentState.pairColorIndex.size % sequence.size
                } else 0
            val newMatched = currentState.pairColorIndex + (pairIdL to usedN)
            val newLeft =
                currentLeftCells.map { cell -> if (cell.uid == selectedUid) cell.withSolved() else cell }

            // 2. Обробка Правих Клітинок (Отримуємо updatedRight - List<MatchCell>)
            val updatedRight =
                currentRightCells.map { cell -> if (cell.uid == pairedUid) cell.withSolved() else cell }

            // 3. SOLVED PAIR ID :
            val newSolvedPairIds = currentState.solvedPairIds + pairIdL

            // Ми використовуємо .copy() для оновлення лише потрібних полів у вже існуючому стейті.
            // Усі поля, що не вказані тут, (наприклад, 'paletteColors', 'endReason') зберігаються без змін.
            val finalStateUpdate = currentState.copy(
                left = newLeft, // Новий список лівих клітинок
                right = updatedRight, // Новий список правих клітинок
                selectedLeftUid = null,
                selectedRightUid = null,
                solvedPairIds = newSolvedPairIds, // Новий Set
                pairColorIndex = newMatched,
                wrongLeftUid = null,
                wrongRightUid = null
            )

             // 4. Фінальну перевірку завершення гри
            val gameEnded = finalStateUpdate.solvedPairIds.size >= finalStateUpdate.totalPairs

            // Встановлюємо прапор завершення гри
            val essentialStateUpdate = finalStateUpdate.copy(
                finished = gameEnded
            )

            // The solved state is published before onGameFinished runs, and onGameFinished then
            // builds its result from this state.
            uiState.value = essentialStateUpdate

            if (gameEnded) {
                onGameFinished(EndReason.OUT_OF_QUESTIONS)
            }
        } else {
            // Mistakes count toward answered in the result, even when lives is null.
            mistakes++
            feedbackJob?.cancel()
            isAnimationPlaying = true

            // мінус одне життя
            val reduced = currentLives?.toInt()?.minus(1)?.coerceAtLeast(0)

            // Якщо життя зменшилось, записуємо нове значення
            if (reduced != currentLives) {
                // Written only when the value changes; with null lives, reduced stays null, so
                // nothing is saved.
                savedState["match.lives"] = reduced
            }

            // Stores the wrongly matched uids for the shake animation, and the feedback job clears
            // them after 500 ms.
            uiState.value = currentState.copy(
                selectedLeftUid = null,
                selectedRightUid = null,
                wrongLeftUid = selectedUid,
                wrongRightUid = pairedUid,
                lives = reduced
            )

            feedbackJob = viewModelScope.launch {
                delay(500)
                // Прибираємо підсвічування помилки після паузи
                uiState.value = uiState.value.copy(
                    wrongLeftUid = null,
                    wrongRightUid = null
                )

                // 🛑 Зняття блокування з UI
                isAnimationPlaying = false
            }
        }
    }

}
