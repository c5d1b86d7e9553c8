/*
 * A delegating marker node holding a SessionManager; StateNode creates it, delegates a
 * MenuContentNode into it and later updates its state.
 */
package ui.menu;

import app.dispatch3.SessionManager;

import node.DelegatingNode;
import node.MarkerNode;

public final class MenuLayoutNode extends DelegatingNode implements MarkerNode {
    public SessionManager state;

    public MenuLayoutNode() {
        super();
    }
}
