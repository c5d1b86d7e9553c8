/*
 * Captures what a level-up card needs (event, level, game result, colour spec, final flag and
 * attempt count) and replays it through ResultCards.showLevelUp when called with a composer. The
 * Integer argument is unboxed and its value is not used, so a null there throws
 * NullPointerException and a non-Integer throws ClassCastException.
 */
package app.game.actions;

import garsafen.lorrovel.academia.models.game.EventData;
import garsafen.lorrovel.academia.models.game.GameResultResponse;
import garsafen.lorrovel.academia.models.game.LevelData;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import functions.Function2;
import app.lazy.Unit;

public final class EventStepAction implements Function2 {
    public final LevelData level;
    public final boolean isFinal;
    public final ResultCards runner;
    public final GameResultResponse result;
    public final int mode;
    public final ColoredSpec state;
    public final int attempts;
    public final EventData event;

    public EventStepAction(ResultCards runner, EventData event, LevelData levelData, GameResultResponse result, ColoredSpec state, boolean isFinal, int attempts, int mode) {
        this.runner = runner;
        this.event = event;
        this.level = levelData;
        this.result = result;
        this.state = state;
        this.isFinal = isFinal;
        this.attempts = attempts;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The mode value doubles as the change mask: mode 2 is sent as 3 before
        // updateChangedFlags, and mode 3 stays 3.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.mode | 1);
        this.runner.showLevelUp(this.event, this.level, this.result, this.state, this.isFinal, this.attempts, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
