/*
 * Turns a Compose call, made with a composer and a changed value, into a call on one of two
 * composable renderers chosen by kind, passing the stored receiver, both arguments and time. Kind
 * 0 draws a labeled value, and any other kind draws season progress. All fields are set once in
 * the constructor, so the same instance redraws with identical inputs each time it is invoked.
 */
package academy.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lazy.Unit;

import league.LeagueAcademyComposables;

import garsafen.lorrovel.academia.models.league.LeagueResponse;

import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int kind;
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final long time;

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The receiver and argument types must match the branch that kind selects, or the casts
        // throw ClassCastException.
        switch (kind) {
            case 0 -> {
                AcademyComposables composables = (AcademyComposables) this.receiver;
                String itemId = (String) this.firstArg;
                String value = (String) this.secondArg;
                Composer composer = (Composer) composerArg;
                // Fails with NullPointerException when changedArg is null.
                changedArg.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
                composables.drawLabeledValue(itemId, value, time, composer, flags);
            }
            default -> {
                LeagueAcademyComposables composables = (LeagueAcademyComposables) this.receiver;
                LeagueResponse symbol = (LeagueResponse) this.firstArg;
                Long value = (Long) this.secondArg;
                Composer composer = (Composer) composerArg;
                changedArg.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
                composables.seasonProgress(symbol, value, time, composer, flags);
            }
        }
        return Unit.INSTANCE;
    }

    public ActionLambda(Object receiver, Object firstArg, Object secondArg, long time, int unusedFlags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.time = time;
    }
}
