/*
 * Replays a LeagueRowComposables.LeagueTopEntryRow call whenever the composer invokes it with a
 * Composer and an Integer. It passes the captured entry, current-user flag, modifier, three
 * visibility flags and click callback.
 */
package academy.league.ui;

import app.modifier.ValueSource;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import garsafen.lorrovel.academia.models.league.LeagueTopEntry;

/**
 * All ten fields are final and set once in the constructor, so a row with different inputs needs a
 * new instance.
 */
public final class TopEntryContent implements Function2 {
    public final LeagueTopEntry entry;
    public final boolean isCurrentUser;
    public final ValueSource modifier;
    public final boolean showRank;
    public final boolean showName;
    public final boolean showScore;
    public final Function0 onClick;
    public final int changed;
    public final int defaultFlags;
    public final LeagueRowComposables section;

    public TopEntryContent(LeagueRowComposables section, LeagueTopEntry entry, boolean isCurrentUser, ValueSource modifier, boolean showRank, boolean showName, boolean showScore, Function0 onClick, int changed, int defaultFlags) {
        this.section = section;
        this.entry = entry;
        this.isCurrentUser = isCurrentUser;
        this.modifier = modifier;
        this.showRank = showRank;
        this.showName = showName;
        this.showScore = showScore;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before updateChangedFlags, so changed 6 becomes 7. defaultFlags is
        // passed as stored, and the Integer argument is cast but otherwise ignored.
        int updateChangedFlags = ComposerKt.updateChangedFlags(changed | 1);
        section.LeagueTopEntryRow(entry, isCurrentUser, modifier, showRank, showName, showScore, onClick, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
