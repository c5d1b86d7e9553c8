package ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.gesture.ViewHolder;
import app.store.ItemTableBinding;

public final class ChartViewHolder extends ViewHolder {
    public final ItemTableBinding binding;
    public final ItemAdapter adapter;

    /**
     * The binding root must be a ConstraintLayout, or the cast fails.
     */
    public ChartViewHolder(ItemAdapter adapter, ItemTableBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
