/*
 * Implements kg.j_2's emit as one of five behaviours chosen by kind, and the three captured fields
 * mean something different for each kind. The secondary constructors build kind 2, a skip-while
 * filter in front of a downstream collector. They also build kind 3, which forwards each value
 * through lg.b_2.a with a context and mg.a_2.k of that context. Kinds 0, 1 and 4 can only be built
 * through the primary constructor.
 */
package app.ui.lambdas

import androidx.compose.material3.internal.AnchoredDragFinishedSignal

import f1.b1_2
import f1.m1_2

import hg.i1_2

import kotlin.jvm.internal.Ref

import u.r1_2

class CollectingEmitter(
        @JvmField val captured: Any?,
        @JvmField val captured2: Any?,
        @JvmField val bodyCapturedVal: Any?,
        @JvmField val kind: Int,
) : kg.j_2<Any?> {

    /**
     * For kind 2, skipped should start false; it latches to true the first time the predicate
     * returns false.
     */
    constructor(skipped: Ref.BooleanRef, collector: kg.j_2<Any?>, predicate: suspend (Any?) -> Boolean) :
            this(skipped, collector, predicate, 2)

    constructor(downstream: kg.j_2<Any?>, emitContext: lf.h_2) :
            this(emitContext, mg.a_2.k(emitContext), a0.g_2(downstream, null, 23), 3)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Cancels and awaits the previous job, then relaunches the block for the new value.
                val jobRef = captured as Ref.ObjectRef<Any?>
                val previous = jobRef.element as i1_2?
                if (previous != null) {
                    previous.cancel(AnchoredDragFinishedSignal())
                    // Joining after the cancel means the old block has finished before the next
                    // one launches.
                    previous.join()
                }
                val scope = captured2 as hg.d0_2
                // The new job is written back into the same ref, so the next emit cancels it in
                // turn.
                jobRef.element = hg.f0_2.A(
                    scope, null, hg.e0_2.UNDISPATCHED,
                    b5.w_2(bodyCapturedVal as suspend (Any?) -> Unit, value, scope, null, 2), 1
                )
            }
            1 -> {
                val data = value as b.a_2
                // Only when the list in captured holds two or more items is captured2 set to true
                // and data.c passed to bodyCapturedVal's f.
                if (((captured as f1.w0<Any?>).value as List<*>).size > 1) {
                    (captured2 as f1.w0<Any?>).value = true
                    (bodyCapturedVal as b1_2).f(data.c)
                }
            }
            2 -> {
                // Drops values while the predicate holds, then passes everything through.
                val skipped = captured as Ref.BooleanRef
                val collector = captured2 as kg.j_2<Any?>
                // Once latched, later values pass straight through without calling the predicate
                // again.
                if (skipped.element) {
                    collector.emit(value)
                } else if (!(bodyCapturedVal as suspend (Any?) -> Boolean).invoke(value)) {
                    skipped.element = true
                    collector.emit(value)
                }
            }
            3 -> {
                lg.b_2.a(captured as lf.h_2, value, captured2, bodyCapturedVal as a0.g_2)
            }
            else -> {
                // Any other kind: a true value stores the Boolean result of the function in
                // bodyCapturedVal, applied to state.a.e() and state.d.value; a false value stores
                // false.
                val enabled = value as Boolean
                val state = captured2 as r1_2
                (captured as m1_2<Any?>).value = if (enabled) {
                    ((bodyCapturedVal as f1.w0<Any?>).value as (Any?, Any?) -> Any?)
                        .invoke(state.a.e(), state.d.value) as Boolean
                } else {
                    false
                }
            }
        }
    }
}
