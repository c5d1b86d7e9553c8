/*
 * Int constant 0; loading the class also builds a SearchObserver(0) and drops it.
 */
package academy.collections;

public abstract class EmptyIntHolder {
    public static final int ZERO = 0;

    static {
        new SearchObserver(0);
    }
}
