/*
 * Inflates one search category row, a LinearLayout with a name label and a circle image, verifies
 * both children exist, and wraps them together with the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garsafen.lorrovel.R;

public final class SearchCategoryBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView categoryName;

    public final AppCompatImageView circle;

    public SearchCategoryBinding(LinearLayout linearLayout, TextView textView, AppCompatImageView appCompatImageView) {
        this.rootView = linearLayout;
        this.categoryName = textView;
        this.circle = appCompatImageView;
    }

    public static SearchCategoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent is used only for LayoutParams; attachToRoot false leaves adding the row to
        // the caller.
        View inflate = layoutInflater.inflate(R.layout.item_search_category, viewGroup, false);
        // i records the ID being checked so the thrown message names the first one missing; if
        // both children are absent it names categoryName.
        int i = R.id.categoryName;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
        if (textView != null) {
            i = R.id.circle;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
            if (appCompatImageView != null) {
                // The inflated root is cast to LinearLayout here, only after both lookups pass.
                return new SearchCategoryBinding((LinearLayout) inflate, textView, appCompatImageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
