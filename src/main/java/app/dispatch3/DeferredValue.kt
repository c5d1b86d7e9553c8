/*
 * Computes a value on each call, with kind choosing the branch: 0 returns MenuData from an
 * ActionInvoker, 1 returns a Position from a nested kind-2 instance, and any other kind locates
 * the argument bound to the owner's clock value. Kinds 0 and 1 run their work through the owner's
 * dispatcher.
 */
package app.dispatch3

import anchor.Anchor
import app.actions2.ActionInvoker
import coords.Coordinates
import positioning.Position
import textmenu.MenuData

class DeferredValue(
    val owner: DeferredOwner,
    val argument: Anchor,
    val kind: Int,
): Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val dataBuilder = ActionInvoker(argument, 24)
                lateinit var result: Any
                // Reading the lateinit result throws unless the dispatcher runs this block before
                // run returns.
                owner.dispatcher.run("dataBuilder", owner.dataKey) { result = dataBuilder() }
                result as MenuData
            }
            1 -> {
                val positioner = DeferredValue(owner, argument, 2)
                lateinit var result: Any
                owner.dispatcher.run("positioner", owner.positionKey) { result = positioner() }
                result as Position
            }
            else -> {
                val action = owner.clock() as Coordinates
                argument.bind(action).locate(action.map(0L))
            }
        }
    }

}
