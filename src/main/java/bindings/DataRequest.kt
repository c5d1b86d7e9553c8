package bindings

import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView

/**
 * View binding of the Other tab (fragment_tab_other2): its root and the Compose view it fills.
 */
class DataRequest(kind: Int, val root: LinearLayout, val composeView: ComposeView, attached: Boolean)
