package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Suspend lambda with a fixed arity of two, built on [RestrictedContinuationImpl].
 */
internal abstract class BinaryLambda(completion: Continuation<Any?>?) :
    RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    final override val arity: Int = 2

    /**
     * A null completion means this object is the lambda itself, not a running call, so it renders
     * as a lambda.
     */
    final override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
