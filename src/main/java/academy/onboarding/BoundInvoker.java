/*
 * Captures the arguments of one AuthContent call so that the call can be replayed later as a
 * two-argument function. The first argument is taken as the Composer and the second is ignored.
 */
package academy.onboarding;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class BoundInvoker implements Function2 {
    public final VelnoVanScreen handler;
    public final Context context;
    public final boolean enabled;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int pageIndex;
    public final int count;

    public BoundInvoker(VelnoVanScreen handler, Context context, boolean enabled, Function0 onFirst, Function0 onSecond, int pageIndex, int count) {
        this.handler = handler;
        this.context = context;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.pageIndex = pageIndex;
        this.count = count;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The value held in pageIndex serves as the changed-flag mask here, with its low bit set
        // before Compose's updateChangedFlags adjusts it. The count field is passed through
        // unchanged as the last argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.pageIndex | 1);
        this.handler.AuthContent(this.context, this.enabled, this.onFirst, this.onSecond, (Composer) a, flags, this.count);
        return Unit.INSTANCE;
    }
}
