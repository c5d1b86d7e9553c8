/*
 * Builds a suspend lambda that sends one event derived from a press to the owner's interactions
 * emitter, then finishes. create copies the captured owner, press and index onto a fresh instance
 * bound to the given continuation, and invoke runs that copy from its start. invokeSuspend moves
 * label from 0 to 1 before the emit call, so a later resume lands in the branch that only checks
 * the result.
 */
package app.coroutines2

import app.coroutines.LambdaImpl
import app.interaction.CancelEvent
import app.interaction.PressEvent
import app.interaction.ReleaseEvent
import app.results.ResultChecks
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Emits a press-related event to the owner's interactions; index picks which one.
class CleanupLambda(
    @JvmField val owner: ObserverCallback,
    @JvmField val press: PressEvent,
    completion: Continuation<Any?>?,
    @JvmField val index: Int
) : LambdaImpl(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 means the body has not started; 1 means the emit has been issued; any other value makes a
     * resume throw.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val completion = completion as Continuation<Any?>
        // The copy keeps the same body because the index is passed through; any value above 2
        // becomes 3, which emits a CancelEvent just as every other value outside 0 to 2 would.
        return when (index) {
            0 -> CleanupLambda(owner, press, completion, 0)
            1 -> CleanupLambda(owner, press, completion, 1)
            2 -> CleanupLambda(owner, press, completion, 2)
            else -> CleanupLambda(owner, press, completion, 3)
        }
    }

    override fun invoke(emitter: Any?, completion: Any?): Any? {
        val invoke = create(emitter, completion as Continuation<Any?>) as CleanupLambda
        return invoke.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val l = owner.interactions
            // With no interactions emitter nothing is sent and the lambda returns Unit at once.
            if (l != null) {
                // 0 and 1 release the press, 2 emits the press itself, others cancel it.
                val next = when (index) {
                    0 -> ReleaseEvent(press)
                    1 -> ReleaseEvent(press)
                    2 -> press
                    else -> CancelEvent(press)
                }
                // Set before emitting so that, if emit suspends, the resume enters the state 1
                // branch instead of emitting a second time.
                this.label = 1
                if (l.emit(next, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        return Unit
    }
}
