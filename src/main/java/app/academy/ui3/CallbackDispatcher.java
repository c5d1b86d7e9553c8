/*
 * Two-argument callback that re-invokes one of six info-row composables with the value, title,
 * icon and changed bits captured at construction, so the same content can be drawn again. The
 * first argument must be the Composer and the second a Number, which is unboxed and not otherwise
 * used. The variant given at construction picks the target; the five-argument constructor always
 * picks variant 0.
 */
package app.academy.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose2.GuideScreens;

public final class CallbackDispatcher implements Function2 {
    public final int variant;
    public final int $$changed;
    public final String $icon;
    public final String $title;
    public final long $value;

    public CallbackDispatcher(int changed, int flags, int variant, long value, String title, String icon) {
        this.variant = variant;
        this.$$changed = changed;
        this.$value = value;
        this.$title = title;
        this.$icon = icon;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0-4 map to DifficultyScreens.infoRow, then GuideScreens infoRow, infoRowAlt,
        // compactInfoRow and wideInfoRow; any other value reaches compactInfoRowAlt.
        switch (this.variant) {
            case 0:
                // A first argument that is not a Composer, or a second that is not a Number,
                // throws ClassCastException here.
                Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Every branch passes the stored changed bits first and updateChangedFlags(1)
                // second, then value, composer, title and icon, in that order.
                DifficultyScreens.infoRow(this.$$changed, RecomposeScopeImplKt.updateChangedFlags(1), this.$value, $composer, this.$title, this.$icon);
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                GuideScreens.infoRow(this.$$changed, RecomposeScopeImplKt.updateChangedFlags(1), this.$value, $composer2, this.$title, this.$icon);
                return Unit.INSTANCE;
            case 2:
                Composer $composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                GuideScreens.infoRowAlt(this.$$changed, RecomposeScopeImplKt.updateChangedFlags(1), this.$value, $composer3, this.$title, this.$icon);
                return Unit.INSTANCE;
            case 3:
                Composer $composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                GuideScreens.compactInfoRow(this.$$changed, RecomposeScopeImplKt.updateChangedFlags(1), this.$value, $composer4, this.$title, this.$icon);
                return Unit.INSTANCE;
            case 4:
                Composer $composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                GuideScreens.wideInfoRow(this.$$changed, RecomposeScopeImplKt.updateChangedFlags(1), this.$value, $composer5, this.$title, this.$icon);
                return Unit.INSTANCE;
            default:
                Composer $composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                GuideScreens.compactInfoRowAlt(this.$$changed, RecomposeScopeImplKt.updateChangedFlags(1), this.$value, $composer6, this.$title, this.$icon);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the DifficultyScreens.infoRow form directly; its parameters come in a different order
     * from the six-argument constructor.
     */
    public CallbackDispatcher(int changed, long value, String title, String icon, int flags) {
        this.variant = 0;
        this.$$changed = changed;
        this.$value = value;
        this.$title = title;
        this.$icon = icon;
    }
}
