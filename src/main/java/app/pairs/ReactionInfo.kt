package app.pairs

/**
 * Holds the two sides of a reaction as plain strings.
 */
data class ReactionInfo(
    val left: String,
    val right: String
)
