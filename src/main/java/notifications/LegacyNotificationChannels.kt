package notifications

import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import app.data.FactNotifications

object LegacyNotificationChannels {

    /**
     * Notification channels exist only from API 26, so callers must check the version first.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun delete(manager: NotificationManager) {
        for (id in FactNotifications.FACT_NOTIFICATION_IDS) {
            manager.deleteNotificationChannel(id)
        }
    }
}
