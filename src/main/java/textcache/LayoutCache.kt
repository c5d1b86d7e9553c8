package textcache

import android.text.StaticLayout
import android.util.LruCache

/** Text layouts already built, by their build inputs. */
object LayoutCache {
    /**
     * Holds at most 100 layouts and evicts the least recently used first.
     */
    @JvmField
    val layouts = LruCache<String, StaticLayout>(100)
}
