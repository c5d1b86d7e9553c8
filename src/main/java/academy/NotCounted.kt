/*
 * Holds one PropertyLock as an immutable value, compared by data-class equality.
 */
package academy

data class NotCounted(val lock: PropertyLock)
