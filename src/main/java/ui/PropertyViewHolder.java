package ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row of the property list (ItemAdapter type 2): a header or a property binding.
 */
public final class PropertyViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;
    public final ItemAdapter adapter;

    public PropertyViewHolder(ItemAdapter adapter, ViewBinding binding) {
        // Any ViewBinding fits, so header and property rows share this one holder class; the
        // binding's root becomes itemView.
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
