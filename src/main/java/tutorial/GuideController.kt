package tutorial

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsLogger
import app.guide.GuideDialog
import app.guide.GuideStep
import app.guide.GuideStepAction
import app.guide.LifecycleCallbackRemover
import app.integrity.GuideTourStore

/**
 * The guided tour's scheduler, backed by a [GuideTourStore] for the given context.
 */
class GuideController(val context: Context) {
    val tourStore = GuideTourStore(context)
    /**
     * Insertion-ordered: showing a step again overwrites its time but keeps its place. Written
     * only from show, on the main thread.
     */
    val stepStartTimes = LinkedHashMap<GuideStep, Long>()

    companion object {
        // Shared by all controllers; show compares it by identity and clears it on every show,
        // whichever step is shown.
        @JvmField
        @Volatile
        var primaryStep: GuideStep? = null
    }

    /**
     * Schedules the given tour step to be shown after a delay, but only if the tour is enabled
     * and the step is the pending one.
     *
     * @param step The step that the pending tour must match.
     * @param activity The host passed on to the scheduled task.
     * @param lifecycle The lifecycle that removes the scheduled task.
     * @param delayMs The delay in milliseconds before showing the tour step.
     */
    fun showStep(
        step: GuideStep,
        activity: FragmentManager,
        lifecycle: Lifecycle,
        delayMs: Long,
    ) {
        val store = tourStore
        // The default is false, so nothing is scheduled until the flag has been stored as true.
        if (!store.prefs.getBoolean("tour_eligible", false)) {
            return
        }
        // An identity check: the step must be the very instance the store returns.
        if (store.nextPendingStep() !== step) {
            return
        }

        // The main looper runs the task on the UI thread whatever thread calls this.
        val handler = Handler(Looper.getMainLooper())
        val task = Runnable { show(activity, lifecycle, step) }
        // Even a zero delay runs on a later pass of the main loop, never inside this call.
        handler.postDelayed(task, delayMs)
        // The lifecycle removes the task when it is destroyed.
        lifecycle.addObserver(LifecycleCallbackRemover(handler, task))
    }

    /**
     * The checks are repeated here because the flag, the pending step and the host may all change
     * during the delay.
     */
    private fun show(owner: FragmentManager, lifecycleOwner: Lifecycle, step: GuideStep) {
        // Any return before the prefs edit leaves no count, timestamp or event behind.
        if (owner.isDestroyed) return
        if (owner.isStateSaved) return
        if (lifecycleOwner.currentState == Lifecycle.State.DESTROYED) return
        // A fragment already registered under this step's tag means the dialog is showing,
        // so the step is not shown twice.
        if (owner.findFragmentByTag("guide_tour_" + step.id) != null) return
        val store = tourStore
        if (!store.prefs.getBoolean("tour_eligible", false)) return
        // Only the store's next pending step is shown, so a stale or out-of-order request
        // does nothing.
        if (store.nextPendingStep() != step) return
        // The step counts as "auto" only when it matches the primary step. Clearing it means
        // later shows of the step report "manual".
        val navSource = if (primaryStep === step) "auto" else "manual"
        primaryStep = null
        val now = System.currentTimeMillis()
        val prefs = store.prefs
        val editor = prefs.edit()
        editor.putBoolean(GuideTourStore.keyFor(step, "shown"), true)
        // The counter goes up on every show, for example from 2 to 3. A missing value
        // reads as 0, so the first show stores 1.
        editor.putInt(GuideTourStore.keyFor(step, "show_count"), prefs.getInt(GuideTourStore.keyFor(step, "show_count"), 0) + 1)
        // The first-shown time is recorded only once
        if (!prefs.contains(GuideTourStore.keyFor(step, "timestamp"))) {
            editor.putLong(GuideTourStore.keyFor(step, "timestamp"), now)
        }
        // apply updates the in-memory prefs at once and writes to disk in the background.
        editor.apply()
        // This is a second clock read, so it can be a few milliseconds later than the stored
        // timestamp.
        stepStartTimes[step] = System.currentTimeMillis()
        val bundle = Bundle()
        bundle.putInt("guide_step_id", step.id)
        bundle.putString("guide_step_name", step.name)
        bundle.putString("guide_nav_source", navSource)
        AnalyticsLogger.logEvent(bundle, "guide_tour_step_shown")
        val dialog = GuideDialog()
        dialog.setArguments(bundleOf("step_id" to step.id))
        // Action code 0 is the dismiss path and 1 the complete path, for the same step.
        dialog.onDismissAction = GuideStepAction(this, step, 0)
        dialog.onCompleteAction = GuideStepAction(this, step, 1)
        val tag = "guide_tour_" + step.id
        // Rechecked right before show, since show throws once the manager's state has been saved.
        if (owner.isDestroyed) return
        if (owner.isStateSaved) return
        // If show throws IllegalStateException, the step is not shown, but the prefs, the
        // show-time map and the analytics event above are already updated.
        try {
            dialog.show(owner, tag)
        } catch (_: IllegalStateException) {
        }
    }
}
