/*
 * Pairs a LinearLayout row with its single TextView; the constructor stores both and getRoot
 * returns the row.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView textView;

    public TextRowBinding(LinearLayout linearLayout, TextView textView2) {
        this.rootView = linearLayout;
        this.textView = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
