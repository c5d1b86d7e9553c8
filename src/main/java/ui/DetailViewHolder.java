/*
 * Pairs a ReactionItemBinding with LanguageAdapter. binding.root is cast to ConstraintLayout and
 * used as itemView, so any other root type throws ClassCastException.
 */
package ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import layouts.ReactionItemBinding;

public final class DetailViewHolder extends ViewHolder {
    public final ReactionItemBinding binding;
    public final LanguageAdapter adapter;

    public DetailViewHolder(LanguageAdapter adapter, ReactionItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }


}
