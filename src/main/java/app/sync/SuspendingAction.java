/*
 * Runs as a two-argument coroutine block whose body calls reset on the captured view model once
 * and finishes without suspending. create makes a fresh copy bound to the new continuation, invoke
 * builds that copy and starts it with Unit, and invokeSuspend does the work.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import yesno.YesNoViewModel;

/**
 * Suspending block that resets the captured {@link YesNoViewModel}.
 */
public final class SuspendingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;

    public final YesNoViewModel viewModel;

    public SuspendingAction(YesNoViewModel viewModel, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Mode 0 is kept; any other mode, such as 5, comes out as 1, and both lead to the same
        // body.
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
                // The received first argument reaches create but is not kept by the new instance.
                return ((SuspendingAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((SuspendingAction) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }


    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result is rethrown here before reset runs; the COROUTINE_SUSPENDED
                // local is never returned.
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
