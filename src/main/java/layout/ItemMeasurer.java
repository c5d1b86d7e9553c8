/*
 * Measures one item of a grid line. measureItem asks the provider for the item's key and content
 * type, and gets its placeables through the inherited getOrCreateItems with the item's
 * constraints. It derives the cross-axis size from those constraints, then packs everything, with
 * the direction and fields fixed at construction, into a LazyListItem. measureScope and scope hold
 * the same object.
 */
package layout;

import app.store.BaseStore;
import g0.c0_2;
import java.util.List;

public final class ItemMeasurer extends BaseStore {
    public final ItemController controller;
    public final int itemIndex;
    public final int span;
    public final c0_2 measureScope;
    public final long constraints;
    public final GridItemProvider itemProvider;
    public final c0_2 scope;
    public final int count;

    public ItemMeasurer(GridItemProvider itemProvider, c0_2 measureScope, int count, ItemController controller, int itemIndex, int span, long constraints) {
        super(2);
        this.measureScope = measureScope;
        this.controller = controller;
        this.itemIndex = itemIndex;
        this.span = span;
        this.constraints = constraints;
        this.itemProvider = itemProvider;
        this.scope = measureScope;
        this.count = count;
    }

    /**
     * lane and laneSpan pass straight through to the item; spacing becomes the item's extraSize,
     * which is added to its tallest placeable.
     */
    public final LazyListItem measureItem(int index, long itemConstraints, int lane, int laneSpan, int spacing) {
        GridItemProvider provider = this.itemProvider;
        Object key = provider.b(index);
        Object contentType = provider.b.j(index);
        List listMeasure = getOrCreateItems(this.scope, index, itemConstraints);
        int crossAxisSize;
        // The size comes from r3.a_2.j when r3.a_2.f accepts the constraints. Otherwise r3.a_2.e
        // must accept them, or b0.a_2.a reports "does not have fixed height", and r3.a_2.i
        // supplies the size.
        if (r3.a_2.f(itemConstraints)) {
            crossAxisSize = r3.a_2.j(itemConstraints);
        } else {
            if (!r3.a_2.e(itemConstraints)) {
                b0.a_2.a("does not have fixed height");
            }
            crossAxisSize = r3.a_2.i(itemConstraints);
        }
        r3.m_2 layoutDirection = this.measureScope.b.getLayoutDirection();
        // Argument order matters here. crossAxisSize becomes the item's extent, this.constraints
        // fills the item's spacing slot used as a placement offset, controller.m supplies the item
        // provider, and laneSpan lands in offsetBase.
        return new LazyListItem(index, key, crossAxisSize, spacing, layoutDirection, this.itemIndex, this.span, (List) listMeasure, this.constraints, contentType, this.controller.m, itemConstraints, lane, laneSpan);
    }
}
