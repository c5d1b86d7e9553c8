/*
 * Turns one of several source kinds into an Iterable, choosing the iterator by the kind number.
 */
package app.sequence

import collection.ReaderIterator

import navigation.NavigateBackListener

import reader.ReaderSource

import text.ChunkIterator
import text.ChunkSequence

class SourceIterable(val source: Any?, val kind: Int) : Iterable<Any?> {

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> {
                val self = source as ChunkSequence
                ChunkIterator(self)
            }
            1 -> (source as Array<Any?>).iterator()
            // Kind 2 uses SequenceIterator in indexed mode, so it yields IndexedValue pairs and
            // not the raw items.
            2 -> SequenceIterator(((source as NavigateBackListener).items as Array<Any?>).iterator())
            else -> ReaderIterator(source as ReaderSource)
        }
    }
}
