/*
 * When the held dialog is shown, looks up its design_bottom_sheet view and, if found, adjusts that
 * view's BottomSheetBehavior with two calls and one field write.
 */
package app.guide;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import garsafen.lorrovel.R;

import sheets.BaseDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BaseDialog dialog;

    public BottomSheetShowListener(BaseDialog baseDialog) {
        this.dialog = baseDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        View findViewById = this.dialog.findViewById(R.id.design_bottom_sheet);
        // If the dialog has no such view, showing goes on and no behavior is touched.
        if (findViewById != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById);
            behavior.C(3);
            behavior.H = true;
            behavior.B(0);
        }
    }
}
