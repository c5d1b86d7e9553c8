package garsafen.lorrovel.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R

/** Binding of calc_frag2_fav: the saved formulas list. */
class CalcFrag2FavBinding(val root: View, val calcFavoriteRecycler: RecyclerView) {
    companion object {
        /**
         * view must contain calcFavoriteRecycler, or requireViewById throws.
         */
        fun bind(view: View) = CalcFrag2FavBinding(view, view.requireViewById(R.id.calcFavoriteRecycler))
    }
}
