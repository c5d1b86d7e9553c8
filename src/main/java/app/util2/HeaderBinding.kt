package app.util2

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** Binding of item_info_header: a section title with its icon over a frame. */
class HeaderBinding(private val rootView: FrameLayout, val title: AppCompatTextView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * bind needs the view itself to be a FrameLayout holding titleTv. Otherwise the cast
         * fails, or a NullPointerException names the missing id.
         */
        @JvmStatic
        fun bind(view: View): HeaderBinding =
            HeaderBinding(view as FrameLayout, view.findViewById(garsafen.lorrovel.R.id.titleTv)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(garsafen.lorrovel.R.id.titleTv)))
    }
}
