/*
 * Serves as a fold step over nodes: given the result so far and the next child, it returns the
 * child when it has the wanted type and otherwise keeps the result. Folding over a list of
 * children therefore yields the last matching node, or the start value when none matches. The two
 * shared instances select ChildNode and ElementNode; any kind other than 0 behaves like the
 * ElementNode filter.
 */
package filter

import functions.Function2
import kotlin.jvm.internal.Lambda
import nodekinds.ChildNode
import nodekinds.ElementNode
import nodes.Node

class ElementFilter(arity: Int, private val kind: Int)
    : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    companion object {
        @JvmField
        val childFilter = ElementFilter(2, 0)
        @JvmField
        val elementFilter = ElementFilter(2, 1)
    }

    override fun invoke(result: Any?, child: Any?): Any? = when (kind) {
        0 -> {
            val node = child as Node?
            if (node is ChildNode) node else result
        }
        else -> {
            val node = child as Node?
            if (node is ElementNode) node else result
        }
    }

}
