/*
 * A Map built on SimpleArrayMap's parallel hash and key/value arrays, adding the java.util.Map
 * views and bulk methods on top. The entry, key and value views are created on first request and
 * kept in fields, so later calls return the same object, backed by this map. The copy constructor
 * fills an empty map by copying the source arrays directly. The key view relies on containsAllKeys
 * and removeAllKeys for its bulk checks.
 */
package academy.collections;

import androidx.datastore.preferences.protobuf.MapEntrySet;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.collections.ArraysKt;

public final class ArrayMap extends SimpleArrayMap implements Map {
    public MapEntrySet entrySetView;
    public ArrayMapKeySet keySetView;
    public ArrayMapValues valuesView;

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(SimpleArrayMap map) {
        super(0);
        // Despite its name, this holds the source's entry count, not its capacity.
        int otherCapacity = map.size;
        this.ensureCapacity(this.size + otherCapacity);
        if (this.size == 0) {
            // Empty target: copy the hash and key/value arrays in bulk.
            if (otherCapacity > 0) {
                ArraysKt.copyInto(map.hashes, this.hashes, 0, 0, otherCapacity);
                // The key/value array holds two slots per entry, so n entries copy n << 1
                // elements: 3 entries copy 3 hashes and 6 array slots.
                ArraysKt.copyInto(map.array, this.array, 0, 0, otherCapacity << 1);
                this.size = otherCapacity;
            }
        } else {
            int i = 0;
            // Otherwise each source entry goes in through put, one at a time.
            while (i < otherCapacity) {
                this.put(map.keyAt(i), map.valueAt(i));
                ++i;
            }
        }
    }

    @Override
    public final Set entrySet() {
        MapEntrySet entrySetView = this.entrySetView;
        if (entrySetView == null) {
            this.entrySetView = entrySetView = new MapEntrySet(this, 1);
        }
        return entrySetView;
    }

    /**
     * Stops at the first key the map lacks; an empty collection gives true.
     */
    public final boolean containsAllKeys(Collection collection) {
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (super.containsKey(obj)) continue;
            return false;
        }
        return true;
    }

    @Override
    public final Set keySet() {
        ArrayMapKeySet keySetView = this.keySetView;
        if (keySetView == null) {
            this.keySetView = keySetView = new ArrayMapKeySet(this);
        }
        return keySetView;
    }

    /**
     * A change is detected by comparing sizes, so keys that are absent or listed twice do not
     * count.
     */
    public final boolean removeAllKeys(Collection collection) {
        int originalSize = this.size;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            super.remove(obj);
        }
        return originalSize != this.size;
    }

    @Override
    public final void putAll(Map map) {
        int n = this.size;
        // Room for all incoming entries is reserved before inserting: with 4 entries here and 3
        // coming, room for 7 is requested, even if some keys already exist.
        this.ensureCapacity(n + map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            this.put(key, value);
        }
    }

    @Override
    public final Collection values() {
        ArrayMapValues valuesView = this.valuesView;
        if (valuesView == null) {
            this.valuesView = valuesView = new ArrayMapValues(this);
        }
        return valuesView;
    }
}
