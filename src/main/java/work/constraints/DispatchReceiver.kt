/*
 * Routes each broadcast to one of four handlers chosen by the kind fixed at construction, and
 * casts target to the type that handler expects. Kind 0 turns power, battery-level and storage
 * actions into true or false updates on a BatteryStateTracker, and kind 1 calls c() on a d0_2.
 * Kind 2 screens a measurement trigger broadcast and, when it is accepted, posts a task on the
 * runtime's scheduler. Every other kind reads a split session state and either hands it to the
 * ingestor's executor or notifies the registry's listeners directly. If the kind and target do not
 * match, a ClassCastException is thrown inside onReceive.
 */
package work.constraints

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.d0_2

import com.google.android.gms.common.api.internal.g1_2
import com.google.android.gms.internal.measurement.zzpn

import measurement.MeasurementFlags
import measurement.MeasurementRuntime

import splitinstall.IngestionHolder
import splitinstall.SessionListenerRegistry
import splitinstall.SplitSessionState

import splitsupport.SplitIngestor

import splitcompat.SplitCompatState

import tasks.DispatchTask

import work.WorkManagerConfig

class DispatchReceiver : BroadcastReceiver {
    /**
     * The kind must match the class of target that its onReceive branch casts to, and nothing
     * checks this here.
     */
    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    constructor(runtime: MeasurementRuntime) : super() {
        this.kind = 2
        this.target = runtime
    }

    val kind: Int
    val target: Any?
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                val tracker = target as BatteryStateTracker
                // The tracker's kind selects charging, battery-not-low or storage-not-low actions.
                when (tracker.stateKind) {
                    0 -> {
                        // A null intent throws here through !!. A null action returns with no
                        // update, and an action not listed below leaves the tracker unchanged.
                        val action = intent!!.action ?: return
                        WorkManagerConfig.get()
                        when (action) {
                            "android.intent.action.ACTION_POWER_CONNECTED", ("android.os.action.CHARGING") -> tracker.updateState(true)
                            "android.intent.action.ACTION_POWER_DISCONNECTED", "android.os.action.DISCHARGING" -> tracker.updateState(false)
                        }
                    }
                    // BATTERY_OKAY reports true and BATTERY_LOW reports false. Any other action is
                    // ignored.
                    1 -> {
                        if ((intent!!.action) == null) return
                        WorkManagerConfig.get()
                        when (intent.action) {
                            "android.intent.action.BATTERY_OKAY" -> tracker.updateState(true)
                            "android.intent.action.BATTERY_LOW" -> tracker.updateState(false)
                        }
                    }
                    else -> {
                        // Any stateKind other than 0 or 1 takes this storage branch.
                        if ((intent!!.action) == null) return
                        WorkManagerConfig.get()
                        when (intent.action) {
                            "android.intent.action.DEVICE_STORAGE_LOW" -> tracker.updateState(false)
                            "android.intent.action.DEVICE_STORAGE_OK" -> tracker.updateState(true)
                        }
                    }
                }
            }
            1 -> {
                (target as d0_2).c()
            }
            2 -> {
                val runtime = target as MeasurementRuntime
                // A null intent, a null action and an unknown action each log a warning after
                // checkInitialized on the logger, and do nothing else.
                if (intent == null) {
                    val logger = runtime.logger
                    MeasurementRuntime.checkInitialized(logger)
                    logger.warn.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val logger = runtime.logger
                        MeasurementRuntime.checkInitialized(logger)
                        logger.warn.log("App receiver called with null action")
                    } else if (action != "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                        val logger = runtime.logger
                        MeasurementRuntime.checkInitialized(logger)
                        logger.warn.log("App receiver called with unknown action")
                    } else if (zzpn.zza() && runtime.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                        // This branch runs only for the trigger action, when zzpn.zza() returns
                        // true and TRIGGER_NOTIFICATIONS is enabled. If either check fails, the
                        // broadcast is dropped without a log line.
                        val logger = runtime.logger
                        MeasurementRuntime.checkInitialized(logger)
                        logger.verbose.log("App receiver notified triggers are available")
                        val scheduler = runtime.scheduler
                        MeasurementRuntime.checkInitialized(scheduler)
                        // The f_2 task gets the runtime through its b field before it is posted to
                        // the scheduler.
                        val task = androidx.fragment.app.f_2(11)
                        task.b = runtime
                        scheduler.post(task)
                    }
                }
            }
            else -> {
                val registry = target as SessionListenerRegistry
                // A null intent throws through !!. An intent with no "session_state" bundle is
                // ignored.
                val bundle = intent!!.getBundleExtra("session_state")
                if (bundle != null) {
                    val state = SplitSessionState.fromBundle(bundle)
                    registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", state)
                    val ingestor = IngestionHolder.current.get() as SplitIngestor?
                    // Status 3 means the downloaded splits still have to be ingested before listeners are told.
                    if (state.status == 3 && ingestor != null) {
                        val files = state.files
                        // This DispatchTask is handed to the ingestion job on the ingestor's
                        // executor, together with the files.
                        val task = DispatchTask(registry, state, intent, context, 18)
                        // This exception is thrown on the receiver thread before anything is
                        // queued, so listeners are not notified in that case.
                        if (SplitCompatState.instance.get() == null) {
                            throw IllegalStateException("Ingestion should only be called in SplitCompat mode.")
                        }
                        ingestor.executor.execute(g1_2(ingestor, files, task, 14))
                    } else {
                        // Any other status, or status 3 when no ingestor is held, notifies the
                        // listeners at once.
                        registry.notifyListeners(state)
                    }
                }
            }
        }
    }
}
