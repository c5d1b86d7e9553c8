package app.immutable

import app.immutable.j_2
import app.immutable.k_2
import java.util.NoSuchElementException

/**
 * Depth-first iterator over a trie. [nodes] holds one cursor per trie level and [index] is
 * the level whose cursor points at the current entry.
 */
abstract class TrieIterator(
    rootNode: j_2,
    val nodes: Array<k_2>
) : Iterator<Any?> {
    var hasMore = true
    var index: Int

    init {
        // Prepare Stack:
        nodes[0].a(rootNode.d, Integer.bitCount(rootNode.a) * 2, 0)
        // Find first leaf which has a value:
        index = 0
        // Runs before the first next(), so for an empty trie hasMore is already false.
        moveToNextValue()
    }

    /** Move the iterator so that it points at the next value in the trie. */
    fun moveToNextValue() {
        var nodeIndex = index
        // The current level still has an entry.
        val current = nodes[nodeIndex]
        if (current.c < current.b) return

        while (-1 < nodeIndex) {
            // Try to find the next value path. If this fails, we need to backtrack:
            var valueIndex = findNextValueIndex(nodeIndex)
            // Try to move to next position in this node. If we're the end, go up!
            if (valueIndex == -1) {
                val cursor = nodes[nodeIndex]
                if (cursor.c < cursor.a.size) {
                    cursor.c++
                    valueIndex = findNextValueIndex(nodeIndex)
                }
            }

            // Found, this is the index
            // Not found, we need to decrement.
            if (valueIndex != -1) {
                index = valueIndex
                return
            } else {
                if (nodeIndex > 0) {
                    // Move the parent node on.
                    val parent = nodes[nodeIndex - 1]
                    parent.c = parent.c + 1
                }
                // Reset this level to an empty node (it's done).
                nodes[nodeIndex].a(j_2.e.d, 0, 0)

                nodeIndex--
            }
        }
        // Reached only after level 0 is exhausted, so iteration has ended.
        hasMore = false
    }

    /** Check if this node has value, if not, go deeper. */
    tailrec fun findNextValueIndex(cursorIndex: Int): Int {
        val cursor = nodes[cursorIndex]

        // Slots below b hold entries, two slots per entry. Slots from b up to a.size hold child
        // nodes.
        if (cursor.c < cursor.b) {
            return cursorIndex
        }

        // Go one level deeper into the current child node.
        if (cursor.c < cursor.a.size) {
            val nodeAtIndex = cursor.a[cursor.c] as j_2
            // Levels run from 0 to 7, so nodes needs at least 8 cursors.
            if (cursorIndex == 6) {
                // On the deepest level every buffer slot is an entry.
                nodes[cursorIndex + 1]
                    .a(nodeAtIndex.d, nodeAtIndex.d.size, 0)
            } else {
                nodes[cursorIndex + 1]
                    .a(nodeAtIndex.d, Integer.bitCount(nodeAtIndex.a) * 2, 0)
            }

            // Recursion stops at the deepest level, because there b equals the buffer size.
            return findNextValueIndex(cursorIndex + 1)
        }

        return -1 // No luck, we need to backtrack.
    }

    final override fun hasNext(): Boolean = hasMore

    override fun next(): Any? {
        if (!hasMore) throw NoSuchElementException()
        // The element is read before moveToNextValue changes index and the cursor.
        val element = nodes[index].next()
        moveToNextValue()
        return element
    }
}
