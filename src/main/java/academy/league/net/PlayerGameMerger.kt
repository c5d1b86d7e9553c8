/*
 * Concatenates both lists, drops games with a null or empty id, and keeps only the first game for
 * each id, so an entry from existing wins over one from list.
 */
package academy.league.net

import garsafen.lorrovel.academia.models.league.PlayerGame

object PlayerGameMerger {

    val idPattern = Regex("^[0-9a-fA-F]{24}$")

    fun mergeUnique(
        existing: List<PlayerGame>,
        list: List<PlayerGame>
    ): ArrayList<PlayerGame> {

        val merged = ArrayList(existing + list)

        val filtered = merged.filter {
            !it.id.isNullOrEmpty()
        }

        val result = ArrayList<PlayerGame>()
        val seen = HashSet<String?>()

        for (item in filtered) {
            if (seen.add(item.id)) result.add(item)
        }

        return result
    }

}
