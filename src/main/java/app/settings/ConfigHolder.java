/*
 * Holds one zzdy reference in a final field that is set by the constructor.
 */
package app.settings;

import com.google.android.gms.internal.measurement.zzdy;

public final class ConfigHolder {
    public final zzdy config;

    public ConfigHolder(zzdy config) {
        this.config = config;
    }
}
