/*
 * Pairs a PeriodicCellBinding, the same binding type CardViewHolder uses, with
 * ElementListAdapter2. rootView becomes itemView and must be non-null.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;
import binding.PeriodicCellBinding;

public final class Section5ViewHolder extends RecyclerView.ViewHolder {
    public final PeriodicCellBinding binding;

    public final ElementListAdapter2 adapter;

    public Section5ViewHolder(ElementListAdapter2 adapter, PeriodicCellBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }

}
