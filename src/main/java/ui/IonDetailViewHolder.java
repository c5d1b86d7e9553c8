package ui;

import app.gesture.ViewHolder;
import binding.ThreeTextBinding;

public final class IonDetailViewHolder extends ViewHolder {
    public final ThreeTextBinding binding;
    public final IonDetailAdapter adapter;

    /**
     * Holds one three-column ionization row.
     */
    public IonDetailViewHolder(IonDetailAdapter adapter, ThreeTextBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
