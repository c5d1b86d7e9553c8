package paywall

/**
 * Where the paywall being shown was opened from; the paywall sets it, analytics reads it.
 */
object WindowAppearanceHelper {
    /**
     * Null until a paywall sets it; JvmField makes it a plain static field for Java.
     */
    @JvmField
    var triggerOrigin: String? = null
}
