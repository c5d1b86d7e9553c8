/*
 * Inflates one row of the periodic table dialog list, a LinearLayout holding a category name label
 * and a circle image, and checks that both children exist before building the binding.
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

    public final class PeriodicTableDialogItemBinding implements ViewBinding {
        public final LinearLayout rootView;

        public final AppCompatImageView circle;

        public final TextView categoryName;

        public PeriodicTableDialogItemBinding(LinearLayout linearLayout, TextView textView, AppCompatImageView appCompatImageView) {
            this.rootView = linearLayout;
            this.categoryName = textView;
            this.circle = appCompatImageView;
        }

        /**
         * Passing the parent with attachToRoot false lets the parent supply LayoutParams for the
         * XML root without adding the row to it, so whoever called inflate must attach the row
         * later.
         */
        public static PeriodicTableDialogItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            View inflate = layoutInflater.inflate(R.layout.item_periodic_table_dialog, viewGroup, false);
            // If categoryName is missing, circle is never looked up and the exception names
            // categoryName.
            int i = R.id.categoryName;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                i = R.id.circle;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                if (appCompatImageView != null) {
                    // The constructor takes the text view first and the image second, which
                    // differs from the order the fields are declared in.
                    return new PeriodicTableDialogItemBinding((LinearLayout) inflate, textView, appCompatImageView);
                }
            }
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final View getRoot() {
            return this.rootView;
        }
    }
