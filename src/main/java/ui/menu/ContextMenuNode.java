/*
 * A context-menu target node. It binds itself to a DataRequest while attached, exposes menu items
 * through a derived state, and reports anchor bounds from a BoundsProvider, keeping the last
 * non-null result as a fallback. NodeFactory creates it and updates it.
 */
package ui.menu;

import app.academy.ui.MenuLayout;

import app.actions2.ActionInvoker;

import bounds.ChartBounds;

import charts.ChartStyle;

import contextmenu.ContextMenuTarget;

import coordinates.Coordinates;

import menuitems.MenuItems;

import node.DelegatingNode;
import node.MarkerNode;

import providers.BoundsProvider;

import requests.DataRequest;

import runtime.ChartFormatter;
import runtime.ComposerKt;

import tasks.TaskHandle;

public final class ContextMenuNode extends DelegatingNode implements MarkerNode, ContextMenuTarget {
    public DataRequest state;
    public TaskHandle scope;
    public MenuLayout layout;
    public ChartStyle style;
    public BoundsProvider handler;
    public final ChartFormatter items$delegate;
    /**
     * The last bounds obtained from handler; it starts as ChartBounds.EMPTY and is returned
     * whenever fresh bounds can't be computed.
     */
    public ChartBounds cachedRect;
    public ContextMenuNode(DataRequest state, MenuLayout layout, ChartStyle style, BoundsProvider handler) {
        super();
        this.state = state;
        this.layout = layout;
        this.style = style;
        this.handler = handler;
        // menuItems reads the current value of this derived state object instead of building the
        // items itself.
        this.items$delegate = ComposerKt.derivedStateOf(new ActionInvoker(this, 27));
        this.cachedRect = ChartBounds.EMPTY;
    }

    @Override
    public final void onAttach() {
        // onAttach and onDetach work as a pair: owner points at this node only between them, and
        // attachState records which of the two ran last.
        this.state.attachState = ObserverHolder.Attached;
        this.state.owner = this;
    }

    @Override
    public final void onDetach() {
        this.state.attachState = ObserverHolder.Detached;
        this.state.owner = null;
    }

    @Override
    public final MenuItems menuItems() {
        return (MenuItems) this.items$delegate.getValue();
    }

    @Override
    public final ChartBounds anchorBounds(Coordinates density) {
        // While the node is detached, or when handler returns null, the cached rectangle is
        // returned, so a query made before any bounds arrive gets EMPTY.
        if (!isAttached) {
            return this.cachedRect;
        }
        ChartBounds unscaledSize = (ChartBounds) this.handler.invoke(density);
        if (unscaledSize == null) {
            return this.cachedRect;
        }
        this.cachedRect = unscaledSize;
        return unscaledSize;
    }

    @Override
    public final long anchorPosition(Coordinates density) {
        // The position is the top-left corner of whatever anchorBounds returns, including the
        // cached fallback.
        return anchorBounds(density).topLeft();
    }
}
