/*
 * Identity sentinel that SafeLazy stores in b to mean no value yet.
 */
package app.lazy;

public final class Uninitialized {
    public static final Uninitialized INSTANCE = new Uninitialized();
}
