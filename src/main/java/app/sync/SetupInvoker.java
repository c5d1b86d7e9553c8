/*
 * Captures a handler, an index, three strings and two ints, and on invoke calls
 * handler.ElementItem with them and the composer from the first argument, returning Unit.
 */
package app.sync;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that renders {@link ElementScreens#ElementItem} with the captured arguments.
 */
public final class SetupInvoker implements Function2 {

    public final ElementScreens handler;

    public final int index;

    public final String startValue;

    public final String endValue;

    public final String title;
    public final int value;
    public final int value1;

    public SetupInvoker(ElementScreens handler, int index, String startValue, String endValue, String title,int value,int value1) {
        this.handler = handler;
        this.index = index;
        this.startValue = startValue;
        this.endValue = endValue;
        this.title = title;

        this.value = value;
        this.value1 = value1;

    }

    @Override
    public final Object invoke(Object composer, Object arg1) {
        // The lowest bit of value is forced on before updateChangedFlags, so 6 becomes 7, while 7
        // stays 7; value1 is forwarded unchanged as the last argument.
        handler.ElementItem(index, startValue, endValue, title, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(value  | 1), value1);

        return Unit.INSTANCE;
    }
}
