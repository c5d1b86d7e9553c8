package auth.session

/**
 * Adding a value breaks any exhaustive when over these four.
 */
enum class RefreshReason {
    OPEN,
    NETWORK,
    MANUAL,
    RESULTS
}
