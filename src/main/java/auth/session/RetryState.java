/*
 * Mutable counters and timestamps for session retry attempts; every field starts at zero.
 */
package auth.session;

public final class RetryState {

    public int attempts;

    public int autoAttempts;

    public long lastFailureTime;

    public long lastAttemptTime;
}
