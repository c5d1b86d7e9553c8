/*
 * Holds a LinearLayout row with three text labels, stored by the constructor in argument order and
 * exposed as the root through getRoot.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {

    /**
     * The caller supplies this variant; both getRoot branches return rootView, so it does not
     * change the result.
     */
    public final int variant;

    public final LinearLayout rootView;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public ThreeTextBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, int variant) {
        this.variant = variant;
        this.rootView = linearLayout;
        this.label1 = textView;
        this.label2 = textView2;
        this.label3 = textView3;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
