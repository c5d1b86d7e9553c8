/*
 * Holds together a transform function, an optional CompletableDeferred, an optional DataState and
 * the caller's CoroutineContext. Each field is exposed as a plain field through @JvmField.
 */
package app.actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

class TransformContext(
    transform: Function2<Any?, Continuation<Any?>, Any?>,
    channel: CompletableDeferred<Any?>?,
    buffer: DataState?,
    callerContext: CoroutineContext
) {
    @JvmField
    val transform: Function2<Any?, Continuation<Any?>, Any?> = transform

    @JvmField
    val channel: CompletableDeferred<Any?>? = channel

    @JvmField
    val buffer: DataState? = buffer

    @JvmField
    val context: CoroutineContext = callerContext
}
