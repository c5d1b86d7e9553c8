/*
 * Holds two strings together as one value, with generated equality and copy.
 */
package app.pairs

data class ReactionInfo(
    val first: String,
    val second: String
)
