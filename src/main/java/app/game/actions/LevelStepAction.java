/*
 * Replays a progress statistics card. The level index, stage, round and three nullable Integer
 * counters are stored once and handed to ResultCards.showProgressStats each time the callback runs
 * with a composer.
 */
package app.game.actions;

import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import functions.Function2;
import app.lazy.Unit;

public final class LevelStepAction implements Function2 {
    public final int flags;
    public final int levelIndex;
    public final ResultCards runner;
    /**
     * score, bonus and timeLimit are boxed Integers passed through unchanged, so a null reaches
     * showProgressStats as null.
     */
    public final Integer score;
    public final int stage;
    public final Integer timeLimit;
    public final int round;
    public final Integer bonus;

    public LevelStepAction(ResultCards runner, int levelIndex, int stage, int round, Integer score, Integer bonus, Integer timeLimit, int flags) {
        this.runner = runner;
        this.levelIndex = levelIndex;
        this.stage = stage;
        this.round = round;
        this.score = score;
        this.bonus = bonus;
        this.timeLimit = timeLimit;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags 8 is sent as 9 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.runner.showProgressStats(this.levelIndex, this.stage, this.round, this.score, this.bonus, this.timeLimit, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
