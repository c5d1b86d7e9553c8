/*
 * Holds the views of one periodic table cell (a LinearLayout root wrapping a PeriodicCellViewNew,
 * a ProgressBar and a symbol TextView); the constructor fixes them and getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew;

  public final class PeriodicCellBinding implements ViewBinding {
        /**
         * The caller chooses this variant; getRoot gives back rootView for every value.
         */
        public final int variant;

        public final LinearLayout rootView;

        public final PeriodicCellViewNew layoutCell;

        public final ProgressBar periodicElement;

        public final TextView periodicElementSymbol;

        public PeriodicCellBinding(LinearLayout linearLayout, PeriodicCellViewNew periodicCellViewNew, ProgressBar progressBar, TextView textView, int variant) {
            this.variant = variant;
            this.rootView = linearLayout;
            this.layoutCell = periodicCellViewNew;
            // Following argument order, the ProgressBar is kept in periodicElement and the
            // TextView in periodicElementSymbol.
            this.periodicElement = progressBar;
            this.periodicElementSymbol = textView;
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
