package billing;

import android.content.DialogInterface;

/**
 * Runs the dismiss action when the dialog is cancelled by back press or an outside touch.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final wf.a_2 onDismissed;

    public CancelListener(wf.a_2 onDismissed) {
        this.onDismissed = onDismissed;

    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.onDismissed.invoke();
    }
}
