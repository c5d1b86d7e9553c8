/*
 * Shared zero-length long array; loading the class also builds a MutableLongSet(0) and drops it.
 */
package academy.collections;

public abstract class EmptyLongArrayHolder {
    public static final long[] EMPTY_LONGS;

    static {
        new MutableLongSet(0);
        EMPTY_LONGS = new long[0];
    }
}
