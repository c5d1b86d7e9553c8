/*
 * Closes a dialog by storing PdfWriter.CLOSE in dialogState and setting viewModel.c to false. Both
 * kinds run identical steps, so kind does not change the outcome.
 */
package billing;

import f1.w0;

public final class CloseDialogAction implements wf.a_2 {
    public final u.j0_2 viewModel;
    public final w0 dialogState;

    public final int kind; // both kinds close the dialog

    public CloseDialogAction(u.j0_2 viewModel, w0 dialogState ,int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            PdfWriter close = PdfWriter.CLOSE;
            w0 dialogState = this.dialogState;

            // record the close reason only once
            if ((PdfWriter) dialogState.getValue() == null) {
                // If a value is already stored, neither dialogState nor viewModel.c is touched, so
                // repeated calls do nothing after the first.
                dialogState.setValue(close);
                viewModel.c.setValue(Boolean.FALSE);
            }

            return gf.o_2.a;
        }
        PdfWriter close = PdfWriter.CLOSE;
        w0 dialogState = this.dialogState;

        // record the close reason only once
        if ((PdfWriter) dialogState.getValue() == null) {
            dialogState.setValue(close);
            viewModel.c.setValue(Boolean.FALSE);
        }
        return gf.o_2.a;
    }
}
