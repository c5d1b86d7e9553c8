/*
 * Three-argument lambda that ignores its first two arguments and, depending on classId, either
 * cancels a Job or sets a Boolean flag held in a Ref. invoke binds a fresh instance to the given
 * continuation and runs its body at once, so no suspension happens. The receiver must be of the
 * type the chosen branch casts to, or a ClassCastException follows.
 */
package app.actions

import app.coroutines.LambdaImpl
import app.results.ResultChecks
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class CancelSuspendLambda(receiver: Any?, completion: Continuation<*>?, classId: Int) :
    LambdaImpl(3, completion), Function3<Any?, Any?, Any?, Any?> {

    @JvmField
    val classId: Int = classId

    @JvmField
    val receiver: Any? = receiver

    override fun invoke(flow: Any?, cause: Any?, completion: Any?): Any? {
        // Any nonzero classId becomes 1 in the new instance. For example, classId 5 builds an
        // instance with 1, which sets the BooleanRef flag.
        if (this.classId != 0) {
            // The flow and cause arguments are never passed on; only the receiver and the
            // continuation reach the new instance.
            val cancelSuspendLambda = CancelSuspendLambda(this.receiver, completion as Continuation<*>, 1)
            return cancelSuspendLambda.invokeSuspend(Unit)
        }
        val cancelLambda = CancelSuspendLambda(this.receiver, completion as Continuation<*>, 0)
        return cancelLambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.classId) {
            0 -> {
                // The resume value goes through ResultChecks.throwOnFailure before the Job is
                // touched.
                ResultChecks.throwOnFailure(result)
                (this.receiver as Job).cancel(null)
                return Unit
            }
            else -> {
                ResultChecks.throwOnFailure(result)
                (this.receiver as Ref.BooleanRef).element = true
                return Unit
            }
        }
    }
}
