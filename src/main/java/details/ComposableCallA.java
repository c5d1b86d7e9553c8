/*
 * Stores the arguments of one timedText call so that invoke can repeat it with the composer it is
 * given, and then returns Unit.INSTANCE. The stored flags are the only value changed on the way
 * through.
 */
package details;

import runtime.Composer;
import runtime.ComposerKt;

import app.lazy.Unit;

import styles.ValueSource;

import functions.Function2;

public final class ComposableCallA implements Function2 {
    public final ComposeFunction target;
    public final String text;
    public final long timeMillis;
    public final long duration;
    public final ValueSource style;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableCallA(ComposeFunction target, String text, long timeMillis, long duration, ValueSource style, int changedFlags, int defaultFlags) {
        this.target = target;
        this.text = text;
        this.timeMillis = timeMillis;
        this.duration = duration;
        this.style = style;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // Bit 0 is set before ComposerKt.updateChangedFlags runs, so stored flags of 6 become 7
        // and flags of 7 stay 7.
        int updatedFlags = ComposerKt.updateChangedFlags(changedFlags | 1);
        target.timedText(text, this.timeMillis, duration, style, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
