/*
 * Turns one line of a grid into measured items. placeItems fetches the line's start index and lane
 * spans from the state. For each item, it builds constraints covering its lanes with computeSize
 * and asks ItemMeasurer for a LazyListItem. The items are then wrapped with the shared lane arrays
 * in a MeasuredLine.
 */
package layout;

import app.util2.MultiHolder;
import java.util.List;

public final class ItemPlacementCalculator {
    public final MultiHolder holder;
    public final MultiHolder sizes;
    public final int itemCount;
    public final int spacing;
    public final ItemMeasurer measurer;
    public final SpanLayoutProvider state;

    public ItemPlacementCalculator(MultiHolder measureInfo, int itemCount, int spacing, ItemMeasurer measurer, SpanLayoutProvider state) {
        this.holder = measureInfo;
        this.sizes = measureInfo;
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.measurer = measurer;
        this.state = state;
    }

    /**
     * primary holds lane sizes and secondary holds lane offsets. A span of more than one lane adds
     * the offset distance from the first to the last lane, then the last lane's size. Example:
     * sizes [100,100,100], offsets [0,110,220], lane 0 spanning 2 gives 100 + (110 − 0) = 210.
     * Negative results clamp to 0, and the size is passed as both bounds to r3.b_2.h.
     */
    public final long computeSize(int index, int startIndex) {
        MultiHolder multiHolder = this.sizes;
        int size = ((int[])multiHolder.primary)[index];
        int endIndex = index + startIndex - 1;
        if (startIndex != 1) {
            int offset = ((int[])multiHolder.secondary)[endIndex];
            size = ((int[])multiHolder.primary)[endIndex] + (offset - ((int[])multiHolder.secondary)[index]);
        }
        if (size < 0) {
            size = 0;
        }
        if (size < 0) {
            r3.i.a("width must be >= 0");
        }
        return r3.b_2.h(size, size, 0, Integer.MAX_VALUE);
    }

    public final MeasuredLine placeItems(int lineIndex) {
        ScreenHost line = this.state.b(lineIndex);
        int index = line.a;
        List lanes = line.b;
        int size = lanes.size();
        // The last line, and an empty line, get no trailing spacing. Example: with itemCount 10, a
        // line starting at 8 with two items reaches 10, so spac is 0.
        int spac = (size == 0 || index + size == this.itemCount) ? 0 : this.spacing;
        LazyListItem[] items = new LazyListItem[size];
        int startIndex = 0;
        int lane = 0;
        // lane advances by each item's span, so items sit side by side. Spans of 1, 2 and 1 start
        // at lanes 0, 1 and 3.
        while (startIndex < size) {
            int laneSpan = (int) ((ItemSpan) lanes.get(startIndex)).a;
            long itemConstraints = this.computeSize(lane, laneSpan);
            LazyListItem item = this.measurer.measureItem(index + startIndex, itemConstraints, lane, laneSpan, spac);
            lane += laneSpan;
            items[startIndex] = item;
            startIndex++;
        }
        return new MeasuredLine(lineIndex, items, this.holder, line.b, spac);
    }
}
