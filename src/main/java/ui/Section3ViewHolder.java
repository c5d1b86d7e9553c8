package ui;

import app.gesture.ViewHolder;
import binding.ThreeTextBinding;

public final class Section3ViewHolder extends ViewHolder {

    public final ThreeTextBinding binding;
    public final ElementListAdapter adapter;

    /**
     * Holds a three-text row for ElementListAdapter.
     */
    public Section3ViewHolder(ElementListAdapter adapter, ThreeTextBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

}
