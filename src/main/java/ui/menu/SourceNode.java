/*
 * A modifier element that creates an AnchorNode for a ChartData source. On update it replaces only
 * the source and leaves the node's recorded anchor as it is. Equality is by source identity, and
 * hashing uses the source's hashCode, so the source must be non-null.
 */
package ui.menu;

import charts.ChartData;

import modifier.ModifierNode;

import node.PagingFlow;

final class SourceNode extends PagingFlow {
    public final ChartData source;

    public SourceNode(ChartData source) {
        this.source = source;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SourceNode)) {
            return false;
        }
        if (this.source != ((SourceNode) other).source) {
            return false;
        }
        return true;
    }

    @Override
    public final ModifierNode create() {
        return new AnchorNode(this.source);
    }

    @Override
    public final void update(ModifierNode node) {
        ((AnchorNode) node).source = this.source;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
