/*
 * Pairs a PeriodicTableDialogItemBinding with ElectrohimAdapter. rootView becomes itemView and
 * must be non-null, because RecyclerView.ViewHolder rejects a null item view.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;
import binding.PeriodicTableDialogItemBinding;

public final class ListViewHolder extends RecyclerView.ViewHolder {

    public final PeriodicTableDialogItemBinding binding;
    public final ElectrohimAdapter adapter;

    public ListViewHolder(ElectrohimAdapter adapter, PeriodicTableDialogItemBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }


}
