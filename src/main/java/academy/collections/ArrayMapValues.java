/*
 * Collection view of an ArrayMap's values, backed by the map the same way as the key view, but
 * looked up by value with indexOfValue. Because values can repeat, remove drops only the entry at
 * the index that indexOfValue reports, while removeAll and retainAll test every entry. Adding
 * throws UnsupportedOperationException.
 */
package academy.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ArrayMapValues implements Collection {
    public final ArrayMap map;

    public ArrayMapValues(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // A value counts as present when indexOfValue finds any entry holding it.
        return this.map.indexOfValue(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // Stops at the first element not found; an empty collection gives true.
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (this.contains(obj)) continue;
            return false;
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this.map, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        SimpleArrayMap map = this.map;
        SimpleArrayMap map2 = map;
        int index = map.indexOfValue(obj);
        if (index >= 0) {
            map2.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        SimpleArrayMap map = this.map;
        int size = map.size;
        boolean changed = false;
        int i = 0;
        while (i < size) {
            if (collection.contains(map.valueAt(i))) {
                // After removeAt(i), both i and size drop by one, so slot i is tested again and
                // the loop ends at the new end: size 3 with a match at 1 goes i 1 -> 0 -> 1 with
                // size 2.
                map.removeAt(i);
                --i;
                --size;
                changed = true;
            }
            ++i;
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        SimpleArrayMap map = this.map;
        int size = map.size;
        boolean changed = false;
        int i = 0;
        while (i < size) {
            if (!collection.contains(map.valueAt(i))) {
                // Same stepping as removeAll, with the test inverted to drop values the collection
                // lacks.
                map.removeAt(i);
                --i;
                --size;
                changed = true;
            }
            ++i;
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray() {
        SimpleArrayMap map = this.map;
        int length = map.size;
        Object[] result = new Object[length];
        int i = 0;
        while (i < length) {
            result[i] = map.valueAt(i);
            ++i;
        }
        return result;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        SimpleArrayMap map = this.map;
        int length = map.size;
        // Same sizing rule as the key view: a short array is replaced, and a longer one gets null
        // right after the last value.
        if (array.length < length) {
            array = (Object[])Array.newInstance(array.getClass().getComponentType(), length);
        }
        int index = 0;
        while (index < length) {
            array[index] = map.valueAt(index);
            ++index;
        }
        if (array.length > length) {
            array[length] = null;
        }
        return array;
    }
}
