/*
 * Keeps the locals of a suspended resume call in its fields. When resumed, it stores the incoming
 * result, sets the sign bit of label and calls resume again with null, 0L, null and itself.
 */
package coroutine.state

/**
 * Сохраняет состояние между вызовами
 */
class ResumableContinuation(
    completion: lf.c_2?
) : nf.c_2(completion) {
    var result: Any? = null
    var label = 0
    var block: (kotlin.jvm.functions.Function2<*, *, *>)? = null
    var scope: o2.l0_2? = null
    var layout: da.k0_2? = null
    var state: o2.u_2? = null
    var progress: Float = 0f
    var ref: kotlin.jvm.internal.w_2? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return resume(null, 0L, null, this)
    }
}
