package storage

import app.data.FactNotifications

/**
 * The removed fact-notification feature; its unique work carried the notification ids as names.
 */
object LegacyFactNotifications {
    /**
     * The same ids that LegacyNotificationChannels deletes as channel ids.
     */
    val workNames: List<String> = FactNotifications.FACT_NOTIFICATION_IDS
}
