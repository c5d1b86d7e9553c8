/*
 * Builds one of three element lists from a PeriodicTable, picked by kind, and returns it as Any,
 * so callers must cast the result. Kind 0 reads localized element names from resources. Kind 1
 * parses the raw mass strings into numbers. Any other kind checks the symbol, name and mass lists
 * against each other and combines them into Element records.
 */
package app.periodic

import data.PeriodicTable
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/** Builds one of the element lists of [table]; [kind] selects which one. */
class ElementDataLoader(
    val table: PeriodicTable,
    val kind: Int
) : () -> Any {


    override fun invoke() : Any {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException if the table's context is not a BaseActivity.
                val resources = (table.context as BaseActivity).resources
                resources.getStringArray(R.array.element_name).toList()
            }
            1 -> {
                val raw = table.massRaw.value
                // A comma decimal separator becomes a dot, so "1,008" parses as 1.008; null,
                // unparsable, zero or negative entries become null.
                raw.map { it?.replace(',', '.')?.toDoubleOrNull()?.takeIf { v -> v>0.0 } }
            }
            else -> {
                val symRaw = table.symbolsRaw.value
                val nameRaw = table.namesRaw.value
                val massRawList = table.massRaw.value
                val massVals = table.masses.value
                if (symRaw.isEmpty()) throw IllegalStateException("Список символов пуст")
                if (nameRaw.isEmpty()) throw IllegalStateException("Список названий пуст")
                if (massRawList.isEmpty()) throw IllegalStateException("Список масс пуст")
                // The lists are matched by position, so all three must have the same length.
                if (!(symRaw.size == nameRaw.size && nameRaw.size == massRawList.size)) {
                    throw IllegalStateException("Размеры массивов не совпадают: symbols=${symRaw.size}, names=${nameRaw.size}, masses=${massRawList.size}")
                }
                val cleaned = symRaw.map { it.trim() }
                check(cleaned.all { it.isNotBlank() }) { "Обнаружены пустые символы элементов" }
                // Uniqueness is checked after trimming, so "H" and " H" count as duplicates.
                check(cleaned.distinct().size == cleaned.size) { "Символы элементов не уникальны" }
                // Each entry's atomic number is its position plus one, so the first entry gets 1;
                // group and period are left null.
                symRaw.indices.map { i ->
                    Element(
                        index = i,
                        symbol = symRaw[i].trim(),
                        name = nameRaw[i].trim(),
                        atomicNumber = i + 1,
                        atomicMassApprox = massVals[i],
                        atomicMassText = massRawList[i],
                        group = null,
                        period = null
                    )
                }
            }
        }
    }
}
