/*
 * Builds multiple-choice grid questions about chemical elements, with one right cell and
 * totalCells - 1 distractor cells. generate dispatches on modeId to one of four builders. Each
 * builder picks a random pool index not in askedIndices and collects distractor indices from
 * candidatesFor, or from Navigator for medium atomic-mass questions. It then drops the right
 * answer into a random cell and returns the question paired with the chosen pool index.
 * askedIndices is only read here; apart from the random source, no state carries over between
 * calls.
 */
package quiz2

import app.periodic.Element
import properties.Difficulty
import properties.Level2
import distractors.Navigator
import distractors.candidatesFor
import java.util.Locale
import kotlin.random.Random

/**
 * modeId is fixed per factory and selects both category and the builder that generate calls.
 */
class GridQuestionFactory(val modeId: Int) {

    /**
     * Only 1, 2 and 3 map to named categories; every other value, 0 included, gives the
     * atomic-mass category.
     */
    val category: Level2 = when (modeId) {
        1 -> Level2.OVERVIEW_NAME
        2 -> Level2.OVERVIEW_ATOMIC_NUMBER
        3 -> Level2.OVERVIEW_SYMBOL
        else -> Level2.OVERVIEW_ATOMIC_MASS
    }


    fun generate(
        pool: List<Element>,
        askedIndices: LinkedHashSet<Int>,
        difficulty: Difficulty,
        totalCells: Int,
    ): Pair<GridQuestion, Int> {
        // Modes 0 to 2 are matched explicitly; any other value, negatives included, builds a
        // symbol question.
        return when (modeId) {
            0 -> genAtomicMassFromSymbol(pool, askedIndices, difficulty, totalCells)
            1 -> genNameFromSymbol(pool, askedIndices, difficulty, totalCells)
            2 -> genAtomicNumberFromName(pool, askedIndices, difficulty, totalCells)
            else -> genSymbolFromName(pool, askedIndices, difficulty, totalCells)
        }
    }

    /**
     * Locale.US forces a dot as the decimal separator whatever the device locale is.
     */
    private val decimalLocale = Locale.US

    /**
     * Four fixed decimals, e.g. 12.011 becomes "12.0110"; both the cell text and the duplicate
     * check below use this string.
     */
    private fun Double.formatDecimal(): String = "%.4f".format(decimalLocale, this)


