package app.game.matchpairs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.matchpair.MatchGenerator
import app.util2.AnimatedHolder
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
    private val repo: AnimatedHolder,
    private val generator: MatchGenerator,
    private val settings: Difficulty,
    private val pairCount: Int,
    private val timeLimit: Int?,
    private val lives: Int?,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /* ── приватний mutable-flow ── */
    private val uiState = MutableStateFlow(
        BufferState(
            pairCount = pairCount,
            lives = savedState["match.lives"] ?: lives,
            timeLeft = savedState["match.time"] ?: timeLimit
        )
    )

    /* общий доступ только через asStateFlow() */
    val uiStateFlow: StateFlow<BufferState> = uiState.asStateFlow()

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
     * After each answer this field holds the absolute time of that answer, not a duration, and
     * checkMatch measures the next elapsed time from it.
     */
    private var stopwatchAccMs = 0L     // накопичений час; після відповіді — мітка її часу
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
        val oldSequence = uiState.value.sequence

        // ВАЖЛИВО: Нове створення Об'єкта з дефолтними значеннями

        val newState = BufferState(
            // Відновлюємо послідовність
            pairCount = this@MatchPairsViewModel.pairCount,
            lives = this@MatchPairsViewModel.lives,
            timeLeft = this@MatchPairsViewModel.timeLimit, sequence = oldSequence,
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
        val correct = void.solved.size
        val total = void.pairCount
        // Every wrong attempt adds one, so answered can exceed pairCount. For example, 5 pairs
        // solved with 3 mistakes gives 8.
        val answered = correct + mistakes

        /* 3. решта часу */
        val timeUsed: Int = when {
            /* •  Обмеження часу існує  •  →  скільки пройшло від початку  */
            timeLimit != null && void.timeLeft != null ->
                (timeLimit - void.timeLeft).coerceAtLeast(0)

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
            totalQuestions = answered,       // «пар» у ResultDialog
            correctAnswers = correct,
            topicsFound = total,        // показуємо загальну кількість тем
            secondsTaken = timeUsed,
            log = uiLog.toList()
        )

        // Clears the selection and shake markers so that no cell stays highlighted under the
        // result view.
        val newState = void.copy(
            answeringUid = null,
            flippingUid = null,
            shakeLeftUid = null,
            shakeRightUid = null,
            showResultView = true,
            finishReason = reason,
            resultRemarks = result
        )
        uiState.value = newState
    }

    /* ───────────────────── Перевірка вибраної пари ───────────────────── */
    private var feedbackJob: Job? = null
    fun checkMatch() {
        val currentState = uiState.value
        // Does nothing until a left and a right tile are both selected and both uids are found
        // among the current cells.
        val selectedUid = currentState.answeringUid ?: return
        val currentLives = currentState.lives
        val sequence = currentState.sequence
        val currentRightCells = currentState.rightCells

        val currentLeftCells = currentState.leftCells

        val pairedUid = currentState.flippingUid ?: return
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
        // stopwatchAccMs holds the previous answer's timestamp, so this is the time since that
        // answer. On the very first answer it is 0, so elapsed becomes the full epoch time.
        val elapsed = (System.currentTimeMillis() - stopwatchAccMs).coerceAtLeast(0L)
        stopwatchAccMs = System.currentTimeMillis()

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
               – інакше — помічаємо їх як shakeLeftUid/shakeRightUid
        ---------------------------------------------------------------- */
        if (isRight) {
            val usedN =
                if (sequence.isNotEmpty()) {
                    // Cycles through the sequence. For example, with 3 entries and 4 pairs already
                    // matched, the new pair gets index 1.
                    currentState.matched.size % sequence.size
                } else 0
            val newMatched = currentState.matched + (pairIdL to usedN)
            val newLeft =
                currentLeftCells.map { cell -> if (cell.uid == selectedUid) cell.withSolved() else cell }

            // 2. Обробка Правих Клітинок (Отримуємо updatedRight - List<MatchCell>)
            val updatedRight =
                currentRightCells.map { cell -> if (cell.uid == pairedUid) cell.withSolved() else cell }

            // 3. SOLVED PAIR ID :
            val newSolvedPairIds = currentState.solved + pairIdL

            // Ми використовуємо .copy() для оновлення лише потрібних полів у вже існуючому стейті.
            // Усі поля, що не вказані тут, (наприклад, 'sequence', 'finishReason') зберігаються без змін.
            val finalStateUpdate = currentState.copy(
                leftCells = newLeft, // Новий список лівих клітинок
                rightCells = updatedRight, // Новий список правих клітинок
                answeringUid = null,
                flippingUid = null,
                solved = newSolvedPairIds, // Новий Set
                matched = newMatched,
                shakeLeftUid = null,
                shakeRightUid = null
            )

             // 4. Фінальну перевірку завершення гри
            val gameEnded = finalStateUpdate.solved.size >= finalStateUpdate.pairCount

            // Встановлюємо прапор завершення гри
            val essentialStateUpdate = finalStateUpdate.copy(
                showResultView = gameEnded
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
                answeringUid = null,
                flippingUid = null,
                shakeLeftUid = selectedUid,
                shakeRightUid = pairedUid,
                lives = reduced
            )

            feedbackJob = viewModelScope.launch {
                delay(500)
                // Прибираємо підсвічування помилки після паузи
                uiState.value = uiState.value.copy(
                    shakeLeftUid = null,
                    shakeRightUid = null
                )

                // 🛑 Зняття блокування з UI
                isAnimationPlaying = false
            }
        }
    }

}
