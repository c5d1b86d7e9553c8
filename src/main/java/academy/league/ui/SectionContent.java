/*
 * Replays a LeagueRowComposables.ListItemFrame call with the captured modifier, weight, shape
 * lambda and two flag words each time the composer invokes it.
 */
package academy.league.ui;

import app.lambda.ComposableLambda;

import app.modifier.ValueSource;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    public final ValueSource modifier;
    public final float weight;
    public final int changed;
    public final ComposableLambda shape;
    public final int defaultFlags;
    public final LeagueRowComposables section;

    public SectionContent(LeagueRowComposables section, ValueSource modifier, float weight, ComposableLambda shape, int changed, int defaultFlags) {
        this.section = section;
        this.modifier = modifier;
        this.weight = weight;
        this.shape = shape;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed has bit 0 ORed in before updateChangedFlags, so 0 becomes 1 and 1 stays 1.
        // defaultFlags passes through unchanged, and the Integer argument is cast but never read.
        section.ListItemFrame(modifier, weight, shape, composer, ComposerKt.updateChangedFlags(changed | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
