/*
 * Replays the full game result screen. The result, final and retry flags, end reason, testing
 * result, level, difficulty, counters and two callbacks are captured and forwarded to
 * ResultCards.showGameResult with the composer. It passes two change masks, one derived from flags
 * and one from mode.
 */
package app.game.actions;

import garsafen.lorrovel.academia.models.game.GameResultResponse;
import app.viewmodel.EndReason;
import app.viewmodel.TestingResult;
import properties.Level2;
import properties.Difficulty;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import app.lazy.Unit;

public final class ResultSyncAction implements Function2 {
    public final EndReason levelState;
    public final TestingResult stage;
    public final Level2 session;
    public final Difficulty progress;
    public final int round;
    public final Integer score;
    public final int bonus;
    public final Integer timeLimit;
    public final Function0 first;
    public final Function0 second;
    public final boolean isRetry;
    public final int flags;
    public final boolean isFinal;
    public final int mode;
    public final ResultCards runner;
    public final GameResultResponse result;

    /**
     * The end reason is kept in levelState and the testing result in stage. onRetry is stored as
     * first and onNext as second, and they reach showGameResult in that order.
     */
    public ResultSyncAction(ResultCards runner, GameResultResponse result, boolean isFinal, boolean isRetry, EndReason levelState, TestingResult stage, Level2 session, Difficulty progress, int round, Integer score, int bonus, Integer timeLimit, Function0 onRetry, Function0 onNext, int flags, int mode) {
        this.runner = runner;
        this.result = result;
        this.isFinal = isFinal;
        this.isRetry = isRetry;
        this.levelState = levelState;
        this.stage = stage;
        this.session = session;
        this.progress = progress;
        this.round = round;
        this.score = score;
        this.bonus = bonus;
        this.timeLimit = timeLimit;
        this.first = onRetry;
        this.second = onNext;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 forced: flags 0 and mode 0 reach updateChangedFlags as 1
        // and 0.
        this.runner.showGameResult(this.result, this.isFinal, this.isRetry, this.levelState, this.stage, this.session, this.progress, this.round, this.score, this.bonus, this.timeLimit, this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.mode));
        return Unit.INSTANCE;
    }
}
