package app.util2

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of item_info_header (a section title with its icon over a frame) and of
 * item_pt_grid_compare (the small table's grid in a LinearLayout).
 */
class AcademyOnboardingBinding(private val rootView: View, val content: View) : ViewBinding {
    /**
     * getRoot gives rootView, not content. The two may be different views.
     */
    override fun getRoot(): View = rootView
}
