package garsafen.lorrovel

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (see README): starts the app as Android does, the manifest's Application and
 * then its MAIN/LAUNCHER Activity, prints the texts the screen shows and writes target/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("Application: ${app.javaClass.name}")
        // Null when the manifest declares no MAIN/LAUNCHER activity. The test then ends without
        // failing.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            println("The manifest names no MAIN/LAUNCHER Activity.")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Activity: ${type.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("  $it") }
        // createBitmap throws on a zero width or height, which a view that was not laid out has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Relative to the working directory. FileOutputStream throws if the target directory does
        // not exist.
        val png = File("target/launch.png")
        // PNG is lossless, so the quality 100 is ignored.
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }

    private fun texts(view: View): List<String> {
        // Skips invisible and gone views together with their whole subtree.
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = mutableListOf<String>()
        // A TextView's own text wins; otherwise its content description is printed in brackets to
        // tell the two apart.
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        else if (!view.contentDescription.isNullOrBlank()) out += "[${view.contentDescription}]"
        // Compose roots have no TextViews, so their texts come from the semantics tree. Children
        // are still walked after this.
        if (view is ViewRootForTest) {
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).forEach { node ->
                node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.forEach { out += it.text }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out += texts(view.getChildAt(i))
        return out
    }
}
