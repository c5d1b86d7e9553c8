package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.compose.ui.platform.ComposeView
import garsafen.lorrovel.R

/** Binding of activity_paywall: the top bar with the close button over the Compose content. */
class ActivityPaywallBinding(
    val root: FrameLayout,
    val container: FrameLayout,
    val composeView: ComposeView,
    val closeButton: ImageButton
) {

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPaywallBinding {
            val root = inflater.inflate(R.layout.activity_paywall, null, false) as FrameLayout
            return ActivityPaywallBinding(
                root,
                root.findViewById(R.id.container)!!,
                root.findViewById(R.id.compose_view)!!,
                root.findViewById(R.id.close_button)!!
            )
        }
    }
}
