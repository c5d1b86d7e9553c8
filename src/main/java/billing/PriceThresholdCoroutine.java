/*
 * Suspending three-argument lambda that compares an animatable's current value with a threshold.
 * Above it, onExceeded receives PdfWriter.CLOSE. At or below it, an AnimatableLambda is launched
 * on the stored scope.
 */
package billing;

import app.academy.ui.AnimatableLambda;

public final class PriceThresholdCoroutine extends nf.i implements wf.f_2 {
    public final u.c_2 state;
    public final float threshold;
    public final wf.c_2 onExceeded;
    public final hg.d0_2 scope;


    public PriceThresholdCoroutine(u.c_2 state, float threshold,
                            wf.c_2 onExceeded, hg.d0_2 scope, lf.c_2 continuation) {
        // The 3 matches the three arguments invoke receives.
        super(3, continuation);
        this.state = state;
        this.threshold = threshold;
        this.onExceeded = onExceeded;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object a1c, Object a2, Object a3) {
        // Each call builds a fresh instance on the new continuation and runs it at once. The
        // incoming scope and float are read but not used, and the stored scope and threshold are
        // kept.
        hg.d0_2 nc = (hg.d0_2) a1c;
        ((Number) a2).floatValue();
        lf.c_2 c = (lf.c_2) a3;
        wf.c_2 onExceeded = this.onExceeded;
        hg.d0_2 scope = this.scope;
        PriceThresholdCoroutine next = new PriceThresholdCoroutine(this.state, this.threshold, onExceeded, scope, c);
        return next.invokeSuspend(gf.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        mf.a_2 coroutineSingletons = mf.a_2.COROUTINE_SUSPENDED;
        t9.b_2.f0(result);
        u.c_2 animatable = this.state;
        // past the threshold closes, otherwise a coroutine is launched on the animatable
        if (((Number) animatable.d()).floatValue() > this.threshold) {
            this.onExceeded.invoke(PdfWriter.CLOSE);
        } else {
            AnimatableLambda block = new AnimatableLambda(animatable, null, 1);
            hg.f0_2.A(this.scope, null, null, block, 3);
        }

        return gf.o_2.a;
    }
}
