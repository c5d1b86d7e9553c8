/*
 * Pairs an ItemAllTablesBinding with ItemAdapter. getRoot() is cast to ConstraintLayout, so any
 * other root type makes construction throw ClassCastException.
 */
package ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layouts.ItemAllTablesBinding;

public final class ChartViewHolder extends RecyclerView.ViewHolder {
    public final ItemAllTablesBinding binding;
    public final ItemAdapter adapter;

    public ChartViewHolder(ItemAdapter adapter, ItemAllTablesBinding binding) {
        super((ConstraintLayout) binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
