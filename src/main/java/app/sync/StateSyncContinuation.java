/*
 * Copies timer values from one observable UI state into another, running as a coroutine lambda
 * whose integer stage picks the source state type and the rule applied. A caller builds an
 * instance with a source, a target and a stage. invoke then clones it through create, keeping all
 * three, and runs invokeSuspend once with Unit. Each stage reads the current source value and
 * casts it to the state type that stage expects. It then either clears the target to null when a
 * chosen field is set, or writes the larger of the target and the source's remaining seconds; no
 * branch returns the suspended marker, so a call finishes before invoke returns.
 */
package app.sync;

import app.battle.GridUiState;
import continuation.Continuation2;
import app.coroutines.LambdaImpl;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import app.lazy.Unit;
import app.game.matchpairs.BufferState;
import result.ResultKt;
import scope.CoroutineScope;
import state.FloatState;
import state.ReadOnlyState;
import app.viewmodel.TestingUiState;
import yesno.YesNoUiState;

/**
 * Suspend lambda shared by several screens; the stage selects which field of the source state
 * is watched and whether the target state is cleared or raised to the larger remaining time.
 */
public final class StateSyncContinuation extends LambdaImpl implements Function2 {
    /**
     * Chooses both the state type the source is cast to and the rule used. Values 0 through 16
     * have their own branches, and any other value, negative included, takes the default branch,
     * which create then pins to 17.
     */
    public final int stage;
    /**
     * Only read, through getValue, once per run. Its value must be an instance of the class the
     * stage casts to, for example YesNoUiState for stages 0, 1, 2, 12, 13 and 14, or the cast
     * throws ClassCastException.
     */
    public final FloatState source;
    /**
     * Only written, and only ever given an Integer or null here. The max stages cast its current
     * value to Integer before comparing.
     */
    public final FloatState target;

