package app.task

import android.os.Bundle
import androidx.fragment.app.l0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.y_2
import androidx.work.impl.WorkDatabase
import app.analytics.AnalyticsLogger
import app.guide.GuideDialog
import app.guide.GuideStep
import app.guide.GuideStepAction
import app.integrity.GuideTourStore
import app.lazy.Pair2
import app.shared.AtomBinding
import app.util2.WorkScheduler
import backends.EventEncoder
import billing.BillingManager
import billing.PurchaseSession
import binding.SpectrumItemBinding
import configuration.WorkRegistry
import events.EventPayload
import events.EventRequest
import functions.PurchaseCallback
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import listeners.Listener
import persistence.WorkerExecutor
import scheduling.EventScheduler
import streams.IoCloser
import tasks.EventInsertTask
import workers.IntentUtils
import workers.WorkStep
import workers.WorkerUtils

// Runnable holding up to four arguments; [kind] selects the task that run() performs.
class TaskRunner : Runnable {

    val kind: Int
    val target: Any?
    val key: Any?
    val payload: Any?
    val extra: Any?

    constructor(session: PurchaseSession, manager: BillingManager, productId: String?, callback: PurchaseCallback) {
        kind = 1
        target = session
        payload = manager
        this.key = productId
        extra = callback
    }

    constructor(target: Any?, key: Any?, payload: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.key = key
        this.payload = payload
        this.extra = extra
    }

    constructor(steps: List<WorkStep>, scheduler: WorkScheduler, registry: WorkRegistry, db: WorkDatabase) {
        kind = 3
        extra = steps
        target = scheduler
        this.key = registry
        payload = db
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts the four fields to fixed types, so the values passed in must match the
        // kind, or run() throws ClassCastException. Kinds 0 to 3 are listed; every other value
        // runs the guide-step branch.
        when (kind) {
            0 -> {
                val binding = target as AtomBinding
                val userDataFileName = key as String
                val insertMap = payload as Map<String, String?>
                val atoms = extra as List<*>
                val store = binding.store as UserDataStore
                val userId = (binding.markable as AtomicMarkableReference<*>).reference
                // The user id file is written only when the reference holds a value. Write errors
                // are swallowed, and the writer is closed even if opening the file failed.
                if (userId != null) {
                    val file = store.paths.fileFor(userDataFileName, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        val json = JsonPayload()
                        json.put("userId", userId)
                        val data = json.toString()
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), UserDataStore.charset))
                        writer.write(data)
                        writer.flush()
                    } catch (_: Exception) {
                    } finally {
                        IoCloser.closeQuietly(writer)
                    }
                }
                // An empty map or list is not stored.
                if (insertMap.isNotEmpty()) store.storeMap(userDataFileName, insertMap, false)
                if (atoms.isNotEmpty()) store.storeList(userDataFileName, atoms)
            }
            1 -> {
                val session = target as PurchaseSession
                val manager = payload as BillingManager
                val productId = key as String?
                val callback = extra as PurchaseCallback
                // Nothing happens while the session is already active. If its activity is not
                // resumed, the purchase fails with "retry" instead of opening the billing flow.
                if (!session.active) {
                    val activity = session.activity
                    if (!BillingManager.isActivityResumed(activity)) {
                        manager.failUserLeft(session, "retry")
                    } else {
                        manager.launchBillingFlow(session, productId, callback)
                    }
                }
            }
            2 -> {
                val scheduler = target as EventScheduler
                val input = key as EventRequest
                val transport = input.transportName
                val callback = payload as Listener?
                val event = extra as EventPayload
                val log = EventScheduler.logger
                try {
                    val encoder = scheduler.backends.lookup(transport)
                    if (encoder == null) {
                        val err = "Transport backend '$transport' is not registered"
                        log.warning(err)
                        // The callback is assumed non-null and is completed once: with null on
                        // success or with the error on failure.
                        callback!!.complete(IllegalArgumentException(err))
                        return
                    }
                    // The event is encoded here, and the insert runs later on the executor. The
                    // callback reports only that scheduling succeeded.
                    val bytes = (encoder as EventEncoder).encode(event)
                    (scheduler.executors as WorkerExecutor).execute(EventInsertTask(scheduler, input, bytes, 3))
                    callback!!.complete(null)
                } catch (e: Exception) {
                    log.warning("Error scheduling event ${e.message}")
                    callback!!.complete(e)
                }
            }
            3 -> {
                val steps = extra as List<WorkStep>
                val scheduler = target as WorkScheduler
                val registry = key as WorkRegistry
                val db = payload as WorkDatabase
                // Every step gets the scheduler's context before dispatch.
                for (step in steps) step.attach(scheduler.context)
                WorkerUtils.dispatch(registry, db, steps)
            }
            else -> {
                val owner = target as l0_2
                val lifecycleOwner = key as y_2
                val step = payload as GuideStep
                val controller = extra as SpectrumItemBinding
                if (owner.G) return
                if (owner.L()) return
                if (lifecycleOwner.d == Lifecycle.State.DESTROYED) return
                // A fragment already registered under this step's tag means the dialog is showing,
                // so the step is not shown twice.
                if (owner.C("guide_tour_" + step.id) != null) return
                val store = controller.helper as GuideTourStore
                if (!store.prefs.getBoolean("tour_eligible", false)) return
                // Only the store's next pending step is shown, so a stale or out-of-order request
                // does nothing.
                if (store.nextPendingStep() != step) return
                // The step counts as "auto" only when it matches the primary handler. Clearing the
                // handler means later shows of the step report "manual".
                val navSource = if (SpectrumItemBinding.primaryTourHandler === step) "auto" else "manual"
                SpectrumItemBinding.primaryTourHandler = null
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
                editor.apply()
                (controller.extra as LinkedHashMap<GuideStep, Long>)[step] = System.currentTimeMillis()
                val bundle = Bundle()
                bundle.putInt("guide_step_id", step.id)
                bundle.putString("guide_step_name", step.name)
                bundle.putString("guide_nav_source", navSource)
                AnalyticsLogger.logEvent(bundle, "guide_tour_step_shown")
                val dialog = GuideDialog()
                dialog.setArguments(IntentUtils.bundleOf(Pair2("step_id", step.id)))
                dialog.onDismissAction = GuideStepAction(controller, step, 0)
                dialog.onCompleteAction = GuideStepAction(controller, step, 1)
                val tag = "guide_tour_" + step.id
                if (owner.G) return
                if (owner.L()) return
                // If c0 throws IllegalStateException, the step is not shown, but the prefs, the
                // show-time map and the analytics event above are already updated.
                try {
                    dialog.c0(owner, tag)
                } catch (_: IllegalStateException) {
                }
            }
        }
    }

}
