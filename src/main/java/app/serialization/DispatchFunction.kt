/*
 * Packs many small two-argument callbacks into one function object: invoke switches on kind and
 * casts first and second to the types that branch expects, so a mismatched pairing fails with
 * ClassCastException when invoked, not when built. The branches build enum serial descriptors,
 * launch sheet and animation tasks, drive billing setup and restore, feed keyboard and text input,
 * open links, log analytics, or forward to another function. The billing branches share state
 * through BillingManager fields. pendingRestore is filled by the restore request branch and
 * consumed by the setup result branch. restoreTimedOut is reset when restore timers are scheduled
 * and read when a restore finishes.
 */
package app.serialization

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import animation.StateTask
import app.analytics.AnalyticsLogger
import billing.AcknowledgeRetry
import billing.BillingManager
import billing.DualCallback
import billing.SessionState
import callbacks.ActionSlot
import callbacks.HandlerSlot
import collection.HashSetStorage
import collections.EmptyCollection
import com.android.billingclient.api.BillingResult
import com.google.android.gms.common.api.internal.PairedValues
import context.CallContext
import coroutines.Launcher
import coroutines.TaskScope
import counters.CounterBox
import atomic.AtomicCounter
import entries.StackEntry
import gas.RoundingMode
import input.InputValue
import io.ktor.client.engine.okhttp.openContentChannel
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import kotlin.jvm.internal.Ref
import layout.LayoutContent
import layout.LayoutProvider
import layout.LayoutState
import lazylist.ItemNode
import app.league.ui.LeagueViewModel
import material.AnimatedState
import material.SheetState
import material.SheetTask
import material.SheetValue
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.keyboard.KeyboardView
import navigation.EntryStack
import nodes.NodeChain
import nodes.NodeElement
import platform.UriOpener
import quatator.QuataTorItem
import app.review2.UserReview
import richtext.LinkTarget
import richtext.SelectionRange
import richtext.StyledRange
import richtext.StyledText
import richtext.UrlLink
import state.DerivedValue
import state.MutableValue
import state.PendingAction
import state.Recorder
import tasks.DispatchRunnable
import app.terms.TermItem
import app.terms.TermsListAdapter
import text.TextPattern
import textinput.TextTransformer
import textinput.TransformScope
import toast.Toasts

/**
 * Shared implementation of many small callbacks; [kind] selects which one runs.
 */
