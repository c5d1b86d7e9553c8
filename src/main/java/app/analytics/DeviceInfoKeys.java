/*
 * Two device-info key names, sdk_version then os_version, in one list built at class load.
 */
package app.analytics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DeviceInfoKeys {
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"sdk_version", "os_version"});
}
