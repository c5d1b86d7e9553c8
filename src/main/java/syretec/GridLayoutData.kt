package syretec

import app.tables.AtomicTypeData
import garsafen.lorrovel.R

/**
 * The small periodic table of the compare screen: 18 columns by 9 rows, the seven periods and below
 * them the lanthanides and actinides; each cell holds its atomic number, or null where the table is
 * empty.
 */
object GridLayoutData {
    /**
     * 162 cells, row by row: index = row * 18 + column. For example, atomic number 1 is at index 0
     * and 2 at index 17.
     */
    val cells: List<Int?> = buildList {
        val periods = listOf(1 to 2, 3 to 10, 11 to 18, 19 to 36, 37 to 54, 55 to 86, 87 to 118)
        for ((first, last) in periods) {
            val row = arrayOfNulls<Int>(18)
            when (last - first + 1) {
                2 -> { row[0] = first; row[17] = last }
                // Periods 2 and 3: groups 1 and 2 take columns 0 and 1, and the last six fill
                // columns 12 to 17. For example, 5 lands in column 12.
                8 -> { row[0] = first; row[1] = first + 1; for (i in 0 until 6) row[12 + i] = first + 2 + i }
                18 -> for (i in 0 until 18) row[i] = first + i
                // Periods 6 and 7: groups 1 and 2, the fifteen f-block elements go to their own row
                // below, and the table goes on from group 4.
                else -> {
                    row[0] = first; row[1] = first + 1
                    // For period 6, 55 and 56 are followed by 72 in column 3, since 55 + 17 = 72.
                    for (i in 0 until 15) row[3 + i] = first + 17 + i
                }
            }
            addAll(row)
        }
        for (start in listOf(57, 89)) {
            val row = arrayOfNulls<Int>(18)
            // Columns 2 to 16 hold 57 to 71, then 89 to 103.
            for (i in 0 until 15) row[2 + i] = start + i
            addAll(row)
        }
    }

    /** The colour of the category of the element at this index, as the element card and the game cards colour it. */
    fun categoryColor(elementIndex: Int): Int = when (AtomicTypeData.categories[elementIndex]) {
        "A" -> R.color.cat3
        "B" -> R.color.cat1
        "C" -> R.color.cat5
        "D" -> R.color.cat7
        "E" -> R.color.cat9
        "G" -> R.color.cat2
        "H" -> R.color.cat4
        "I" -> R.color.cat6
        "J" -> R.color.cat8
        "K" -> R.color.cat10
        else -> R.color.cat11
    }
}
