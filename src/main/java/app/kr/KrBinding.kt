package app.kr

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of item_crystal_grid: the crystal image and its three titled values. */
class KrBinding(
    private val rootView: View,
    val actionIcon: View,
    val image: View,
    val oneLabel: View,
    val doubleLabel: View,
    val tripleLabel: View,
    val oneValue: View,
    val doubleValue: View,
    val tripleValue: View,
    val kind: Int
) : ViewBinding {
    /**
     * The root is the view passed in; the binding only holds views and inflates nothing.
     */
    override fun getRoot(): View = rootView
}
