/*
 * Replays one LeagueRowComposables.StatsBlock call with the brush, enabled flag and two flag words
 * captured at construction, each time the composer invokes it.
 */
package academy.league.ui;

import app.graphics.Brush;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrushSectionContent implements Function2 {
    public final LeagueRowComposables section;
    public final Brush brush;
    public final int defaultFlags;
    public final int flags;
    public final boolean enabled;

    public BrushSectionContent(LeagueRowComposables section, Brush brush, boolean enabled, int flags, int defaultFlags) {
        this.section = section;
        this.brush = brush;
        this.enabled = enabled;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the stored flags before conversion, so 4 becomes 5 and 5 stays 5.
        // defaultFlags is passed through unchanged, and the Integer argument is only cast, never
        // read.
        int updateChangedFlags = ComposerKt.updateChangedFlags(flags | 1);
        section.StatsBlock(brush, enabled, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
