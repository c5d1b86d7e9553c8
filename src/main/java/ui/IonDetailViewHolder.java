/*
 * Pairs a ThreeTextBinding row with the IonDetailAdapter that created it; onBindViewHolder reads
 * the adapter's values and background through this holder.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;
import binding.ThreeTextBinding;

public final class IonDetailViewHolder extends RecyclerView.ViewHolder {
    public final ThreeTextBinding binding;
    public final IonDetailAdapter adapter;

    public IonDetailViewHolder(IonDetailAdapter adapter, ThreeTextBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
