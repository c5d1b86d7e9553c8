package ui;

import app.gesture.ViewHolder;
import binding.StatsRowBinding;

public final class Adapter0ViewHolder extends ViewHolder {
    /**
     * View type 0, used to choose this holder.
     */
    public static final int VIEW_TYPE;
    public final StatsRowAdapter adapter;
    public final StatsRowBinding binding;

    static {
        VIEW_TYPE = 0;
    }

    public Adapter0ViewHolder(StatsRowAdapter adapter, StatsRowBinding binding) {
        // The binding root becomes the holder's itemView.
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
