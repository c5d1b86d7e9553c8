/*
 * Packs many unrelated deferred actions into one Runnable type. The kind set at construction picks
 * the branch in run(), and first and second are cast to whatever that branch needs. The branches
 * notify constraint listeners, chain serial executors, record rollouts, show or resolve billing
 * UI, release an upload latch, finish a scheduled job, fill deferred or lazy providers, notify
 * execution listeners, apply thread priority and complete a future. Kind 5 creates a kind 4
 * instance through the second constructor, so those two branches form one path from a rollout
 * update to UserDataWriter. If the kind is paired with the wrong objects, a ClassCastException is
 * thrown when run() is called.
 */
package work.constraints

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Typeface
import android.os.StrictMode
import android.util.LongSparseArray
import android.view.View

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.motion.widget.ViewTransition

import activity.AppDialog
import activity.BackDispatcher
import activity.BackObserver

import background.BackgroundWorker

import billing.BillingComposables
import billing.BillingManager
import billing.CancelListener
import billing.DismissAction
import billing.PurchaseResult

import collections.CollectionUtils

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import common.FutureHolder
import common.MetadataStore

import components.DeferredProvider
import components.LazyCollection

import config.FlagStore

import crash.CrashRollout
import crash.RolloutsState
import crash.UserDataWriter

import executors.SerialExecutor

import fonts.FontCallback

import helpers.SparseStateHelper

import inject.ValueSupplier

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import kotlin.NoWhenBranchMatchedException

import measurement.StopWorkTask

import garsafen.lorrovel.R

import reports.ReportQueue

import rollouts.Rollout
import rollouts.RolloutsUpdate


import app.analytics.AnalyticsLogger

import splitsupport.ValueHolder

import tasks.WorkId
import tasks.WorkLauncher

import threading.PriorityThreadFactory
import threading.TaskFuture

import transport.UploadPriority
import transport.runtime.UploadRuntime


import viewstate.ViewCache

import windowing.WindowHelper

import work.listeners.ConstraintListener
import work.processing.ExecutionListener
import work.processing.StartStopToken
import work.processing.WorkProcessor

class DispatchRunnable : Runnable {
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Shortcut for kind 4. It puts rollouts in first and metadata in second, the order that branch
     * reads them back in.
     */
    constructor(metadata: MetadataStore, rollouts: List<*>) {
        this.kind = 4
        this.second = metadata
        this.first = rollouts
    }

