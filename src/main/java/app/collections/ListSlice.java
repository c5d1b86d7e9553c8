/*
 * A view over a contiguous range of a ListSource that shifts each index by a fixed start offset
 * instead of copying elements. The range is validated against the source size at construction, and
 * each get is checked against the slice length before it reaches the source.
 */
package app.collections;

import app.util5.BoundsChecks;

import collectionbase.AbstractListBase;

import listsource.ListSource;

import java.util.List;

public final class ListSlice extends AbstractListBase {

    public final ListSource source;

    public final int start;

    public final int length;

    public ListSlice(ListSource source, int start, int end) {
        super(0);
        this.source = source;
        this.start = start;
        // The range is checked against the source size before length is derived from it, so a
        // slice is only built over a range the check has accepted.
        BoundsChecks.checkFromToBoundsStrict(start, end, source.getSize());
        this.length = end - start;
    }

    @Override // collectionbase.AbstractListBase
    public final int getSize() {
        return this.length;
    }

    @Override // java.util.List
    public final Object get(int index) {
        BoundsChecks.checkIndex(index, this.length);
        // Example: with start 3, index 2 reads source element 5.
        return this.source.get(this.start + index);
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        BoundsChecks.checkFromToBoundsStrict(fromIndex, toIndex, this.length);
        int start = this.start;
        // The new slice sits directly on the original source with absolute offsets, so slicing a
        // slice never chains views; e.g. start 3 with sub-range 1 to 4 becomes source range 4 to
        // 7.
        return new ListSlice(this.source, start + fromIndex, start + toIndex);
    }
}
