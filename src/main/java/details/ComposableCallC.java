/*
 * Keeps the label, size and hint of one labeledSize call, plus its flags, so that invoke can
 * repeat the call with the composer it receives. Unlike ComposableCallA and ComposableCallB, it
 * stores no default flags.
 */
package details;

import runtime.Composer;
import runtime.ComposerKt;

import app.lazy.Unit;

import functions.Function2;

public final class ComposableCallC implements Function2 {
    public final ComposeFunction target;
    public final String label;
    public final float size;
    public final String hint;
    public final int changedFlags;

    public ComposableCallC(ComposeFunction target, String label, float size, String hint, int changedFlags) {
        this.target = target;
        this.label = label;
        this.size = size;
        this.hint = hint;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // Even flags gain bit 0, so a stored 4 is passed to updateChangedFlags as 5.
        int updatedFlags = ComposerKt.updateChangedFlags(changedFlags | 1);
        target.labeledSize(label, size, hint, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
