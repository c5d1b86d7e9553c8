/*
 * Suspend lambda base whose arity is given by the caller. It prints as a lambda when it has no
 * completion and as a continuation otherwise.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class LambdaImpl(override val arity: Int, completion: Continuation<Any?>?) :
        ContinuationImpl(completion), FunctionBase<Any?> {
    override fun toString(): String =
            if (completion == null)
                Reflection.renderLambdaToString(this) // this is lambda
            else
                super.toString() // this is continuation
}
