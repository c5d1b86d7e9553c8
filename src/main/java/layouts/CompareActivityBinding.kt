package layouts

import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.ui.custom.SearchToolbar

/** Binding of fragment_tab_search_list. */
class CompareActivityBinding(
    private val rootView: RelativeLayout,
    val noDataView: LinearLayout,
    val searchListRecycler: RecyclerView,
    val searchToolbar: SearchToolbar,
    val variant: Int
) : ViewBinding {
    /**
     * This narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
     */
    override fun getRoot(): RelativeLayout = rootView
}
