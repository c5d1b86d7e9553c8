package app.util2

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a view that is its own click target: item_info_pdf (kind 19), the included shell base (0). */
class CustomView(val kind: Int, val view: View, val pdfParentClick: View, val flag: Boolean) : ViewBinding {
    override fun getRoot(): View = view

    /**
     * bind uses the one view as both root and click target, with kind 0 and flag false.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): CustomView = CustomView(0, view, view, false)
    }
}
