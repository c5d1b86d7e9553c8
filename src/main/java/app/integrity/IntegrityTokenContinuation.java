/*
 * Carries IntegrityTokenFetcher.fetchIntegrityToken's suspended state: the last result, the label,
 * and the Context and IntegrityManager kept across suspension points. On resume it re-enters
 * fetchIntegrityToken with a null first argument and itself, so the fetcher reads its saved locals
 * from these fields.
 */
package app.integrity;

import android.content.Context;

import com.google.android.play.core.integrity.IntegrityManager;

public final class IntegrityTokenContinuation extends nf.c_2 {
    public Object result;
    public int label;

    public Context context;
    public IntegrityManager integrityManager;

    public final IntegrityTokenFetcher owner;
    public IntegrityTokenContinuation(IntegrityTokenFetcher tokenFetcher, nf.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = tokenFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the label so the fetcher resumes from the saved state
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchIntegrityToken(null, this);
    }
}
