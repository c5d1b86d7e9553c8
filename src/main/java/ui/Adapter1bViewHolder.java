package ui;

import app.gesture.ViewHolder;
import viewbinding.ViewBinding;

public final class Adapter1bViewHolder extends ViewHolder {
    public final ViewBinding binding;
    public final ValueListAdapter adapter;

    /**
     * Holds a generic ViewBinding row for ValueListAdapter.
     */
    public Adapter1bViewHolder(ValueListAdapter adapter, ViewBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

}
