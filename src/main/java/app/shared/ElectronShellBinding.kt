package app.shared

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.util2.CustomView

/** Binding of item_electronic_shell_new: the particle counts, the drawn shells and the shell line. */
class ElectronShellBinding(
    private val rootView: View,
    val electronsText: TextView,
    val neutronsText: TextView,
    val protonsText: TextView,
    val shellView: CustomView,
    val clickArea: View,
    val header: TextView
) : ViewBinding {
    /**
     * The ViewBinding contract: the root is the view given to the constructor, unchanged.
     */
    override fun getRoot(): View = rootView
}
