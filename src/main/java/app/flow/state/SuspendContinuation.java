/*
 * Saves the working values of a suspended SuspendStateMachine call in fields between suspension
 * points: an iterator, maps, a collector, a tracker and a first element. On resumption it stores
 * the incoming result and passes this same object back to owner.resume.
 */
package app.flow.state;

import app.analytics.AnalyticsTracker;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public final SuspendStateMachine owner;
    public Iterator iterator;
    public Map results;
    public SyncCollector collector;
    public Map pending;
    public AnalyticsTracker cursor;
    public Object first;
    public Object result;
    public int stateFlags;

    public SuspendContinuation(SuspendStateMachine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the state machine.
        this.stateFlags |= 0x80000000;
        return owner.resume(this);
    }
}
