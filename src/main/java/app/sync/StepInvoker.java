package app.sync;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import yesno.YesNoUiState;

/**
 * Composable lambda that renders one of the {@link ElementScreens} cards for the
 * captured {@link YesNoUiState}; {@code mode} selects the card.
 */
public final class StepInvoker implements Function2 {
    public final YesNoUiState state;

    public final ElementScreens handler;

    public final int mode;

    public StepInvoker(ElementScreens handler, YesNoUiState state, int unused, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.state = state;
    }

    // p1 is the Composer; p2 (the changed flags) is not used.
    @Override
    public final Object invoke(Object p1, Object p2) {
        // The changed flags are built from a constant; the incoming p2 never takes part.
        int changed = RecomposeScopeImplKt.updateChangedFlags(49);

        // Any mode other than 0, 1 or 2 falls through to the symbol card.
        switch (mode) {
            case 0: {
                handler.ElementNameCard(state, (Composer) p1, changed);
                break;
            }
            case 1: {
                handler.PropertyCard(state, (Composer) p1, changed);
                break;
            }
            case 2: {
                handler.ElementDetailCard(state, (Composer) p1, changed);
                break;
            }
            default: {
                handler.ElementSymbolCard(state, (Composer) p1, changed);
            }
        }

        return Unit.INSTANCE;
    }
}