    val kind: Int
    val first: Any?
    val second: Any?
    override fun run() {
        // Kind 9 has no branch. It and any number outside 0 to 19 reach the final branch, which
        // stores false under the given String key in a FlagStore.
        when (kind) {
            // Each listener gets the tracker's currentState, read again for every listener.
            0 -> {
                val tracker = second as ConstraintTracker
                for (listener in first as List<*>) {
                    (listener as ConstraintListener).onConstraintChanged(tracker.currentState)
                }
            }
            // The finally block makes scheduleNext run even when command throws, so the next
            // queued task is still scheduled.
            1 -> {
                val executor = first as SerialExecutor
                val command = second as Runnable
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            2 -> {
                ViewTransition.a(first as ViewTransition, second as Array<View>)
            }
            3 -> {
                val componentActivity = first as ComponentActivity
                val dispatcher = second as BackDispatcher
                componentActivity.a_3.a(BackObserver(dispatcher, componentActivity))
            }
            // Writes the list under the metadata's sessionId, which must be a String. The writer
            // must be a UserDataWriter.
            4 -> {
                val metadata = second as MetadataStore
                (metadata.writer as UserDataWriter).writeRollouts(metadata.sessionId as String, first as List<*>)
            }
            5 -> {
                val holder = first as ValueHolder
                val update = second as RolloutsUpdate
                val metadata = holder.value as MetadataStore
                val rollouts: Iterable<*> = update.rollouts
                // Each Rollout is copied into a CrashRollout. The list's starting capacity comes
                // from CollectionUtils.sizeOrDefault, with 10 as its second argument.
                val assignments = ArrayList<CrashRollout>(CollectionUtils.sizeOrDefault(rollouts, 10))
                for (entry in rollouts) {
                    val rollout = entry as Rollout
                    val rolloutId = rollout.rolloutId
                    val parameterKey = rollout.parameterKey
                    var parameterValue = rollout.parameterValue
                    val variantId = rollout.variantId
                    val templateVersion = rollout.templateVersion
                    // Parameter values are cut to at most 256 characters.
                    if (parameterValue.length > 256) {
                        // For example, a 300-character value keeps its first 256 characters, and a
                        // value of exactly 256 characters is kept whole.
                        parameterValue = parameterValue.substring(0, 256)
                    }
                    assignments.add(CrashRollout(rolloutId, parameterKey, parameterValue, variantId, templateVersion))
                }
                val state = metadata.rolloutsState as RolloutsState
                // The update and the snapshot happen under one lock on the state, so the snapshot
                // sent for writing matches the assignments just applied. Nothing is submitted when
                // update returns false.
                synchronized(state) {
                    if ((metadata.rolloutsState as RolloutsState).update(assignments)) {
                        val snapshot = (metadata.rolloutsState as RolloutsState).snapshot()
                        (metadata.worker as BackgroundWorker).queue.submit(DispatchRunnable(metadata, snapshot))
                    }
                }
            }
            6 -> {
                val manager = first as BillingManager
                val activity = second as Activity
                // showDialogTask is cleared first, so the pending show counts as consumed even
                // when the checks below skip the dialog.
                manager.showDialogTask = null
                // The dialog appears only when no flow is active, no progress dialog exists and
                // the activity is alive. Because the dialog is stored in progressDialog below, a
                // repeat run skips.
                if (manager.activeFlow == null && manager.progressDialog == null && BillingManager.isActivityAlive(activity)) {
                    val dismissAction = DismissAction(manager, 2)
                    val content = BillingComposables.progressContent
                    val dialog = AppDialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
                    val view = ComposeView(activity, null, 6)
                    view.setContent(content)
                    dialog.setContentView(view)
                    val window = dialog.window
                    if (window != null) {
                        // -1 is MATCH_PARENT, so the dialog window fills both directions.
                        window.setLayout(-1, -1)
                        WindowHelper.setFitsSystemWindows(window, false)
                    }
                    dialog.show()
                    dialog.setCancelable(true)
                    dialog.setOnCancelListener(CancelListener(dismissAction))
                    manager.progressDialog = dialog
                }
            }
            7 -> {
                val manager = first as BillingManager
                val result = second as PurchaseResult
                // pendingResultTask is cleared before handleResult, so the manager no longer sees
                // this task as pending while it handles the result.
                manager.pendingResultTask = null
                manager.handleResult(result)
            }
            8 -> {
                val queue = first as ReportQueue
                val latch = second as CountDownLatch
                try {
                    val transport = queue.transport
                    val context = transport.context.withPriority(UploadPriority.HIGHEST)
                    UploadRuntime.instance().uploader.upload(context, 1)
                } catch (e: Exception) {
                    // Upload failures are ignored; the latch is released either way.
                }
                // A thread waiting on the latch resumes only after the upload call has returned or
                // thrown.
                latch.countDown()
            }
            10 -> {
                (first as FontCallback).onFontLoaded(second as Typeface)
            }
            11 -> {
                val service: JobService = first as JobInfoSchedulerService
                val parameters = second as JobParameters
                // Passing false tells JobScheduler that the job needs no rescheduling.
                service.jobFinished(parameters, false)
            }
            12 -> {
                val provider = first as DeferredProvider
                val supplier = second as ValueSupplier
                // The once-only check reads delegate outside the lock. Swapping the handler out
                // and assigning the delegate then happen together under the lock.
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler = synchronized(provider) {
                    val current = provider.handler
                    provider.handler = null
                    provider.delegate = supplier
                    current
                }
                // The handler is called after the lock is released, and !! throws if it was
                // already null.
                handler!!.handle(supplier)
            }
            13 -> {
                val collection = first as LazyCollection
                val supplier = second as ValueSupplier
                // Until values exists, suppliers wait in providers. After that, each supplier is
                // resolved at once and its value is added. Both paths run under the collection's
                // lock.
                synchronized(collection) {
                    val values = collection.values
                    if (values == null) {
                        collection.providers.add(supplier)
                    } else {
                        values.add(supplier.get())
                    }
                }
            }
            14 -> {
                val processor = first as WorkProcessor
                val id = second as WorkId
                // Every listener gets onExecuted(id, false) while processor.lock is held. The list
                // size is read once, before the loop.
                synchronized(processor.lock) {
                    val listeners = processor.listeners
                    val size = listeners.size
                    var index = 0
                    while (index < size) {
                        val listener = listeners[index]
                        index++
                        (listener as ExecutionListener).onExecuted(id, false)
                    }
                }
            }
            15 -> {
                val factory = first as PriorityThreadFactory
                val runnable = second as Runnable
                // Process.setThreadPriority and StrictMode.setThreadPolicy both act on the calling
                // thread, so both take effect before the wrapped runnable runs.
                android.os.Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            16 -> {
                val callable = first as Callable<*>
                val future = (second as FutureHolder).future as TaskFuture
                try {
                    // The call's result, or the Exception it throws, completes the future. An
                    // Error is not caught and propagates out of run.
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            17 -> {
                val task = first as StopWorkTask
                val token = second as StartStopToken
                (task.stopper as WorkLauncher).stopWork(token, 3)
            }
            18 -> {
                SparseStateHelper.restore(first as ViewCache, second as LongSparseArray<*>)
            }
            // Same as kind 1, with first and second swapped.
            19 -> {
                val command = first as Runnable
                val executor = second as SerialExecutor
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            else -> {
                (first as FlagStore).put(second as String, false)
            }
        }
    }
}
