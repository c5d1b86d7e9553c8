/*
 * Pairs an AboutBinding with SectionAdapter on the app.gesture ViewHolder base, passing
 * binding.root, cast to LinearLayout, as the item view.
 */
package ui;

import android.widget.LinearLayout;

import about.AboutBinding;
import app.gesture.ViewHolder;

public final class Section7ViewHolder extends ViewHolder {

    public final AboutBinding binding;
    public final SectionAdapter adapter;

    public Section7ViewHolder(SectionAdapter adapter, AboutBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

}