    private fun genAtomicMassFromSymbol(
        all: List<Element>,
        askedIndices: LinkedHashSet<Int>,
        difficulty: Difficulty,
        totalCells: Int,
    ): Pair<GridQuestion, Int> {
        // All four builders reject grids smaller than four cells before picking anything.
        if (totalCells < 4) throw IllegalArgumentException("Something went wrong. Please restart the game.")
        // Only unasked elements with a known mass are eligible; the also block throws the game's
        // message before random() could fail on an empty list.
        val poolIdx = all.indices
            .filter { it !in askedIndices && all[it].atomicMassApprox != null }
            .also { if (it.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.") }
            .random()
        val e = all[poolIdx]
        // The filter above admits only elements with non-null mass, so !! holds here and for every
        // distractor index below.
        val correctMass = e.atomicMassApprox!!
        val rightStr = correctMass.formatDecimal()
        val wrongNeeded = totalCells - 1

        val wrongs = when (difficulty) {
            Difficulty.MEDIUM -> {
                // Medium draws distractors through the navigator, told apart by this factory's
                // mass format.
                Navigator.pickDistractors(all, poolIdx, wrongNeeded) { it.formatDecimal() }
            }
            Difficulty.AUTO, Difficulty.EASY, Difficulty.HARD -> {
                // Candidates exclude the target itself and any element without a mass.
                val candidates = all.indices.filter {
                    it != poolIdx && all[it].atomicMassApprox != null
                }
                // Seeded with the right answer so no distractor shows the same formatted mass
                val seen = mutableSetOf(rightStr)
                // filter keeps an index only when seen.add returns true, i.e. its formatted mass
                // is new; take then keeps the first wrongNeeded in candidatesFor's order.
                candidatesFor(e.atomicNumber, candidates, difficulty)
                    .filter { seen.add(all[it].atomicMassApprox!!.formatDecimal()) }
                    .take(wrongNeeded)
            }
        }
        // Unlike the other builders, this one does not pad a short distractor list and aborts the
        // question instead.
        if (wrongs.size != wrongNeeded) {
            throw IllegalArgumentException("Something went wrong. Please restart the game.")
        }

        val cellPoolIndices = MutableList<Int?>(totalCells) { null }
        val cells = MutableList(totalCells) { "" }
        // r is both the right cell's position and the rightIndex stored in the question.
        val r = Random.nextInt(totalCells)

        var w = 0
        // Distractors fill the other cells in order; with totalCells 4 and r 2, cells 0, 1 and 3
        // get wrongs[0], wrongs[1] and wrongs[2].
        for (i in 0 until totalCells) {
            if (i == r) {
                cells[i] = rightStr
                cellPoolIndices[i] = poolIdx
            } else {
                val wi = wrongs[w++]
                cells[i] = all[wi].atomicMassApprox!!.formatDecimal()
                cellPoolIndices[i] = wi
            }
        }

        // The prompt shows the symbol and the cells show masses.
        val prompt = all[poolIdx].symbol
        // The pool index is returned beside the question so the caller knows which element was
        // asked.
        return GridQuestion(prompt, cells, r, cellPoolIndices) to poolIdx
    }


    private fun genNameFromSymbol(
        all: List<Element>,
        askedIndices: LinkedHashSet<Int>,
        difficulty: Difficulty,
        totalCells: Int,
    ): Pair<GridQuestion, Int> {
        if (all.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")
        if (totalCells < 4) throw IllegalArgumentException("Something went wrong. Please restart the game.")
        val poolIdx = all.indices
            .filter { it !in askedIndices }
            .also { if (it.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.") }
            .random()
        val e = all[poolIdx]
        val wrongNeeded = totalCells - 1
        val candidates = all.indices.filter { it != poolIdx }
        // distinctBy keeps the first index for each name, so no two distractors from candidatesFor
        // share a name.
        var wrongs: List<Int> = candidatesFor(e.atomicNumber, candidates, difficulty)
            .distinctBy { all[it].name }
            .take(wrongNeeded)
        // When too few distinct names come back, the list is padded from the remaining candidates
        // in pool order; this padding is not filtered by name.
        if (wrongs.size != wrongNeeded) {
            val fallback = (candidates - wrongs.toSet())
                .take(wrongNeeded - wrongs.size)
            wrongs = wrongs + fallback
        }
        val cells = MutableList(totalCells) { "" }
        val cellPoolIndices = MutableList<Int?>(totalCells) { null }
        val r = Random.nextInt(totalCells)
        var w = 0
        for (i in 0 until totalCells) {
            if (i == r) {
                // The correct cell shows the name, matching the symbol prompt below.
                cells[i] = e.name
                cellPoolIndices[i] = poolIdx
            } else {
                val wi = wrongs[w]
                cells[i] = all[wi].name
                cellPoolIndices[i] = wi
                w++
            }
        }
        // The prompt is the symbol and the cells hold names.
        return GridQuestion(e.symbol, cells, r, cellPoolIndices) to poolIdx
    }

    private fun genSymbolFromName(
        all: List<Element>,
        askedIndices: LinkedHashSet<Int>,
        difficulty: Difficulty,
        totalCells: Int,
    ): Pair<GridQuestion, Int> {
        if (all.isEmpty()) throw IllegalArgumentException("Пул элементов пуст")
        if (totalCells < 4) throw IllegalArgumentException("Размер сетки слишком мал")
        val poolIdx = all.indices
            .filter { it !in askedIndices }
            .also { if (it.isEmpty()) throw IllegalArgumentException("Нет доступных элементов") }
            .random()
        val e = all[poolIdx]
        val wrongNeeded = totalCells - 1
        val candidates = all.indices.filter { it != poolIdx }
        // Same selection as the name builder, but distractors are deduplicated by symbol.
        var wrongs: List<Int> = candidatesFor(e.atomicNumber, candidates, difficulty)
            .distinctBy { all[it].symbol }
            .take(wrongNeeded)
        if (wrongs.size != wrongNeeded) {
            val fallback = (candidates - wrongs.toSet())
                .take(wrongNeeded - wrongs.size)
            wrongs = wrongs + fallback
        }
        val r = Random.nextInt(totalCells)
        val cells = MutableList(totalCells) { "" }
        val cellPoolIndices = MutableList<Int?>(totalCells) { null }
        var w = 0
        for (i in 0 until totalCells) {
            if (i == r) {
                cells[i] = e.symbol
                cellPoolIndices[i] = poolIdx
            } else {
                val wi = wrongs[w]
                cells[i] = all[wi].symbol
                cellPoolIndices[i] = wi
                w++
            }
        }
        // The prompt is the name and the cells hold symbols.
        return GridQuestion(e.name, cells, r, cellPoolIndices) to poolIdx
    }

    private fun genAtomicNumberFromName(
        all: List<Element>,
        askedIndices: LinkedHashSet<Int>,
        difficulty: Difficulty,
        totalCells: Int,
    ): Pair<GridQuestion, Int> {
        if (all.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.")
        if (totalCells < 4) throw IllegalArgumentException("Something went wrong. Please restart the game.")
        val poolIdx = all.indices
            .filter { it !in askedIndices }
            .also { if (it.isEmpty()) throw IllegalArgumentException("Something went wrong. Please restart the game.") }
            .random()
        val e = all[poolIdx]
        val wrongNeeded = totalCells - 1
        val candidates = all.indices.filter { it != poolIdx }
        // Distractors are deduplicated by atomic number so no value appears twice among them.
        var wrongs: List<Int> = candidatesFor(e.atomicNumber, candidates, difficulty)
            .distinctBy { all[it].atomicNumber }
            .take(wrongNeeded)
        if (wrongs.size != wrongNeeded) {
            val fallback = (candidates - wrongs.toSet())
                .take(wrongNeeded - wrongs.size)
            wrongs = wrongs + fallback
        }

        val cells = MutableList(totalCells) { "" }
        val cellPoolIndices = MutableList<Int?>(totalCells) { null }
        val r = Random.nextInt(totalCells)
        var w = 0
        for (i in 0 until totalCells) {
            if (i == r) {
                // Atomic numbers appear as plain decimal strings from toString.
                cells[i] = e.atomicNumber.toString()
                cellPoolIndices[i] = poolIdx
            } else {
                val wi = wrongs[w]
                cells[i] = all[wi].atomicNumber.toString()
                cellPoolIndices[i] = wi
                w++
            }
        }

        // The prompt is the name and the cells hold atomic numbers.
        return GridQuestion(e.name, cells, r, cellPoolIndices) to poolIdx
    }

}
