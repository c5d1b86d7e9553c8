/*
 * A modifier element that builds a MenuLayoutNode holding a SessionManager, with a MenuContentNode
 * delegated inside it whose content callback is bound to that layout node. update swaps only the
 * state, so the delegate and callback made in create are kept. Equality is by state identity.
 */
package ui.menu;

import app.actions2.ViewCallbackDispatcher;

import app.dispatch3.SessionManager;

import modifier.ModifierNode;

import node.PagingFlow;

final class StateNode extends PagingFlow {
    public final SessionManager state;

    public StateNode(SessionManager state) {
        this.state = state;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StateNode)) {
            return false;
        }
        if (this.state != ((StateNode) other).state) {
            return false;
        }
        return true;
    }

    @Override
    public final ModifierNode create() {
        MenuLayoutNode menuLayoutNode = new MenuLayoutNode();
        menuLayoutNode.state = this.state;
        ViewCallbackDispatcher viewCallbackDispatcher = new ViewCallbackDispatcher(menuLayoutNode, 24);
        MenuContentNode menuContentNode = new MenuContentNode();
        menuContentNode.content = viewCallbackDispatcher;
        // The content node is delegated before the layout node is returned, so it exists from
        // creation and is never added in update.
        menuLayoutNode.delegate(menuContentNode);
        return menuLayoutNode;
    }

    @Override
    public final void update(ModifierNode node) {
        ((MenuLayoutNode) node).state = this.state;
    }

    @Override
    public final int hashCode() {
        // The state must be non-null for hashing.
        return this.state.hashCode();
    }
}
