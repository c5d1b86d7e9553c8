package paywall

/** The paywall source picked for a "pw_random" launch, read back for the start route. */
object RandomPaywallHolder {
    /**
     * Empty means no pick yet; PaywallViewModel clears it when its screen is destroyed.
     */
    var value: String = ""
}
