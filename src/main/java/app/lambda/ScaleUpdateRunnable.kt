package app.lambda

import app.analytics.AnalyticsLogger

/**
 * Posted by the settings' text size bar one second after the last change (kind 11): logs the
 * chosen size; the preference itself stores it.
 */
class ScaleUpdateRunnable(val value: String, val kind: Int) : Runnable {
    override fun run() {
        // This only logs, and the value is passed on as text.
        AnalyticsLogger.logSettingsItemClicked("text_size", "change", value)
    }
}
