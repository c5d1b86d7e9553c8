/*
 * Wraps a single PropertyLock as an immutable value with data-class equality.
 */
package academy

data class Counted(val lock: PropertyLock)
