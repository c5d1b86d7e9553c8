package app.hints

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of item_info_hint: one line of hint text. */
class HintBinding(val kind: Int, private val rootView: View, val title: TextView, val flag: Boolean) : ViewBinding {
    /**
     * The root is the view passed in; nothing is inflated here.
     */
    override fun getRoot(): View = rootView
}
