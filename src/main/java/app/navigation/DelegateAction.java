/*
 * A two-argument callback that re-runs a Delegate's content: it captures a delegate, a login-flow
 * flag, a question id and a step number, and on invoke passes them with the Composer argument to
 * Delegate.content.
 */
package app.navigation;

import app.lazy.Unit;

import db.Delegate;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

public final class DelegateAction implements Function2 {
    public final Delegate $delegate;
    public final boolean $isLoginFlow;
    public final int $questionId;
    public final int $stepNumber;

    public DelegateAction(Delegate delegate, boolean isLoginFlow, int questionId, int stepNumber) {
        this.$delegate = delegate;
        this.$isLoginFlow = isLoginFlow;
        this.$questionId = questionId;
        this.$stepNumber = stepNumber;
    }

    @Override
    public final Object invoke(Object grayColor, Object obj2) {
        Composer composer = (Composer) grayColor;
        // The captured questionId is ORed with 1 first, so the low bit of the value given to
        // updateChangedFlags is always set; the second invoke argument is not read.
        int changed = ComposerKt.updateChangedFlags(this.$questionId | 1);
        this.$delegate.content(changed, this.$stepNumber, composer, this.$isLoginFlow);
        return Unit.INSTANCE;
    }
}
