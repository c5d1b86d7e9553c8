/*
 * RecyclerView holder that keeps its adapter and binding, handing the binding's root, cast to
 * LinearLayout, to the superclass as the item view.
 */
package app.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.DetailBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final DetailBinding binding;

    public ItemViewHolder(ItemAdapter adapter, DetailBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
