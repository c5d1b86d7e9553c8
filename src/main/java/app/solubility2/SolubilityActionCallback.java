/*
 * Wraps one activity action, picked by an integer code, as a Kotlin `Function0`. Code 0 finishes
 * the activity, code 1 calls `onActionClicked`, and any other value calls `onBackPressed`; each
 * returns `Unit`.
 */
package app.solubility2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity;

// Click handlers of the solubility table screen, chosen by action
public final class SolubilityActionCallback implements Function0 {
    public final int action;
    public final SolubilityTableActivity activity;

    public SolubilityActionCallback(SolubilityTableActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch(action){
            case 0:
                activity.finish();
                return Unit.INSTANCE;

            case 1:
                activity.onActionClicked();
                return Unit.INSTANCE;

            default:
                activity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
