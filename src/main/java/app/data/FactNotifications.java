package app.data;

import java.util.List;

import v9.e_2;

public abstract class FactNotifications {
    /**
     * Notification ids of the fact notifications, listed together.
     */
    public final static List<String> FACT_NOTIFICATION_IDS=e_2.v(new String[]{"fact_notification_next","fact_notification_periodic"});
}
