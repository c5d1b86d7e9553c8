/*
 * Zero-argument action for a GuideDialog whose id picks the work. Id 0 returns the GuideStep whose
 * id matches the dialog's stored "step_id" int. Id 1 runs the BaseDialog preparation and then
 * Z(false, false). Every other id first marks the dismissal handled and runs the completion
 * action, then does the same sequence.
 */
package app.guide;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import functions.Function0;

import java.util.NoSuchElementException;

import app.lazy.Unit;

import sheets.BaseDialog;

public final class StepInvoker implements Function0 {
    public final int id;
    public final GuideDialog guideDialog;

    public StepInvoker(GuideDialog guideDialog, int i) {
        this.id = i;
        this.guideDialog = guideDialog;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                int i = this.guideDialog.R().getInt("step_id");
                for (GuideStep step : (Iterable<GuideStep>) GuideStep.steps) {
                    if (step.id == i) {
                        return step;
                    }
                }
                // Reached only when no step in GuideStep.steps has the stored id; for example, a
                // stored 5 when the steps hold ids 1 to 4.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 1:
                DialogFragment fragment = this.guideDialog;
                Dialog dialog3 = fragment.t0;
                // When t0 is not a BaseDialog, this block is skipped and only Z(false, false)
                // runs.
                if (dialog3 instanceof BaseDialog) {
                    BaseDialog baseDialog = (BaseDialog) dialog3;
                    if (baseDialog.g == null) {
                        baseDialog.h();
                    }
                    boolean behaviorFlag = baseDialog.g.G;
                }
                fragment.Z(false, false);
                return Unit.INSTANCE;
            default:
                GuideDialog guideDialog = this.guideDialog;
                // The flag is set before onCompleteAction runs and before Z is called, so code run
                // from either already sees it as true.
                guideDialog.dismissHandled = true;
                GuideStepAction guideStepAction = guideDialog.onCompleteAction;
                if (guideStepAction != null) {
                    guideStepAction.invoke();
                }
                Dialog dialog2 = guideDialog.t0;
                if (dialog2 instanceof BaseDialog) {
                    BaseDialog baseDialog2 = (BaseDialog) dialog2;
                    if (baseDialog2.g == null) {
                        baseDialog2.h();
                    }
                    boolean behaviorFlag2 = baseDialog2.g.G;
                }
                guideDialog.Z(false, false);
                return Unit.INSTANCE;
        }
    }
}
