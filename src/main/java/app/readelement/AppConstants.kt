package app.readelement

/** Colours of the app's theme that custom views draw with. */
object AppConstants {
    /**
     * colors and current are two separate instances, so setting a field on one leaves the other
     * unchanged.
     */
    @JvmField
    val colors = ThemeColors()

    /** The palette of the theme in use (ThemeController sets it): its text colour is the one @color/white takes there. */
    @JvmField
    val current = ThemeColors()

    class ThemeColors {
        // 0xFF212121 is above Int.MAX_VALUE, so Kotlin types it as Long. toInt() keeps the same 32
        // ARGB bits, a negative Int.
        @JvmField
        var textColor = 0xFF212121.toInt()

        /** The app's accent colour. */
        @JvmField
        var color = 0xFF9575CD.toInt()

        /** Header colour of the "unknown properties" category. */
        @JvmField
        var categoryColorL = 0xFFE0E0E0.toInt()

        /** Oxidation-state cells: negative states, positive states, zero, and a state the element lacks. */
        @JvmField
        var lowColor = 0xFF067BC2.toInt()

        @JvmField
        var highColor = 0xFFC41E3D.toInt()

        @JvmField
        var equalColor = 0xFF43894E.toInt()

        @JvmField
        var dashColor = 0xFFE0E0E0.toInt()
    }
}
