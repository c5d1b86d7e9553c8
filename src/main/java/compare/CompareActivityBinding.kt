package compare

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** Binding of item_calculator: a saved formula row with its colour line, formula and molar mass. */
class CompareActivityBinding(
    private val rootView: LinearLayout,
    val calcIvFavoriteItemLine: View,
    val calcTvFavoriteItemFormula: View,
    val calcTvFavoriteItemMolarMass: View,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
