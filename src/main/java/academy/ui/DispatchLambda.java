/*
 * Routes a Compose call, made with a composer and a changed value, to one of four renderers chosen
 * by kind, each given the stored key and the long scale. Kind 0 draws a time badge, kind 1 a chip,
 * kind 2 a value indicator for an item scope, and any other kind a substance card title. The
 * receiver and key must have the types the chosen branch casts to, or a ClassCastException is
 * thrown.
 */
package academy.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lazy.Unit;

import layout.ItemScope;

import league.LeagueAcademyComposables;

import app.ui.calculator.SubstanceCard;

import values.ValueSource;

import widgets.ValueIndicator;

import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int kind;
    public final Object receiver;
    public final Object key;
    /**
     * Passed unchanged as the second argument of the draw call in every branch.
     */
    public final long scale;

    public DispatchLambda(Object receiver, Object key, long scale, int unusedFlags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.key = key;
        this.scale = scale;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0 -> {
                AcademyComposables composables = (AcademyComposables) this.receiver;
                String hash = (String) this.key;
                Composer composer = (Composer) composerArg;
                // In every branch this fails with NullPointerException if changedArg is null.
                changedArg.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
                composables.drawTimeBadge(hash, scale, composer, flags);
            }
            case 1 -> {
                LeagueAcademyComposables composables = (LeagueAcademyComposables) this.receiver;
                String txt = (String) this.key;
                Composer composer = (Composer) composerArg;
                changedArg.getClass();
                // The chip and card title branches both pass 385, the time badge passes 3073 and
                // the indicator passes 1, each through updateChangedFlags before the call.
                int flags = RecomposeScopeImplKt.updateChangedFlags(385);
                composables.chip(txt, scale, composer, flags);
            }
            case 2 -> {
                ItemScope scope = (ItemScope) this.receiver;
                ValueSource source = (ValueSource) this.key;
                Composer composer = (Composer) composerArg;
                changedArg.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ValueIndicator.draw(scope, source, scale, composer, flags);
            }
            default -> {
                SubstanceCard card = (SubstanceCard) this.receiver;
                String title = (String) this.key;
                Composer composer = (Composer) composerArg;
                changedArg.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(385);
                card.drawTitle(title, scale, composer, flags);
            }
        }
        return Unit.INSTANCE;
    }
}
