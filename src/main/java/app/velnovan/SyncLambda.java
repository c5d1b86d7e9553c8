package app.velnovan;

import app.lazy.Unit;
import coroutine.state.CoroutineState;
import coroutine.state.FlingDecay;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import prefs.EditablePreferences;
import prefs.PreferenceKey;
import util.ResultUtils;

/**
 * Suspend lambda with two bodies chosen by kind: 0 updates prompt preferences, any other value
 * dispatches a fling decay.
 */
public final class SyncLambda extends SuspendLambda implements Function2 {
    public Object receiver;
    public final int kind;
    public final long delay;

    public SyncLambda(long delay, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.delay = delay;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0: {
                SyncLambda cont = new SyncLambda(this.delay, completion, 0);
                cont.receiver = value;
                return cont;
            }
            default: {
                SyncLambda cont = new SyncLambda(this.delay, completion, 1);
                cont.receiver = value;
                return cont;
            }
        }
    }

    @Override
    public Object invoke(Object arg, Object continuation) {
        switch (kind) {
            case 0: {
                SyncLambda lambda = (SyncLambda) create((EditablePreferences) arg, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                SyncLambda lambda = (SyncLambda) create((CoroutineState) arg, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        switch (kind) {
            case 0: {
                EditablePreferences edit = (EditablePreferences) this.receiver;
                Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failure, before any preferences are touched.
                ResultUtils.throwOnFailure(arg);
                PreferenceKey promptCountKey = AuthPromptPolicy.Companion.getPromptCountKey();
                Integer counter = (Integer) edit.get(promptCountKey);
                // A missing counter counts as 0, so the first prompt stores 1.
                int currentCount = counter != null ? counter.intValue() : 0;
                edit.put(promptCountKey, new Integer(currentCount + 1));
                // delay is stored as the time of this prompt.
                edit.put(AuthPromptPolicy.Companion.getLastPromptAtKey(), new Long(this.delay));
                PreferenceKey completedAtLastPromptKey = AuthPromptPolicy.Companion.getCompletedAtLastPromptKey();
                // Snapshots the current completed-quiz count (0 when absent), for comparison on a
                // later prompt.
                Integer completed = (Integer) edit.get(AuthPromptPolicy.Companion.getCompletedQuizzesKey());
                edit.put(completedAtLastPromptKey, new Integer(completed != null ? completed.intValue() : 0));
                return Unit.INSTANCE;
            }
            default: {
                Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(arg);
                FlingDecay decay = ((CoroutineState) this.receiver).decay;
                // Dispatches using the receiver state's own decay scope and this lambda's delay.
                decay.dispatch(decay.scope, this.delay, 1);
                return Unit.INSTANCE;
            }
        }
    }
}
