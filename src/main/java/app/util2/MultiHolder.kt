package app.util2

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of item_about_big_header: the app's version line. */
class MultiHolder(private val rootView: RelativeLayout, val versionText: TextView) : ViewBinding {
    /**
     * Returns the RelativeLayout passed in, typed as such for callers.
     */
    override fun getRoot(): RelativeLayout = rootView
}
