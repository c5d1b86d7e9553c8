package app.terms;

import android.widget.LinearLayout;

import binding.CompareActivityBinding;

import app.gesture.o1_2;

/**
 * Holder for a LinearLayout row that keeps its owning adapter.
 */
public final class LinearItemHolder extends o1_2 {

    public final CompareActivityBinding binding;
    public final TermsListAdapter owner;

    public LinearItemHolder(TermsListAdapter this$0, CompareActivityBinding binding) {
        // Set before the super call so it is available during base construction.
        this.owner = this$0;
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
