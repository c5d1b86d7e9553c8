/*
 * Replays one of two deferred calls, chosen by which constructor built the instance. The
 * eight-argument constructor sets kind 0, and invoke then forwards to n3_2.b. The seven-argument
 * constructor sets kind 1, and invoke then forwards to content.g. The Object fields hold different
 * types in each mode, so slot, flag, onAction, state and footer are cast only in the branch that
 * uses them. p1 is the composer in both modes, and p2 is not read.
 */
package app.academy.ui;

import app.academy.ui.n3_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda implements Function2 {
    /**
     * Either 0 or 1, fixed by the constructor used.
     */
    public final int kind;
    public final int changedBits;
    public final n1.e_2 content;
    public final Object slot;
    public final Object flag;
    public final Object onAction;
    public final Object state;
    public final Object footer;

    public ForwardingLambda(int changedBits, n1.e_2 content, n1.e_2 slot, Function2 flag, Function2 onAction, c0.x1_2 state, Function2 footer, int mask) {
        kind = 0;
        this.changedBits = changedBits;
        this.content = content;
        this.slot = slot;
        this.flag = flag;
        this.onAction = onAction;
        this.state = state;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    n1.e_2 slot = (n1.e_2) this.slot;
                    Function2 flag = (Function2) this.flag;
                    Function2 onAction = (Function2) this.onAction;
                    c0.x1_2 state = (c0.x1_2) this.state;
                    Function2 footer = (Function2) this.footer;
                    f1.q_2 composer = (f1.q_2) p1;
                    int changed = f1.s_2.J(1);
                    n3_2.b(this.changedBits, content, slot, flag, onAction, state, footer, composer, changed);
                    break;
                }
            default:
                {
                    // In mode 1 this field holds a Boolean; in mode 0 the same field holds a
                    // Function2.
                    Boolean flag = (Boolean) this.flag;
                    f1.q_2 composer = (f1.q_2) p1;
                    // Mode 0 passes a fixed f1.s_2.J(1). Mode 1 passes changedBits through
                    // f1.s_2.J and sets bit 0 on the result, after the call rather than before it.
                    int changed = f1.s_2.J(this.changedBits) | 1;
                    content.g(this.slot, flag, this.onAction, this.footer, this.state, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public ForwardingLambda(n1.e_2 content, Object slot, Boolean flag, Object onAction, Object footer, Object state, int changedBits) {
        kind = 1;
        this.content = content;
        this.slot = slot;
        this.flag = flag;
        this.onAction = onAction;
        this.footer = footer;
        this.state = state;
        this.changedBits = changedBits;
    }
}
