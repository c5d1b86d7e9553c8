/*
 * Resumes a waiting hg.m_2 continuation from an integrity callback. With kind 0 the argument is
 * cast to IntegrityTokenResponse and its token string is passed on. Any other kind casts the
 * argument to Throwable and resumes with gf.o_2.a instead of a token.
 */
package app.integrity;

import com.google.android.play.core.integrity.IntegrityTokenResponse;

public final class IntegrityResponseHandler implements wf.c_2 {
    public final hg.m_2 continuation;
    public final int kind; // 0 = onSuccess, 1 = onFailure

    public IntegrityResponseHandler(hg.m_2 continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object o) {
        if (this.kind == 0) {
            IntegrityTokenResponse it = (IntegrityTokenResponse) o;
            this.continuation.resumeWith(it.token());
        } else {
            Throwable error = (Throwable) o;
            this.continuation.resumeWith(gf.o_2.a);
        }
        return gf.o_2.a;
    }
}
