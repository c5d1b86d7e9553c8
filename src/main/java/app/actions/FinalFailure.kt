/*
 * A DataState that carries the terminal exception and is built with Int.MAX_VALUE.
 */
package app.actions

class FinalFailure(finalException: Throwable) : DataState(Int.MAX_VALUE) {
    @JvmField
    val exception: Throwable = finalException
}
