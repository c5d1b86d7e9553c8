package app.velnovan;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for AuthPromptPolicy.shouldShowPrompt; delayMillis survives a suspension.
 */
public final class SyncContinuation extends ContinuationImpl {

    public final AuthPromptPolicy owner;

    public long delayMillis;
    public Object result;
    public int stateFlags;

    public SyncContinuation(AuthPromptPolicy owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the state machine.
        this.stateFlags |= 0x80000000;
        // Re-enters with the time saved in this continuation before the suspension.
        return owner.shouldShowPrompt(this.delayMillis, this);
    }
}
