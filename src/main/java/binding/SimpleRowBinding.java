/*
 * Holds a row layout's views (a LinearLayout root, an image view and two text labels); the
 * constructor sets them once and getRoot exposes the root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

    public final class SimpleRowBinding implements ViewBinding {
        /**
         * The caller supplies this variant; every value leads getRoot to rootView.
         */
        public final int variant;

        public final LinearLayout rootView;

        public final AppCompatImageView iconTextView;

        public final TextView subtitleTextView;

        public final TextView titleTextView;

        /**
         * The first TextView argument becomes subtitleTextView and the second titleTextView, so
         * the subtitle comes before the title.
         */
        public SimpleRowBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, int variant) {
            this.variant = variant;
            this.rootView = linearLayout;
            this.iconTextView = appCompatImageView;
            this.subtitleTextView = textView;
            this.titleTextView = textView2;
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
