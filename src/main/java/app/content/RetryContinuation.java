/*
 * Continuation for TermsPreviewLoader.load. On resumption it stores the result in L$0, sets the
 * sign bit of label, and calls load(null, this) again.
 */
package app.content;

public final class RetryContinuation extends nf.c_2 {

    public Object L$0;
    public int label;
    public final TermsPreviewLoader this$0;

    public RetryContinuation(TermsPreviewLoader termsPreviewLoader, nf.c_2 that) {
        this.this$0 = termsPreviewLoader;
        super(that);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The sign bit is set with OR, so the lower bits of label stay as they were when the call
        // resumes.
        this.L$0 = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
