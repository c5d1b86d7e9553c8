package binding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** Binding of item_about_developer: the Instagram and Telegram buttons. */
class AboutBinding(private val rootView: LinearLayout, val instagramButton: FrameLayout, val telegramButton: FrameLayout) : ViewBinding {
    /**
     * getRoot returns the LinearLayout. The two buttons are FrameLayouts, not Button views.
     */
    override fun getRoot(): LinearLayout = rootView
}
