package details;

import runtime.Composer;
import runtime.ComposerKt;

import app.lazy.Unit;

import functions.Function1;
import functions.Function2;

/**
 * Restart lambda for weightedItem; the constructor's last int is stored as the caller's changed
 * flags and passed on each call.
 */
public final class ComposableCallD implements Function2 {
    public final ComposeFunction target;
    public final String name;
    public final double weight;
    public final Function1 color;
    public final String description;
    public final long timeout;
    private final int changedFlags;

    public ComposableCallD(ComposeFunction target, String name, double weight, Function1 color, String description, long timeout, int unused) {
        this.target = target;
        this.name = name;
        this.weight = weight;
        this.color = color;
        this.description = description;
        this.timeout = timeout;
        this.changedFlags = unused;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // The captured changedFlags are used with bit 0 set.
        int updatedFlags = ComposerKt.updateChangedFlags(changedFlags | 1);
        target.weightedItem(name, weight, color, description, timeout, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
