/*
 * Pairs a ThreeTextBinding row with ElementListAdapter, using rootView as itemView and keeping the
 * binding for access to its three text views.
 */
package ui;

import androidx.recyclerview.widget.RecyclerView;
import binding.ThreeTextBinding;

public final class Section3ViewHolder extends RecyclerView.ViewHolder {

    public final ThreeTextBinding binding;
    public final ElementListAdapter adapter;

    public Section3ViewHolder(ElementListAdapter adapter, ThreeTextBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }

}
