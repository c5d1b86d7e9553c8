package ui;

import app.gesture.ViewHolder;
import binding.PeriodicCellBinding;

public final class CardViewHolder extends ViewHolder {
    public final PeriodicCellBinding binding;
    public final ChartDataset adapter;

    /**
     * Holds a periodic cell binding for ChartDataset.
     */
    public CardViewHolder(ChartDataset adapter, PeriodicCellBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

}
