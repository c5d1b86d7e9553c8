/*
 * Two-argument callback shared by two drawing jobs, keeping its inputs in Object-typed fields that
 * are cast back according to kind. Kinds 0 and 1 come from the first constructor and redraw a
 * timer bar through ResultCards.showTimerBar. The second constructor fixes kind to 2, and the
 * default branch then calls ItemsHost.drawItems with an action, item state, animatable and content
 * lambda.
 */
package app.game.actions;

import app.academy.ui.ItemsHost;
import app.academy.ui.ItemsState;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import functions.Function0;
import functions.Function2;
import animation.Animatable2;
import ui.ValueSource;
import lambda.ComposableLambda;
import app.lazy.Unit;

public final class MultiStepAction implements Function2 {
    /**
     * The meaning of runner, session, level and event depends on kind. For the timer bar they hold
     * the ResultCards, ValueSource, round and score. For items they hold the action, ItemsState,
     * Animatable2 and ComposableLambda.
     */
    public final Object session;
    public final long timestamp;
    public final Object runner;
    public final Object level;
    public final int flags;
    public final Object event;
    public final int kind;

    /**
     * kind comes from the caller here. Any value other than 0 or 1 sends these timer inputs into
     * the default branch's casts to Function0, ItemsState and Animatable2.
     */
    public MultiStepAction(ResultCards activity, ValueSource viewModel, Integer round, Integer score, long duration, int flags, int kind) {
        this.kind = kind;
        this.runner = activity;
        this.session = viewModel;
        this.level = round;
        this.event = score;
        this.timestamp = duration;
        this.flags = flags;
    }

    public MultiStepAction(Function0 action, long timestamp, ItemsState itemsState, Animatable2 animatable, ComposableLambda content, int flags) {
        this.kind = 2;
        this.runner = action;
        this.timestamp = timestamp;
        this.session = itemsState;
        this.level = animatable;
        this.event = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ((ResultCards) this.runner).showTimerBar((ValueSource) this.session, (Integer) this.level, (Integer) this.event, this.timestamp, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((ResultCards) this.runner).showTimerBar((ValueSource) this.session, (Integer) this.level, (Integer) this.event, this.timestamp, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // flags 2 reaches updateChangedFlags as 3, here and in both timer branches.
                ItemsHost.drawItems((Function0) this.runner, this.timestamp, (ItemsState) this.session, (Animatable2) this.level, (ComposableLambda) this.event, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
