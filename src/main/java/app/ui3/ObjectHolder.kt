/*
 * Gathers many unrelated callback and factory roles into one class, where each instance keeps an
 * untyped target and an integer kind. Nearly every override casts target to the one type it needs
 * and delegates to it, so the constructor used must match the methods later called, or the cast
 * throws ClassCastException. Only o() branches on kind; the other methods ignore it. The companion
 * keeps one process-wide holder over sign-in storage, and status methods update a shared state
 * cell with a compare-and-set retry loop.
 */
package app.ui3

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.g1_2
import androidx.core.view.g2_2
import androidx.core.view.v0_2
import androidx.core.view.v_2
import androidx.datastore.core.CorruptionException
import androidx.fragment.app.e0_2
import androidx.fragment.app.i0_2
import androidx.fragment.app.l0_2
import androidx.fragment.app.x0
import androidx.work.impl.WorkDatabase

import billing.BillingConnection

import callbacks.PrefetchCallback

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.internal.play_billing.zzca
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

import components.ContextBoundService
import components.ModuleHolder

import coordinator.ChildLayoutParams

import coroutines.PendingContinuation

import corruption.CorruptionFallback

import crypto.EngineCreator
import crypto.EngineLookup

import edittext.EditTextHelper

import flow.StateCell
import flow.StateFlows

import functions.SingleArgFunction

import input.ViewAction

import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

import javax.crypto.NoSuchPaddingException

import kotlin.jvm.internal.m_2

import lazylist.ListLayoutInfo
import lazylist.ListState

import markers.NullSurrogate

import measurement.ConsentCodes
import measurement.ConsentState
import measurement.EventListener
import measurement.EventRecorder
import measurement.MeasurementRuntime
import measurement.MeasurementScope
import measurement.ResponseCallback
import measurement.UploadHandler

import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuModel
import menu.PopupInfo

import org.json.JSONException

import pairs.ValuePair

import providers.InstanceProvider

import result.ResultCallback

import sheet.InsetsCallback
import sheet.SheetDialog

import snapshot.Snapshots

import status.FixedStatus
import status.InitialStatus
import status.ProgressListener
import status.RankedStatus
import status.ReplaceableStatus
import status.Status

import telemetry.TelemetryClient
import telemetry.TelemetryService

import units.SizeConstraints

import widget.MenuHoverListener
import widget.MenuPresenterCallback

import zoom.ZoomController

/**
 * No method checks that target suits the interface being called, so pairing an instance with the
 * wrong callback fails only when that callback runs.
 */
