/*
 * Holds the views of a button bar layout (a FrameLayout root, two MaterialButtons and a message
 * TextView) as final fields that the constructor sets once, and exposes the root through the
 * ViewBinding contract.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

  public final class ButtonBarBinding implements ViewBinding {
        /**
         * The caller supplies this layout variant tag; getRoot switches on it, but both branches
         * return the same root.
         */
        public final int variant;

        public final FrameLayout rootView;

        public final MaterialButton primaryButton;

        public final MaterialButton secondaryButton;

        public final TextView messageText;

        /**
         * Buttons are assigned in parameter order, primary (no) first.
         */
        public ButtonBarBinding(FrameLayout frameLayout, MaterialButton materialButton, MaterialButton materialButton2, TextView textView, int variant) {
            this.variant = variant;
            this.rootView = frameLayout;
            this.primaryButton = materialButton;
            this.secondaryButton = materialButton2;
            this.messageText = textView;
        }

        @Override
        public final View getRoot() {
            // Any variant value, including negative ones, falls through to the default branch and
            // yields rootView.
            switch (variant) {
                case 0:
                    return this.rootView;
                default:
                    return this.rootView;
            }
        }
    }
