/*
 * The cell's rootView becomes itemView and must be non-null, because RecyclerView.ViewHolder
 * rejects a null item view; the binding stays public for later access to the cell's views.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;
import binding.PeriodicCellBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final PeriodicCellBinding binding;
    public final ElectronegativityAdapter adapter;

    /**
     * Holds a periodic cell binding for ElectronegativityAdapter.
     */
    public CardViewHolder(ElectronegativityAdapter adapter, PeriodicCellBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }

}
