/*
 * Holds the views of a search screen (a RelativeLayout root, a title text, a RecyclerView and a
 * SearchToolbar) and offers three constructors that differ only in how the variant is set.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import garsafen.lorrovel.ui.custom.SearchToolbar;

    public final class SearchBinding implements ViewBinding {
        /**
         * This is 0 or 2 when one of the fixed overloads builds the object, and any value when the
         * five-argument constructor does.
         */
        public final int variant;

        public final RelativeLayout rootView;

        public final RecyclerView recyclerView;

        public final SearchToolbar searchToolbar;

        public final AppCompatTextView titleText;

        /**
         * In this explicit-variant form any int is accepted, and getRoot still returns rootView.
         */
        public SearchBinding(RelativeLayout relativeLayout, AppCompatTextView textView, RecyclerView recyclerView2, SearchToolbar searchToolbar2, int variant) {
            this.variant = variant;
            this.rootView = relativeLayout;
            this.titleText = textView;
            this.recyclerView = recyclerView2;
            this.searchToolbar = searchToolbar2;
        }

        @Override
        public final View getRoot() {
            switch (variant) {
                case 0:
                    return this.rootView;
                case 1:
                    return this.rootView;
                case 2:
                    return this.rootView;
                default:
                    return this.rootView;
            }
        }

        /**
         * This four-argument overload puts the toolbar before the list and fixes variant 2. The
         * sibling overload, with the list second, fixes variant 0, so argument order alone picks
         * the variant.
         */
        public SearchBinding(RelativeLayout relativeLayout, AppCompatTextView textView, SearchToolbar searchToolbar2, RecyclerView recyclerView2) {
            this.variant = 2;
            this.rootView = relativeLayout;
            this.titleText = textView;
            this.searchToolbar = searchToolbar2;
            this.recyclerView = recyclerView2;
        }

        /**
         * In this variant 0 overload the list comes right after the root.
         */
        public SearchBinding(RelativeLayout relativeLayout, RecyclerView recyclerView2, AppCompatTextView textView, SearchToolbar searchToolbar2) {
            this.variant = 0;
            this.rootView = relativeLayout;
            this.recyclerView = recyclerView2;
            this.titleText = textView;
            this.searchToolbar = searchToolbar2;
        }
    }
