/*
 * Replays a league card. An ImageVector, a timestamp and three strings are stored and passed to
 * ResultCards.showLeagueCard when the callback gets a composer.
 */
package app.game.actions;

import vector.ImageVector;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import functions.Function2;
import app.lazy.Unit;

public final class SessionStepAction implements Function2 {
    public final ImageVector session;
    public final String label;
    public final String name;
    public final ResultCards runner;
    public final long timestamp;
    public final String tag;

    public SessionStepAction(ResultCards runner, ImageVector session, long timestamp, String tag, String name, String label, int flags) {
        this.runner = runner;
        this.session = session;
        this.timestamp = timestamp;
        this.tag = tag;
        this.name = name;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The change mask is a fixed constant, not derived from any stored value, so every call
        // passes the same number through updateChangedFlags.
        final int i = 196609;
        this.runner.showLeagueCard(this.session, this.timestamp, this.tag, this.name, this.label, composer, RecomposeScopeImplKt.updateChangedFlags(i));
        return Unit.INSTANCE;
    }
}
