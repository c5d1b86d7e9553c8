/*
 * Builds yes/no questions about chemical elements. It picks a random element not yet asked and
 * shows either its true attribute or that of an element with a nearby atomic number, recording
 * whether "yes" is right. The mode fixed at construction selects the attribute: 0 is atomic mass,
 * 1 is name, 2 is atomic number, and any other value is symbol. The mode also selects the matching
 * overview level. Each generate call returns the question and the chosen pool index. It only reads
 * the asked set, so the caller must add that index, or the same element can come up again.
 */
package quiz

import app.periodic.Element
import properties.Difficulty
import properties.Level2
import ranking.nearestByNumber
import java.util.Locale
import kotlin.random.Random

class QuestionBuilder(val mode: Int) {

    val overview = when(mode) {
        0 -> Level2.OVERVIEW_ATOMIC_MASS
        1 -> Level2.OVERVIEW_NAME
        2 -> Level2.OVERVIEW_ATOMIC_NUMBER
        3 -> Level2.OVERVIEW_SYMBOL
        else -> Level2.OVERVIEW_ATOMIC_MASS
    }

    /**
     * Throws IllegalArgumentException when the pool is empty or every index is already asked; in
     * mode 0, also when no unasked element has a mass.
     */
    fun generate(
        pool: List<Element>,
        askedIndices: LinkedHashSet<Int>,
        difficulty: Difficulty
    ): Pair<YesNoQuestion, Int> {
        return when (mode) {
            1 -> {
                if (pool.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")

                val available = pool.indices.filter { it !in askedIndices }
                if (available.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")

                val index = available.random()
                val element = pool[index]

                // A coin flip decides between the true name and a distractor; when
                // pickSimilarIndex returns null the element's own index is used, so the shown name
                // is then true.
                val displayName =
                    if (Random.nextBoolean()) {
                        element.name
                    } else {
                        val distractorsPool = pool.indices.toMutableList()
                            .also { it.remove(index) }

                        val distractorIndex =
                            pickSimilarIndex(pool[index].atomicNumber, distractorsPool, difficulty) ?: index

                        pool[distractorIndex].name
                    }

                // Correctness compares displayed text, so a distractor with the same name as the
                // element counts as correct.
                val isCorrect = displayName == element.name

                Pair(
                    YesNoQuestion(displayName, element.atomicNumber - 1, isCorrect),
                    index
                )
            }

            0 -> {
                // Only elements with a known approximate mass can be asked in this mode.
                val available = pool.indices.filter { it !in askedIndices && pool[it].atomicMassApprox != null }
                if (available.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")

                val index = available.random()
                val element = pool[index]

                val correctMass = element.atomicMassApprox!!

                val askedMass =
                    if (Random.nextBoolean()) {
                        correctMass
                    } else {
                        // Candidates exclude the asked element and any element without a mass.
                        val distractorPool = pool.indices
                            .toMutableList()
                            .filter { it != index && pool[it].atomicMassApprox != null }

                        // Null when no other element has a mass.
                        val distractorIndex =
                            if (distractorPool.isNotEmpty()) {
								pickSimilarIndex(element.atomicNumber, distractorPool, difficulty)
							} else null

                        // Without a usable distractor the correct mass is shifted by a difficulty-based offset
                        pool.getOrNull(distractorIndex ?: index)?.atomicMassApprox
                            ?: correctMass + when (difficulty.ordinal) {
                                0 -> 0.8
                                1 -> 1.5
                                2 -> 0.8
                                3 -> 0.3
                                else -> throw NoWhenBranchMatchedException()
                            }
                    }

                // Masses are compared as four-decimal US-locale strings, so values that round
                // alike match, e.g. 12.01074 and 12.0107 both give "12.0107".
                val askedMassString = String.format(Locale.US, "%.4f", askedMass)
                val correctMassString = String.format(Locale.US, "%.4f", correctMass)
                val isCorrect = askedMassString == correctMassString

                Pair(
                    YesNoQuestion(askedMassString, element.atomicNumber - 1, isCorrect),
                    index
                )
            }

            2 -> {
                if (pool.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")

                val available = pool.indices.filter { it !in askedIndices}
                if (available.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")

                val index = available.random()
                val element = pool[index]

                val displayNumber =
                    if (Random.nextBoolean()) {
                        element.atomicNumber
                    } else {
                        // Every other pool index is a candidate, including ones already asked.
                        val distractorsPool = pool.indices
                            .toMutableList()
                            .also { it.remove(index) }

                        val distractorIndex = pickSimilarIndex(
                            pool[index].atomicNumber, distractorsPool, difficulty
                        )

                        // With no distractor the element's own number is shown, making "yes"
                        // right.
                        pool[distractorIndex ?: index].atomicNumber
                    }

                val isCorrect = displayNumber == element.atomicNumber

                Pair(
                    YesNoQuestion(displayNumber.toString(), element.atomicNumber - 1, isCorrect),
                    index
                )
            }

            else -> {
                if (pool.isEmpty()) throw IllegalArgumentException("Пул элементов пуст")

                val availableIndices = pool.indices.filter { it !in askedIndices }
                if (availableIndices.isEmpty()) throw IllegalArgumentException("Нет доступных элементов")

                val index = availableIndices.random()
                val element = pool[index]

                val displaySymbol =
                    if (Random.nextBoolean()) {
                        element.symbol
                    } else {
                        // The distractor may be any other pool element, asked or not.
                        val distractorsPool = pool.indices.toMutableList()
                        distractorsPool.remove(index)

                        val distractorIndex =
                            pickSimilarIndex(pool[index].atomicNumber, distractorsPool, difficulty)

                        // A null pick falls back to the element's own symbol.
                        pool[distractorIndex ?: index].symbol
                    }

                val isCorrect = displaySymbol == element.symbol

                Pair(
                    YesNoQuestion(
                        correctAnswer = displaySymbol,
                        questionElementNumber = element.atomicNumber - 1,
                        answerYesIsRight = isCorrect
                    ), index
                )
            }
        }
    }
}

/** The candidate pool index nearest the atomic number as the difficulty ranks them, or null for none. */
private fun pickSimilarIndex(atomicNumber: Int, candidates: List<Int>, difficulty: Difficulty): Int? =
    nearestByNumber(atomicNumber, candidates, difficulty).firstOrNull()
