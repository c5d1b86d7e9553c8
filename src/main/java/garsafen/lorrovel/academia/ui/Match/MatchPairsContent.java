/*
 * Builds the MatchPairs screen for a MatchPairsActivity each time it is invoked through p_2. The
 * activity creates one instance in onCreate, capturing itself and the parsed property and
 * difficulty, and hands it to k0.h_2.b. Each invocation reads the view model and session id
 * through the activity's static accessors. It then builds or reuses a callback that finishes the
 * activity and passes the activity, these values and the callback to MatchPairsScreen.
 */
package garsafen.lorrovel.academia.ui.Match;

import D5.I_2;

import quiz.Difficulty;
import quiz.PropertyId;

import matchviewmodel.MatchPairsViewModel;

import P5.a_2;
import P5.p_2;

import c0.o_2;
import c0.y_2;

import matchui.MatchPairsScreenKt;

final class MatchPairsContent implements p_2 {
    final MatchPairsActivity activity;
    final PropertyId $propertyId;
    final Difficulty $difficulty;

    MatchPairsContent(MatchPairsActivity activity, PropertyId propertyId, Difficulty difficulty) {
        this.activity = activity;
        this.$propertyId = propertyId;
        this.$difficulty = difficulty;
    }

    public final void invoke(@org.jetbrains.annotations.Nullable()
    o_2 composer, int changed) {
        // The early return happens only when the two low bits of changed equal 2 and composer.F()
        // is true. Values such as 0 or 3 run the full body.
        if ((changed & 3) == 2 && composer.F()) {
            composer.f();
            return;
        }
        if (y_2.L()) {
            // This key equals the one the activity passes to k0.h_2.b when it wraps this object.
            y_2.U(785874147, changed, -1,
                    "garsafen.lorrovel.academia.ui.Match.MatchPairsActivity.onCreate.<anonymous> (MatchPairsActivity.kt:141)");
        }
        MatchPairsActivity screenActivity = activity;
        // The view model and id are read on every invocation, not captured. onCreate assigns both
        // before creating this object.
        MatchPairsViewModel viewModel = MatchPairsActivity.getViewModel(screenActivity);
        PropertyId propertyId = $propertyId;
        Difficulty difficulty = $difficulty;
        String personalQuizId = MatchPairsActivity.getPersonalQuizId(activity);
        composer.R(-770992926);
        boolean activityChanged = composer.o(activity);
        // The lambda captures this local copy, so the callback finishes the activity that was
        // current when it was stored.
        MatchPairsActivity target = activity;
        // the close callback is remembered and only rebuilt when the activity changes
        Object onClose = composer.j();
        if (activityChanged || onClose == o_2.a.a()) {
            onClose = (a_2) () -> invoke$finishActivity(target);
            composer.D(onClose);
        }
        composer.C();
        // Unlike the FindGrid screen, MatchPairsScreen also receives the activity itself as its
        // first argument.
        MatchPairsScreenKt.MatchPairsScreen(screenActivity, viewModel, propertyId, difficulty, personalQuizId,
                (a_2) onClose, composer, 0);
        if (y_2.L()) {
            y_2.T();
        }
    }

    @java.lang.Override()
    public Object g(Object composer, Object changed) {
        // The second argument must be a Number or the cast throws ClassCastException, and I_2.a is
        // returned after every completed call.
        invoke((o_2) composer, ((Number) changed).intValue());
        return I_2.a;
    }

    /**
     * Callback, который завершает текущую активити после закрытия экрана MatchPairs.
     */
    private static final I_2 invoke$finishActivity(MatchPairsActivity $this) {
        $this.finish();
        return I_2.a;
    }
}
