package app.game.matchpairs

/** Окрема плитка (ліва або права). */
data class MatchCell(
    val uid: String,
    val text: String,
    val pairId: Int,
    val solved: Boolean
) {
    /**
     * Returns a copy marked as solved; the uid, text and pairId stay the same.
     */
    fun withSolved() =
        copy(solved = true)
}
