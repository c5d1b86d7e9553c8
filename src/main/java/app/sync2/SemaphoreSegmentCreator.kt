/*
 * Keeps a private function reference that builds a SemaphoreSegment from an id and a previous
 * segment.
 */
package app.sync2

import kotlinx.coroutines.sync.SemaphoreSegment

object SemaphoreSegmentCreator {
    private val instance = ::createSegment

    private fun createSegment(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
