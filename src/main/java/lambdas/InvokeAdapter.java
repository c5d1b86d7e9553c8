/*
 * Adapts a one-argument function to a two-argument call, in one of two modes fixed by the
 * constructor. In mode 0, the first argument is treated as a composer and the action is rendered
 * through SessionState.c. In mode 1, the action is called with the first argument alone. Both
 * modes return o_2.a.
 */
package lambdas;

import f1.q_2;
import f1.s_2;
import app.lazy.o_2;

public final class InvokeAdapter implements wf.e_2 {
    public final int mode;
    public final wf.c_2 action;

    /**
     * The first argument is ignored; this constructor always selects mode 0.
     */
    public InvokeAdapter(int ignored, wf.c_2 function1) {
        this.mode = 0;
        this.action = function1;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                q_2 composer = (q_2) first;
                ((Number) second).intValue();
                // s_2.J(1) is passed as the flags argument to SessionState.c.
                SessionState.c(this.action, composer, s_2.J(1));
                return o_2.a;
            default:
                this.action.invoke(first);
                return o_2.a;
        }
    }

    public InvokeAdapter(wf.c_2 function1) {
        this.mode = 1;
        this.action = function1;
    }
}
