/*
 * Holder for one list row. Its root view comes from the binding and must be a LinearLayout, or the
 * cast throws. It keeps both the binding and the adapter that created it.
 */
package app.terms;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CompareActivityBinding;

public final class LinearItemHolder extends RecyclerView.ViewHolder {

    public final CompareActivityBinding binding;
    public final TermsListAdapter owner;

    public LinearItemHolder(TermsListAdapter this$0, CompareActivityBinding binding) {
        super((LinearLayout) binding.getRoot());
        this.owner = this$0;
        this.binding = binding;
    }
}
