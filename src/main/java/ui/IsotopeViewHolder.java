package ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.StatsRowBinding;

/**
 * Holds one element row of IsotopeListAdapter.
 */
public final class IsotopeViewHolder extends RecyclerView.ViewHolder {
    public final IsotopeListAdapter adapter;
    public final StatsRowBinding binding;

    public IsotopeViewHolder(IsotopeListAdapter adapter, StatsRowBinding binding) {
        // The binding's rootView becomes itemView; RecyclerView requires that it not already be
        // attached to a parent.
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
