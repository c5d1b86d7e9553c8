/*
 * Pairs a StatsRowBinding row, the same binding type Adapter0ViewHolder uses, with
 * IsotopeListAdapter, using rootView as itemView.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;
import binding.StatsRowBinding;

public final class Section4ViewHolder extends RecyclerView.ViewHolder {
    public final StatsRowBinding binding;
    public final IsotopeListAdapter adapter;

    public Section4ViewHolder(IsotopeListAdapter adapter, StatsRowBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }


}
