package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one row of item_dialog_category, with a name and a colour circle.
 */
public final class CategoryItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView categoryName;

    public final AppCompatImageView circle;

    /**
     * Stores the three views as given, with no lookup or null check, so callers find them first.
     * getRoot returns this same LinearLayout.
     */
    public CategoryItemBinding(LinearLayout linearLayout, TextView textView, AppCompatImageView appCompatImageView) {
        this.rootView = linearLayout;
        this.categoryName = textView;
        this.circle = appCompatImageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
