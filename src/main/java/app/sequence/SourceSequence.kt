/*
 * Adapts several source types to a Sequence, with the iterator chosen by the kind number.
 */
package app.sequence

import text.CharSequenceIterator

import app.util2.ViewExtensions

class SourceSequence(val source: Any?, val kind: Int) : Sequence<Any?> {

    /**
     * A bare Function2 becomes kind 0, which ViewExtensions turns into an iterator.
     */
    constructor(block: Function2<*, *, *>) : this(block, 0)

    override fun iterator(): Iterator<Any?> {
        val iterator = when (kind) {
            0 -> ViewExtensions.sequenceIterator(source as Function2<*, *, *>)
            // Kind 1 returns the same stored iterator on every call, so repeated iterations share
            // its position.
            1 -> source as Iterator<Any?>
            else -> when (kind) {
                2 -> CharSequenceIterator(source as CharSequence)
                3 -> (source as Array<Any?>).iterator()
                else -> (source as Iterable<Any?>).iterator()
            }
        }
        return iterator
    }
}
