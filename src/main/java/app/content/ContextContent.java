/*
 * Adapts ArrayToList.renderContent for a fixed context and state to a two-argument callback. Case
 * 0 hands ContentHost.show a case-1 instance, case 1 calls renderContent with flags 0, and any
 * other value calls it with flags from s_2.J(1) and skips the check that cases 0 and 1 make.
 */
package app.content;

import android.content.Context;

import f1.q_2;
import f1.s_2;

import app.lazy.o_2;

import host.ContentHost;

import util.ArrayToList;

public final class ContextContent implements wf.e_2 {
    public final int switching_field;
    public final Context $context;
    public final ObserverHolder $state;

    // Always takes the restarting branch; the overload with the byte marker picks the case.
    public ContextContent(Context context, ObserverHolder state, int i) {
        this.switching_field = 2;
        this.$context = context;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.switching_field;
        q_2 composer = (q_2) object;
        Integer changed = (Integer) object2;
        switch (kind) {
            case 0:
                {
                    int flags = changed;
                    // The second argument is false only when the low two bits of changed equal 2,
                    // so 0 and 3 give true.
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        // The nested instance carries the same context and state, so the content
                        // inside the host is drawn by case 1.
                        ContentHost.show(null, n1.f_2.d(594683753, new ContextContent(this.$context, this.$state, 1, (byte) 0), composer), composer, 48);
                    } else {
                        composer.W();
                    }
                    return o_2.a;
                }
            case 1:
                {
                    int flags = changed;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        ArrayToList.renderContent(this.$context, this.$state, composer, 0);
                    } else {
                        composer.W();
                    }
                    return o_2.a;
                }
            default:
                {
                    // The incoming changed value is ignored here, and the flags come only from
                    // s_2.J(1).
                    int flags = s_2.J(1);
                    ArrayToList.renderContent(this.$context, this.$state, composer, flags);
                    return o_2.a;
                }
        }
    }

    public ContextContent(Context context, ObserverHolder state, int i, byte marker) {
        this.switching_field = i;
        this.$context = context;
        this.$state = state;
    }
}
