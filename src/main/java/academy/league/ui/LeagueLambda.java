/*
 * Bundles three unrelated two-argument callbacks in one class, chosen by the kind field that each
 * constructor fixes: kind 0 draws a league card, kind 1 forwards to StringValuesKt.b, and kind 2
 * (the default case) draws a difficulty card. The two Object fields hold different types per kind
 * and are cast back in invoke, so each constructor's argument order must match the casts of its
 * case. The boolean is passed on in every case: to leagueSummaryCard, as the first argument of
 * StringValuesKt.b, or as the first argument of difficultyCard.
 */
package academy.league.ui;

import app.academy.ui2.LeagueCardState;

import io.ktor.util.StringValuesBuilder;
import io.ktor.util.StringValuesKt;

import java.util.List;

import garsafen.lorrovel.academia.models.league.LeagueSummaryResponse;

import properties.Difficulty;

import app.academy.ui3.DifficultyScreens;

public final class LeagueLambda implements wf.e_2 {
    /**
     * Selects the branch of invoke; the constructors set it to 0, 1 or 2, and 2 reaches the
     * default case.
     */
    public final int kind;
    public final Object variantAddResume;
    public final Object variantBuilder;
    public final boolean teamReady;

    /**
     * Kind 0: the two objects are later cast back to LeagueCardState and String, so passing other
     * types fails with ClassCastException in invoke.
     */
    public LeagueLambda(LeagueCardState summary, String summary2, boolean ignoring) {
        this.kind = 0;
        this.variantAddResume = summary;
        this.variantBuilder = summary2;
        this.teamReady = ignoring;
    }

    @Override
    public final Object invoke(Object anchor, Object j) {
        switch (this.kind) {
            case 0: {
                LeagueCardState state = (LeagueCardState) this.variantAddResume;
                String str = (String) this.variantBuilder;
                f1.q_2 composer = (f1.q_2) anchor;
                int shouldSkip = (Integer) j;
                AcademyComposables composables = AcademyComposables.variantZero;
                // When the low two bits of the flag equal 2, the second argument is false; if T
                // then returns false, W runs and nothing is drawn. Example: flag 2 gives T(0,
                // false), while flag 3 gives T(1, true).
                if (composer.T(shouldSkip & 1, (shouldSkip & 3) != 2)) {
                    LeagueSummaryResponse summary = state.summary;
                    // A loaded summary wins over the offline flag: the card shows even when
                    // offline is set; only with no summary does offline pick the notice, and
                    // otherwise the loading placeholder is drawn.
                    if (summary != null) {
                        // Each branch opens with d0 and closes with q(false), so the calls stay
                        // paired whichever branch runs.
                        composer.d0(-1506116995);
                        composables.leagueSummaryCard(summary, state, str, this.teamReady, composer, 24576);
                        composer.q(false);
                    } else if (state.offline) {
                        composer.d0(-1506114307);
                        composables.offlineNotice(6, composer);
                        composer.q(false);
                    } else {
                        composer.d0(-1506112867);
                        composables.loadingPlaceholder(6, composer);
                        composer.q(false);
                    }
                } else {
                    composer.W();
                }
                return gf.o_2.a;
            }
            case 1: {
                StringValuesBuilder builder = (StringValuesBuilder) this.variantAddResume;
                wf.e_2 function = (wf.e_2) this.variantBuilder;
                String name = (String) anchor;
                List values = (List) j;
                return StringValuesKt.b(this.teamReady, builder, function, name, values);
            }
            default: {
                Difficulty difficulty = (Difficulty) this.variantAddResume;
                wf.a_2 onStartClick = (wf.a_2) this.variantBuilder;
                f1.q_2 composer = (f1.q_2) anchor;
                ((Integer) j).getClass();
                int updateChangedFlags = f1.s_2.J(1);
                DifficultyScreens.difficultyCard(this.teamReady, difficulty, onStartClick, composer, updateChangedFlags);
                return gf.o_2.a;
            }
        }
    }

    public LeagueLambda(boolean ignoring, StringValuesBuilder player, wf.e_2 uid) {
        this.kind = 1;
        this.teamReady = ignoring;
        this.variantAddResume = player;
        this.variantBuilder = uid;
    }

    /**
     * The trailing int is not stored.
     */
    public LeagueLambda(boolean available, Difficulty difficulty, wf.a_2 onStartClick, int i) {
        this.kind = 2;
        this.teamReady = available;
        this.variantAddResume = difficulty;
        this.variantBuilder = onStartClick;
    }
}
