package ui;

import app.gesture.ViewHolder;
import binding.PeriodicCellBinding;

public final class Section5ViewHolder extends ViewHolder {
    public final PeriodicCellBinding binding;

    public final ElementListAdapter2 adapter;

    /**
     * Holds a periodic cell binding for ElementListAdapter2.
     */
    public Section5ViewHolder(ElementListAdapter2 adapter, PeriodicCellBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

}