class ObjectHolder : androidx.core.view.d_2, ResultCallback<Any?>, CorruptionFallback<Any?>, ProgressListener,
    OnFailureListener, com.google.android.gms.common.internal.e_2, v_2, zzv, EventListener, ResponseCallback,
    EngineLookup<Any?>, u_2<Any?, Any?>, MenuHoverListener, InstanceProvider<Any?>, MenuPresenterCallback,
    MenuCallback {

    /**
     * Set once per instance: 0 for sign-in storage, 1 for clip content, 6 for status flow, 7 for a
     * function, 11 for a work database, 12 from forString, 19 for billing, 21 for an edit text;
     * other values come through the (target, kind) constructor, and only 10 and 22 pick their own
     * branch in o().
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and public, so code that reassigns it changes what every later callback on this
     * instance casts to.
     */
    @JvmField
    var target: Any? = null

    companion object {
        /**
         * Written only inside getInstance under the class lock, so at most one holder is created
         * through that path.
         */
        @JvmField
        var INSTANCE: ObjectHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ObjectHolder {
            val appContext = context.applicationContext
            return synchronized(ObjectHolder::class.java) {
                var current = INSTANCE
                if (current == null) {
                    current = ObjectHolder(appContext)
                    INSTANCE = current
                }
                current
            }
        }

        @JvmStatic
        fun forString(value: String?): ObjectHolder {
            // Only a string of exactly one character is decoded; null, empty or longer input falls
            // back, e.g. "x" gives fromCode('x') while "xy" gives UNINITIALIZED.
            val sequence = if (!TextUtils.isEmpty(value) && value!!.length <= 1) ConsentCodes.fromCode(value[0])
            else ConsentState.UNINITIALIZED
            return ObjectHolder(sequence, 12)
        }
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Only client-side calls are accepted: any non-empty origin throws, and a null or empty one
     * logs an "_err" event with origin "auto" and the given params.
     */
    override fun onEvent(origin: String?, name: String?, params: Bundle?) {
        val recorder = target as EventRecorder
        val runtime = recorder.scope as MeasurementRuntime
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        // Throws NullPointerException if the runtime has no clock, although the timestamp below is
        // taken from System.currentTimeMillis.
        Objects.requireNonNull(runtime.clock)
        recorder.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(client: Any?, completion: Any?) {
        val telemetryClient = client as TelemetryClient
        val source = completion as TaskCompletionSource<Any?>
        val service: zaa = telemetryClient.getService() as TelemetryService
        val telemetryData = target as com.google.android.gms.common.internal.v_2
        val parcel = service.zaa()
        zac.zac(parcel, telemetryData)
        service.zad(1, parcel)
        source.setResult(null)
    }

    /**
     * Delegates recovery to the function passed to the kind-7 constructor; whatever it returns is
     * the replacement value.
     */
    override fun produceReplacement(exception: CorruptionException): Any? {
        return ((target as m_2) as SingleArgFunction).invoke(exception)
    }

    override fun build(): androidx.core.view.h_2 {
        // Finishes the platform ContentInfo.Builder, which exists only on API 31 and later, and
        // wraps the result, so setters on this builder must run before build().
        return androidx.core.view.h_2(androidx.core.view.f_2((target as ContentInfo.Builder).build()))
    }

    /**
     * Applies the URI to the same builder that build() later reads.
     */
    override fun c(uri: Uri?) {
        androidx.core.view.c_2.u(target as ContentInfo.Builder, uri)
    }

    /**
     * Removes only callbacks posted with this menu as token, which is the token onItemHoverEnter
     * uses, so delayed work for other menus survives.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuItem) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) {
        // Only the grant map is read from the result; each true value maps to 0 and each false to
        // -1, in the map's key order.
        val grants = result as Map<String, Boolean>
        val fragmentManager = target as l0_2
        val permissions = grants.keys.toTypedArray()
        val values = ArrayList(grants.values)
        val grantResults = IntArray(values.size)
        for (i in values.indices) {
            grantResults[i] = if (values[i]) 0 else -1
        }
        // Takes the oldest pending launch; with no pending launch the result is dropped and
        // nothing else happens.
        val launched = fragmentManager.C.pollFirst() as i0_2? ?: return
        val who = launched.a
        fragmentManager.c.t(who)
    }

    override fun f(flags: Int) {
        androidx.core.view.c_2.t(target as ContentInfo.Builder, flags)
    }

    /**
     * While the presenter shows its overflow, listeners are not notified of the mode change.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = target as Toolbar
        val presenter = toolbar.a.presenter
        if (presenter != null && presenter.isShowingOverflow()) {
            return
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // notification do not change this pass.
        for (listener in toolbar.S.c as CopyOnWriteArrayList<e0_2>) {
            listener.a.t()
        }
    }

    /**
     * Never handles the selection; the cast still throws if target is not a Toolbar.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        target as Toolbar
        return false
    }

    /**
     * Passes every argument through unchanged to the upload handler.
     */
    override fun onResponse(
        url: String?,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<String, List<String>>?
    ) {
        (target as UploadHandler).onUploadResponse(url, status, error, body, headers)
    }

    /**
     * Page state changes, step selection and scroll progress need no action here.
     */
    override fun onStateChanged(state: Int) {}

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun lookup(algorithm: String): Any? {
        return (target as EngineCreator).create(algorithm, null)
    }

    override fun onStepSelected(position: Int) {}

    override fun onProgress(position: Int, offset: Float) {}

    /**
     * Pending hover work for every menu is cancelled first, so only the latest hover can open a
     * submenu.
     */
    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val showing = popup.showingMenus
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            // Finds the hovered menu by identity; if it is not among the shown menus, nothing is
            // posted.
            if (menu === (showing[index] as PopupInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < showing.size) showing[index] as PopupInfo else null
        // Runs 200 ms after now on the uptime clock, tagged with the menu so onItemHoverExit can
        // cancel it.
        handler.postAtTime(g1_2(this, nextInfo, item, menu, 7), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun o(view: View, insets: g2_2): g2_2 {
        // Kind 10 handles a coordinator layout, kind 22 a collapsing toolbar, and any other kind a
        // sheet dialog.
        when (kind) {
            10 -> {
                val impl = insets.a
                val layout = target as CoordinatorLayout
                // Equal insets skip all work, so repeated dispatches of the same insets trigger no
                // relayout.
                if (!Objects.equals(layout.z, insets)) {
                    layout.z = insets
                    val hasInsets = insets.d() > 0
                    layout.A = hasInsets
                    // The layout draws only when d() is positive or it has a background; otherwise
                    // drawing is skipped.
                    layout.setWillNotDraw(!hasInsets && layout.background == null)
                    if (!impl.o()) {
                        val childCount = layout.childCount
                        for (index in 0 until childCount) {
                            val child = layout.getChildAt(index)
                            val viewMap = v0_2.a
                            if (child.fitsSystemWindows && (child.layoutParams as ChildLayoutParams).behavior != null
                                && impl.o()
                            ) {
                                break
                            }
                        }
                    }
                    layout.requestLayout()
                }
                return insets
            }

            22 -> {
                val layout = target as CollapsingToolbarLayout
                val viewMap = v0_2.a
                // Insets are stored only when the layout fits system windows; otherwise null is
                // stored, and a relayout follows only when the stored value changes.
                val newInsets = if (layout.fitsSystemWindows) insets else null
                if (!Objects.equals(layout.K, newInsets)) {
                    layout.K = newInsets
                    layout.requestLayout()
                }
                return insets.a.c()
            }

            else -> {
                val dialog = target as SheetDialog
                // Removing the old callback before adding a new one keeps at most one insets
                // callback from this dialog in the behavior's list.
                val oldCallback = dialog.insetsCallback
                if (oldCallback != null) {
                    dialog.behavior.U.remove(oldCallback)
                }
                InsetsCallback(dialog.container, insets).also { dialog.insetsCallback = it }.setWindow(dialog.window)
                val behavior: BottomSheetBehavior<*> = dialog.behavior
                val callback = dialog.insetsCallback
                val callbacks = behavior.U
                // The contains check prevents adding the same callback twice if the list already
                // holds it.
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                }
                return insets
            }
        }
    }

    override fun onCancel() {
        (target as x0).a()
    }

    /**
     * A failure resumes the waiting continuation with null, so the caller sees a null result
     * instead of the exception.
     */
    override fun onFailure(error: Exception) {
        error.message
        (target as PendingContinuation).resumeWith(null)
    }

    fun currentStatus(): Status {
        // Throws ClassCastException if the cell holds anything that is not a Status.
        return (target as StateCell).value as Status
    }

    /**
     * Does nothing for a null target; "input_method" is the input method service name.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
        val controller = target as ZoomController
        // Scaling proceeds while below the maximum or when zooming out; at the maximum a factor of
        // 1.2 is ignored but 0.8 is applied.
        if (!(controller.currentScale() < controller.maxScale) && !(scaleFactor < 1.0f)) {
            return
        }
        // The limit is checked before scaling, so a step starting below it is applied in full,
        // e.g. scale 2.9 with maximum 3 and factor 1.2 gives 3.48.
        controller.scaleMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
        controller.applyMatrix()
    }

    /**
     * Returns one handle per scheduled item, or an empty list when no layout information exists
     * yet.
     */
    fun prefetchAround(index: Int): ArrayList<Any?> {
        val handles = ArrayList<Any?>()
        val state = target as ListState
        val snapshot = Snapshots.currentSnapshot()
        val observer: SingleArgFunction? = snapshot?.readObserver()
        // Reads below are made without notifying the snapshot's read observer
        val previous = Snapshots.enterNonObservable(snapshot)
        try {
            // A pending layout takes precedence over the last published layout state.
            val layoutInfo = if (state.hasPendingLayout) state.pendingLayout else state.layoutState.value as ListLayoutInfo?
            if (layoutInfo != null) {
                val counter = kotlin.jvm.internal.v_2()
                // The counter starts at 1 and one instance is shared by every callback scheduled
                // in this call.
                counter.a = 1
                val items = layoutInfo.prefetchItems.invoke(index) as List<*>
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i] as ValuePair
                    val scheduler = state.prefetcher
                    // Each prefetch item pairs an item index with its packed size constraints.
                    val itemIndex = (item.first as Number).toInt()
                    val constraints = (item.second as SizeConstraints).packed
                    val saver = ListState.SAVER
                    handles.add(
                        scheduler.schedule(
                            itemIndex,
                            constraints,
                            false,
                            PrefetchCallback(null, counter, items, index, layoutInfo)
                        )
                    )
                }
            }
        } finally {
            // Runs even if scheduling throws, restoring the previous state and observer so later
            // reads are observed again.
            Snapshots.exitNonObservable(snapshot, previous, observer)
        }
        return handles
    }

    /**
     * Applies the extras to the same builder that build() reads.
     */
    override fun setExtras(bundle: Bundle?) {
        androidx.core.view.c_2.v(target as ContentInfo.Builder, bundle)
    }

    fun showKeyboard() {
        val view = target as View?
        if (view != null) {
            var focused: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                focused = view.rootView.findFocus()
            } else {
                view.requestFocus()
                focused = view
            }
            if (focused == null) {
                // With nothing focused, the content root is used as the fallback view.
                focused = view.rootView.findViewById(android.R.id.content)
            }
            // Posts the action only when the chosen view's window has focus; post defers it to the
            // view's message queue.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(ViewAction(focused, 1))
            }
        }
    }

    /**
     * Status rules: InitialStatus or a ReplaceableStatus is always replaced, a RankedStatus only
     * by a strictly higher priority, and a FixedStatus is kept.
     */
    fun updateStatus(newState: Status) {
        val stateCell = target as StateCell
        var value: Any?
        var next: Any?
        // Retries until the compare-and-set succeeds
        do {
            value = stateCell.value
            next = value as Status?
            if (if (next is ReplaceableStatus) false else next != InitialStatus) {
                if (next !is RankedStatus) {
                    if (next !is FixedStatus) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (newState.priority > next.priority) {
                    next = newState
                }
            } else {
                next = newState
            }
            // Nulls are sent to compareAndSet as NullSurrogate.NULL.
            val nullMarker = NullSurrogate.NULL
            if (value == null) {
                value = nullMarker
            }
            if (next == null) {
                next = nullMarker
            }
        } while (!stateCell.compareAndSet(value, next))
    }

    @Synchronized
    fun clearStore() {
        val storage = target as SignInStorage
        val lock = storage.lock
        lock.lock()
        try {
            // Clears every key in the preferences, and apply writes to disk asynchronously.
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Each call returns a new service bound to the module's context.
     */
    override fun create(): Any? {
        val context = (target as ModuleHolder).module.context
        return ContextBoundService(context)
    }

    /**
     * The caller chooses both values, so the target must suit whichever callbacks use this kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(connection: BillingConnection) {
        kind = 19
        // Throws ClassCastException if the connection's service is not a zzca.
        target = connection.service as zzca
    }

    override fun zza(level: zzs, message: String, args: List<Any?>, fromService: Boolean, reportable: Boolean) {
        val scope = target as MeasurementScope
        // For errors and warnings, fromService wins first, then a non-reportable message goes to
        // the internal channel, e.g. ERROR with fromService false and reportable false logs to
        // internalError.
        val channel = when (level) {
            zzs.DEBUG -> scope.getLog().debug
            zzs.ERROR -> if (fromService) {
                scope.getLog().serviceError
            } else if (!reportable) {
                scope.getLog().internalError
            } else {
                scope.getLog().error
            }
            zzs.WARN -> if (fromService) {
                scope.getLog().serviceWarning
            } else if (!reportable) {
                scope.getLog().internalWarning
            } else {
                scope.getLog().warning
            }
            zzs.VERBOSE -> scope.getLog().verbose
            else -> scope.getLog().info
        }
        // One to three arguments are passed individually; zero or more than three log the message
        // alone and drop the arguments.
        when (args.size) {
            1 -> channel.log(message, args[0])
            2 -> channel.log(message, args[0], args[1])
            3 -> channel.log(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }

    /**
     * The storage becomes the target; the saved options are looked up only when a default account
     * id is stored.
     */
    constructor(context: Context) {
        kind = 0
        val storage = SignInStorage.getInstance(context)
        target = storage
        storage.getSavedDefaultAccount()
        val accountId = storage.getFromStore("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(accountId)) {
            // The options key is built from "googleSignInOptions" and the account id.
            val optionsJson = storage.getFromStore(SignInStorage.storeKey("googleSignInOptions", accountId))
            if (optionsJson != null) {
                // A JSONException is ignored; other exceptions from parsing reach the caller.
                try {
                    GoogleSignInOptions.l(optionsJson)
                } catch (e: JSONException) {
                    // malformed stored options are ignored
                }
            }
        }
    }

    constructor() {
        kind = 6
        // The status cell starts at InitialStatus, so the first updateStatus call always installs
        // its new status.
        target = StateFlows.create(InitialStatus)
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 11
        target = workDatabase
    }

    constructor(function: SingleArgFunction) {
        kind = 7
        target = function as m_2
    }

    constructor(editText: EditText) {
        kind = 21
        // The target is a helper wrapping the edit text, not the edit text itself.
        target = EditTextHelper(editText)
    }

    constructor(clip: ClipData, source: Int) {
        kind = 1
        // Creates the content builder from the clip and source, which the setters and build() then
        // use.
        target = androidx.core.view.c_2.i(clip, source)
    }
}
