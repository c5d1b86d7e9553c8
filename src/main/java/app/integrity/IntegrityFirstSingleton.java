/*
 * Creates one shared AnalyticsTracker subtype instance when the class initializes.
 */
package app.integrity;

public final class IntegrityFirstSingleton extends AnalyticsTracker {
    public static final IntegrityFirstSingleton instance = new IntegrityFirstSingleton();
}
