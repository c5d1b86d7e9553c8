package viewbinding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.ui.custom.EmissionSpectreView

/** Binding of item_info_spectrum_compare: the two elements' spectrum bands and the pro icon. */
class CompareActivityBinding(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val spectre1: EmissionSpectreView,
    val spectre2: EmissionSpectreView,
    val kind: Int
) : ViewBinding {
    /**
     * Returns the LinearLayout root; u.CompareActivityBinding is a separate class that binds
     * activity_compare_elements.
     */
    override fun getRoot(): LinearLayout = rootView
}
