/*
 * Replays a score breakdown card. The game result, score, round, level, stage, bonus, difficulty
 * and Level2 value are captured once and passed to ResultCards.showScoreBreakdown each time the
 * callback runs with a composer.
 */
package app.game.actions;

import garsafen.lorrovel.academia.models.game.GameResultResponse;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import functions.Function2;
import properties.Difficulty;
import properties.Level2;
import app.lazy.Unit;

public final class ResultDetailAction implements Function2 {
    public final Level2 second;
    public final GameResultResponse result;
    /**
     * score, level and bonus are nullable Integers forwarded untouched, while round and stage are
     * plain ints.
     */
    public final Integer score;
    public final int round;
    public final Difficulty first;
    public final Integer level;
    public final Integer bonus;
    public final ResultCards runner;
    public final int stage;
    public final int mode;

    public ResultDetailAction(ResultCards runner, GameResultResponse result, Integer score, int round, Integer level, int stage, Integer bonus, Difficulty first, Level2 second, int mode) {
        this.runner = runner;
        this.result = result;
        this.score = score;
        this.round = round;
        this.level = level;
        this.stage = stage;
        this.bonus = bonus;
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // mode is OR-ed with 1 before updateChangedFlags, so mode 0 goes out as 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.mode | 1);
        this.runner.showScoreBreakdown(this.result, this.score, this.round, this.level, this.stage, this.bonus, this.first, this.second, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
