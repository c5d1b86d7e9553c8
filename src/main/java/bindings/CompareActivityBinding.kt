package bindings

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** Binding of item_terms_new: the row, its circle, description and title. */
class CompareActivityBinding(
    val first: LinearLayout,
    val second: AppCompatTextView,
    val third: TextView,
    val fourth: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): LinearLayout = first
}
