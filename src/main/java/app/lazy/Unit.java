/*
 * Shared no-result value that the lambdas here return when they finish.
 */
package app.lazy;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    public String toString() {
        return "kotlin.Unit";
    }

}
