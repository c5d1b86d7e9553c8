/*
 * Continuation for TermsPreviewLoader.load, with the same body as RetryContinuation: on resumption
 * it stores the result in L$0, sets label's sign bit and calls load(null, this) again.
 */
package app.content;

public final class StepContinuation extends nf.c_2 {

    public Object L$0;
    public int label;
    public final TermsPreviewLoader this$0;

    public StepContinuation(TermsPreviewLoader termsPreviewLoader, nf.c_2 that) {
        this.this$0 = termsPreviewLoader;
        super(that);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // OR-ing in Integer.MIN_VALUE leaves the lower bits of label untouched.
        this.L$0 = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
