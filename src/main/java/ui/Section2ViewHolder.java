/*
 * Pairs an IsotopeItemBinding with IsotopeCursorAdapter. binding.root becomes itemView and must be
 * non-null, because RecyclerView.ViewHolder rejects a null item view.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;
import binding.IsotopeItemBinding;

public final class Section2ViewHolder extends RecyclerView.ViewHolder {
    public final IsotopeItemBinding binding;
    public final IsotopeCursorAdapter adapter;

    public Section2ViewHolder(IsotopeCursorAdapter adapter, IsotopeItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

}
