package auth.session;

/**
 * Plain mutable retry counters; nothing here enforces bounds, ordering or synchronization.
 */
public final class RetryState {

    public int attemptCount;

    public int maxAttempts;

    public long delayMillis;

    public long lastAttemptTime;
}
