package u

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout

/** Binding of activity_compare_elements: the app bar with the two element headers over the list. */
class CompareActivityBinding(
    private val rootView: CoordinatorLayout,
    val appBar: AppBarLayout,
    val recyclerView: RecyclerView
) : ViewBinding {
    /**
     * Typed as CoordinatorLayout so callers need no cast; viewbinding.CompareActivityBinding is a
     * separate class that binds a spectrum row.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}
