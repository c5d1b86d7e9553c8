/*
 * Adds accessibility actions for a sheet when called with a c3.a0_2 receiver, and adds nothing if
 * enabled is false. When enabled, a dismiss action wrapping onDismiss is always added. At most one
 * further action follows: one labelled fromPartialLabel if the current value is PartiallyExpanded,
 * or one labelled toPartialLabel if PartiallyExpanded is a key in draggableState.h().a.
 */
package app.academy.ui;

import androidx.compose.material3.SheetValue;
import app.academy.ui.b4_2;
import app.academy.ui.j2_2;
import app.academy.ui.x1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lambdas.PairCapturingLambda;

public final class SheetAccessibilityActions implements Function1 {
    public final boolean enabled;
    public final b4_2 sheetState;
    public final String dismissLabel;
    public final String fromPartialLabel;
    public final String toPartialLabel;
    public final Function0 onDismiss;
    public final hg.d0_2 scope;

    public SheetAccessibilityActions(boolean enabled, b4_2 sheetState, String dismissLabel, String fromPartialLabel, String toPartialLabel, Function0 onDismiss, hg.d0_2 scope) {
        this.enabled = enabled;
        this.sheetState = sheetState;
        this.dismissLabel = dismissLabel;
        this.fromPartialLabel = fromPartialLabel;
        this.toPartialLabel = toPartialLabel;
        this.onDismiss = onDismiss;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object o) {
        b4_2 sheetState = this.sheetState;
        c8.s_2 draggableState = sheetState.d;
        c3.a0_2 semantics = (c3.a0_2) o;
        if (enabled) {
            x1_2 dismissAction = new x1_2(onDismiss, 1);
            semantics.e(c3.m_2.v, new c3.a_2(dismissLabel, dismissAction));
            // The current value is read from draggableState.g every time actions are built, so the
            // choice below follows the sheet's latest state.
            SheetValue current = (SheetValue) ((f1.f1_2) draggableState.g).getValue();
            SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
            hg.d0_2 scope = this.scope;
            if (current == partiallyExpanded) {
                j2_2 fromPartialAction = new j2_2(sheetState, scope, sheetState, 0);
                semantics.e(c3.m_2.t, new c3.a_2(fromPartialLabel, fromPartialAction));
            } else if (draggableState.h().a.containsKey(partiallyExpanded)) {
                PairCapturingLambda toPartialAction = new PairCapturingLambda(1, sheetState, scope);
                semantics.e(c3.m_2.u, new c3.a_2(toPartialLabel, toPartialAction));
            }
        }
        return Unit.INSTANCE;
    }
}
