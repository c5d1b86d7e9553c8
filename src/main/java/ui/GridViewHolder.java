package ui;

import app.gesture.ViewHolder;
import binding.SearchCategoryBinding;

public final class GridViewHolder extends ViewHolder {
    public final SearchCategoryBinding binding;
    public final ItemAdapter adapter;

    /**
     * Holds a search category cell for ItemAdapter.
     */
    public GridViewHolder(ItemAdapter adapter, SearchCategoryBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
