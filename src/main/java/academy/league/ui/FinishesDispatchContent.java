/*
 * Replays an AcademyComposables.playerScreen call with the captured profile state and three label
 * callbacks whenever the composer invokes it with a Composer and an Integer. The flag word is
 * always the constant 24585 run through ComposerKt.updateChangedFlags, never a value taken from
 * the caller.
 */
package academy.league.ui;

import app.league.ui.PlayerProfileUiState;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FinishesDispatchContent implements Function2 {
    public final int mode;
    public final AcademyComposables content;
    public final PlayerProfileUiState league;
    public final Function0 firstLabel;
    public final Function0 secondLabel;
    public final Function0 thirdLabel;

    public FinishesDispatchContent(AcademyComposables content, PlayerProfileUiState league, Function0 firstLabel, Function0 secondLabel, Function0 thirdLabel, int changed, int mode) {
        this.mode = mode;
        this.content = content;
        this.league = league;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // mode is fixed at construction. Case 0 and every other value both cast the first argument
        // to Composer, so a non-Composer argument throws ClassCastException before anything is
        // drawn, and a non-Integer second argument fails its cast too.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                this.content.playerScreen(this.league, this.firstLabel, this.secondLabel, this.thirdLabel, composer, ComposerKt.updateChangedFlags(24585));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                this.content.playerScreen(this.league, this.firstLabel, this.secondLabel, this.thirdLabel, composer, ComposerKt.updateChangedFlags(24585));
                return Unit.INSTANCE;
            }
        }
    }
}
