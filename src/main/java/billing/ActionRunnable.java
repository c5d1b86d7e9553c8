package billing;

import android.app.Activity;

import ideal.gas.ui.GasResult;
import ideal.gas.ui.GasVariable;

import kotlin.NoWhenBranchMatchedException;

import garsafen.lorrovel.R;

/**
 * One class for three actions chosen by kind; field meanings change per kind, so casts must match
 * the constructor used.
 */
public final class ActionRunnable implements wf.a_2 {
    public final Object owner;
    public final Object activity;
    public final Object purchaseId;
    public final Object productId;
    public final Object offerId;
    public final Object source;
    public final Object lifetimeOption;

    public final int kind; // 0 = launch subscription, 1 = launch lifetime purchase, other = ideal gas result

    /**
     * Parameter names do not match the fields they fill: purchaseId goes to lifetimeOption, and
     * source goes to purchaseId. The kind-1 branch reads them back the same way.
     */
    public ActionRunnable(Activity activity, PurchaseSession purchaseId, BillingManager self,
                                String source, String configOption, String productLabel, String launchSource) {
        this.kind       = 1;
        this.owner      = self;
        this.activity   = activity;
        this.lifetimeOption     = purchaseId;
        this.purchaseId    = source;
        this.productId = configOption;
        this.offerId   = productLabel;
        this.source       = launchSource;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            ((BillingManager) this.owner).launchSubscription((Activity) this.activity, (String) this.purchaseId, (String) this.productId,
                    (String) this.offerId, (String) this.source, (String) this.lifetimeOption);
            return gf.o_2.a;
        }
        if (this.kind == 1) {
            BillingManager self = (BillingManager) this.owner;
            Activity activity   = (Activity) this.activity;
            PurchaseSession lifetimeOption = (PurchaseSession)this.lifetimeOption;
            String purchaseId    = (String) this.purchaseId;
            String productId = (String) this.productId;
            String offerId   = (String) this.offerId;
            String source       = (String) this.source;


            // launch right away while the activity is resumed, otherwise defer
            if (BillingManager.isActivityResumed(activity)) {
                self.launchLifetime(activity, purchaseId, productId, offerId, source);
            } else {
                BillingManager.logEvent("launchLifetimePurchaseId");

                self.failUserLeft(lifetimeOption, "deferred");
            }
            return gf.o_2.a;
        }

        // ideal gas law PV = nRT, solved for the selected unknown
        v2.f2_2 keyboard = (v2.f2_2) this.owner;
        f1.r2_2 unknownState = (f1.w0) this.activity;
        f1.r2_2 pressureState = (f1.w0) this.purchaseId;
        f1.r2_2 volumeState = (f1.w0) this.productId;
        f1.r2_2 molesState = (f1.w0) this.offerId;
        f1.r2_2 temperatureState = (f1.w0) this.source;
        f1.w0 resultState = (f1.w0) this.lifetimeOption;
        GasVariable unknown = (GasVariable) unknownState.getValue();
        double pressure = ((Number) pressureState.getValue()).doubleValue();
        double volume = ((Number) volumeState.getValue()).doubleValue();
        double moles = ((Number) molesState.getValue()).doubleValue();
        // Celsius to Kelvin
        double kelvin = ((Number) temperatureState.getValue()).doubleValue() + 273.15;
        Double answer;
        int color;
        int label;
        int unit;
        // Ordinals 0 to 3 stand for pressure, volume, moles and temperature. R is 0.0821
        // L·atm/(mol·K). For example, n=1, T=273.15 K and V=22.4 give P ≈ 1.0.
        switch (unknown.ordinal()) {
            case 0:
                // A zero divisor or a zero factor yields null, which is shown as 0.0 below.
                answer = volume != 0.0 && moles != 0.0 ? Double.valueOf(moles * 0.0821 * kelvin / volume) : null;
                color = R.color.pro2_vs_icon2;
                label = R.string.ideal_gas_result_pressure_answer_variable;
                unit = R.string.ideal_gas_result_pressure_unit;
                break;
            case 1:
                answer = pressure != 0.0 && moles != 0.0 ? Double.valueOf(moles * 0.0821 * kelvin / pressure) : null;
                color = R.color.pro2_list_color2;
                label = R.string.ideal_gas_result_volume_answer_variable;
                unit = R.string.ideal_gas_result_volume_unit;
                break;
            case 2:
                answer = pressure != 0.0 && volume != 0.0 ? Double.valueOf(pressure * volume / (0.0821 * kelvin)) : null;
                color = R.color.pro2_vs_icon1;
                label = R.string.ideal_gas_result_moles_answer_variable;
                unit = R.string.ideal_gas_result_moles_unit;
                break;
            case 3:
                // Temperature needs all three inputs nonzero. The result is in Kelvin and is not
                // converted back.
                answer = pressure != 0.0 && volume != 0.0 && moles != 0.0
                        ? Double.valueOf(pressure * volume / (moles * 0.0821)) : null;
                color = R.color.pro2_vs_icon0;
                label = R.string.ideal_gas_result_temperature_answer_variable;
                unit = R.string.ideal_gas_result_temperature_unit;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        resultState.setValue(new GasResult(answer != null ? answer.doubleValue() : 0.0, label, unit, color));
        // The keyboard may be null when nothing is focused. Otherwise it is hidden after
        // computing.
        if (keyboard != null) {
            ((v2.i1_2) keyboard).a();
        }
        return gf.o_2.a;
    }
    public ActionRunnable(Object owner, Object activity, Object purchaseId, Object productId, Object offerId, Object source, Object lifetimeOption, int kind) {
        this.kind      = kind;
        this.owner     = owner;
        this.activity  = activity;
        this.purchaseId = purchaseId;
        this.productId = productId;
        this.offerId   = offerId;
        this.source      = source;
        this.lifetimeOption     = lifetimeOption;
    }
}
