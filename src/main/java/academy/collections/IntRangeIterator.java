/*
 * Iterates a BillingManager's int keys by position, from 0 up to its size.
 */
package academy.collections;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public int index;
    public final BillingManager source;

    public IntRangeIterator(BillingManager intRange) {
        this.source = intRange;
    }

    @Override
    public final boolean hasNext() {
        // The source's size is read on every call rather than recorded once.
        return this.index < this.source.size();
    }

    @Override
    public final int nextInt() {
        int i;
        this.index = i = this.index + 1;
        int n = this.source.keyAt(i - 1);
        return n;
    }
}
