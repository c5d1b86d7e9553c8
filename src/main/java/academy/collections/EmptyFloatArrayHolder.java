/*
 * Class initialization builds the metadata and value arrays of an empty hash table, then publishes
 * only a zero-length float array.
 */
package academy.collections;

import kotlin.collections.ArraysKt;

public abstract class EmptyFloatArrayHolder {
    public static final float[] EMPTY_FLOATS;

    static {
        // Builds the metadata of an empty hash table and marks its sentinel slot.
        long[] metadata = ScatterMapKt.EmptyGroup;
        int itemSize = ScatterMapKt.unloadedCapacity(0);
        int target;
        if (itemSize > 0) {
            int expectedCapacity = ScatterMapKt.normalizeCapacity(itemSize);
            target = Math.max(7, expectedCapacity);
        } else {
            target = 0;
        }
        if (target != 0) {
            // The long count is (target + 15 & ~7) >> 3: a target of 7 gives 22 & ~7 = 16, then 2
            // longs.
            metadata = new long[(target + 15 & ~7) >> 3];
            ArraysKt.fill(metadata, -9187201950435737472L, 0, metadata.length);
        }
        // A target of 7 gives word 0 and shift 56, so the top byte of word 0 is set to all ones.
        int lastIndex = target >> 3;
        int lastShift = (target & 7) << 3;
        long mask = 255L << lastShift;
        metadata[lastIndex] = metadata[lastIndex] & ~mask | mask;
        float[] values = new float[target];
        EMPTY_FLOATS = new float[0];
    }
}
