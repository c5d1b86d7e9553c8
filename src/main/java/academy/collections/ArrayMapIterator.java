/*
 * Index-based iterator shared by three views: kind 0 yields ArrayMap keys, kind 1 yields its
 * values, and any other kind yields ArraySet elements (the ArraySet constructor sets kind 2). It
 * records the source's size when created and lowers that count only through its own remove, so
 * hasNext keeps pace with removals made through the iterator.
 */
package academy.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMutableIterator;

public final class ArrayMapIterator implements Iterator, KMutableIterator {
    public int kind;
    public boolean canRemove;
    public int size;
    public int index;
    public Object source;

    public ArrayMapIterator(int size) {
        this.size = size;
    }

    public ArrayMapIterator(ArrayMap map, int kind) {
        this(map.size);
        this.kind = kind;
        this.source = map;
    }

    public ArrayMapIterator(ArraySet set) {
        this(set.size);
        this.kind = 2;
        this.source = set;
    }

    @Override
    public final boolean hasNext() {
        // Compares with the recorded size, not the source's current size.
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            Object value;
            switch (this.kind) {
                case 0: {
                    value = ((ArrayMap)this.source).keyAt(this.index);
                    break;
                }
                case 1: {
                    value = ((ArrayMap)this.source).valueAt(this.index);
                    break;
                }
                default: {
                    value = ((ArraySet)this.source).array[this.index];
                }
            }
            // Advancing arms canRemove, so exactly one remove() may follow.
            this.index = this.index + 1;
            this.canRemove = true;
            return value;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        int n;
        if (this.canRemove) {
            // Steps back to the element last returned: after next() read index 2, index is 3, so
            // remove deletes at 2 and the next call reads index 2 again.
            this.index = n = this.index - 1;
            switch (this.kind) {
                case 0: 
                case 1: {
                    ((ArrayMap)this.source).removeAt(n);
                    break;
                }
                default: {
                    ((ArraySet)this.source).removeAt(n);
                }
            }
            --this.size;
            // Cleared so that a second remove without another next() throws.
            this.canRemove = false;
            return;
        }
        throw new IllegalStateException("Call next() before removing an element.");
    }
}
