/*
 * Pairs an a1_2 binding with CalcAdapter. Its b field, cast to ConstraintLayout, becomes the
 * holder's itemView, so b must hold a non-null ConstraintLayout.
 */
package ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.a1_2;

import androidx.recyclerview.widget.RecyclerView;

public final class LifecycleViewHolder extends RecyclerView.ViewHolder {
    public final a1_2 binding;
    public final CalcAdapter adapter;

    public LifecycleViewHolder(CalcAdapter adapter, a1_2 binding) {
        super((ConstraintLayout) binding.b);
        this.adapter = adapter;
        this.binding = binding;
    }
}
