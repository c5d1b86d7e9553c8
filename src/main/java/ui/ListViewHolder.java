package ui;

import app.gesture.ViewHolder;
import binding.PeriodicTableDialogItemBinding;

public final class ListViewHolder extends ViewHolder {

    public final PeriodicTableDialogItemBinding binding;
    public final ElectrohimAdapter adapter;

    /**
     * Holds a periodic-table dialog row for ElectrohimAdapter.
     */
    public ListViewHolder(ElectrohimAdapter adapter, PeriodicTableDialogItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }


}
