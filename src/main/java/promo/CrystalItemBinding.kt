package promo

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of item_crystal_grid_compare: each element's crystal image and its three values (lattice,
 * constants, axial ratio) beside the three row titles.
 */
class CrystalItemBinding(
    private val rootView: LinearLayout,
    val crystalImage1: ImageView,
    val crystalImage2: ImageView,
    val leftValue1: TextView,
    val rightValue1: TextView,
    val leftValue2: TextView,
    val rightValue2: TextView,
    val leftValue3: TextView,
    val rightValue3: TextView,
    val label1: TextView,
    val label2: TextView,
    val label3: TextView,
    val kind: Int
) : ViewBinding {
    /**
     * The override returns LinearLayout rather than View, so callers reach the root's layout type
     * without a cast.
     */
    override fun getRoot(): LinearLayout = rootView
}
