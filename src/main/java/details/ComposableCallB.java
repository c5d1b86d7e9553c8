/*
 * Stores the nine values of one titledItem call so that invoke can repeat it with a composer
 * supplied later. Only changedFlags is changed on the way: bit 0 is set before the value goes
 * through ComposerKt.updateChangedFlags. The context, both strings, both booleans and defaultFlags
 * pass through unchanged.
 */
package details;

import android.content.Context;

import runtime.Composer;
import runtime.ComposerKt;

import app.lazy.Unit;

import functions.Function2;

public final class ComposableCallB implements Function2 {
    public final ComposeFunction target;
    public final Context context;
    public final long timeMillis;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final boolean visible;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableCallB(ComposeFunction target, Context context, long timeMillis, String title, String subtitle, boolean enabled, boolean visible, int changedFlags, int defaultFlags) {
        this.target = target;
        this.context = context;
        this.timeMillis = timeMillis;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // Bit 0 is always set first, so stored flags of 0 reach updateChangedFlags as 1, and flags
        // of 1 are unchanged.
        int updatedFlags = ComposerKt.updateChangedFlags(changedFlags | 1);
        target.titledItem(context, this.timeMillis, title, subtitle, enabled, visible, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
