/*
 * Process-wide session data kept in static fields: a start time, a volatile session id, several
 * counters and a shared lock object.
 */
package app.analytics;

public final class SessionState {

    public static final Object lock = new Object();

    public static long startTime;

    public static volatile String sessionId;
    public static int launchCount;

    public static int sessionCount;
    public static int screenCount;
    public static int eventCount;
    public static int elementCounter;
    public static final SessionState INSTANCE = new SessionState();
}
