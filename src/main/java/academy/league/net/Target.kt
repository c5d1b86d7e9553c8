package academy.league.net

data class Target(
    val userId: String,
    val nickname: String?,
    val rank: Int
) {
    // Every target comes from the top list, so the source is fixed to "top"
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = result * 31 + (nickname?.hashCode() ?: 0)
        // The constant "top" is mixed in, so equal targets still hash alike while toString reports
        // the same fixed source.
        result = result * 31 + "top".hashCode()
        result = result * 31 + rank.hashCode()
        return result
    }

    override fun toString(): String =
        "Target(userId=$userId, nickname=$nickname, source=top, rank=$rank)"
}
