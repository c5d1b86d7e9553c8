/*
 * Adapts a Compose call, given a composer and an Integer changed value, into drawing one list
 * item. Target 0 draws a battle log entry, and any other target draws a level rank item. Both
 * branches pass the stored item, isFilled and state to the matching renderer.
 */
package academy.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lazy.Unit;

import league.LeagueAcademyComposables;

import garsafen.lorrovel.academia.models.level.LevelRank;
import garsafen.lorrovel.academia.viewModel.BattleLogEntry;

import kotlin.jvm.functions.Function2;

public final class BattleLogLambda implements Function2 {
    public final Object receiver;
    public final Object item;
    public final int isFilled;
    public final int state;
    public final int target;

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The receiver and item must have the types this branch expects, or the casts throw
        // ClassCastException.
        switch (target)
        {
            case 0:
            {
                AcademyComposables composables = (AcademyComposables) receiver;
                BattleLogEntry entry = (BattleLogEntry) item;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets the lowest bit of state before updateChangedFlags, so state 4 becomes 5 and
                // state 5 stays 5; changedArg must be a non-null Integer for the unboxing above to
                // pass.
                int flags = RecomposeScopeImplKt.updateChangedFlags(state | 1);
                composables.drawBattleLogEntry(entry, isFilled, composer, flags);
                break;
            }
            default:
            {
                LeagueAcademyComposables composables = (LeagueAcademyComposables) receiver;
                LevelRank rank = (LevelRank) item;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(state | 1);
                composables.levelRankItem(rank, isFilled, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public BattleLogLambda(Object receiver, Object item, int isFilled, int state, int target) {
        this.target = target;
        this.receiver = receiver;
        this.item = item;
        this.isFilled = isFilled;
        this.state = state;
    }
}
