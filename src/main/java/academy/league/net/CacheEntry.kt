/*
 * Holds a cached value, its fetch time (ms) and lifetime (seconds).
 */
package academy.league.net

data class CacheEntry(val data: Any?, val fetchedAtMs: Long, val maxAgeSec: Int) {
    override fun toString(): String = "Entry(data=$data, fetchedAtMs=$fetchedAtMs, maxAgeSec=$maxAgeSec)"
}
