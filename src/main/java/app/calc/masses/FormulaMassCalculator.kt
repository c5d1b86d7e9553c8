/*
 * Computes the molar mass of a formula string such as "CuSO4*5H2O". Each '*'-separated part may
 * carry a leading numeric coefficient, and groups in () and [] may carry a trailing count.
 * calculateMass splits each part into tokens and routes every element's mass into one of three
 * accumulator levels: top level, square-bracket group or round-bracket group. A closing bracket
 * folds its level into the enclosing one. The property multiplier is scaled by each part's
 * coefficient and restored afterwards. Per-element totals gather in symbols and counts, and
 * atomicMasses is filled to match once the loop ends.
 */
package app.calc.masses

import app.tables.AtomicTypeData
import app.tables.ElementDataTables

class FormulaMassCalculator(
    val formula: String,
    var multiplier: Float
) {
    val symbols = ArrayList<String>()
    /**
     * Despite the name, each entry holds the mass an element contributes (count × atomic mass ×
     * multiplier), because addCount is fed tempMass. Entries share indices with symbols.
     */
    val counts = ArrayList<Float>()
    var mass = 0.0f
    /**
     * Filled after parsing with one atomic mass per entry in symbols, in the same order.
     */
    val atomicMasses = ArrayList<Float>()

    /**
     * Merges a value into the entry for symbol. Only the formula's own list is scaled by the current
     * multiplier, so a group's atoms are scaled once, when they fold into it.
     */
    fun addCount(
        symbols: ArrayList<String>,
        counts: ArrayList<Float>,
        symbol: String,
        count: Float
    ) {
        val factor = if (symbols === this.symbols) multiplier else 1.0f
        if (symbols.contains(symbol)) {
            val i = symbols.indexOf(symbol)
            counts[i] = counts[i] + count * factor
        } else {
            symbols.add(symbol)
            counts.add(count * factor)
        }
    }

    fun calculateMass(): Float {
        mass = 0.0f
        // "CuSO4*5H2O" yields the parts "CuSO4" and "5H2O". Their masses add up.
        for (formulaPart in formula.split("*")) {
            val tempMultiplier = multiplier

            // Only a leading digit run is stripped, so "5H2O" gives molecula "H2O", and the next
            // line recovers "5" by removing molecula.
            val molecula = formulaPart.replaceFirst("^\\d+".toRegex(), "")
            val multiplierStr = formulaPart.replace(molecula, "")
            // With multiplier 1, the part "5H2O" makes it 5, which scales both partMass and the
            // counts written through addCount.
            multiplier = multiplier * (multiplierStr.toFloatOrNull() ?: 1.0f)

            // A part made only of digits, such as "5", contributes no mass.
            val partMass = if (molecula.isEmpty()) {
                0.0f
            } else {
                // The zero-width lookahead splits before each capital letter or bracket, so
                // "Ca(OH)2" becomes ["", "Ca", "(", "O", "H", ")2"], with the digits kept on the
                // token they follow.
                val splittedElements = molecula.split("(?=[A-Z()\\[\\]])".toRegex())

                val regularSymbol = ArrayList<String>()
                val regularCount = ArrayList<Float>()
                val innerSymbol = ArrayList<String>()
                val innerCount = ArrayList<Float>()
                var mass1 = 0.0f
                var mass2 = 0.0f
                var innerMass = 0.0f
                var isOpenedSquareBracket = false
                var isOpenedBracket = false

                // The split yields a leading empty part whenever the formula starts with a delimiter
                var i = if (splittedElements.size != 1) 1 else 0
                splittedElements.size.toString()

                // mass1 with symbols is the top level, innerMass with regularSymbol is the open []
                // group, and mass2 with innerSymbol is the open () group.
                while (i < splittedElements.size) {
                    val element = splittedElements[i]
                    if (element == "[") {
                        isOpenedSquareBracket = true
                    } else if (element == "(") {
                        isOpenedBracket = true
                    } else if (element.contains(")")) {
                        var innerMultiplier = 1.0f

                        // ")2" sets the group factor to 2. A bare ")" keeps 1. The group mass is
                        // scaled here, and the element entries are scaled as they fold below.
                        if (element.matches("\\)\\d+".toRegex())) {
                            innerMultiplier = element.replace("\\D".toRegex(), "").toFloat()
                            mass2 *= innerMultiplier
                        }

                        // A () group closes into the enclosing [] group if one is open, and
                        // otherwise into the formula's own totals.
                        if (!isOpenedSquareBracket) {
                            mass1 += mass2
                            for (s in innerSymbol) {
                                addCount(
                                    symbols,
                                    counts,
                                    s,
                                    innerCount[innerSymbol.indexOf(s)] * innerMultiplier
                                )
                            }
                        } else {
                            innerMass += mass2
                            for (s in innerSymbol) {
                                addCount(
                                    regularSymbol,
                                    regularCount,
                                    s,
                                    innerCount[innerSymbol.indexOf(s)] * innerMultiplier
                                )
                            }
                        }
                        // The () accumulators are reset so the next round group starts empty.
                        innerSymbol.clear()
                        innerCount.clear()
                        mass2 = 0.0f
                        isOpenedBracket = false
                    } else if (element.contains("]")) {
                        var innerMultiplier = 1.0f
                        // "]3" multiplies the whole square-bracket group, including any () groups
                        // already folded into it, by 3.
                        if (element.matches("]\\d+".toRegex())) {
                            innerMultiplier = element.replace("\\D".toRegex(), "").toFloat()
                            innerMass *= innerMultiplier
                        }
                        mass1 += innerMass
                        for (s in regularSymbol) {
                            addCount(
                                symbols,
                                counts,
                                s,
                                regularCount[regularSymbol.indexOf(s)] * innerMultiplier
                            )
                        }
                        regularSymbol.clear()
                        regularCount.clear()
                        innerMass = 0.0f
                        isOpenedSquareBracket = false

                    } else {
                        // For "O4" the digits are "4". For "Ca" the result is empty, so the count
                        // defaults to 1.
                        val symbolCount = element.replace("\\D+".toRegex(), "")

                        val count = if (symbolCount.matches("\\d+".toRegex())) {
                            symbolCount.toInt()
                        } else {
                            1
                        }
                        // Removing the digits leaves the bare symbol. An unknown symbol gets mass
                        // 0 from getAtomicMass and still receives an entry in symbols.
                        val symbol = element.replace(symbolCount, "")
                        val tempMass = count * getAtomicMass(symbol)
                        // An open () group takes precedence over an open [] group, so atoms inside
                        // "[(…)]" go to the round-bracket level first.
                        if (isOpenedSquareBracket && !isOpenedBracket) {
                            innerMass += tempMass
                            addCount(regularSymbol, regularCount, symbol, tempMass)
                        } else if (isOpenedBracket) {
                            mass2 += tempMass
                            addCount(innerSymbol, innerCount, symbol, tempMass)
                        } else {
                            mass1 += tempMass
                            addCount(symbols, counts, symbol, tempMass)
                        }
                    }
                    i++
                }
                (mass1 + mass2 + innerMass) * multiplier
            }
            mass += partMass
            // Restores the multiplier from before this part's coefficient, so "5" in "CuSO4*5H2O"
            // does not carry into later parts.
            multiplier = tempMultiplier
        }

        for (symbol in symbols) {
            atomicMasses.add(getAtomicMass(symbol))
        }
        return mass
    }

    companion object {
        /**
         * Looks the symbol up by its index in AtomicTypeData.symbols and reads
         * ElementDataTables.masses at that index. A missing symbol or an unparsable mass gives 0.
         */
        fun getAtomicMass(symbol: String): Float {
            val elementIndex = AtomicTypeData.symbols.indexOf(symbol)
            return if (elementIndex >= 0) {
                ElementDataTables.masses[elementIndex].toFloatOrNull() ?: 0.0f
            } else 0.0f
        }
    }
}
