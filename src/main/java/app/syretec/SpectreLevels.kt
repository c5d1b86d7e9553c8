package app.syretec

/**
 * The brightness (0 to 255) of each element's lines in SpectreLines. The app's spectra table gives
 * no line strengths, so no element has levels and every line is drawn at full brightness.
 */
object SpectreLevels {
    /**
     * 118 slots, one per element, all null.
     */
    @JvmField
    val levels: Array<IntArray?> = arrayOfNulls(118)
}
