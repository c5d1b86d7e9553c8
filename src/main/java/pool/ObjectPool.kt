/*
 * A fixed-capacity, last-in-first-out stack of reusable objects: acquire pops the newest item or
 * returns null, and release pushes items until the array is full.
 */
package pool

import pooled.PooledItem

open class ObjectPool(maxSize:Int = 256) {

    @JvmField
    val items : kotlin.Array<Any?>

    init {
        // A zero or negative size is rejected before the array is allocated.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = kotlin.arrayOfNulls<Any>(maxSize)
    }

    @JvmField
    var size = 0

    open fun acquire(): Any? {
        if (size > 0) {
            val lastIndex = size - 1
            val item = items[lastIndex]
            // The slot is nulled so the pool keeps no reference to an item it has handed out.
            items[lastIndex] = null
            size--
            return item
        }
        return null
    }

    open fun release(instance: PooledItem?) {
        // When the pool is full the instance is dropped silently.
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    open fun releaseUnique(instance: Any): Boolean {
        // The whole array is scanned, empty slots included, to reject an instance that is already
        // pooled; when the pool is full it returns false instead of dropping silently.
        if(items.any{ it === instance }) throw IllegalStateException("Already in the pool!")

        return if(size < items.size) {
            items[size++] = instance
            true
        } else false
    }


}
