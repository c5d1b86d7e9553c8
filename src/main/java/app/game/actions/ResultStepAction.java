/*
 * Replays an XP card. The game result, colour spec, final and retry flags and attempt count are
 * stored and passed to ResultCards.showXpCard whenever the callback receives a composer.
 */
package app.game.actions;

import garsafen.lorrovel.academia.models.game.GameResultResponse;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import functions.Function2;
import app.lazy.Unit;

public final class ResultStepAction implements Function2 {
    public final boolean isFinal;
    public final boolean isRetry;
    public final ResultCards runner;
    public final GameResultResponse result;
    public final int mode;
    public final ColoredSpec level;
    public final int attempts;

    /**
     * attempts sits between the two booleans, and showXpCard receives them in that same order:
     * isFinal, attempts, isRetry.
     */
    public ResultStepAction(ResultCards runner, GameResultResponse result, ColoredSpec level, boolean isFinal, int attempts, boolean isRetry, int mode) {
        this.runner = runner;
        this.result = result;
        this.level = level;
        this.isFinal = isFinal;
        this.attempts = attempts;
        this.isRetry = isRetry;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // mode 10 becomes 11 here.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.mode | 1);
        this.runner.showXpCard(this.result, this.level, this.isFinal, this.attempts, this.isRetry, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
