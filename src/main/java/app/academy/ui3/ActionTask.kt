/*
 * Runs one of many small actions on target, chosen by kind, so one Function0 class can stand in
 * for many callbacks. Each branch casts target to the type it needs, so a target that does not
 * match its kind throws ClassCastException. Any kind outside 0 to 28 falls to the last branch,
 * which builds the favourites sort dialog. The branches close or back out of screens, save state
 * entries, look up input-method objects, flush state-change notifications, invalidate layout
 * nodes, drive work and job scheduling, and read billing status. Side-effect branches return Unit;
 * the others return the computed value, which may be null.
 */
package app.academy.ui3

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import animation.AnimationTimer
import animation.ContextLookups
import app.academy.ui.SwitchLambda
import app.analytics.AnalyticsLogger
import app.core.DataHolder
import app.element.pdf.CallbackAdapter
import app.elementinfo.SortDialogHost
import app.elementlist.CompareItem
import app.gesture.RecyclerLongPressListener
import app.gesture.RecyclerTouchHandler
import app.gesture.SwipeAnimation
import app.gesture.ViewCompatUtils
import app.input.text.DataRequest
import app.input.text.TextFieldInput
import app.ui.DecayChainAdapter
import billing.BillingViewModel
import checks.ContinuationChecks
import coroutines.CoroutineScope
import descriptors.DescriptorMapper
import enqueue.EnqueueHelper
import functions.Function0
import app.guide.GuideCallbacks
import jobs.JobSchedulerHelper
import jobs.JobSchedulers
import layoutnodes.InsetsLocals
import layoutnodes.InsetsValue
import layoutnodes.LayoutInfo
import layoutnodes.Padding
import layoutnodes.PaddingNode
import layoutnodes.ScrollHandler
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.ui.PropertySetup.PropertySetupActivity
import garsafen.lorrovel.academia.ui.game.FindGrid.FindGridTestingActivity
import garsafen.lorrovel.academia.ui.game.Match.MatchPairsActivity
import garsafen.lorrovel.academia.ui.game.OLDOffline.FindGridOld.FindGridTestingActivityOld
import garsafen.lorrovel.academia.ui.game.OLDOffline.TestingOld.TestingActivityOld
import garsafen.lorrovel.academia.ui.game.OLDOffline.YesNoOld.YesNoTestingActivityOld
import garsafen.lorrovel.academia.ui.game.Testing.TestingActivity
import garsafen.lorrovel.tables.someAlcanes.SomeAlkanesNew
import garsafen.lorrovel.ui.AboutAppActivity
import garsafen.lorrovel.ui.SelectCompareElementsActivity
import garsafen.lorrovel.ui.SettingsActivity
import garsafen.lorrovel.ui.onboardingScreenPaywall.OnboardingActivity2Paywall
import model.ResetStatement
import model.ViewClicks
import nodeutil.NodeUtils
import observers.ObserverHolder
import observers.ObserverNode
import pipes.ChannelPipe
import pipes.PipeReader
import app.schema.RecordDescriptor
import results.PipeResult
import saveable.ApplierState
import saveable.SaveableEntry
import snapshots.ScopeMap
import snapshots.StateObserver
import work.BundleFactory
import work.JobDispatch
import work.SessionManager
import work.WorkManagerInstance

