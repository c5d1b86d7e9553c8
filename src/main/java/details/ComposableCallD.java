package details;

import runtime.Composer;
import runtime.ComposerKt;

import app.lazy.Unit;

import functions.Function1;
import functions.Function2;

/**
 * Restart lambda for weightedItem; the constructor's last int is not stored, so each call uses a
 * fixed flag value.
 */
public final class ComposableCallD implements Function2 {
    public final ComposeFunction target;
    public final String name;
    public final double weight;
    public final Function1 color;
    public final String description;
    public final long timeout;

    public ComposableCallD(ComposeFunction target, String name, double weight, Function1 color, String description, long timeout, int unused) {
        this.target = target;
        this.name = name;
        this.weight = weight;
        this.color = color;
        this.description = description;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // The fixed value 385 replaces a captured changedFlags; bit 0 is already set in it.
        int updatedFlags = ComposerKt.updateChangedFlags(385);
        target.weightedItem(name, weight, color, description, timeout, composer, updatedFlags);
        return Unit.instance;
    }
}
