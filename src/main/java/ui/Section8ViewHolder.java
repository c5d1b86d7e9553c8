package ui;

import android.widget.LinearLayout;

import app.gesture.ViewHolder;
import binding.SpectrumItemBinding;

public final class Section8ViewHolder extends ViewHolder {
    public final SpectrumItemBinding binding;
    public final ElectrohimAdapter adapter;

    /**
     * The binding root must be a LinearLayout, or the cast fails.
     */
    public Section8ViewHolder(ElectrohimAdapter adapter, SpectrumItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }


}
