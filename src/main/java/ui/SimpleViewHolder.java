/*
 * Wraps a CompareActivityBinding on the app.gesture ViewHolder base with no adapter reference;
 * binding.root is cast to ConstraintLayout and passed as the item view.
 */
package ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.gesture.ViewHolder;
import compare.CompareActivityBinding;

public final class SimpleViewHolder extends ViewHolder {
    public final CompareActivityBinding binding;

    public SimpleViewHolder(CompareActivityBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }

}
