/*
 * Callback that redraws either a statistic card or a substance value row, depending on which
 * constructor built it. The ResultCards constructor sets kind 0 and the SubstanceCard constructor
 * sets kind 1. Both store three strings, a long and two ints, and invoke hands them on with the
 * composer.
 */
package app.game.actions;

import app.ui.calculator.SubstanceCard;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import functions.Function2;
import app.lazy.Unit;

public final class TimedStepAction implements Function2 {
    public final int flags;
    public final String tag;
    public final String name;
    public final long timestamp;
    public final String label;
    public final Object runner;
    public final int index;
    public final int kind;

    /**
     * Parameters are renamed on storage: round becomes index and duration becomes timestamp, while
     * score, level and bonus become tag, name and label.
     */
    public TimedStepAction(ResultCards activity, int round, long duration, String score, String level, String bonus, int flags) {
        this.kind = 0;
        this.runner = activity;
        this.index = round;
        this.timestamp = duration;
        this.tag = score;
        this.name = level;
        this.label = bonus;
        this.flags = flags;
    }

    public TimedStepAction(SubstanceCard substanceCard, String tag, String name, String label, long timestamp, int index, int flags) {
        this.kind = 1;
        this.runner = substanceCard;
        this.tag = tag;
        this.name = name;
        this.label = label;
        this.timestamp = timestamp;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer cast and Integer unboxing happen before the switch, so both kinds fail the
        // same way on wrong argument types.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                ResultCards resultCards = (ResultCards) this.runner;
                int i = this.index;
                // For a stat card the change mask is built from flags, so flags 6 is sent as 7.
                // index goes through as the first argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                resultCards.showStatCard(i, updateChangedFlags, this.timestamp, composer, this.tag, this.name, this.label);
                break;
            default:
                // In this variant the index carries the changed flags and the flags field is passed through.
                SubstanceCard substanceCard = (SubstanceCard) this.runner;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                int i2 = this.flags;
                long timestamp = this.timestamp;
                substanceCard.drawValueRow(updateChangedFlags2, i2, timestamp, composer, this.tag, this.name, this.label);
                break;
        }
        return Unit.INSTANCE;
    }
}
