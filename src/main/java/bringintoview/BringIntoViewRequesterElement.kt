/*
 * Binds BringIntoViewRequesterNode instances to one BringIntoViewRequesterImpl: create only sets
 * the node's requester and leaves registration to the node's onAttach, while update moves an
 * existing node out of its old requester's list and into this one's.
 */
package bringintoview

import element.ModifierElement

/**
 * Element koji stvara BringIntoViewRequesterNode i prebacuje ga na zadani requester
 */
internal class BringIntoViewRequesterElement(val requester: BringIntoViewRequesterImpl) :
    ModifierElement<BringIntoViewRequesterNode>() {
    override fun create(): BringIntoViewRequesterNode {
        return BringIntoViewRequesterNode().also {
            it.requester = requester
        }
    }

    override fun update(node: BringIntoViewRequesterNode) {
        val previousRequester = node.requester
        // Removing the node from the old list before adding it here keeps it in one requester's
        // list at a time.
        if (previousRequester != null) {
            previousRequester.requesters.remove(node)
        }
        requester.requesters.add(node)
        node.requester = requester
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is BringIntoViewRequesterElement && requester == other.requester)
    }

    override fun hashCode(): Int = requester.hashCode()
}
