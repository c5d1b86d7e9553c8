package ui;

import app.gesture.ViewHolder;
import binding.SimpleRowBinding;

public final class Adapter1ViewHolder extends ViewHolder {
    public final SimpleRowBinding binding;
    public final ElectrohimAdapter adapter;

    /**
     * Holds a SimpleRowBinding row for ElectrohimAdapter.
     */
    public Adapter1ViewHolder(ElectrohimAdapter adapter, SimpleRowBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

}
