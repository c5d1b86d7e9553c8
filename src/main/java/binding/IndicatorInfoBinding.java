/*
 * Holds the views of a MotionLayout-based indicator info panel: six icons, three info symbol
 * views, value, title and unit labels, two divider views and a nested MotionLayout. The
 * constructor only stores references and getRoot returns the outer MotionLayout. Unlike most
 * bindings in this package, it has no variant field.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import garsafen.lorrovel.ui.customviews.InfoSymbolTextView;

public final class IndicatorInfoBinding implements ViewBinding {

    public final MotionLayout rootView;

    public final MotionLayout nestedLayout;

    public final AppCompatImageView iconFive;

    public final AppCompatImageView iconFour;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconSix;

    public final AppCompatImageView iconThree;

    public final AppCompatImageView iconTwo;

    public final View dividerTwo;

    public final View separator;

    public final InfoSymbolTextView infoOne;

    public final InfoSymbolTextView infoThree;

    public final InfoSymbolTextView infoTwo;

    public final TextView titleOne;

    public final TextView titleTwo;

    public final TextView unitOne;

    public final TextView valueOne;

    public final TextView valueThree;

    public final TextView valueTwo;

    /**
     * Arguments do not follow field order, so callers must match positions exactly: 1 root, 2
     * iconOne, 3 valueOne, 4 iconFour, 5 titleOne, 6 unitOne, 7 infoOne, 8 titleTwo, 9 iconThree,
     * 10 iconTwo, 11 infoTwo, 12 separator, 13 valueTwo, 14 nestedLayout, 15 dividerTwo, 16
     * infoThree, 17 iconFive, 18 valueThree, 19 iconSix. Swapping two arguments of the same type
     * still compiles but wires the wrong view.
     */
    public IndicatorInfoBinding(MotionLayout motionLayout, AppCompatImageView appCompatImageView, TextView textView, AppCompatImageView appCompatImageView2, TextView textView2, TextView textView3, InfoSymbolTextView infoSymbolTextView, TextView textView4, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, InfoSymbolTextView infoSymbolTextView2, View view, TextView textView5, MotionLayout motionLayout2, View view2, InfoSymbolTextView infoSymbolTextView3, AppCompatImageView appCompatImageView5, TextView textView6, AppCompatImageView appCompatImageView6) {
        this.rootView = motionLayout;
        this.nestedLayout = motionLayout2;
        this.iconFive = appCompatImageView5;
        this.iconFour = appCompatImageView2;
        this.iconOne = appCompatImageView;
        this.iconSix = appCompatImageView6;
        this.iconThree = appCompatImageView3;
        this.iconTwo = appCompatImageView4;
        this.dividerTwo = view2;
        this.separator = view;
        this.infoOne = infoSymbolTextView;
        this.infoThree = infoSymbolTextView3;
        this.infoTwo = infoSymbolTextView2;
        this.titleOne = textView2;
        this.titleTwo = textView4;
        this.unitOne = textView3;
        this.valueOne = textView;
        this.valueThree = textView6;
        this.valueTwo = textView5;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
