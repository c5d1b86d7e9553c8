package app.quiz

import app.periodic.Element
import properties.Level2
import java.util.Locale

/** The kind of four-choice question asked: 0 mass, 1 symbol to name, 2 name to number, 3 name to symbol. */
class QuestionGenerator(val kind: Int) {

    /**
     * Only kinds 0 to 2 have their own level. Any other value, negative ones included, logs as
     * OVERVIEW_SYMBOL.
     */
    fun levelForLog(): Level2 = when (kind) {
        0 -> Level2.OVERVIEW_ATOMIC_MASS
        1 -> Level2.OVERVIEW_NAME
        2 -> Level2.OVERVIEW_ATOMIC_NUMBER
        else -> Level2.OVERVIEW_SYMBOL
    }

    companion object {
        /**
         * Locale.US keeps a dot as the decimal separator on every device, and four decimals round
         * 1.00794 to "1.0079".
         */
        fun formatValue(generator: QuestionGenerator, value: Double): String = String.format(Locale.US, "%.4f", value)

        /** Up to [count] of [others] whose name starts like the target's. */
        fun similarNames(elements: List<Element>, others: List<Int>, target: Element, count: Int): List<Int> =
            others.filter { elements[it].name.take(2).equals(target.name.take(2), true) }.take(count)

        /** The [count] of [others] nearest the target by atomic number. */
        fun similarNumbers(others: List<Int>, target: Element, count: Int): List<Int> =
            others.sortedBy { Math.abs(it - target.index) }.take(count)

        /** Up to [count] of [others] whose symbol shares the target's first letter. */
        fun similarSymbols(elements: List<Element>, others: List<Int>, target: Element, count: Int): List<Int> =
            others.filter { elements[it].symbol[0] == target.symbol[0] }.take(count)
    }
}
