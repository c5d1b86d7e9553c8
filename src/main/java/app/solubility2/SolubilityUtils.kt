/*
 * Helpers for the solubility rows: color resources chosen by value, readable scientific notation,
 * and the choice of which temperature column to show.
 */
package app.solubility2

import app.solubility.GameActions
import kotlin.math.abs
import garsafen.lorrovel.R

object SolubilityUtils {

    val superscripts = mapOf(
        '-' to '⁻',
        '0' to '⁰',
        '1' to '¹',
        '2' to '²',
        '3' to '³',
        '4' to '⁴',
        '5' to '⁵',
        '6' to '⁶',
        '7' to '⁷',
        '8' to '⁸',
        '9' to '⁹',
    )

    /**
     * The checks run in order. -2 is tested first, then other negatives such as the -1 no-data
     * marker fall to white70. For example, 0.5 reaches rastvor2.
     */
    fun getSolubilityColor(solubility: Float): Int {
        return when {
            solubility == -2f -> R.color.rastvor4
            solubility < 0 -> R.color.white70
            solubility < 0.01f -> R.color.rastvor3     // малорастворимые
            solubility <= 1f -> R.color.rastvor2       // среднерастворимые
            else -> R.color.rastvor1          // хорошо растворимые
        }
    }

    /**
     * Float.toString uses E notation for very small or very large values. For example, "1.5E-4"
     * splits into "1.5" and "-4", giving "1.5·10⁻⁴".
     */
    fun formatSolubility(value: Float): String {
        val str = value.toString()
        val ePos = str.indexOf('E')
        if (ePos < 0) return str

        val mantissa = str.substring(0, ePos)
        val exponent = str.substring(ePos + 1)

        val superscriptExponent = exponent.map { superscripts[it] ?: it }.joinToString("")

        return "$mantissa·10$superscriptExponent"
    }

    /**
     * Expects 20 in GameActions.temperatures, with solubility indexed in step with that list. Ties
     * go to the lower temperature: with data only at 10 and 30, 10 wins. With no data at all it
     * returns the 20 °C index, whose -1 the adapter shows as no data.
     */
    fun findNearestValidIndex(solubility: List<Float>): Int {
        val temperatures = GameActions.temperatures
        val defaultIndex = temperatures.indexOf(20)
        if (solubility[defaultIndex] != -1f) {
            return defaultIndex
        }
        // No value at 20 °C: pick the index with data whose temperature fits best
        val validIndices = solubility.indices.filter { solubility[it] != -1f }
        val sortRules = compareBy<Int>(
            { abs(temperatures[it] - 20) }, // diff
            { temperatures[it] }            // temperature
        )

        return validIndices.minWithOrNull(sortRules) ?: defaultIndex
    }
}
