/*
 * A traversable node carrying a content callback; its traverse key, AnalyticsTracker.INSTANCE, is
 * the key MenuUtils.collectItems searches for.
 */
package ui.menu;

import app.actions2.ViewCallbackDispatcher;

import modifier.ModifierNode;

import node.TraversableNode;

public final class MenuContentNode extends ModifierNode implements TraversableNode {
    public ViewCallbackDispatcher content;

    @Override
    public final Object traverseKey() {
        return AnalyticsTracker.INSTANCE;
    }
}
