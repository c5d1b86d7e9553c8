/*
 * Holds the identifiers of the two fact notifications as one fixed, shared list.
 */
package app.data;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FactNotifications {
    public final static List<String> FACT_NOTIFICATION_IDS=CollectionsKt.listOf(new String[]{"fact_notification_next","fact_notification_periodic"});
}
