package layouts

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of fragment_tab_element_list. */
class ElementListBinding(
    private val rootView: RelativeLayout,
    val recyclerView: RecyclerView,
    val sortButton: AppCompatImageButton,
    val spinnerFilter: AppCompatSpinner,
    val variant: Int
) : ViewBinding {
    /**
     * The return type is the RelativeLayout itself, not the View that ViewBinding declares.
     */
    override fun getRoot(): RelativeLayout = rootView
}
