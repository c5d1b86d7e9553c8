/*
 * Adds fail-fast checks and removal to the trie iterator, working through the backing map. next()
 * compares the map's counter map.d with the value captured at construction and records the element
 * it returns. remove() may run only once after each next(). It deletes the recorded element from
 * the map and, if elements remain, re-walks the rebuilt trie from the root by hash. That points
 * the cursors back at the element that was next. It then resyncs expectedModCount.
 */
package app.immutable

import app.util4.u1_2
import app.immutable.j_2
import app.immutable.k_2
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * A [TrieIterator] that supports fast-fail and remove operations.
 *
 * @see TrieIterator
 */
open class MutableTrieIterator(
    val map: n1.i,
    stack: Array<k_2>
): TrieIterator(map.b, stack), MutableIterator<Any?> {
    var expectedModCount = map.d
    var canRemove = false

    var lastReturned: Any? = null

    /** Points the cursors at [element], descending from [node] at level [shift]. */
    fun removeAt(hash: Int, node: j_2, element: Any?, shift: Int) {
        val sz = shift * 5

        // Past shift 6 (6 * 5 = 30) the hash bits are used up, so that node is scanned linearly
        // from slot 0, two slots per key/value pair.
        if (sz > 30) {
            nodes[shift].a(node.d, node.d.size, 0)
            while (true) {
                val cursor = nodes[shift]
                if (cursor.a[cursor.c] == element) {
                    break
                }
                nodes[shift].c += 2
            }
            index = shift
            return
        }

        val indexBitmap = 1 shl u1_2.x(hash, sz)
        if (node.h(indexBitmap)) {
            val keyIndex = node.f(indexBitmap)
            nodes[shift].a(node.d, Integer.bitCount(node.a) * 2, keyIndex)
            index = shift
            return
        }

        // Descend into the child node that holds the hash.
        val nodeIndex = node.t(indexBitmap)
        val nextChildNode = node.s(nodeIndex)
        nodes[shift].a(node.d, Integer.bitCount(node.a) * 2, nodeIndex)
        removeAt(hash, nextChildNode, element, shift + 1)
    }

    final override fun next(): Any? {
        if (map.d != expectedModCount) throw ConcurrentModificationException()
        if (!hasMore) throw NoSuchElementException()
        val keyWithValue = nodes[index]
        lastReturned = keyWithValue.a[keyWithValue.c]
        canRemove = true
        return super.next()
    }

    @Suppress("UNCHECKED_CAST")
    final override fun remove() {
        if (!canRemove) throw IllegalStateException()
        val next = hasMore
        if (next) {
            if (!next) throw NoSuchElementException()
            val cursor = nodes[index]
            // Read before the removal, so its hash locates the same element in the rebuilt trie.
            val actualElementToRemove = cursor.a[cursor.c]
            (map as MutableMap<Any?, Any?>).remove(lastReturned)
            // Removal rebuilds the trie, so the cursors are pointed at the next element again.
            removeAt(actualElementToRemove.hashCode(), map.b, actualElementToRemove, 0)
        } else {
            (map as MutableMap<Any?, Any?>).remove(lastReturned)
        }

        lastReturned = null
        canRemove = false
        expectedModCount = map.d
    }
}
