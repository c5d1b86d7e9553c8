package garsafen.lorrovel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** Every Compose semantics node under the view, after the main looper has run. */
fun semanticsNodes(view: View): List<SemanticsNode> {
    // Runs on every recursive call, so pending main-looper work is done before each root is read.
    shadowOf(Looper.getMainLooper()).idle()
    val out = mutableListOf<SemanticsNode>()
    if (view is ViewRootForTest) out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    if (view is ViewGroup) for (i in 0 until view.childCount) out += semanticsNodes(view.getChildAt(i))
    return out
}

/** The texts of the Compose nodes on the activity's screen. */
fun composeTexts(a: Activity): List<String> = semanticsNodes(a.window.decorView)
    .flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

/** Clicks the first clickable Compose node that shows the text. */
fun clickComposeText(a: Activity, text: String) {
    // Matches the whole text exactly and needs a click action. first throws if no such node
    // exists.
    semanticsNodes(a.window.decorView).first { n ->
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } &&
            SemanticsActions.OnClick in n.config
    }.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Runs the main looper in small steps until the condition holds (at most ten seconds). */
fun idleUntil(what: () -> Boolean) {
    // 500 rounds of 20 ms of looper time, ten seconds in all. It returns without failing if the
    // condition never holds.
    repeat(500) {
        // idleFor advances the looper clock, so delayed messages also run, which idle() alone
        // would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (what()) return
        Thread.sleep(20)
    }
}

/**
 * Compose's main-thread dispatcher outlives a test; a dispatch or a frame it scheduled on the
 * looper queue that the last test's end dropped would leave it waiting for ever.
 */
fun wakeComposeDispatcher() {
    // The dispatcher of the current thread, here the test's main thread.
    val d = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
    val c = AndroidUiDispatcher::class.java
    // The private field names must match the Compose version in use. getDeclaredField throws
    // NoSuchFieldException otherwise.
    fun field(name: String) = c.getDeclaredField(name).apply { isAccessible = true }
    // While these flags are set the dispatcher schedules nothing new, believing a dispatch is
    // already queued.
    field("scheduledTrampolineDispatch").setBoolean(d, false)
    field("scheduledFrameDispatch").setBoolean(d, false)
    (field("handler").get(d) as Handler).post(field("dispatchCallback").get(d) as Runnable)
    val choreographer = field("choreographer").get(d) as Choreographer
    // With mFrameScheduled left true, postFrameCallback would not request a new frame.
    Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(choreographer, false)
    choreographer.postFrameCallback { }
}
