/*
 * Keeps the state of a suspended awaitDecay call and, when resumed, calls owner.awaitDecay again
 * with 0L and itself.
 */
package coroutine.state

class DelegatingContinuation(
    val owner: FlingDecay,
    completion: nf.c_2,
) : nf.c_2(completion) {
    var result: Any? = null
    var label = 0
    var ref: kotlin.jvm.internal.w_2? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the lower bits, so label 1
        // becomes Int.MIN_VALUE + 1.
        this.label = label or Int.MIN_VALUE
        return this@DelegatingContinuation.owner.awaitDecay(0L, this)
    }
}