class DispatchFunction(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Returns the branch's value, or Unit for branches run only for effect; every cast assumes the
     * constructor paired kind with matching arguments, which is why unchecked casts are
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val serializer = this.first as EnumSerializer<*>
                val serialName = this.second as String
                val values = serializer.values
                // Sizes the descriptor for exactly values.size elements, then adds each constant's
                // name in declaration order, none marked optional.
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                return descriptor
            }
            1 -> {
                val sheetState = this.first as SheetState
                val scope = this.second as TaskScope
                // The sheet's confirmValueChange veto is asked about PartiallyExpanded first, and
                // the task launches only if it agrees; the branch returns true either way.
                if ((sheetState.draggable.confirmValueChange as (SheetValue) -> Boolean).invoke(SheetValue.PartiallyExpanded)) {
                    Launcher.launch(scope, null, null, SheetTask(sheetState, null, 7), 3)
                }
                return true
            }
            // Kinds 2 and 3 just install second as the slot's callback, replacing whatever was
            // there.
            2 -> {
                (this.first as ActionSlot).onAction = this.second as Function0<Unit>
                return Unit
            }
            3 -> {
                (this.first as HandlerSlot).onEvent = this.second as Function2<Any?, Any?, Unit>
                return Unit
            }
            4 -> {
                val scope = this.first as TaskScope
                val animatedState = this.second as AnimatedState
                // Returns true right after launching; the StateTask runs asynchronously in scope.
                Launcher.launch(scope, null, null, StateTask(animatedState, null, 0), 3)
                return true
            }
            5 -> {
                val billingManager = this.first as BillingManager
                val activity = this.second as Activity
                // Pending tasks and the timed-out flag are cleared before scheduling, so a flag
                // left over from an earlier restore cannot suppress the result toast in kind 8.
                billingManager.clearPendingTasks()
                billingManager.restoreTimedOut = false
                val progressRunnable = DispatchRunnable(6, billingManager, activity)
                billingManager.progressRunnable = progressRunnable
                val handler = billingManager.handler
                // Both runnables go on the same handler: progress after 400 ms, timeout after
                // 20000 ms (20 s).
                handler.postDelayed(progressRunnable, 400L)
                handler.postDelayed(billingManager.timeoutRunnable, 20000L)
                return Unit
            }
            6 -> {
                val billingManager = this.first as BillingManager
                val billingResult = this.second as BillingResult
                // The early return happens only for code 5 while the client is still connecting;
                // any other code 5 falls through to the failure path. If billingClient is null
                // here, UninitializedPropertyAccessException is thrown.
                if (billingResult.responseCode == 5) {
                    val billingClient = billingManager.billingClient
                        ?: throw UninitializedPropertyAccessException("lateinit property billingClient has not been initialized")
                    // Setup is still connecting
                    if (billingClient.connectionState == 1) {
                        BillingManager.log("onBillingSetupFinished")
                        return Unit
                    }
                }
                val responseCode = billingResult.responseCode
                // Code 0 is BillingResponseCode.OK. Every setup-failure field is reset, including
                // lastSetupStatus, so a later failure is logged to analytics even if it repeats
                // the earlier one.
                if (responseCode == 0) {
                    BillingManager.log("connectToGP")
                    billingManager.isConnected = true
                    billingManager.lastSetupStatus = null
                    billingManager.reconnectAttempts = 0
                    billingManager.setupErrorCode = null
                    billingManager.setupErrorMessage = null
                    billingManager.refreshPurchases()
                    billingManager.loadProducts()
                    // The queued restore is read and cleared before it runs, so it is consumed
                    // once; when present it runs instead of onConnected, not alongside it.
                    val pendingRestore = billingManager.pendingRestore
                    billingManager.pendingRestore = null
                    if (pendingRestore != null) {
                        billingManager.restore("restore", pendingRestore)
                    } else {
                        billingManager.onConnected()
                    }
                } else {
                    billingManager.isConnected = false
                    billingManager.setupErrorCode = responseCode
                    billingManager.setupErrorMessage = billingResult.debugMessage
                    BillingManager.log("onBillingSetupFinished")
                    // This flag latches: the error report is sent on the first failed setup only,
                    // and neither branch here resets it.
                    if (!billingManager.setupFailureReported) {
                        billingManager.setupFailureReported = true
                        billingManager.reportError("billing_setup_failed", billingManager.describe(""), billingResult.responseCode, billingResult.debugMessage, "setup_not_ok")
                    }
                    // The analytics event fires only when the (code, userWaiting) pair changes.
                    // For example, code 3 with a user waiting, seen twice, logs once; a following
                    // code 3 with nobody waiting logs again.
                    val userWaiting = billingManager.pendingPurchase != null || billingManager.pendingRestore != null
                    val status = Pair(billingResult.responseCode, userWaiting)
                    if (status != billingManager.lastSetupStatus) {
                        billingManager.lastSetupStatus = status
                        val responseCode2 = billingResult.responseCode
                        val debugMessage = billingResult.debugMessage
                        val bundle = Bundle()
                        bundle.putInt("billing_response_code", responseCode2)
                        if (debugMessage != null) {
                            // Only the first 100 characters of the debug message are kept; a null
                            // message leaves the key out.
                            bundle.putString("billing_debug_message", debugMessage.take(100))
                        }
                        bundle.putString("billing_user_waiting", if (userWaiting) "yes" else "no")
                        bundle.putString("play_store_version", AnalyticsLogger.playStoreVersion)
                        bundle.putString("gms_version", AnalyticsLogger.gmsVersion)
                        AnalyticsLogger.logEvent(bundle, "billing_setup_status")
                    }
                    // Pending work is failed with reason setup_not_ok. Any queued restore callback
                    // is then cleared and told ERROR, so it does not wait on a connection that
                    // failed.
                    billingManager.failPending("setup_not_ok")
                    val pendingRestore = billingManager.pendingRestore
                    billingManager.pendingRestore = null
                    pendingRestore?.invoke(SessionState.ERROR)
                }
                return Unit
            }
            7 -> {
                val billingManager = this.first as BillingManager
                val callback = this.second as (SessionState) -> Unit
                val billingClient = billingManager.billingClient
                // A ready client restores at once. Otherwise the callback is queued in
                // pendingRestore and a connection is started; kind 6 later runs or fails it.
                if (billingClient != null && billingClient.isReady) {
                    billingManager.restore("restore", callback)
                } else {
                    val pendingRestore = billingManager.pendingRestore
                    // A callback already queued is kept by combining it with the new one in a
                    // DualCallback instead of being overwritten.
                    billingManager.pendingRestore = if (pendingRestore != null) DualCallback(pendingRestore, callback, 0) else callback
                    billingManager.startConnection()
                }
                return Unit
            }
            8 -> {
                val billingManager = this.first as BillingManager
                val state = this.second as SessionState
                billingManager.clearPendingTasks()
                // The flag is read and reset together so it affects only this completion; when it
                // was set, no toast is shown.
                val timedOut = billingManager.restoreTimedOut
                billingManager.restoreTimedOut = false
                if (!timedOut) {
                    val application = billingManager.application
                    // Ordinals 0, 1 and 2 select the good, bad and error restore messages; any
                    // other ordinal throws NoWhenBranchMatchedException.
                    val messageRes = when (state.ordinal) {
                        0 -> R.string.premium_restore_toast_good
                        1 -> R.string.premium_restore_toast_bad
                        2 -> R.string.sett_sub_restore_error
                        else -> throw NoWhenBranchMatchedException()
                    }
                    Toasts.show(application, messageRes, false)
                }
                return Unit
            }
            9 -> {
                (this.first as AcknowledgeRetry).invoke(this.second as BillingResult)
                return Unit
            }
            10 -> {
                val context = this.first as Context
                val reviewState = this.second as MutableValue
                val stringArray = context.resources.getStringArray(R.array.ocenka_user_names)
                val stringArray2 = context.resources.getStringArray(R.array.ocenka_user_reviews)
                // One random index reads both arrays, pairing a name with its review, so the
                // reviews array must be at least as long as the names array; an empty names array
                // makes random() throw NoSuchElementException.
                val index = stringArray.indices.random()
                reviewState.value = UserReview(stringArray[index], stringArray2[index])
                return Unit
            }
            11 -> {
                val keyboardView = this.first as KeyboardView
                keyboardView.onKeyInput(this.second as String)
                return Unit
            }
            12 -> {
                KeyboardView.handleKeyClick(this.first as TextView, this.second as KeyboardView)
                return Unit
            }
            13 -> {
                val contentState = this.first as DerivedValue
                val layoutState = this.second as LayoutState
                val content = contentState.value as LayoutContent
                // The provider pairs the visible index range and the content as they stand at call
                // time.
                val range = layoutState.position.rangeState.value as IntRange
                return LayoutProvider(layoutState, content, PairedValues(range, content))
            }
            14 -> {
                val counterBox = this.first as CounterBox
                val action = this.second as PendingAction
                // The action runs only when the counter reads exactly zero; any other value does
                // nothing.
                if ((counterBox.counter as AtomicCounter).get() == 0) {
                    action.invoke()
                }
                return Unit
            }
            15 -> {
                val set = this.first as HashSetStorage
                val recorder = this.second as Recorder
                val elements = set.elements
                // Each Long in metadata packs eight one-byte slot markers, so word i covers
                // elements i*8 through i*8+7, and a marker below 128 marks a filled slot. The scan
                // stops at size - 2, so the final word is never read.
                val metadata = set.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Skip groups of eight slots that hold no element
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for every word before lastIndex and 7 at lastIndex. With
                            // lastIndex 3 and i 2, (i - lastIndex).inv() is 0 and ushr 31 gives 0.
                            // At i 3 it is -1 and gives 1.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xFFL) < 128L) {
                                    // The element index is word*8 plus slot; for example, word 2
                                    // slot 3 is element 19. The shift then moves the next marker
                                    // into the low byte.
                                    recorder.record(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // Only the word at lastIndex gives a count below 8, so the scan ends
                            // there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                return Unit
            }
            16 -> {
                return (this.first as TextPattern).find(this.second as CharSequence)
            }
            17 -> {
                val adapter = this.first as TermsListAdapter
                val item = this.second as TermItem
                adapter.onItemClick(item.value)
                return Unit
            }
            18 -> {
                return ItemNode(this.first as NodeChain, EmptyCollection, this.second as NodeElement)
            }
            19 -> {
                val viewModel = this.first as LeagueViewModel
                val onRegister = this.second as () -> Unit
                val rank = viewModel.myRank()
                val bundle = Bundle()
                bundle.putInt("my_rank", rank)
                // The logging call with the user's rank is made before onRegister runs.
                AnalyticsLogger.logEvent(bundle, "academy_league_register_cta_click")
                onRegister.invoke()
                return Unit
            }
            20 -> {
                (this.first as (RoundingMode) -> Unit).invoke(this.second as RoundingMode)
                return Unit
            }
            21 -> {
                return openContentChannel(this.first as CallContext, this.second as OutgoingContent)
            }
            22 -> {
                return Url.encodedPathOf(this.first as List<*>, this.second as Url)
            }
            23 -> {
                return WebSocketExtensionsConfig.createExtension(this.first as WebSocketExtensionFactory<*, *>, this.second as (Any?) -> Unit)
            }
            24 -> {
                val newValue = this.first as InputValue
                val valueState = this.second as MutableValue
                // The state is written only when selection or composition differs from the stored
                // value; a new value matching in both is dropped, whatever else it carries.
                if (!SelectionRange.areEqual(newValue.selection, (valueState.value as InputValue).selection)
                    || newValue.composition != (valueState.value as InputValue).composition
                ) {
                    valueState.value = newValue
                }
                return Unit
            }
            25 -> {
                // A null transformer returns second unchanged. Otherwise the transforms run in
                // list order on one TransformScope seeded with the stored text, and the result is
                // written back to transformer.text, so later calls start from it. That result is
                // returned, or second if it is null.
                val transformer = this.first as TextTransformer?
                var fallback = this.second as StyledText?
                if (transformer != null) {
                    val transforms = transformer.transforms
                    val result: StyledText?
                    if (transforms.isEmpty()) {
                        result = transformer.text
                    } else {
                        val scope = TransformScope(transformer.text)
                        val size = transforms.size
                        for (i in 0 until size) {
                            (transforms[i] as (TransformScope) -> Unit).invoke(scope)
                        }
                        result = scope.text
                    }
                    transformer.text = result
                    if (result != null) {
                        fallback = result
                    }
                }
                return fallback
            }
            26 -> {
                val range = this.first as StyledRange
                val uriOpener = this.second as UriOpener
                // range.item must be a LinkTarget. Only UrlLink targets are opened, and an
                // IllegalArgumentException from the opener is swallowed.
                val link = range.item as LinkTarget
                if (link is UrlLink) {
                    try {
                        uriOpener.open(link.url)
                    } catch (ignored: IllegalArgumentException) {
                        // Links that cannot be opened are ignored
                    }
                }
                return Unit
            }
            27 -> {
                (this.first as EntryStack).pop(this.second as StackEntry, false)
                return Unit
            }
            28 -> {
                (this.first as (QuataTorItem) -> Unit).invoke(this.second as QuataTorItem)
                return Unit
            }
            else -> {
                (this.first as Ref.ObjectRef<Any?>).element = (this.second as () -> Any?).invoke()
                return Unit
            }
        }
    }

    /**
     * Builds the kind 26 link-opening callback from range and uriOpener.
     */
    constructor(transformer: TextTransformer?, range: StyledRange, uriOpener: UriOpener) : this(26, range, uriOpener)
}
