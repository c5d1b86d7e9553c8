/*
 * Shows a message built from a title, subtitle and body for a fixed context and state, as a
 * two-argument callback. Case 0 wraps a case-1 instance in ContentHost.show, case 1 calls
 * ViewBindings.showMessage with flags 0, and any other value calls it with flags from s_2.J(1).
 * All three strings reach showMessage unchanged, in title, subtitle, message order.
 */
package app.content;

import android.content.Context;

import f1.q_2;
import f1.s_2;

import app.lazy.o_2;

import host.ContentHost;

import message.ViewBindings;

public final class MessageContent implements wf.e_2 {
    public final int switching_field;
    public final Context $context;
    public final ObserverHolder $state;
    /**
     * Passed as given, with no null check here, to showMessage and to each nested instance.
     */
    public final String $title;
    public final String $subtitle;
    public final String $message;

    // Always takes the restarting branch; the overload with the byte marker picks the case.
    public MessageContent(Context context, ObserverHolder state, String str3, String str4, String str5, int i6) {
        this.switching_field = 2;
        this.$context = context;
        this.$state = state;
        this.$title = str3;
        this.$subtitle = str4;
        this.$message = str5;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.switching_field) {
            case 0:
                {
                    q_2 composer = (q_2) object;
                    int flags = (Integer) object2;
                    // The second argument is false only when the low two bits of flags equal 2,
                    // for example flags 2. Flags 0 or 3 give true.
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        // The nested instance copies all five values and is fixed to case 1, so
                        // the host's content ends in showMessage.
                        ContentHost.show(null, n1.f_2.d(-19846525, new MessageContent(this.$context, this.$state, this.$title, this.$subtitle, this.$message, 1, (byte) 0), composer), composer, 48);
                    } else {
                        composer.W();
                    }
                    return o_2.a;
                }
            case 1:
                {
                    q_2 composer = (q_2) object;
                    int flags = (Integer) object2;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        ViewBindings.showMessage(this.$context, this.$state, this.$title, this.$subtitle, this.$message, composer, 0);
                    } else {
                        composer.W();
                    }
                    return o_2.a;
                }
            default:
                {
                    q_2 composer = (q_2) object;
                    // The changed argument is not read in this branch, and s_2.J(1) alone gives
                    // the flags.
                    int flags = s_2.J(1);
                    ViewBindings.showMessage(this.$context, this.$state, this.$title, this.$subtitle, this.$message, composer, flags);
                    return o_2.a;
                }
        }
    }

    public MessageContent(Context context, ObserverHolder state, String str3, String str4, String str5, int i6, byte marker) {
        this.switching_field = i6;
        this.$context = context;
        this.$state = state;
        this.$title = str3;
        this.$subtitle = str4;
        this.$message = str5;
    }
}
