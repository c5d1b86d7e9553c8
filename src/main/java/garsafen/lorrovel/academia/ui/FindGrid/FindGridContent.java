/*
 * Builds the FindGrid screen for a FindGridTestingActivity each time it is invoked through p_2.
 * The activity creates one instance in onCreate, capturing itself and the already parsed property
 * and difficulty, and hands it to k0.h_2.b. On each invocation it reads the view model and session
 * id from the activity through its static accessors. It then builds or reuses a callback that
 * finishes the activity and passes all of these to FindGridScreen.
 */
package garsafen.lorrovel.academia.ui.FindGrid;

import D5.I_2;

import quiz.Difficulty;
import quiz.PropertyId;

import findgridviewmodel.FindGridViewModel;

import P5.a_2;
import P5.p_2;

import c0.o_2;
import c0.y_2;

import findgridui.FindGridScreenKt;

final class FindGridContent implements p_2 {
    final FindGridTestingActivity activity;
    final PropertyId $propertyId;
    final Difficulty $difficulty;

    FindGridContent(FindGridTestingActivity activity, PropertyId propertyId, Difficulty difficulty) {
        this.activity = activity;
        this.$propertyId = propertyId;
        this.$difficulty = difficulty;
    }

    public final void invoke(@org.jetbrains.annotations.Nullable()
    o_2 composer, int changed) {
        // The early return happens only when the two low bits of changed are exactly 2 and
        // composer.F() is true. Any other value, such as changed 0 or 3, runs the full body.
        if ((changed & 3) == 2 && composer.F()) {
            composer.f();
            return;
        }
        if (y_2.L()) {
            // This key equals the one the activity passes to k0.h_2.b when it wraps this object.
            y_2.U(-1825372405, changed, -1,
                    "garsafen.lorrovel.academia.ui.FindGrid.FindGridTestingActivity.onCreate.<anonymous> (FindGridTestingActivity.kt:161)");
        }
        // The view model and session id are read from the activity on every invocation rather than
        // captured at construction. onCreate assigns both before it creates this object.
        FindGridViewModel viewModel = FindGridTestingActivity.getViewModel(activity);
        PropertyId propertyId = $propertyId;
        Difficulty difficulty = $difficulty;
        String personalQuizId = FindGridTestingActivity.getPersonalQuizId(activity);
        composer.R(280976925);
        boolean activityChanged = composer.o(activity);
        // The lambda captures this local copy, so the stored callback finishes the activity
        // instance that was current when the callback was built.
        FindGridTestingActivity target = activity;
        // the close callback is remembered and only rebuilt when the activity changes
        Object onClose = composer.j();
        if (activityChanged || onClose == o_2.a.a()) {
            onClose = (a_2) () -> invoke$finishActivity(target);
            composer.D(onClose);
        }
        composer.C();
        FindGridScreenKt.FindGridScreen(viewModel, propertyId, difficulty, personalQuizId, (a_2) onClose, composer, 0);
        if (y_2.L()) {
            y_2.T();
        }
    }

    @java.lang.Override()
    public Object g(Object composer, Object changed) {
        // Adapts the untyped two-argument form to invoke. The second argument must be a Number or
        // the cast throws ClassCastException, and I_2.a is returned after every completed call.
        invoke((o_2) composer, ((Number) changed).intValue());
        return I_2.a;
    }

    /**
     * Callback, который завершает текущую активити после закрытия экрана FindGrid.
     */
    private static final I_2 invoke$finishActivity(FindGridTestingActivity $this) {
        $this.finish();
        return I_2.a;
    }
}
