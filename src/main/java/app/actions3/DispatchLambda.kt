/*
 * Runs one of four single-argument callbacks, chosen by kind at construction, casting the captured
 * target and the argument to the types that kind expects; kind 1 returns a traversal decision and
 * the others return Unit.
 */
package app.actions3

import app.periodic.dispatch.PeriodicDispatcher
import b2.m0_2
import kotlin.jvm.internal.Lambda
import u2.h0_2
import u2.k_2
import u2.z1_2
import y1.n_2

/**
 * Single-argument lambda whose behaviour is selected by [kind];
 * [target] is the value captured for that kind.
 */
class DispatchLambda(val target: Any?, val kind: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    override operator fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // The throwable is cast but not otherwise used; kind 0 only calls cancel(false) on
                // the captured target.
                val t = p1 as Throwable
                val f = target as tb.b_2
                f.cancel(false)
                return Unit
            }
            1 -> {
                val node = p1 as x1.f_2
                return if (node.a_3.z_2) {
                    val subNode = node.B
                    if (subNode != null) {
                        val owner = target as o8.d_2
                        val visitor = DispatchLambda(owner, 1)
                        // Recurses with a new kind-1 lambda on the same owner, and passes the
                        // sub-node to k_2.z only when that call returns ContinueTraversal.
                        if (visitor.invoke(subNode) == z1_2.ContinueTraversal) {
                            k_2.z(subNode, visitor)
                        }
                    }
                    // Both links are cleared whether or not a sub-node existed.
                    node.B = null
                    node.A = null
                    z1_2.ContinueTraversal
                } else {
                    z1_2.SkipSubtreeAndContinueTraversal
                }
            }
            2 -> {
                val canvas = p1 as h0_2
                val d = target as PeriodicDispatcher
                d.invoke(canvas)
                canvas.b()
            }
            else -> {
                val chart = p1 as m0_2
                val st = target as n_2
                val zoom = st.a
                // j receives st.a multiplied by chart.a(), so 2 on 1.5 gives 3; the other fields
                // pass through unchanged.
                chart.j(zoom * chart.a())
                chart.m(st.b)
                chart.f(st.c)
                chart.e(st.d)
                chart.n(st.e)
            }
        }
        return Unit
    }
}
