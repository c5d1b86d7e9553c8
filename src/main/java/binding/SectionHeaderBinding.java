/*
 * Wraps an existing section header view: bind finds its line and title children and builds a
 * binding whose root and group both point to the passed LinearLayout.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import garsafen.lorrovel.R;

    public final class SectionHeaderBinding implements ViewBinding {
        public final LinearLayout rootView;

        public final LinearLayout group;

        public final View lineView;

        public final TextView titleView;

        public SectionHeaderBinding(LinearLayout linearLayout, LinearLayout linearLayout2, View view, TextView textView) {
            this.rootView = linearLayout;
            this.group = linearLayout2;
            this.lineView = view;
            this.titleView = textView;
        }

        public static SectionHeaderBinding bind(View view) {
            // This cast runs before any lookup, so a view that is not a LinearLayout throws
            // ClassCastException even when its children are present.
            LinearLayout linearLayout = (LinearLayout) view;
            // i follows the current lookup, so the exception names whichever of line or title is
            // missing first.
            int i = R.id.line;
            View line = ViewBindings.findChildViewById(view, i);
            if (line != null) {
                i = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    return new SectionHeaderBinding(linearLayout, linearLayout, line, textView);
                }
            }
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final View getRoot() {
            return this.rootView;
        }
    }
