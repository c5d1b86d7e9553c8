package unnamed;

import app.compare.CompareActivityBinding;
import app.gesture.ViewHolder;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends ViewHolder {
   public final TermAdapter owner;
   public final CompareActivityBinding binding;

   public CardViewHolder(TermAdapter adapter, CompareActivityBinding binding) {
      // binding.cardView must be a MaterialCardView, or the cast throws ClassCastException.
      super((MaterialCardView)binding.cardView);
      this.owner = adapter;
      this.binding = binding;
   }
}
