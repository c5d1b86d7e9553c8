package app.util2

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** Binding of item_info_header: a section title with its icon over a frame. */
class AcademyOnboardingBinding(private val rootView: FrameLayout, val content: View) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
