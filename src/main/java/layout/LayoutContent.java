/*
 * Wraps one of three composable calls as a two-argument function, chosen by the constructor used.
 * Kind 0 renders a grid through dg.w_2.e, kind 1 renders through h8.e0_2.b, and kind 2 renders
 * through v0.y0.a. invoke receives the composer as its first argument, sets the low bit of
 * changedFlags and forwards the stored arguments. The fields are shared untyped slots, so each
 * branch casts them back to exactly the types its constructor stored.
 */
package layout;

import app.dispatch.Animator2;
import app.ui.callbacks.MixedCallbacks;
import b2.p0_2;
import ui.layout.c1_2;
import u1.ValueSource;

public final class LayoutContent implements wf.e_2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final int kind;
    /**
     * subject holds GridColumns for kind 0, SlotsCache for kind 1 and a String for kind 2.
     */
    public final Object subject;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final gf.c_2 arg7;
    public final c1_2 config;
    public final boolean enabled;

    /**
     * Kind 0: every field except kind must be set here, because invoke reads all of them back.
     */
    public LayoutContent(GridColumns subject, ValueSource arg1, ItemController arg2, c1_2 config, c0.h_2 arg5, c0.f_2 arg6, y.k_2 arg3, boolean enabled, w.i arg4, wf.c_2 arg7, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.subject = subject;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.config = config;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg3 = arg3;
        this.enabled = enabled;
        this.arg4 = arg4;
        this.arg7 = arg7;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The second argument is ignored. Every branch returns gf.o_2.a after the composable call.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Only this branch passes defaultFlags unchanged; the other two pass it through
                // f1.s_2.J.
                dg.w_2.e((GridColumns) this.subject, (ValueSource) this.arg1, (ItemController) this.arg2, this.config, (c0.h_2) this.arg5, (c0.f_2) this.arg6, (y.k_2) this.arg3, this.enabled, (w.i) this.arg4, (wf.c_2) this.arg7, (f1.q_2) first, f1.s_2.J(this.changedFlags | 1), this.defaultFlags);
                return gf.o_2.a;
            case 1:
                h8.e0_2.b((ValueSource) this.arg1, (ItemController) this.arg2, (SlotsCache) this.subject, this.config, (y.k_2) this.arg3, this.enabled, (w.i) this.arg4, (c0.h_2) this.arg5, (c0.f_2) this.arg6, (wf.c_2) this.arg7, (f1.q_2) first, f1.s_2.J(this.changedFlags | 1), f1.s_2.J(this.defaultFlags));
                return gf.o_2.a;
            default:
                v0.d1_2[] values = v0.d1_2.$VALUES;
                // Here arg1 and arg5 are functions and arg6 is an Animator2. Storing a different
                // type in a constructor needs a matching cast change in this branch.
                v0.y0.a((String) this.subject, (wf.e_2) this.arg1, (MixedCallbacks) this.arg2, (wf.e_2) this.arg5, this.enabled, (Animator2) this.arg6, this.config, (p0_2) this.arg3, (v0.o_2) this.arg4, (n1.e_2) this.arg7, (f1.q_2) first, f1.s_2.J(this.changedFlags | 1), f1.s_2.J(this.defaultFlags));
                return gf.o_2.a;
        }
    }

    /**
     * Kind 1 uses the same slots as kind 0 except subject, which holds a SlotsCache.
     */
    public LayoutContent(ValueSource arg1, ItemController arg2, SlotsCache subject, c1_2 config, y.k_2 arg3, boolean enabled, w.i arg4, c0.h_2 arg5, c0.f_2 arg6, wf.c_2 arg7, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.subject = subject;
        this.config = config;
        this.arg3 = arg3;
        this.enabled = enabled;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * bookmarksSection is stored in arg5, the slot kinds 0 and 1 use for a c0.h_2.
     */
    public LayoutContent(String subject, wf.e_2 arg1, MixedCallbacks arg2, wf.e_2 bookmarksSection, boolean enabled, Animator2 arg6, c1_2 config, p0_2 arg3, v0.o_2 arg4, n1.e_2 arg7, int changedFlags, int defaultFlags) {
        this.kind = 2;
        v0.d1_2[] values = v0.d1_2.$VALUES;
        this.subject = subject;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg5 = bookmarksSection;
        this.enabled = enabled;
        this.arg6 = arg6;
        this.config = config;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg7 = arg7;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
