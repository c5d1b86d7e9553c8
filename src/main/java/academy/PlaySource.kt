/*
 * Carries one PropertyLock as an immutable data-class value.
 */
package academy

data class PlaySource(val lock: PropertyLock)
