package app.editor

import app.academy.ui.FloatUpdateCoroutine
import app.text.TextLayoutInfo
import app.text.lineForOffset

/**
 * Either caches the last horizontal position looked up in a text layout,
 * or accumulates the float deltas produced by a suspending source.
 */
class CaretTracker {
    private val source: Any
    private var cachedKey = 0
    private var cachedOffset = 0f

    constructor(cachedKey: Int, source: FloatUpdateCoroutine) {
        this.cachedKey = cachedKey
        this.source = source
    }

    constructor(source: TextLayoutInfo) {
        this.source = source
        // -1 is never produced by the key formula for a non-negative offset, so the first lookup
        // always measures.
        this.cachedKey = -1
    }

    /** The cache key packs the offset with the line-edge flag and the primary/secondary choice. */
    fun resolveOffset(offset: Int, atEdge: Boolean, useCache: Boolean, isPrimary: Boolean): Float {
        // Works only with the layout constructor; the other source type fails this cast.
        val result = source as TextLayoutInfo
        // The edge bit is set only when the offset sits exactly at its line's start or end.
        val edgeBit = if (atEdge) {
            val lineBounds = lineForOffset(result.layout, offset, atEdge)
            val lineStart = result.layout.getLineStart(lineBounds)
            val startAt = result.lineEnd(lineBounds)
            offset == lineStart || offset == startAt
        } else {
            false
        }

        // Each offset owns four consecutive keys, so offset 5 maps to keys 20 through 23; the low
        // two bits hold the primary and edge choice.
        val cacheKey = offset * 4 + when {
            isPrimary && edgeBit -> 0
            isPrimary -> 1
            edgeBit -> 2
            else -> 3
        }

        val cached = cachedKey == cacheKey
        if (cached) return cachedOffset

        val measured: Float = if (isPrimary) {
            result.primaryHorizontal(offset, atEdge)
        } else {
            result.secondaryHorizontal(offset, atEdge)
        }

        // Without useCache the measured value is returned but the previous cache entry is kept.
        if (useCache) {
            cachedKey = cacheKey
            cachedOffset = measured
        }
        return measured
    }

    /** Adds the delta returned by the source for [value] to the running total. */
    suspend fun accumulateAsync(value: Float) {
        // Only valid for the coroutine constructor, and the source must return a Float.
        val delta = (source as FloatUpdateCoroutine).invoke(value) as Float
        // The accumulated total shares its field with the cached horizontal position.
        cachedOffset += delta
    }
}
