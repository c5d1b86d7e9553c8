package app.analytics;

import java.util.List;

import util.ArrayToList;

public abstract class DeviceInfoKeys {
    /**
     * Fixed key names, always in this order.
     */
    public static final List<String> KEYS = ArrayToList.listOf(new String[]{"sdk_version", "os_version"});
}
