/*
 * Packages a difficulty session result and its card renderer into a two-argument callback. When
 * called with a composer and an Integer, it asks the renderer to show that result. The stored
 * index gets bit 0 set and goes through updateChangedFlags before being passed as the change
 * flags.
 */
package app.game.actions;

import garsafen.lorrovel.academia.models.difficulty.DifficultySessionResult;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import functions.Function2;
import app.lazy.Unit;

public final class DifficultyResultAction implements Function2 {
    public final int index;
    public final DifficultySessionResult result;
    public final ResultCards runner;
    public final int kind;

    public DifficultyResultAction(ResultCards runner, DifficultySessionResult result, int index, int kind) {
        this.kind = kind;
        this.runner = runner;
        this.result = result;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        // Both branches are identical, so any kind value produces the same showDifficultyResult
        // call.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 turns an index of 4 into 5 before the adjustment, while 5 stays 5.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                this.runner.showDifficultyResult(this.result, composer, updateChangedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                this.runner.showDifficultyResult(this.result, composer2, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
