/*
 * Stores the views of a list screen (a RelativeLayout root, a back button and a RecyclerView); the
 * constructor sets them once and getRoot exposes the root.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

    public final class ListScreenBinding implements ViewBinding {
        /**
         * The caller supplies this variant tag; getRoot has branches for 0, 1 and all other
         * values, and each returns rootView.
         */
        public final int variant;

        public final RelativeLayout rootView;

        public final AppCompatImageButton backBtn;

        public final RecyclerView recyclerView;

        /**
         * Arguments are stored exactly as given; nothing here checks them for null.
         */
        public ListScreenBinding(RelativeLayout relativeLayout, AppCompatImageButton appCompatImageButton, RecyclerView recyclerView2, int variant) {
            this.variant = variant;
            this.rootView = relativeLayout;
            this.backBtn = appCompatImageButton;
            this.recyclerView = recyclerView2;
        }

        @Override
        public final View getRoot() {
            switch (variant) {
                case 0:
                    return this.rootView;
                case 1:
                    return this.rootView;
                default:
                    return this.rootView;
            }
        }
    }
