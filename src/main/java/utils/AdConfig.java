package utils;

import com.google.android.gms.ads.AdRequest;

public final class AdConfig {
    /**
     * Builds a new request on each call, with no extras or targeting set.
     */
    public static AdRequest request() {
        return new AdRequest.Builder().build();
    }
}
