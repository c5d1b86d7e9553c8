package garsafen.lorrovel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import org.robolectric.Shadows.shadowOf

/** Every Compose semantics node under the view, after the main looper has run. */
fun semanticsNodes(view: View): List<SemanticsNode> {
    shadowOf(Looper.getMainLooper()).idle()
    val out = mutableListOf<SemanticsNode>()
    if (view is ViewRootForTest) out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    if (view is ViewGroup) for (i in 0 until view.childCount) out += semanticsNodes(view.getChildAt(i))
    return out
}
