/*
 * Any ViewBinding's getRoot() becomes itemView, so this one holder class serves whatever layout
 * DialogCategoryAdapter inflates, as long as that root is non-null.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class Adapter1bViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;
    public final DialogCategoryAdapter adapter;

    /**
     * Holds a generic ViewBinding row for DialogCategoryAdapter.
     */
    public Adapter1bViewHolder(DialogCategoryAdapter adapter, ViewBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

}
