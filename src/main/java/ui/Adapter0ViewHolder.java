/*
 * Holds one StatsRowBinding row for ElementIonizationAdapter; the binding's root view becomes the
 * holder's itemView.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;
import binding.StatsRowBinding;

public final class Adapter0ViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;
    public final ElementIonizationAdapter adapter;
    public final StatsRowBinding binding;

    static {
        VIEW_TYPE = 0;
    }

    public Adapter0ViewHolder(ElementIonizationAdapter adapter, StatsRowBinding binding) {
        // rootView must be non-null, because RecyclerView.ViewHolder rejects a null item view.
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
