/*
 * Holds one card row: the adapter that created it and the binding, whose root must be a
 * MaterialCardView or the cast in the constructor throws.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import binding.CompareActivityBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
   public final TermAdapter owner;
   public final CompareActivityBinding binding;

   public CardViewHolder(TermAdapter adapter, CompareActivityBinding binding) {
      super((MaterialCardView)binding.getRoot());
      this.owner = adapter;
      this.binding = binding;
   }
}
