/*
 * Creates one shared AnalyticsTracker subtype instance when the class initializes.
 */
package app.integrity;

public final class IntegritySecondSingleton extends AnalyticsTracker {
    public static final IntegritySecondSingleton instance = new IntegritySecondSingleton();
}
