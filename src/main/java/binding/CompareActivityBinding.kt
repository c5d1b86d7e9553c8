package binding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** Binding of item_random_term: the card, its colour circle, description and title. */
class CompareActivityBinding(
    private val rootView: MaterialCardView,
    val circleView: AppCompatImageView,
    val descriptionView: TextView,
    val titleView: TextView,
    val variant: Int
) : ViewBinding {
    /**
     * The root is the card itself. variant is only stored and plays no part here.
     */
    override fun getRoot(): MaterialCardView = rootView
}