class ActionTask(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any?> {

    /**
     * The result type depends on the branch: Unit, Boolean, Float, a Bundle, a system service,
     * another computed object, or null.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = target as PropertySetupActivity
                activity.finish()
                return Unit
            }
            1 -> {
                val activity = target as SomeAlkanesNew
                activity.finish()
                return Unit
            }
            2 -> {
                val activity = target as OnboardingActivity2Paywall
                // The close event is logged first, then the flag is saved and the screen finishes,
                // so the event is recorded although the activity goes away right after.
                AnalyticsLogger.logOnboardingClosed("onboarding2_with_paywall")
                val prefs = activity.getSharedPreferences("app_prefs", 0)
                // Mode 0 is MODE_PRIVATE. apply() updates the in-memory preferences at once and
                // writes to disk asynchronously, so a check made right after already sees the
                // flag.
                prefs.edit().putBoolean("onboarding_shown_08122025", true).apply()
                activity.finish()
                return Unit
            }
            3 -> {
                val event = target as ApplierState
                val v = event.saver
                // A missing value is treated as a caller error: the saver is never asked to save
                // null, and the exception reports the uninitialized state.
                val d = event.value ?: throw IllegalArgumentException(
                    "Value should be initialized"
                )
                return v.save(event, d)
            }
            4 -> {
                val holder = target as SaveableEntry
                val callback = holder.writer
                // With no writer there is nothing to save, so null is returned instead of an empty
                // bundle.
                if (callback == null) {
                    return null
                }
                val bundle = BundleFactory.create(*emptyArray<Pair<String, Any?>>())
                callback.writeTo(bundle)
                // An empty bundle is also reported as null, so a caller only gets a bundle that
                // holds at least one entry.
                if (bundle.isEmpty) {
                    return null
                }
                return bundle
            }
            5 -> {
                val request = target as DataRequest
                val anchor = request.anchor
                // The anchor must be a View; its own context supplies the input method manager.
                val view = anchor as View
                val context = view.getContext()
                val service = context.getSystemService("input_method")
                return service as InputMethodManager
            }
            6 -> {
                val field = target as TextFieldInput
                // Passing false marks the connection as not a full editor, so it offers only the
                // basic editing of the base class.
                return BaseInputConnection(field.view, false)
            }
            7 -> {
                val observer = target as StateObserver
                // Pending notifications are flushed, then drainChanges() reports whether more
                // changes arrived; the loop repeats until it returns false, so changes recorded
                // during a flush are handled in a later pass.
                do {
                    synchronized(observer.lock) {
                        // The flag stops a nested call, for example one made from inside an
                        // onChanged callback, from walking the same maps again while they are read
                        // and cleared; such a call goes straight to drainChanges().
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                val vector = observer.scopeMaps
                                val content = vector.content
                                val size = vector.size
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as ScopeMap
                                    val invalidated = scopeMap.invalidated
                                    val onChanged = scopeMap.onChanged
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // With fewer than two metadata words lastIndex is negative and
                                    // the scan is skipped, but the set is still cleared below.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // Groups of 8 metadata bytes; a byte below 0x80 marks an occupied slot
                                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                // Every group before the last scans all 8 slots; for
                                                // the last group, group minus lastIndex is 0, its
                                                // inverse is -1, the unsigned shift gives 1, and
                                                // only 7 slots are scanned. Example: lastIndex 2
                                                // gives 8, 8 and 7 slots for groups 0, 1 and 2.
                                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    if ((slots and 0xffL) < 128L) {
                                                        // Slot s of group g maps to element index g*8+s, so
                                                        // slot 3 of group 2 is element 19.
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Shifting by 8 moves the next slot's byte into the
                                                    // low bits tested above.
                                                    slots = slots shr 8
                                                }
                                                // Only the last group has a short count, so the scan
                                                // ends there.
                                                if (slotCount != 8) break
                                            }
                                            if (group == lastIndex) break
                                            group++
                                        }
                                    }
                                    // The set is cleared only after its callbacks have run, so
                                    // each invalidated element is reported once in this flush.
                                    invalidated.clear()
                                }
                            } finally {
                                // Resetting in finally keeps a throwing onChanged from leaving the
                                // flag set, which would block every later flush.
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                return Unit
            }
            8 -> {
                val activity = target as FindGridTestingActivity
                activity.finish()
                return Unit
            }
            9 -> {
                val view = target as ObserverHolder
                // The pending value is dropped first, then the node's layer, measure and draw are
                // each invalidated; true is the result handed back.
                view.pendingValue = null
                NodeUtils.invalidateLayer(view)
                NodeUtils.invalidateMeasure(view)
                NodeUtils.invalidateDraw(view)
                return true
            }
            10 -> {
                val view = target as ObserverNode
                // Same steps as the previous branch, applied to an ObserverNode.
                view.pendingValue = null
                NodeUtils.invalidateLayer(view)
                NodeUtils.invalidateMeasure(view)
                NodeUtils.invalidateDraw(view)
                return true
            }
            11 -> {
                val activity = target as AboutAppActivity
                activity.finish()
                return Unit
            }
            12 -> {
                val activity = target as SelectCompareElementsActivity
                // Going through onBackPressed instead of finish lets the activity's own back
                // handling run.
                activity.onBackPressed()
                return Unit
            }
            13 -> {
                val activity = target as SettingsActivity
                activity.onBackPressed()
                return Unit
            }
            14 -> {
                val scope = target as CoroutineScope
                // The value found in the scope's coroutine context is returned as is.
                return ContextLookups.lookup(scope.coroutineContext)
            }
            15 -> {
                val state = target as AnimationTimer
                val animationState = state.animationState
                // Without an animation state the duration falls back to 0. Otherwise the state's
                // value is read as a Number, so any numeric type is accepted and narrowed to Long.
                val duration: Long = if (animationState != null) {
                    (animationState.durationState.value as Number).toLong()
                } else {
                    0L
                }
                state.duration = duration
                return Unit
            }
            16 -> {
                val manager = target as SessionManager
                val repository = manager.workManager
                val conductor = repository.database
                // The continuation's own ids are copied into a set and compared with its
                // prerequisites; an id that appears among them means the chain loops back on
                // itself. Example: ids {a} with prerequisites {b, a} finds a and throws.
                val dependencies = HashSet<String>()
                dependencies.addAll(manager.ids)
                val ancestors = SessionManager.prerequisitesOf(manager)
                val iterator = dependencies.iterator()
                var hasCycle = false
                while (iterator.hasNext()) {
                    // The scan stops at the first shared id, since one is enough to reject the
                    // continuation.
                    if (ancestors.contains(iterator.next())) {
                        hasCycle = true
                        break
                    }
                }
                if (!hasCycle) {
                    dependencies.removeAll(manager.ids)
                }
                if (hasCycle) {
                    throw IllegalStateException("WorkContinuation has cycles ($manager)")
                }
                val executor = repository.config
                // k() in the finally runs whatever happens; o() is reached only when both
                // validation and processing return normally, so a throw from either skips it.
                conductor.c()
                val workQueued: Boolean
                try {
                    ContinuationChecks.validate(conductor, executor, manager)
                    workQueued = EnqueueHelper.process(manager)
                    conductor.o()
                } finally {
                    conductor.k()
                }
                // Schedulers are called only when process() reports queued work, so an enqueue
                // that queued nothing leaves them untouched.
                if (workQueued) {
                    JobDispatch.schedule(executor, conductor, repository.schedulers)
                }
                return Unit
            }
            17 -> {
                val manager = target as WorkManagerInstance
                val database = manager.database
                val sdkInt = Build.VERSION.SDK_INT
                val context = manager.context
                // On SDK 34 and later every job of the scheduler from JobSchedulers.schedulerFor
                // is cancelled first; the cancel loop below runs on every version.
                if (sdkInt >= 34) {
                    JobSchedulers.schedulerFor(context).cancelAll()
                }
                val jobScheduler =
                    context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = JobSchedulerHelper.pendingJobs(context, jobScheduler)
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    val size = pendingJobs.size
                    var index = 0
                    while (index < size) {
                        val job = pendingJobs[index]
                        // The index is advanced before the cancel call, and each pending JobInfo
                        // is cancelled by its id.
                        index++
                        JobSchedulerHelper.cancelJob(jobScheduler, (job as JobInfo).id)
                    }
                }
                val workSpecDao = database.t()
                val db: WorkDatabase = workSpecDao.database as WorkDatabase_Impl
                db.b()
                val statementHolder = workSpecDao.resetStatement as ResetStatement
                // The statement acquired here goes back to its holder in the outer finally, so it
                // is released even when executeUpdate() throws.
                val statement = statementHolder.acquire()
                try {
                    db.c()
                    try {
                        statement.executeUpdate()
                        // o() runs only after executeUpdate() succeeds, while k() in the inner
                        // finally runs either way.
                        db.o()
                    } finally {
                        db.k()
                    }
                } finally {
                    statementHolder.release(statement)
                }
                // Scheduling is started only after the update has run and the statement has been
                // released.
                JobDispatch.schedule(manager.config, database, manager.schedulers)
                return Unit
            }
            18 -> {
                val activity = target as MatchPairsActivity
                activity.finish()
                return Unit
            }
            19 -> {
                val handler = target as ScrollHandler
                val current = handler.current
                // A Float is returned only when current exceeds limit: current 10, limit 5 and
                // extraOffset() 3 give 13f. At or below the limit the result is null.
                if (current.intValue() > handler.limit.intValue()) {
                    handler.layoutInfo.value as LayoutInfo
                    val offset = current.intValue()
                    return (handler.extraOffset() + offset).toFloat()
                }
                return null
            }
            20 -> {
                val holder = target as PaddingNode
                // Both the raw insets and a Padding copy of them are stored on the node; when no
                // insets are present, both are set to null.
                val insets = NodeUtils.currentValueOf(holder, InsetsLocals.LOCAL_INSETS) as InsetsValue?
                holder.currentInsets = insets
                var padding: Padding? = null
                if (insets != null) {
                    padding = Padding(insets.left, insets.top, insets.right, insets.bottom)
                }
                holder.padding = padding
                return Unit
            }
            21 -> {
                val activity = target as FindGridTestingActivityOld
                activity.finish()
                return Unit
            }
            22 -> {
                val activity = target as TestingActivityOld
                activity.finish()
                return Unit
            }
            23 -> {
                val callbacks = target as GuideCallbacks
                callbacks.onNext.invoke()
                return Unit
            }
            24 -> {
                val model = target as BillingViewModel
                val conf = model.proStatus.currentValue()
                // Pro is granted if either status is true; null and false both count as not pro,
                // since each is compared with true.
                return conf == true || model.proStatusRetry.currentValue() == true
            }
            25 -> {
                val pipe = target as ChannelPipe
                val entryData = pipe.readEntry()
                // The entry read from the pipe is passed to PipeReader, and its result, possibly
                // null, is returned.
                return PipeReader.nextData(entryData) as PipeResult?
            }
            26 -> {
                val record = target as RecordDescriptor
                // The record is mapped together with its own type parameter descriptors.
                return DescriptorMapper.map(record, record.typeParameterDescriptors)
            }
            27 -> {
                val activity = target as YesNoTestingActivityOld
                activity.finish()
                return Unit
            }
            28 -> {
                val activity = target as TestingActivity
                activity.finish()
                return Unit
            }
            else -> {
                val holder = target as SortDialogHost
                val settings = holder.listener
                val selected = ArrayList<Any?>()
                // One element is taken per favourite, reading data from index 2 onward; with 3
                // favourites the list holds data[2], data[3] and data[4].
                val count = settings.favorites.size
                for (i in 0 until count) {
                    val data = settings.data
                    selected.add(data.get(i + 2))
                }
                val adapter = DecayChainAdapter(selected)
                val callback = CompareItem(CallbackAdapter(adapter, 1))
                val touchHandler = RecyclerTouchHandler(callback)
                // Adapter and touch handler refer to each other: the handler is stored on the
                // adapter, and the handler was built from a callback chain that wraps the adapter.
                adapter.items = touchHandler
                val builder = androidx.appcompat.app.i((holder.binding.first as FrameLayout).getContext())
                builder.g(R.layout.dialog_el_info_sort)
                val dialog = builder.c()
                val window = dialog.getWindow()!!
                val window2 = dialog.getWindow()!!
                val attributes = window2.getAttributes()
                // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions;
                // the attributes take effect only once they are set back on the window.
                attributes.width = -1
                attributes.height = -1
                window.setAttributes(attributes)
                val window3 = dialog.getWindow()!!
                // Color 0 is fully transparent, so only the dialog layout's own drawing shows.
                window3.setBackgroundDrawable(ColorDrawable(0))
                // The views are looked up only after show(), and each lookup is asserted non-null
                // with !!.
                dialog.show()
                val recyclerView: RecyclerView = dialog.findViewById<View>(R.id.favRecycler)!! as RecyclerView
                recyclerView.setAdapter(adapter)
                val listener = touchHandler.itemTouchListener
                val attached = touchHandler.recyclerView
                // The handler is rebound only when it is not already on this RecyclerView; on the
                // same view the whole block is skipped.
                if (attached !== recyclerView) {
                    // When the handler was on another view, each hook on that view is undone
                    // first, and pending swipe animations, the selected item, the velocity
                    // tracker, the long-press listener and the gesture detector are dropped, so no
                    // state carries over to the new view.
                    if (attached != null) {
                        val animations = touchHandler.animations
                        attached.Y(touchHandler)
                        val current = touchHandler.recyclerView
                        current.B.remove(listener)
                        if (current.C === listener) {
                            current.C = null
                        }
                        val attachListeners = touchHandler.recyclerView.N
                        if (attachListeners != null) {
                            attachListeners.remove(touchHandler)
                        }
                        var index = animations.size - 1
                        while (index >= 0) {
                            val animation = animations.get(0) as SwipeAnimation
                            animation.animator.cancel()
                            val viewHolder = animation.viewHolder
                            ViewCompatUtils.resetView(viewHolder)
                            index--
                        }
                        animations.clear()
                        touchHandler.selected = null
                        val velocityTracker = touchHandler.velocityTracker
                        if (velocityTracker != null) {
                            // After recycle() the tracker must not be used again, so the reference
                            // is cleared at once.
                            velocityTracker.recycle()
                            touchHandler.velocityTracker = null
                        }
                        val longPressListener = touchHandler.longPressListener
                        if (longPressListener != null) {
                            longPressListener.enabled = false
                            touchHandler.longPressListener = null
                        }
                        if (touchHandler.gestureDetector != null) {
                            touchHandler.gestureDetector = null
                        }
                    }
                    touchHandler.recyclerView = recyclerView
                    val resources = recyclerView.getResources()
                    // The swipe escape and maximum velocities are read from the new view's
                    // dimension resources, so they follow its display density.
                    touchHandler.swipeEscapeVelocity =
                        resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity)
                    touchHandler.maxSwipeVelocity =
                        resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity)
                    ViewConfiguration.get(touchHandler.recyclerView.getContext()).getScaledTouchSlop()
                    touchHandler.recyclerView.g(touchHandler)
                    touchHandler.recyclerView.B.add(listener)
                    val target = touchHandler.recyclerView
                    // The attach list is created on first use, then the handler is added to it.
                    if (target.N == null) {
                        target.N = ArrayList()
                    }
                    target.N.add(touchHandler)
                    // A fresh long-press listener and gesture detector are built with the new
                    // view's context.
                    touchHandler.longPressListener = RecyclerLongPressListener(touchHandler)
                    touchHandler.gestureDetector =
                        DataHolder(touchHandler.recyclerView.getContext(), touchHandler.longPressListener)
                }
                val saveButton = dialog.findViewById<View>(R.id.saveButton)!!
                // The save button's click callback is given the holder, the adapter and the
                // dialog.
                ViewClicks.setOnClick(saveButton, SwitchLambda(holder, adapter, dialog, 16))
                return Unit
            }
        }
    }

}
