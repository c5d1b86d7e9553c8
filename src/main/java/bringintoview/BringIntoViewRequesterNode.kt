/*
 * Node that keeps itself in its requester's requesters vector while attached, so that requester's
 * bringIntoView visits it.
 */
package bringintoview

import node.ModifierNode

/**
 * Čvor koji se prijavljuje u BringIntoViewRequesterImpl dok je priključen
 */
class BringIntoViewRequesterNode : ModifierNode() {
    var requester: BringIntoViewRequesterImpl? = null

    override fun onAttach() {
        val current = requester
        // Removing before adding prevents a duplicate entry if the node is still listed when
        // attached.
        current?.requesters?.remove(this)
        current?.requesters?.add(this)
        requester = current
    }

    override val autoInvalidate: Boolean
        get() = false

    override fun onDetach() {
        requester?.requesters?.remove(this)
    }
}
