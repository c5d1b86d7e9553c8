/*
 * Holds one pair to match: its id, its left and right texts and an element symbol.
 */
package app.matchpair

internal data class MatchPairItem(
    val pairId: Int,
    val leftText: String,
    val rightText: String,
    val elementSymbol: String
)
