package app.analytics;

public final class SessionState {

    public static long startTime;

    /**
     * Only sessionId is volatile, so only its writes are reliably seen across threads.
     */
    public static volatile String sessionId;
    public static int launchCount;

    public static int sessionCount;
    public static final SessionState INSTANCE = new SessionState();
}
