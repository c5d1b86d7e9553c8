package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/** The views of one isotope row (layout item_isotop). */
public final class IsotopeItemBinding {
    public final LinearLayout root;
    public final TextView abundanceTv;
    public final TextView bindingTv;
    public final TextView decayTv;
    public final AppCompatImageView dot;
    public final TextView excitationTv;
    public final TextView gyromagneticTv;
    public final TextView magneticMomentTv;
    public final TextView massExcessTv;
    public final TextView massTv;
    public final TextView nameTv;
    public final TextView periodTv;
    public final TextView quadrupoleTv;
    public final TextView spinTv;
    public final TextView symbolTv;

    public IsotopeItemBinding(LinearLayout root, TextView abundanceTv, TextView bindingTv, TextView decayTv, AppCompatImageView dot, TextView excitationTv, TextView gyromagneticTv, TextView magneticMomentTv, TextView massExcessTv, TextView massTv, TextView nameTv, TextView periodTv, TextView quadrupoleTv, TextView spinTv, TextView symbolTv) {
        this.root = root;
        this.abundanceTv = abundanceTv;
        this.bindingTv = bindingTv;
        this.decayTv = decayTv;
        this.dot = dot;
        this.excitationTv = excitationTv;
        this.gyromagneticTv = gyromagneticTv;
        this.magneticMomentTv = magneticMomentTv;
        this.massExcessTv = massExcessTv;
        this.massTv = massTv;
        this.nameTv = nameTv;
        this.periodTv = periodTv;
        this.quadrupoleTv = quadrupoleTv;
        this.spinTv = spinTv;
        this.symbolTv = symbolTv;
    }
}
