package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garsafen.lorrovel.R;

/**
 * Binding for one property row of the periodic table property dialog: colour bar, name and pro
 * mark.
 */
public final class ItemPeriodicTablePropertyDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView colorLine;

    public final TextView categoryName;

    public final TextView proText;

    public ItemPeriodicTablePropertyDialogBinding(LinearLayout linearLayout, ImageView colorLine, TextView categoryName, TextView proText) {
        this.rootView = linearLayout;
        this.colorLine = colorLine;
        this.categoryName = categoryName;
        this.proText = proText;
    }

    public static ItemPeriodicTablePropertyDialogBinding bind(View view) {
        // i is set to each ID before its lookup, so when a lookup fails the exception below names
        // the first missing view, checked in the order colorLine, categoryName, proText.
        int i = R.id.colorLine;
        ImageView colorLine = ViewBindings.findChildViewById(view, i);
        if (colorLine != null) {
            i = R.id.categoryName;
            TextView categoryName = ViewBindings.findChildViewById(view, i);
            if (categoryName != null) {
                i = R.id.proText;
                TextView proText = ViewBindings.findChildViewById(view, i);
                if (proText != null) {
                    // The cast requires the bound layout's root to be a LinearLayout; any other
                    // root type throws ClassCastException here.
                    return new ItemPeriodicTablePropertyDialogBinding((LinearLayout) view, colorLine, categoryName, proText);
                }
            }
        }
        // Reached only when a lookup returned null, and i still holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
