/*
 * Draws the text found in the shared state's key through lb.s_2.d, with a style built from text
 * size 14 and the given handler. Both branches of invoke do the same work, so switching_field
 * doesn't change the result. The key is read fresh on each call, and a new style and builder are
 * made every time.
 */
package app.content;

import f1.q_2;

import r3.o_2;

import u7.s_2;

public final class TimedTaskContent implements wf.e_2 {
    public final int switching_field;
    public final ObserverHolder $state;
    public final x5.h_2 $handler;

    public TimedTaskContent(ObserverHolder state, x5.h_2 handler, int i) {
        this.switching_field = i;
        this.$state = state;
        this.$handler = handler;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.switching_field) {
            case 0:
                {
                    q_2 composer = (q_2) object;
                    int flags = (Integer) object2;
                    // The second argument is false only when the low two bits of flags equal 2.
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        String key = this.$state.key;
                        long textSize = s_2.z(14);
                        o_2 style = new o_2(textSize);
                        w5.b_2 builder = new w5.b_2();
                        x5.h_2 handler = this.$handler;
                        // The handler, style and builder go into w5.f_2 together with 120, and the
                        // call always passes 0 and 10 as its last two values.
                        lb.s_2.d(key, null, new w5.f_2(handler, style, builder, 120), 0, composer, 0, 10);
                    } else {
                        composer.W();
                    }
                    return gf.o_2.a;
                }
            default:
                {
                    q_2 composer = (q_2) object;
                    int flags = (Integer) object2;
                    // This branch is identical to case 0, so a change to one needs the same change
                    // in the other.
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        String key = this.$state.key;
                        long textSize = s_2.z(14);
                        o_2 style = new o_2(textSize);
                        w5.b_2 builder = new w5.b_2();
                        x5.h_2 handler = this.$handler;
                        lb.s_2.d(key, null, new w5.f_2(handler, style, builder, 120), 0, composer, 0, 10);
                    } else {
                        composer.W();
                    }
                    return gf.o_2.a;
                }
        }
    }
}
