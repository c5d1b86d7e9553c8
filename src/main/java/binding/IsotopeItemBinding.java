package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import nfpa.NfpaCubeBinding;

/**
 * The views of one isotope row (layout item_isotop), or of the compare screen's NFPA row (layout
 * item_nfpa_grid_compare: the two elements' squares, and per category its title and the two
 * elements' values); the fields of the other layout stay null.
 */
public final class IsotopeItemBinding {
    /**
     * A plain holder, not a ViewBinding, and it has no getRoot. Use root, which is the only field
     * that both constructors set.
     */
    public final LinearLayout root;
    /**
     * The isotope-row fields from here to symbolTv are set only by the first constructor and are
     * null after the second.
     */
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
    /**
     * The compare-row fields from here to label4 are set only by the second constructor and are
     * null after the first.
     */
    public final NfpaCubeBinding leftTable;
    public final NfpaCubeBinding rightTable;
    public final TextView leftValue1;
    public final TextView rightValue1;
    public final TextView leftValue2;
    public final TextView rightValue2;
    public final TextView leftValue3;
    public final TextView rightValue3;
    public final TextView leftValue4;
    public final TextView rightValue4;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;

    /**
     * Isotope-row constructor: every compare-row field, meaning the tables, values and labels, is
     * set to null.
     */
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
        this.leftTable = null;
        this.rightTable = null;
        this.leftValue1 = null;
        this.rightValue1 = null;
        this.leftValue2 = null;
        this.rightValue2 = null;
        this.leftValue3 = null;
        this.rightValue3 = null;
        this.leftValue4 = null;
        this.rightValue4 = null;
        this.label1 = null;
        this.label2 = null;
        this.label3 = null;
        this.label4 = null;
    }

    /**
     * Compare-row constructor: every isotope text field and dot is null, so a caller must know
     * which layout it holds before reading a field. A bare null as the second argument matches
     * both constructors and will not compile.
     */
    public IsotopeItemBinding(LinearLayout root, NfpaCubeBinding leftTable, NfpaCubeBinding rightTable, TextView leftValue1, TextView rightValue1, TextView leftValue2, TextView rightValue2, TextView leftValue3, TextView rightValue3, TextView leftValue4, TextView rightValue4, TextView label1, TextView label2, TextView label3, TextView label4) {
        this.root = root;
        this.leftTable = leftTable;
        this.rightTable = rightTable;
        this.leftValue1 = leftValue1;
        this.rightValue1 = rightValue1;
        this.leftValue2 = leftValue2;
        this.rightValue2 = rightValue2;
        this.leftValue3 = leftValue3;
        this.rightValue3 = rightValue3;
        this.leftValue4 = leftValue4;
        this.rightValue4 = rightValue4;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.abundanceTv = null;
        this.bindingTv = null;
        this.decayTv = null;
        this.dot = null;
        this.excitationTv = null;
        this.gyromagneticTv = null;
        this.magneticMomentTv = null;
        this.massExcessTv = null;
        this.massTv = null;
        this.nameTv = null;
        this.periodTv = null;
        this.quadrupoleTv = null;
        this.spinTv = null;
        this.symbolTv = null;
    }
}
