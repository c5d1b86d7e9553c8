/*
 * A contract for a store that can be cleared, captured as a Map, and restored from one.
 */
package app.store2;

import java.util.Map;

public interface MapStore {
    public abstract void clear();

    public abstract Map snapshot();

    public abstract void restore(Map map);
}
