/*
 * A two-argument callback bound to a receiver that dispatches on kind and returns o_2.a in every
 * case. Kind 0 diffs two lists into a TermsAdapter, and kind 1 passes two numbers as floats to
 * SolubilityViewGroup.applyTransform. Kind 2 and any other kind compare the b() flags of an old
 * and a new x_2, and only when the flag flips do they take or release a handle held on the
 * receiver node.
 */
package app.terms

import g0.g0_2
import app.lazy.o_2
import hg.f0_2
import garsafen.lorrovel.ui.custom.solubility.SolubilityViewGroup
import u3.s_2
import app.coroutines2.e0_2
import app.coroutines2.l0_2
import z1.x_2
import z1.y_2

class ReceiverBridge(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val endExpr = o_2.a

        when (kind) {
            0 -> {
                val oldList = p1 as List<*>
                val newList = p2 as List<*>
                val adapter = receiver as TermsAdapter
                // ListDiffCallback is built over the old and new lists with 0 as its third
                // argument, and the result is passed to the adapter through b.
                w6.b_2.e(ListDiffCallback(oldList, newList, 0)).b(adapter)
            }
            1 -> {
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                (receiver as SolubilityViewGroup).applyTransform(x, y)
            }
            2 -> {
                val x1 = p1 as x_2
                val x2 = p2 as x_2
                receiver.let { bridge ->
                    val node = bridge as s_2
                    if (node.z_2) {
                        val active = (x2 as y_2).b()
                        // Equal flags return early, for example old true and new true, so an
                        // already held handle is not taken a second time.
                        if (active == (x1 as y_2).b()) return endExpr

                        if (active) {
                            val ref = kotlin.jvm.internal.x_2()
                            u2.k_2.p(
                                node,
                                d8.b_2(7, ref, node)
                            )

                            // D keeps the value filled in by the p callback after a() is called on
                            // it; a later switch to inactive calls b() on it and clears D.
                            val c = ref.a as g0_2?
                            if (c != null) c.a()
                            node.D = c
                        } else {
                            node.D?.b()
                            node.D = null
                        }
                    }
                }
            }
            else -> {
                val x1 = p1 as x_2
                val x2 = p2 as x_2
                receiver.let { bridge ->
                    val node = bridge as l0_2
                    if (node.z_2) {
                        val active = (x2 as y_2).b()
                        if (active == (x1 as y_2).b()) return endExpr

                        node.D?.invoke(active)

                        if (active) {
                            f0_2.A(
                                node.B0(), null, null,
                                e0_2(node, null, 1),
                                3
                            )
                            val ref = kotlin.jvm.internal.x_2()
                            u2.k_2.p(
                                node,
                                o0.j_2(17, ref, node)
                            )
                            val pinned = ref.a as g0_2?
                            if (pinned != null) pinned.a()
                            // F follows the same a()/b() pairing as D does in kind 2, and on
                            // deactivation R0 runs even if no F was held.
                            node.F = pinned
                            // On activation, R0 also runs when the node in G exists and its V0()
                            // reports z_2.
                            val other = node.G
                            if (other != null && other.V0().z_2) node.R0()
                        } else {
                            node.F?.b()
                            node.F = null
                            node.R0()
                        }
                        u2.k_2.l(node)
                        val source = node.C
                        if (source != null) {
                            if (active) {
                                // E holds at most one object: any previous one is sent through Q0
                                // wrapped by a0.e_2 before a new a0.d_2 object replaces it, and
                                // deactivation only sends the wrap for the old one.
                                val oldObj = node.E
                                if (oldObj != null) {
                                    node.Q0(source, a0.e_2(oldObj))
                                    node.E = null
                                }
                                val obj = a0.d_2()
                                node.Q0(source, obj)
                                node.E = obj
                            } else {
                                val oldObj = node.E
                                if (oldObj != null) {
                                    node.Q0(source, a0.e_2(oldObj))
                                    node.E = null
                                }
                            }
                        }
                    }
                }
            }
        }
        return endExpr
    }
}
