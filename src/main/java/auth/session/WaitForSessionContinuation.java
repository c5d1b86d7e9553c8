/*
 * Coroutine continuation for SessionManager.waitForSession, keeping its saved value, result and
 * state between suspensions.
 */
package auth.session;

import app.coroutines.ContinuationImpl;

public final class WaitForSessionContinuation extends ContinuationImpl {
    public long savedLong;
    public Object result;
    public int state;
    public final SessionManager owner;

    public WaitForSessionContinuation(SessionManager sessionManager, ContinuationImpl completion) {
        super(completion);
        this.owner = sessionManager;
    }

    @Override // app.coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, then calls waitForSession again with this continuation.
        // result holds the value it was resumed with.
        this.state |= Integer.MIN_VALUE;
        return this.owner.waitForSession(null, 0L, this);
    }
}
