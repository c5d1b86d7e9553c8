package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garsafen.lorrovel.R;

/**
 * Binding for a section header of the periodic table property dialog.
 */
public final class PropertyDialogHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView categoryName;

    public PropertyDialogHeaderBinding(LinearLayout linearLayout, TextView categoryName) {
        this.rootView = linearLayout;
        this.categoryName = categoryName;
    }

    public static PropertyDialogHeaderBinding bind(View view) {
        TextView categoryName = ViewBindings.findChildViewById(view, R.id.categoryName);
        if (categoryName == null) {
            // A missing categoryName throws with the ID's resource name rather than building a
            // binding with a null field.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.categoryName)));
        }
        // The cast requires the root of the header layout to be a LinearLayout.
        return new PropertyDialogHeaderBinding((LinearLayout) view, categoryName);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
