/*
 * Set view of an ArrayMap's keys that holds no data of its own: lookups, removals and clear go
 * straight to the map, and its size is the map's size. Adding throws
 * UnsupportedOperationException, since a key cannot enter the map without a value. equals and
 * hashCode follow the Set rules (same size with all keys present; sum of key hashes), so the view
 * compares equal to any Set with the same keys.
 */
package academy.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArrayMapKeySet implements Set {
    public final ArrayMap map;

    public ArrayMapKeySet(ArrayMap map) {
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
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object other) {
        ArrayMap map = this.map;
        // Another Set is equal when it has the same size and each of its elements is a key here; a
        // NullPointerException or ClassCastException thrown during that check counts as not equal.
        if (this != other) {
            if (other instanceof Set) {
                try {
                    Set other2 = (Set)other;
                    if (map.size == other2.size() && map.containsAllKeys(other2)) {
                        return true;
                    }
                }
                catch (NullPointerException | ClassCastException ignored) {}
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SimpleArrayMap map = this.map;
        int result = 0;
        // Sums key hashes with null counted as 0; order does not matter, so keys hashing to 3 and
        // 5 plus a null key give 8.
        int i = map.size;
        --i;
        while (i >= 0) {
            Object e = map.keyAt(i);
            result += e == null ? 0 : e.hashCode();
            --i;
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        SimpleArrayMap map = this.map;
        SimpleArrayMap map2 = map;
        // indexOfKey returns a negative value when the key is absent.
        int index = map.indexOfKey(obj);
        if (index >= 0) {
            map2.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        SimpleArrayMap map = this.map;
        int originalSize = map.size;
        // Walks from the last index down, so removing at i does not disturb the indices below i
        // that are still to be checked.
        int i = originalSize - 1;
        while (i >= 0) {
            Object key = map.keyAt(i);
            if (!collection.contains(key)) {
                map.removeAt(i);
            }
            --i;
        }
        return originalSize != this.map.size;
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
            result[i] = map.keyAt(i);
            ++i;
        }
        return result;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        SimpleArrayMap map = this.map;
        int length = map.size;
        // A too-short array is replaced by a new one of the same component type and exact length.
        // A longer one gets null after the last key: 2 keys written into an array of length 5 fill
        // slots 0 and 1 and set slot 2 to null.
        if (array.length < length) {
            array = (Object[])Array.newInstance(array.getClass().getComponentType(), length);
        }
        int index = 0;
        while (index < length) {
            array[index] = map.keyAt(index);
            ++index;
        }
        if (array.length > length) {
            array[length] = null;
        }
        return array;
    }
}