    /**
     * Stores the three values unchanged. No check is made on stage, so an out-of-range stage
     * behaves as the default.
     */
    public StateSyncContinuation(FloatState source, FloatState target, Continuation2 completion, int stage) {
        // The 2 given to the base matches the two arguments invoke receives.
        super(2, completion);
        this.stage = stage;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // Each case rebuilds the lambda with the same source, target and stage plus the new
        // completion, so the copy carries the same behaviour. The value argument is not stored.
        switch (this.stage) {
            case 0:
                return new StateSyncContinuation(this.source, this.target, completion, 0);
            case 1:
                return new StateSyncContinuation(this.source, this.target, completion, 1);
            case 2:
                return new StateSyncContinuation(this.source, this.target, completion, 2);
            case 3:
                return new StateSyncContinuation(this.source, this.target, completion, 3);
            case 4:
                return new StateSyncContinuation(this.source, this.target, completion, 4);
            case 5:
                return new StateSyncContinuation(this.source, this.target, completion, 5);
            case 6:
                return new StateSyncContinuation(this.source, this.target, completion, 6);
            case 7:
                return new StateSyncContinuation(this.source, this.target, completion, 7);
            case 8:
                return new StateSyncContinuation(this.source, this.target, completion, 8);
            case 9:
                return new StateSyncContinuation(this.source, this.target, completion, 9);
            case 10:
                return new StateSyncContinuation(this.source, this.target, completion, 10);
            case 11:
                return new StateSyncContinuation(this.source, this.target, completion, 11);
            case 12:
                return new StateSyncContinuation(this.source, this.target, completion, 12);
            case 13:
                return new StateSyncContinuation(this.source, this.target, completion, 13);
            case 14:
                return new StateSyncContinuation(this.source, this.target, completion, 14);
            case 15:
                return new StateSyncContinuation(this.source, this.target, completion, 15);
            case 16:
                return new StateSyncContinuation(this.source, this.target, completion, 16);
            // Stage 17 and every unlisted stage end here, and the copy is given 17, so a stage
            // such as 20 or -1 becomes 17 after one create.
            default:
                return new StateSyncContinuation(this.source, this.target, completion, 17);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // All cases perform the same steps; the stage only matters later, inside invokeSuspend on
        // the copy.
        switch (this.stage) {
            case 0: {
                // Both arguments are cast before use, so a scope that is not a CoroutineScope or a
                // continuation that is not a Continuation2 throws ClassCastException here.
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                // The return value of invokeSuspend is dropped. Every branch of it returns Unit,
                // never the suspended marker, so nothing is lost.
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 10: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 11: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 12: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 13: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 14: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 15: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 16: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                StateSyncContinuation lambda = (StateSyncContinuation) create((CoroutineScope) scope, (Continuation2) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Runs one synchronous pass: read the source once, decide by stage, maybe write the target,
     * and return Unit. Paired stages such as 0 and 12, 3 and 7, or 11 and 17 do identical work.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Integer newValue;
        // Local aliases for the fields: the target is written through floatState and the source is
        // read through state.
        FloatState floatState = this.target;
        ReadOnlyState state = this.source;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        Integer maxValue = null;
        switch (this.stage) {
            case 0:
                // Called first in every branch, before the source is read or the target touched.
                ResultKt.ensureSuccess(result);
                // Any non-null endReason clears the target. When endReason is null the target
                // keeps whatever it held.
                if (((YesNoUiState) state.getValue()).endReason != null) {
                    floatState.setValue(null);
                }
                return unit;
            case 1:
                ResultKt.ensureSuccess(result);
                // Any non-null preCountdownSec, zero included, resets the target to null. A max
                // stage run afterwards on the same target then writes the source time as is,
                // instead of comparing it with an older, larger value.
                if (((YesNoUiState) state.getValue()).preCountdownSec != null) {
                    floatState.setValue(null);
                }
                return unit;
            case 2: {
                ResultKt.ensureSuccess(result);
                // A null timeLeftSec leaves the target untouched.
                Integer timeLeft = ((YesNoUiState) state.getValue()).timeLeftSec;
                if (timeLeft != null) {
                    // The target value is cast to Integer; null means no time has been recorded
                    // yet.
                    Number current = (Integer) floatState.getValue();
                    if (current != null) {
                        // Keeps the larger value, so this branch never lowers the target. A target
                        // of 30 with a source of 25 stays 30; a target of 30 with a source of 40
                        // becomes 40.
                        timeLeft = new Integer(Math.max(current.intValue(), timeLeft.intValue()));
                    }
                    // With no current value the source time is written as is, so a null target and
                    // 25 seconds gives 25.
                    floatState.setValue(timeLeft);
                }
                return unit;
            }
            // Same clear-on-countdown rule as stage 1, but the source must hold a GridUiState.
            case 3:
                ResultKt.ensureSuccess(result);
                if (((GridUiState) state.getValue()).preCountdownSec != null) {
                    floatState.setValue(null);
                }
                return unit;
            // Grid version of the max rule from stage 2.
            case 4: {
                ResultKt.ensureSuccess(result);
                Integer timeLeft = ((GridUiState) state.getValue()).timeLeftSec;
                if (timeLeft != null) {
                    Number current = (Integer) floatState.getValue();
                    if (current != null) {
                        timeLeft = new Integer(Math.max(current.intValue(), timeLeft.intValue()));
                    }
                    floatState.setValue(timeLeft);
                }
                return unit;
            }
            // Stages 5 and 6 read a BufferState, applying the clear rule and the max rule
            // respectively.
            case 5:
                ResultKt.ensureSuccess(result);
                if (((BufferState) state.getValue()).preCountdownSec != null) {
                    floatState.setValue(null);
                }
                return unit;
            case 6: {
                ResultKt.ensureSuccess(result);
                Integer timeLeft = ((BufferState) state.getValue()).timeLeftSec;
                if (timeLeft != null) {
                    Number current = (Integer) floatState.getValue();
                    if (current != null) {
                        timeLeft = new Integer(Math.max(current.intValue(), timeLeft.intValue()));
                    }
                    floatState.setValue(timeLeft);
                }
                return unit;
            }
            // Stages 7 and 8 repeat stages 3 and 4 exactly on GridUiState.
            case 7:
                ResultKt.ensureSuccess(result);
                if (((GridUiState) state.getValue()).preCountdownSec != null) {
                    floatState.setValue(null);
                }
                return unit;
            case 8: {
                ResultKt.ensureSuccess(result);
                Integer timeLeft = ((GridUiState) state.getValue()).timeLeftSec;
                if (timeLeft != null) {
                    Number current = (Integer) floatState.getValue();
                    if (current != null) {
                        timeLeft = new Integer(Math.max(current.intValue(), timeLeft.intValue()));
                    }
                    floatState.setValue(timeLeft);
                }
                return unit;
            }
            // A non-null result on TestingUiState clears the target, the same way endReason does
            // for stage 0.
            case 9:
                ResultKt.ensureSuccess(result);
                if (((TestingUiState) state.getValue()).result != null) {
                    floatState.setValue(null);
                }
                return unit;
            case 10:
                ResultKt.ensureSuccess(result);
                // Clear-on-countdown rule for TestingUiState.
                if (((TestingUiState) state.getValue()).preCountdownSec != null) {
                    floatState.setValue(null);
                }
                return unit;
            case 11: {
                ResultKt.ensureSuccess(result);
                // Max rule for TestingUiState, matching the default branch.
                Integer timeLeft = ((TestingUiState) state.getValue()).timeLeftSec;
                if (timeLeft != null) {
                    Number current = (Integer) floatState.getValue();
                    if (current != null) {
                        timeLeft = new Integer(Math.max(current.intValue(), timeLeft.intValue()));
                    }
                    floatState.setValue(timeLeft);
                }
                return unit;
            }
            // Stages 12 to 14 repeat stages 0 to 2 on YesNoUiState.
            case 12:
                ResultKt.ensureSuccess(result);
                if (((YesNoUiState) state.getValue()).endReason != null) {
                    floatState.setValue(null);
                }
                return unit;
            case 13:
                ResultKt.ensureSuccess(result);
                if (((YesNoUiState) state.getValue()).preCountdownSec != null) {
                    floatState.setValue(null);
                }
                return unit;
            case 14: {
                ResultKt.ensureSuccess(result);
                Integer timeLeft = ((YesNoUiState) state.getValue()).timeLeftSec;
                if (timeLeft != null) {
                    Number current = (Integer) floatState.getValue();
                    if (current != null) {
                        // Both values are unboxed before comparing; the outcome is the same as in
                        // stage 2.
                        int currentValue = current.intValue();
                        int timeLeftValue = timeLeft.intValue();
                        timeLeft = new Integer(Math.max(currentValue, timeLeftValue));
                    }
                    floatState.setValue(timeLeft);
                }
                return unit;
            }
            // Stages 15 and 16 repeat stages 9 and 10 on TestingUiState.
            case 15:
                ResultKt.ensureSuccess(result);
                if (((TestingUiState) state.getValue()).result != null) {
                    floatState.setValue(null);
                }
                return unit;
            case 16:
                ResultKt.ensureSuccess(result);
                if (((TestingUiState) state.getValue()).preCountdownSec != null) {
                    floatState.setValue(null);
                }
                return unit;
            // Reached by stage 17 and by any unlisted stage. It applies the max rule to
            // TestingUiState, giving the same outcome as stage 11.
            default: {
                ResultKt.ensureSuccess(result);
                Number timeLeft = ((TestingUiState) state.getValue()).timeLeftSec;
                if (timeLeft != null) {
                    // Unboxed before the target is read. A null timeLeftSec skips the whole block,
                    // as in the other max stages.
                    int timeLeftValue = timeLeft.intValue();
                    Number current = (Integer) floatState.getValue();
                    if (current != null) {
                        int currentValue = current.intValue();
                        // For example, a target of 12 with timeLeftSec 18 writes 18, and a target
                        // of 20 with 18 writes 20.
                        maxValue = new Integer(Math.max(currentValue, timeLeftValue));
                        newValue = new Integer(maxValue.intValue());
                    } else {
                        // Nothing is recorded yet, so the source seconds are copied directly, for
                        // example 18.
                        newValue = new Integer(timeLeftValue);
                    }
                    // Both paths end in this single write, so each run changes the target at most
                    // once.
                    floatState.setValue(newValue);
                }
                return unit;
            }
        }
    }
}
