/*
 * Captures System.nanoTime once at class initialization; the value stays fixed afterwards.
 */
package app.time;

public abstract class TimeBase {
    public static final int initialValue = 0;
    public static final long startNanos = System.nanoTime();
}
