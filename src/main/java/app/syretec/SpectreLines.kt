package app.syretec

/**
 * The visible emission lines of each element (index 0 is hydrogen), in tenths of a nanometre: the
 * lines of the app's spectra table (string-array spectr_lines); null for an element it lacks.
 */
object SpectreLines {
    @JvmField
    val lines: Array<IntArray?> = arrayOfNulls<IntArray>(118).also {
        // Tenths of a nanometre: 6563 is 656.3 nm. The index is the atomic number minus one.
        it[0] = intArrayOf(6563, 4861, 4340, 4102)
        it[1] = intArrayOf(6678, 5876, 5016, 4922, 4713, 4471)
        it[2] = intArrayOf(6708, 6104)
        it[9] = intArrayOf(7032, 6402, 5852)
        // Index 10 is sodium, with its 589.6 and 589.0 nm pair.
        it[10] = intArrayOf(5896, 5890)
        it[18] = intArrayOf(7699, 7665, 4044)
        it[19] = intArrayOf(4227, 3968, 3934)
        it[28] = intArrayOf(5218, 5153, 5106)
        it[37] = intArrayOf(4607)
        it[55] = intArrayOf(5535)
        it[79] = intArrayOf(5791, 5770, 5461, 4358, 4047)
    }
}
