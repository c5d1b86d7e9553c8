/*
 * A lazy sequence that skips the first count elements of a wrapped sequence, with the skipping
 * done by SequenceIterator in mode 0.
 */
package app.sequence

class DropSequence(sequence: Sequence<Any?>, count: Int) : Sequence<Any?>, SkippableSequence {

    val sequence: Sequence<Any?>
    val count: Int

    init {
        // A negative count is rejected when the sequence is built, not when it is iterated.
        if (count < 0) {
            throw IllegalArgumentException("count must be non-negative, but was $count.".toString())
        }
        this.sequence = sequence
        this.count = count
    }

    override fun iterator(): Iterator<Any?> {
        return SequenceIterator(this)
    }

    override fun drop(n: Int): Sequence<Any?> {
        val current = count
        val total = current + n
        // On overflow, wrap this sequence instead of merging the counts
        val result = if (total < 0) DropSequence(this, n) else DropSequence(sequence, total)
        return result
    }
}
