package ui;

import app.gesture.ViewHolder;
import binding.StatsRowBinding;

public final class Section4ViewHolder extends ViewHolder {
    public final StatsRowBinding binding;
    public final IsotopeListAdapter adapter;

    /**
     * Holds a stats row for IsotopeListAdapter.
     */
    public Section4ViewHolder(IsotopeListAdapter adapter, StatsRowBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }


}
