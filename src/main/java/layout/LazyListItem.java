/*
 * One measured grid item: it holds its placeables, packed sizes and a packed position, and places
 * its children once positioned. The constructor derives maxSize and size from the placeables.
 * setPosition, directly or through g, must run before placeChildren. copyWithScroll in
 * PageLayoutResult mutates position and visible on shared instances.
 */
package layout;

import g0.d0_2;
import g0.u_2;
import java.util.List;
import s2.a1_2;
import s2.b1_2;

public final class LazyListItem implements d0_2 {
    public int crossAxisIndex;
    public final int extent;
    public final u_2 itemProvider;
    public final List placeables;
    public long position;
    public final r3.m_2 layoutDirection;
    public final int index;
    public final int size;
    public final Object key;
    public final long spacing;
    public int mainAxisIndex;
    public final int maxSize;
    public final int lane;
    /**
     * Integer.MIN_VALUE marks "not yet positioned", and placeChildren checks for it.
     */
    public int positionState;
    public boolean visible;
    /**
     * Packs extent in the high 32 bits and maxSize in the low 32 bits. LazyItemsProvider reads one
     * half or the other by orientation.
     */
    public long sizeAndOffset;
    public final int offsetBase;
    public final Object contentType;

    public LazyListItem(int index, Object key, int extent, int extraSize, r3.m_2 layoutDirection, int itemIndex, int span, List placeables, long spacing, Object contentType, u_2 itemProvider, long constraints, int lane, int offsetBase) {
        // Only some constructor parameters are stored: lane goes to lane, and offsetBase is what
        // c() reports.
        this.index = index;
        this.key = key;
        this.extent = extent;
        this.layoutDirection = layoutDirection;
        this.placeables = placeables;
        this.spacing = spacing;
        this.contentType = contentType;
        this.itemProvider = itemProvider;
        this.lane = lane;
        this.offsetBase = offsetBase;
        this.positionState = Integer.MIN_VALUE;
        int count = placeables.size();
        int max = 0;
        for (int i = 0; i < count; i++) {
            max = Math.max(max, ((b1_2) placeables.get(i)).b);
        }
        this.maxSize = max;
        int total = extraSize + max;
        // size is extraSize plus the largest placeable b value, never below 0. Example: b values
        // 40 and 60 with extraSize 8 give maxSize 60 and size 68.
        this.size = total >= 0 ? total : 0;
        this.sizeAndOffset = (((long)this.extent) << 32) | (((long)this.maxSize) & 0xffffffffL);
        this.position = 0L;
        this.mainAxisIndex = -1;
        this.crossAxisIndex = -1;
    }

    @Override
    public final int a() {
        return this.placeables.size();
    }

    @Override
    public final int b() {
        return this.size;
    }

    @Override
    public final int c() {
        return offsetBase;
    }

    @Override
    public final Object d(int index) {
        // Looks up the placeable at that index and returns the result of its A() call.
        return ((b1_2)this.placeables.get(index)).A();
    }

    @Override
    public final boolean e() {
        return true;
    }

    @Override
    public final void f() {
        this.visible = true;
    }

    @Override
    public final void g(int mainAxisOffset, int endPadding, int positionState) {
        // Fills the cross-axis start with 0 and both layout sizes with -1.
        this.setPosition(mainAxisOffset, 0, endPadding, positionState, -1, -1);
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final long h(int index) {
        // Every index gets the same packed position.
        return this.position;
    }

    @Override
    public final int i() {
        return this.lane;
    }

    public final void placeChildren(a1_2 placementScope) {
        if (this.positionState == Integer.MIN_VALUE) {
            b0.a_2.a("position() should be called first");
        }
        List list = this.placeables;
        int count = list.size();
        // Each placeable is placed at the shared position offset by spacing, after reporting its
        // index and the item key to itemProvider.
        for (int i = 0; i < count; i++) {
            b1_2 placeable = (b1_2) list.get(i);
            int placeableSize = placeable.b;
            long position = this.position;
            this.itemProvider.a(i, this.key);
            a1_2.n(placementScope, placeable, r3.j_2.c(position, this.spacing));
        }
    }

    public final void setPosition(int mainAxisOffset, int startPadding, int endPadding, int positionState, int mainAxisLayoutSize, int crossAxisLayoutSize) {
        this.positionState = positionState;
        if (this.layoutDirection == r3.m_2.Rtl) {
            // Mirrors the start for right-to-left layouts. Example: endPadding 300, startPadding
            // 20 and extent 100 give 180.
            startPadding = endPadding - startPadding - this.extent;
        }
        // The high 32 bits hold the cross-axis start and the low 32 bits hold mainAxisOffset. The
        // mask keeps a negative offset from spilling into the high half.
        this.position = ((long) startPadding << 32) | (mainAxisOffset & 0xffffffffL);
        this.mainAxisIndex = mainAxisLayoutSize;
        this.crossAxisIndex = crossAxisLayoutSize;
    }
}
