package app.rows

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of the element page rows with a divider icon, a value view and a title: item_simple_text
 * (kind 16), item_element_color (11) and item_info_spectrum (13).
 */
class IconRowBinding(
    private val rootView: View,
    val actionIcon: View,
    val content: View,
    val titleView: View,
    val kind: Int
) : ViewBinding {
    /**
     * The ViewBinding contract: the root is the view given to the constructor, unchanged.
     */
    override fun getRoot(): View = rootView
}
