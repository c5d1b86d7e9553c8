/*
 * Defines a Runnable that carries four untyped fields plus an integer kind and, when run, performs
 * one of four jobs chosen by that kind. Kind 0 writes a user id to a per-user data file and then
 * stores a map and a list of entries. Kind 1 continues a purchase session by launching the billing
 * flow or failing it. Kind 2 encodes an event with a backend looked up by transport name and
 * queues an insert task. Kind 3 attaches work steps to a scheduler context and dispatches them.
 */
package app.task

import androidx.work.impl.WorkDatabase
import app.shared.AtomBinding
import app.util2.WorkScheduler
import backends.EventEncoder
import billing.BillingManager
import billing.PurchaseSession
import configuration.WorkRegistry
import events.EventPayload
import events.EventRequest
import functions.PurchaseCallback
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicMarkableReference
import listeners.Listener
import persistence.WorkerExecutor
import scheduling.EventScheduler
import streams.IoCloser
import tasks.EventInsertTask
import workers.WorkStep
import workers.WorkerUtils

// Runnable holding up to four arguments; [kind] selects the task that run() performs.
class TaskRunner : Runnable {

    /**
     * Branch selector for run(). The purchase constructor sets 1, the work-step constructor sets
     * 3, and the general constructor takes any value; a kind outside 0 to 3 makes run() do
     * nothing.
     */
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

    /**
     * General form: the caller must place each argument in the slot that the chosen kind's branch
     * reads.
     */
    constructor(target: Any?, key: Any?, payload: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.key = key
        this.payload = payload
        this.extra = extra
    }

    /**
     * The steps go in extra, the scheduler in target, the registry in key and the database in
     * payload, matching the casts in branch 3.
     */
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
        // kind, or run() throws ClassCastException. Kinds 0 to 3 are listed.
        when (kind) {
            0 -> {
                val binding = target as AtomBinding
                val userDataFileName = key as String
                val insertMap = payload as Map<String, String?>
                val atoms = extra as List<*>
                val store = binding.store as UserDataStore
                // The user id comes from the binding's markable reference; its mark is ignored.
                val userId = (binding.markable as AtomicMarkableReference<*>).reference
                // The file write happens only when a user id is present, and any exception during
                // it is swallowed.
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
                        // Runs even when opening the file failed, in which case writer is still
                        // null.
                        IoCloser.closeQuietly(writer)
                    }
                }
                // The map and list are stored whether or not the user id was written; empty
                // collections skip their store call.
                if (insertMap.isNotEmpty()) store.storeMap(userDataFileName, insertMap, false)
                if (atoms.isNotEmpty()) store.storeList(userDataFileName, atoms)
            }
            1 -> {
                val session = target as PurchaseSession
                val manager = payload as BillingManager
                val productId = key as String?
                val callback = extra as PurchaseCallback
                // An active session is left untouched, so running this task again on it does
                // nothing.
                if (!session.active) {
                    val activity = session.activity
                    // If the session's activity is no longer resumed, the purchase fails with
                    // reason "retry" instead of launching.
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
                    // An unknown transport is reported to the callback as an
                    // IllegalArgumentException, and nothing is queued.
                    if (encoder == null) {
                        val err = "Transport backend '$transport' is not registered"
                        log.warning(err)
                        callback!!.complete(IllegalArgumentException(err))
                        return
                    }
                    val bytes = (encoder as EventEncoder).encode(event)
                    (scheduler.executors as WorkerExecutor).execute(EventInsertTask(scheduler, input, bytes, 3))
                    // Success is reported once execute returns for the insert task.
                    callback!!.complete(null)
                } catch (e: Exception) {
                    // Encoding or queueing failures are logged and passed to the callback.
                    log.warning("Error scheduling event ${e.message}")
                    callback!!.complete(e)
                }
            }
            3 -> {
                val steps = extra as List<WorkStep>
                val scheduler = target as WorkScheduler
                val registry = key as WorkRegistry
                val db = payload as WorkDatabase
                // Every step is attached to the scheduler's context before any step is dispatched.
                for (step in steps) step.attach(scheduler.context)
                WorkerUtils.dispatch(registry, db, steps)
            }
        }
    }

}
