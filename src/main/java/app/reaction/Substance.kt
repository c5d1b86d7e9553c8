/*
 * Holds one substance of a reaction: a fixed name, reagent flag, molar mass and koeff, plus
 * mutable input state. Equality and hashing cover every field, the mutable ones included.
 */
package app.reaction

import android.text.Spanned

class Substance(
    val name: Spanned,
    val isReagent: Boolean,
    val molarMass: Double,
    val koeff: Int
) {
    var input = 0.0
    var unit = 0
    var inputGram = 0.0
    var countPerUnit = 0.0
    var isEnabled = true
    var isIzbitok: Boolean? = null

    /**
     * Only a strictly positive input counts; 0.0, negatives and NaN give false.
     */
    fun hasInput() = input > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Substance) return false

        if (name != other.name) return false
        if (isReagent != other.isReagent) return false
        // compareTo rather than == makes NaN equal to NaN and 0.0 differ from -0.0, which matches
        // how Double.hashCode treats them.
        if (molarMass.compareTo(other.molarMass) != 0) return false
        if (koeff != other.koeff) return false
        if (input.compareTo(other.input) != 0) return false
        if (unit != other.unit) return false
        if (inputGram.compareTo(other.inputGram) != 0) return false
        if (countPerUnit.compareTo(other.countPerUnit) != 0) return false
        if (isEnabled != other.isEnabled) return false
        if (isIzbitok != other.isIzbitok) return false

        return true
    }

    /**
     * Because mutable fields feed the hash, changing input or any other var after adding a
     * substance to a HashSet or as a HashMap key leaves it under its old hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + isReagent.hashCode()
        result = 31 * result + molarMass.hashCode()
        result = 31 * result + koeff
        result = 31 * result + input.hashCode()
        result = 31 * result + unit
        result = 31 * result + inputGram.hashCode()
        result = 31 * result + countPerUnit.hashCode()
        // isEnabled is compared in equals and hashed here, so equal substances hash alike.
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + (isIzbitok?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Substance(name=$name, isReagent=$isReagent, molarMass=$molarMass, koeff=$koeff, input=$input" +
                ", unit=$unit, inputGram=$inputGram, countPerUnit=$countPerUnit, isEnabled=$isEnabled, isIzbitok=$isIzbitok)"
    }

}
