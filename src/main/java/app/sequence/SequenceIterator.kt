/*
 * One iterator with two behaviours. In mode 0 it drops a DropSequence's first elements, and in
 * mode 1 it wraps values as IndexedValue. The remaining field is the skip counter in mode 0 and
 * the next index in mode 1.
 */
package app.sequence

import kotlin.collections.IndexedValue

import util.ArrayToList

// Mode 0 skips `remaining` elements before iterating; any other mode pairs each element with its index.
class SequenceIterator : Iterator<Any?> {

    val iterator: Iterator<Any?>
    /**
     * Mode 0 counts elements still to skip; mode 1 holds the index for the next element.
     */
    var remaining: Int = 0
    val mode: Int

    constructor(iterator: Iterator<Any?>) {
        mode = 1
        this.iterator = iterator
    }

    constructor(sequence: DropSequence) {
        mode = 0
        iterator = sequence.sequence.iterator()
        remaining = sequence.count
    }

    override fun hasNext(): Boolean {
        if (mode != 0) {
            return iterator.hasNext()
        }
        // Skipping happens lazily, on the first hasNext or next call, and stops early if the
        // source runs out.
        while (remaining > 0 && iterator.hasNext()) {
            iterator.next()
            remaining--
        }
        return iterator.hasNext()
    }

    override fun next(): Any? {
        if (mode != 0) {
            val index = remaining
            remaining = index + 1
            // The index goes negative only after Int overflow, so the error is raised before the
            // element is consumed.
            if (index < 0) {
                ArrayToList.throwIndexOverflow()
            }
            val next = iterator.next()
            val result = IndexedValue(index, next)
            return result
        }
        // For example, a count of 2 over [a, b, c] discards a and b, then returns c.
        while (remaining > 0 && iterator.hasNext()) {
            iterator.next()
            remaining--
        }
        return iterator.next()
    }
}
