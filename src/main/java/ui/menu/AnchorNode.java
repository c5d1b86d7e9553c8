/*
 * A modifier node that records where its element was laid out: onPositioned stores the coordinator
 * in the observable anchor value, which ContextMenuPosition reads to place a menu. It also
 * delegates to a pointer node built with a callback bound to this node.
 */
package ui.menu;

import app.academy.ui.PointerCallback;

import charts.ChartData;

import node.Coordinator;
import node.DelegatingNode;
import node.MarkerNode;
import node.PositionAwareNode;

import pointer.DrawScope;
import pointer.PointerConfig;
import pointer.PointerNode;

import runtime.ChartValue;
import runtime.EqualityPolicy;

public final class AnchorNode extends DelegatingNode implements MarkerNode, PositionAwareNode {
    public final ChartValue anchor;
    public ChartData source;
    public AnchorNode(ChartData source) {
        super();
        this.source = source;
        EqualityPolicy policy = EqualityPolicy.DEFAULT;
        // anchor starts as null, meaning the element is not yet positioned; readers must handle
        // that case.
        this.anchor = new ChartValue(null, policy);
        PointerCallback pointerCallback = new PointerCallback(this, 2);
        PointerConfig pointerConfig = DrawScope.DEFAULT;
        delegate(new PointerNode(null, null, pointerCallback));
    }

    @Override
    public final void onPositioned(Coordinator constraints) {
        this.anchor.setValue(constraints);
    }
}
