/*
 * Exposes one shared kind 0 AboutBinding, holding only a lock in third.
 */
package app.runtime;

public abstract class DefaultRuntime {
    public static final AboutBinding instance = new AboutBinding(0);
}
