/*
 * A possibly deferred value plus a check for whether it exists yet.
 */
package app.lazy;

public interface LazyValue<T> {
    T getValue();

    boolean isInitialized();
}
