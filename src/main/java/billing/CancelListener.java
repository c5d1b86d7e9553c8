/*
 * Adapts a Kotlin Function0 to a dialog cancel listener. It invokes the function on each cancel
 * and ignores which dialog was cancelled.
 */
package billing;

import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Function0 onDismissed;

    public CancelListener(Function0 onDismissed) {
        this.onDismissed = onDismissed;

    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.onDismissed.invoke();
    }
}
