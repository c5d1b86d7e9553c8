/*
 * Pairs a SimpleRowBinding row with ElectrohimAdapter, using the binding's rootView as itemView
 * and keeping the binding for access to its child views.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;
import binding.SimpleRowBinding;

public final class Adapter1ViewHolder extends RecyclerView.ViewHolder {
    public final SimpleRowBinding binding;
    public final ElectrohimAdapter adapter;

    public Adapter1ViewHolder(ElectrohimAdapter adapter, SimpleRowBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }

}
