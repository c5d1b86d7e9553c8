/*
 * Holds a row of four text labels inside a LinearLayout; the constructor sets them once and
 * getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

    public final class StatsRowBinding implements ViewBinding {
        /**
         * The caller chooses this variant tag; getRoot returns rootView for 0 and for every other
         * value.
         */
        public final int variant;

        public final LinearLayout rootView;

        public final TextView label1;

        public final TextView label2;

        public final TextView label3;

        public final TextView label4;

        /**
         * The labels map to label1 through label4 in argument order.
         */
        public StatsRowBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, int variant) {
            this.variant = variant;
            this.rootView = linearLayout;
            this.label1 = textView;
            this.label2 = textView2;
            this.label3 = textView3;
            this.label4 = textView4;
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
