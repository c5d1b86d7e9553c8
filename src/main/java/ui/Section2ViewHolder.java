package ui;

import app.gesture.ViewHolder;
import binding.IsotopeItemBinding;

public final class Section2ViewHolder extends ViewHolder {
    public final IsotopeItemBinding binding;
    public final IsotopeCursorAdapter adapter;

    /**
     * Holds an isotope item row for IsotopeCursorAdapter.
     */
    public Section2ViewHolder(IsotopeCursorAdapter adapter, IsotopeItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

}
