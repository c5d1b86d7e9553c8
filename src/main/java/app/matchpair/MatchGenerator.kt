package app.matchpair

import app.periodic.Element
import properties.Level2

/** Makes the pairs of a match-pairs round: symbol and name, name and atomic number, or symbol and atomic mass. */
class MatchGenerator(val level: Level2) {

    internal fun pickPairs(count: Int, pool: List<Element>): ArrayList<MatchPairItem> {
        // Only the atomic-mass level reads atomicMassText, so only that level drops elements
        // without one; this filter is what lets the !! below hold.
        val usable = if (level == Level2.OVERVIEW_ATOMIC_MASS) pool.filter { it.atomicMassText != null } else pool
        // The pool must hold at least count entries; otherwise IllegalArgumentException is thrown.
        require(usable.size >= count)
        // This takes a random subset in random order; a count of 0 gives an empty list.
        val elements = usable.shuffled().take(count)
        return elements.mapTo(ArrayList(elements.size)) { element ->
            when (level) {
                // Each item uses the atomic number both as its id and, as text, as its details.
                Level2.OVERVIEW_ATOMIC_NUMBER ->
                    MatchPairItem(element.atomicNumber, element.name, element.atomicNumber.toString(), element.symbol)
                Level2.OVERVIEW_ATOMIC_MASS ->
                    MatchPairItem(element.atomicNumber, element.symbol, element.atomicMassText!!, element.symbol)
                // The symbol fills both the second and fourth fields.
                else -> MatchPairItem(element.atomicNumber, element.symbol, element.name, element.symbol)
            }
        }
    }
}
