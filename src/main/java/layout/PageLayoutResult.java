/*
 * Result of one lazy-page measure pass. It keeps the visible LazyListItems, layout bounds and
 * orientation, and forwards the measure-result calls b through f to the wrapped measureResult.
 * copyWithScroll serves small scrolls without remeasuring. It shifts the existing items in place
 * and returns a new result over the same list, or null when a fresh measure pass is required.
 */
package layout;

import app.util2.ViewExtensions;
import hf.CollectionOpsKt;
import java.util.List;
import java.util.Map;
import s2.o0_2;
import coroutine.state.h1_2;

public final class PageLayoutResult implements o0_2 {
    public final wf.c_2 contentTypeProvider;
    public final boolean hasScrolled;
    public final wf.c_2 keyProvider;
    /**
     * All size, alignment and placement queries forward here. getSizeAndOffset packs its e() in
     * the high half and d() in the low half.
     */
    public final o0_2 measureResult;
    public final r3.c_2 arrangement;
    public final float scale;
    public final hg.d0_2 scope;
    public final h1_2 orientation;
    public final int anchorIndex;
    public final int index;
    public final int lastIndex;
    public final int maxOffset;
    public final int viewportSize;
    public final int crossAxisSpacing;
    public final int lanes;
    public final float spacing;
    public final Object items;
    public final MeasuredLine pageInfo;
    public final boolean frozen;

    public PageLayoutResult(MeasuredLine pageInfo, int index, boolean hasScrolled, float spacing, o0_2 measureResult, float scale, boolean frozen, hg.d0_2 scope, r3.c_2 arrangement, int anchorIndex, wf.c_2 keyProvider, wf.c_2 contentTypeProvider, List items, int viewportSize, int maxOffset, int lastIndex, h1_2 orientation, int lanes, int crossAxisSpacing) {
        this.pageInfo = pageInfo;
        this.index = index;
        this.hasScrolled = hasScrolled;
        this.spacing = spacing;
        this.measureResult = measureResult;
        this.scale = scale;
        this.frozen = frozen;
        this.scope = scope;
        this.arrangement = arrangement;
        this.anchorIndex = anchorIndex;
        this.keyProvider = keyProvider;
        this.contentTypeProvider = contentTypeProvider;
        this.items = items;
        this.viewportSize = viewportSize;
        this.maxOffset = maxOffset;
        this.lastIndex = lastIndex;
        this.orientation = orientation;
        this.lanes = lanes;
        this.crossAxisSpacing = crossAxisSpacing;
    }

    // Shifts the visible items by the scroll delta, or returns null when a new measure pass is needed.
    public final PageLayoutResult copyWithScroll(int index, boolean clamp) {
        // A frozen result, an empty item list or a missing pageInfo always forces remeasure.
        if (this.frozen) {
            return null;
        }
        List itemList = (List) this.items;
        if (itemList.isEmpty()) {
            return null;
        }
        MeasuredLine pageInfo = this.pageInfo;
        if (pageInfo == null) {
            return null;
        }
        int size = pageInfo.g;
        // The argument is the scroll delta, and it must leave the anchor index inside pageInfo.g.
        // Example: index 30 and delta 10 give 20, which is accepted when g is above 20.
        int newIndex = this.index - index;
        if (newIndex < 0 || newIndex >= size) {
            return null;
        }
        LazyListItem firstItem = (LazyListItem) CollectionOpsKt.d0(itemList);
        LazyListItem lastItem = (LazyListItem) CollectionOpsKt.k0(itemList);
        // An item whose visible flag is set at either end forces remeasure.
        if (firstItem.visible || lastItem.visible) {
            return null;
        }
        int maxOffset = this.maxOffset;
        int viewportSize = this.viewportSize;
        h1_2 orientation = this.orientation;
        // The free room in the scroll direction comes from the edge items' ViewExtensions.N
        // values. A negative delta uses the overhang past viewportSize or maxOffset. A positive
        // delta uses the gap before them. The smaller of the two limits the shift.
        long axis = index < 0
                ? Math.min(ViewExtensions.N(firstItem, orientation) + firstItem.size - viewportSize, ViewExtensions.N(lastItem, orientation) + lastItem.size - maxOffset)
                : Math.min(viewportSize - ViewExtensions.N(firstItem, orientation), maxOffset - ViewExtensions.N(lastItem, orientation));
        // The shift must fit strictly inside that room. Example: viewportSize 1000, a first item
        // at 995 and delta 10 leave room 5, so this returns null.
        if (axis <= Math.abs(index)) {
            return null;
        }
        int count = itemList.size();
        for (int i = 0; i < count; i++) {
            LazyListItem item = (LazyListItem) itemList.get(i);
            boolean shouldClampExtent = item.visible;
            if (!shouldClampExtent) {
                long position = item.position;
                // Keeps the high 32 bits and adds the delta to the low 32 bits, masked so the sum
                // stays in the low half. Because + binds tighter than &, the mask applies to the
                // sum.
                item.position = (long) (int) (position >> 32) << 32
                        | (int) (position & 0xffffffffL) + index & 0xffffffffL;
                // With clamp set, every placeable index and the item key are reported to the item
                // provider again.
                if (clamp) {
                    int placeableCount = item.placeables.size();
                    for (int j = 0; j < placeableCount; j++) {
                        item.itemProvider.a(j, item.key);
                    }
                }
            }
        }
        // The same list object is reused, so this result and the earlier one see the shifted
        // positions. hasScrolled latches once any positive delta occurs, and the delta is passed
        // in the float slot named spacing.
        return new PageLayoutResult(this.pageInfo, newIndex, this.hasScrolled || index > 0, index, this.measureResult, this.scale, this.frozen, this.scope, this.arrangement, this.anchorIndex, this.keyProvider, this.contentTypeProvider, itemList, this.viewportSize, this.maxOffset, this.lastIndex, this.orientation, this.lanes, this.crossAxisSpacing);
    }

    @Override
    public final Map b() {
        return this.measureResult.b();
    }

    @Override
    public final void c() {
        this.measureResult.c();
    }

    @Override
    public final int d() {
        return this.measureResult.d();
    }

    @Override
    public final int e() {
        return this.measureResult.e();
    }

    @Override
    public final wf.c_2 f() {
        return this.measureResult.f();
    }

    public final long getSizeAndOffset() {
        o0_2 measureResult0 = this.measureResult;
        return ((long) measureResult0.e() << 32) | (measureResult0.d() & 0xFFFFFFFFL);
    }
}
