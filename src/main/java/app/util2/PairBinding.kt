package app.util2

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a root and one view in it: item_element_info_go_pro (kind 18, its button), item_pt_grid (19, its grid). */
class PairBinding(val kind: Int, private val rootView: View, val content: View, val flag: Boolean) : ViewBinding {
    /**
     * getRoot gives rootView. content, kind and flag are only held for callers.
     */
    override fun getRoot(): View = rootView
}
