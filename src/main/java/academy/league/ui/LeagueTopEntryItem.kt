/*
 * Draws the list row for one index. The entry is taken from entries and marked as the current user
 * when its non-null userId equals currentUserId. It is then passed to
 * LeagueRowComposables.entryRow. A b1.y1_2 value built from onEntryClick, userId, displayName and
 * rank is passed only when userId is non-empty; otherwise null is passed.
 */
package academy.league.ui

import garsafen.lorrovel.academia.models.league.LeagueTopEntry

class LeagueTopEntryItem(
    @JvmField val entries: List<LeagueTopEntry>,
    @JvmField val currentUserId: String?,
    @JvmField val onEntryClick: (Any?) -> Unit
) : (e0.c_2, Int, f1.q_2, Int) -> Unit {

    override fun invoke(itemScope: e0.c_2, index: Int, composer: f1.q_2, changed: Int) {
        var flags = if ((changed and 6) == 0) {
            (if (composer.g(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.e(index)) 32 else 16)
        }
        if (composer.T(flags and 1, (flags and 0x93) != 146)) {
            // index must lie within entries; otherwise List.get throws IndexOutOfBoundsException.
            val entry = entries[index]
            composer.d0(993045116)
            val isCurrentUser = entry.userId != null && entry.userId == currentUserId
            val userId = entry.userId
            val displayName = entry.displayName
            val rank = entry.rank
            LeagueRowComposables.entryRow(entry, isCurrentUser, null, false, false, false,
                if (!userId.isNullOrEmpty()) b1.y1_2(onEntryClick, userId, displayName, rank, 3) else null, composer, 0,
                60)
            composer.q(false)
        } else {
            composer.W()
        }
    }
}
