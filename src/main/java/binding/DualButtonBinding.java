/*
 * Bundles a FrameLayout root with cancel and restore MaterialButtons for a two-button layout; the
 * constructor fills them once and getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

    public final class DualButtonBinding implements ViewBinding {
        public final int variant;

        public final FrameLayout rootView;

        public final MaterialButton btnCancel;

        public final MaterialButton btnRestore;

        /**
         * Buttons are stored in argument order: the first becomes btnCancel, the second
         * btnRestore.
         */
        public DualButtonBinding(FrameLayout frameLayout, MaterialButton materialButton, MaterialButton materialButton2, int variant) {
            this.variant = variant;
            this.rootView = frameLayout;
            this.btnCancel = materialButton;
            this.btnRestore = materialButton2;
        }

        @Override
        public final View getRoot() {
            // Every variant value returns the same rootView.
            switch (variant) {
                case 0:
                    return this.rootView;
                default:
                    return this.rootView;
            }
        }
    }
