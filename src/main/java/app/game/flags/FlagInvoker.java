/*
 * Wraps one of two composable calls as a function of a Composer, chosen by kind. Kind 0 draws a
 * flag through FlagComposables, and any other kind binds a ToggleState through ViewBinding; both
 * use the stored enabled value.
 */
package app.game.flags;

import f1.Composer;
import f1.s_2;

import app.lazy.Unit;

import functions.Function2;

import j0.ViewBinding;

import u0.ToggleState;

public final class FlagInvoker implements Function2 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public FlagInvoker(int flags, int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The second argument is ignored. The target must match the type its branch casts to, or a
        // ClassCastException is thrown.
        switch (kind) {
            case 0: {
                FlagComposables flags = (FlagComposables) target;
                int mask = s_2.J(1);
                flags.drawFlag(enabled, (Composer) a, mask);
                return Unit.INSTANCE;
            }
            default: {
                ToggleState toggle = (ToggleState) target;
                int mask = s_2.J(1);
                ViewBinding.bind(toggle, enabled, (Composer) a, mask);
                return Unit.INSTANCE;
            }
        }
    }
}
