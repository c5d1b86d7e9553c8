// Stand-in for an AdMob ad request (see AdView.java); it carries nothing.
package com.google.android.gms.ads;

// AdMob ad request stand-in (no ad service here).
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
