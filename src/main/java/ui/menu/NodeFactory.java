/*
 * A modifier element that creates and refreshes ContextMenuNode instances. create builds a node
 * from the four stored values; update moves an existing node onto the current DataRequest,
 * clearing the old request's owner first, and copies in layout, style and handler. equals compares
 * all four by reference, so a new element counts as equal only when it holds the same instances.
 */
package ui.menu;

import app.academy.ui.MenuLayout;

import charts.ChartStyle;

import modifier.ModifierNode;

import node.PagingFlow;

import providers.BoundsProvider;

import requests.DataRequest;

final class NodeFactory extends PagingFlow {
    public final DataRequest key;
    public final MenuLayout layout;
    public final ChartStyle style;
    public final BoundsProvider handler;
    public NodeFactory(DataRequest key, MenuLayout layout, ChartStyle style, BoundsProvider handler) {
        super();
        this.key = key;
        this.layout = layout;
        this.style = style;
        this.handler = handler;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NodeFactory)) {
            return false;
        }
        NodeFactory that = (NodeFactory) other;
        // This is a reference comparison, so two factories with equal but distinct DataRequest
        // objects are not equal.
        if (this.key != that.key) {
            return false;
        }
        if (this.layout != that.layout) {
            return false;
        }
        if (this.style != that.style) {
            return false;
        }
        if (this.handler != that.handler) {
            return false;
        }
        return true;
    }

    @Override
    public final ModifierNode create() {
        final ChartStyle style = this.style;
        final BoundsProvider handler = this.handler;
        final ContextMenuNode contextMenuNode = new ContextMenuNode(this.key, this.layout, style, handler);
        return contextMenuNode;
    }

    @Override
    public final void update(ModifierNode node) {
        final ContextMenuNode contextMenuNode = (ContextMenuNode) node;
        // The old request's owner is cleared before the swap, so that request no longer points at
        // this node.
        contextMenuNode.state.owner = null;
        final DataRequest key = this.key;
        contextMenuNode.state = key;
        key.owner = contextMenuNode;
        // attachState is set from the node's current attachment, so the new request matches it
        // without waiting for onAttach or onDetach.
        key.attachState = contextMenuNode.isAttached ? ObserverHolder.Attached : ObserverHolder.Detached;
        contextMenuNode.layout = this.layout;
        contextMenuNode.style = this.style;
        contextMenuNode.handler = this.handler;
    }

    @Override
    public final int hashCode() {
        // Folds all four fields with multiplier 31; each field must be non-null.
        int result = this.key.hashCode() * 31;
        result = (this.layout.hashCode() + result) * 31;
        result = (this.style.hashCode() + result) * 31;
        return this.handler.hashCode() + result;
    }
}
