package app.util2

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.R

/** Binding of item_about_big_header: the app's version line. */
class MultiHolder(private val rootView: LinearLayout, val versionText: TextView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: LinearLayout) = MultiHolder(view, view.findViewById(R.id.appVersionTv)!!)
    }
}
