package keyboard

import app.reaction.Substance
import kotlin.math.roundToInt

object KeyboardInputLayout {
    /**
     * Shows the substance's computed grams in its chosen unit (g, ml and l of gas at 22.4 l/mol,
     * mol), rounded to two decimals.
     */
    @JvmStatic
    fun update(item: Substance) {
        // For units 1 to 3, a molarMass of 0 makes mol infinite or NaN, and the rounding below
        // then misbehaves.
        val mol = item.inputGram / item.molarMass
        val value = when (item.unit) {
            0 -> item.inputGram
            1 -> mol * 22.4 * 1000
            2 -> mol * 22.4
            else -> mol
        }
        // For example, 3.14159 becomes 314.159, rounds to 314 and gives 3.14.
        item.countPerUnit = (value * 100).roundToInt() / 100.0
    }
}
