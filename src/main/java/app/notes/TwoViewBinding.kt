package app.notes

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.util2.HeaderBinding

/**
 * Binding of two views over a root: item_info_fav_header (kind 27: the sort button and the title)
 * and item_info_note_text (kind 28: the included header and the note text).
 */
class TwoViewBinding(private val rootView: View, val first: Any, val second: Any, val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * These two casts fit kind 27 only, and academy and description fit kind 28 only; the other
     * pairing throws ClassCastException.
     */
    val iconField: View get() = first as View
    val titleField: View get() = second as View

    val academy: HeaderBinding get() = first as HeaderBinding
    val description: TextView get() = second as TextView
}
