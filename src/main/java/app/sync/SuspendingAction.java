package app.sync;

import app.coroutines.LambdaImpl;

import app.lazy.Unit;

import functions.Function2;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import result.ResultKt;

import yesno.YesNoViewModel;

/**
 * Suspending block that resets the captured {@link YesNoViewModel}.
 */
public final class SuspendingAction extends LambdaImpl implements Function2 {
    public final int mode;

    public final YesNoViewModel viewModel;

    /**
     * The arity 2 handed to the superclass matches the two-argument invoke.
     */
    public SuspendingAction(YesNoViewModel viewModel, Continuation2 completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        switch (mode) {
            case 0: {
                return new SuspendingAction(viewModel, completion, 0);
            }
            default: {
                return new SuspendingAction(viewModel, completion, 1);
            }
        }
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                return ((SuspendingAction) create(p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((SuspendingAction) create(p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }


    /**
     * Both branches do the same thing: rethrow a failed result, then reset the view model without
     * suspending.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                viewModel.reset();
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                viewModel.reset();
                return Unit.INSTANCE;
            }
        }
    }
}
