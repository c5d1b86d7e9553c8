/*
 * Immutable snapshot of the league card: the summary or null, its fetch time, whether the last
 * load reported an error, and whether a network load has finished. It compares by value over all
 * four fields, so a StateFlow skips assigning a state equal to the current one.
 */
package app.academy.ui2

import garsafen.lorrovel.academia.models.league.LeagueSummaryResponse

class LeagueCardState(
    val summary: LeagueSummaryResponse?,
    val fetchedAtMs: Long,
    val isOffline: Boolean,
    val loaded: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeagueCardState) return false

        return summary == other.summary &&
                fetchedAtMs == other.fetchedAtMs &&
                isOffline == other.isOffline &&
                loaded == other.loaded
    }

    override fun hashCode(): Int {
        // A null summary counts as 0, and each later field is folded in with the factor 31, so
        // equal states hash alike.
        var result = summary?.hashCode() ?: 0
        result = 31 * result + fetchedAtMs.hashCode()
        result = 31 * result + isOffline.hashCode()
        result = 31 * result + loaded.hashCode()
        return result
    }

    override fun toString(): String {
        return "LeagueCardState(" +
                "summary=$summary, " +
                "fetchedAtMs=$fetchedAtMs, " +
                "isOffline=$isOffline, " +
                "loaded=$loaded)"
    }
}
