/*
 * Pairs a SearchCategoryBinding with ItemAdapter, using the binding's rootView as the holder's
 * itemView and keeping both references for binding code.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;
import binding.SearchCategoryBinding;

public final class GridViewHolder extends RecyclerView.ViewHolder {
    public final SearchCategoryBinding binding;
    public final ItemAdapter adapter;

    public GridViewHolder(ItemAdapter adapter, SearchCategoryBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
