package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.R

/** Binding of item_all_tables, one card of the Tables tab. */
class ItemAllTablesBinding(
    private val rootView: ConstraintLayout,
    val titleTv: TextView,
    val descriptionTv: TextView,
    val image: ImageView,
    val line: ImageView,
    val gradient: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemAllTablesBinding {
            // attachToRoot is false so the returned view is the card's own root, not parent.
            // parent still supplies the layout params.
            val v = inflater.inflate(R.layout.item_all_tables, parent, false)
            // attach true needs a non-null parent, otherwise !! throws.
            if (attach) parent!!.addView(v)
            return ItemAllTablesBinding(
                v as ConstraintLayout, requireViewById(v, R.id.titleTv), requireViewById(v, R.id.descriptionTv),
                requireViewById(v, R.id.image), requireViewById(v, R.id.line), requireViewById(v, R.id.gradient)
            )
        }
    }
}
