// Stand-in for the AdMob banner: no ad service is here, so the banner stays hidden and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// AdMob banner stand-in: no ad service here, so the banner loads nothing and takes no space.
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void loadAd(AdRequest request) {
    }
}
