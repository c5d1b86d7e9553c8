/*
 * Depending on kind, either hands items to a list scope or maps an index to a number. Kind 0 and
 * any unlisted kind cast the argument to h_2 and call its q with the item count, an item getter
 * and a BattleLogContent wrapper; showRankGrid uses kind 0 with its 20 grid rows.
 */
package app.battlelog

import e0.h_2
import app.game.history.i
import app.lazy.o_2
import n1.e_2

// kind selects which lazy-list content or index mapping this lambda provides
class RankListContent(
    val kind: Int,
    val items: List<Any?>,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyScope = p1 as h_2
                val size = items.size
                val itemGetter = i(2, items)
                val battleLogContent = BattleLogContent(0, items)
                lazyScope.q(size, null, itemGetter, e_2(true, 2039820996, battleLogContent))
                return o_2.a
            }
            1 -> {
                val index = p1 as Int
                // Distance from 20, so 23 and 17 both give 3; kind 2 instead negates, so 5 gives
                // -5.
                return Math.abs((items[index] as Number).toInt() - 20)
            }
            2 -> {
                val index = p1 as Int
                return -(items[index] as Number).toInt()
            }
            else -> {
                val lazyScope = p1 as h_2
                val size = items.size
                val itemGetter = i(10, items)
                val battleLogContent = BattleLogContent(3, items)
                lazyScope.q(size, null, itemGetter, e_2(true, 802480018, battleLogContent))
                return o_2.a
            }
        }
    }
}
