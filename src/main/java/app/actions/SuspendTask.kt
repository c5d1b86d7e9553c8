/*
 * Implements a single suspend function whose behaviour is picked by an integer kind fixed at
 * construction, with up to three captured values that each branch casts to the types it needs.
 * invoke dispatches on kind. Kinds 0 to 16 run inline, and kinds 17 to 28 call private helpers
 * that read the same fields. The secondary constructors differ only in which of first, second and
 * third they fill, so a caller must pair each kind with a constructor that fills the slots that
 * branch reads. A mismatched pairing fails with a cast error when invoke runs, not at
 * construction.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Messenger
import android.os.Process
import android.view.InputEvent
import android.widget.Toast
import androidx.compose.material3.internal.AnchoredDragFinishedSignal
import androidx.concurrent.futures.CallbackToFutureAdapter
import billing.PurchasePrefs
import com.google.android.gms.common.api.internal.h1_2
import com.google.firebase.sessions.SessionLifecycleService
import da.f2_2
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import garsafen.lorrovel.billingSubscriptions.BillingManager
import garsafen.lorrovel.billingSubscriptions.RestoreResult
import garsafen.lorrovel.models.billingVerify.EntitlementResponse
import garsafen.lorrovel.models.repoQuestions.RepoQuestionsModel
import garsafen.lorrovel.repository.ApiClientKtor

/**
 * A coroutine body shared by many call sites: [kind] selects the body, and the values captured
 * at the call site are kept in [first], [second] and [third].
 */
@Suppress("UNCHECKED_CAST")
class SuspendTask private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Always builds kind 1, with the transform in first and the store in third, which matches what
     * the kind 1 branch reads; second stays null.
     */
    constructor(store: b5.f0_2, transform: suspend (Any?) -> Any?) : this(1, transform, null, store)

    /**
     * Fills all three slots; unlike the primary constructor, kind comes last here.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Leaves second null, so it only suits kinds whose branch never reads second.
     */
    constructor(first: Any?, third: Any?, kind: Int) : this(kind, first, null, third)

    /**
     * The Boolean is never read; it only gives this overload a different signature from the
     * three-argument one above, which would otherwise clash on (Any?, Any?, Int).
     */
    constructor(second: Any?, third: Any?, kind: Int, capturesSecond: Boolean) : this(kind, null, second, third)

    /**
     * Only third is filled; first and second stay null.
     */
    constructor(third: Any?, kind: Int) : this(kind, null, null, third)

    /**
     * Always builds kind 22, so invoke routes to completeFuture, which runs block and reports its
     * outcome to completer.
     */
    constructor(
        block: suspend CoroutineScope.() -> Any?,
        completer: CallbackToFutureAdapter.Completer<Any?>,
    ) : this(22, block, null, completer)

    @OptIn(InternalCoroutinesApi::class)
    override suspend fun invoke(input: Any?): Any? {
        // Each kind interprets input its own way: some cast it to a scope, collector, producer or
        // pair, and many ignore it entirely.
        when (kind) {
            0 -> {
                val store = third as b5.f0_2
                val collector = input as FlowCollector<Any?>
                // Reads the current state on the store's own coroutine context before anything is
                // emitted; the result is then matched against several state classes.
                val state = withContext(
                    store.c.coroutineContext,
                    b5.q_2(store, null, 1) as suspend CoroutineScope.() -> Any?,
                ) as b5.y0
                // A state that carries a value has that value emitted once before the branch
                // subscribes to later updates.
                if (state is b5.c_2) {
                    collector.emit(state.b)
                } else {
                    if (state is b5.c1_2) {
                        // This state is treated as unreachable, so reaching it throws instead of
                        // emitting.
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    if (state is b5.r0_2) {
                        // A failure state rethrows its stored cause straight to the collector.
                        throw state.b
                    }
                    if (state is b5.p0_2) {
                        // For this state the branch returns without emitting and without
                        // subscribing to updates.
                        return Unit
                    }
                }
                // The update flow is built from the store's shared state flow; the state read
                // above is handed to the handler so it can be compared with later states.
                val stateFlow = store.g.b as kg.y0<Any?>
                val updates = fe.z(5, stateFlow, b5.t_2(2, null, 0))
                val skipCondition = androidx.lifecycle.q_2(state, null, 1)
                // Rethrow the failure of a collector that was already aborted.
                if (collector is kg.a1_2) {
                    throw collector.a
                }
                val valueCollector = b5.v_2(collector, 0)
                // A fresh flag starts false for each invocation and is shared with the handler, so
                // it persists across emissions of the same collection.
                val passedCondition = Ref.BooleanRef()
                updates.collect(c1.h_2(passedCondition, valueCollector, skipCondition))
                return Unit
            }
            1 -> {
                val store = third as b5.f0_2
                val scope = input as CoroutineScope
                // The ack travels inside the message, so the consumer must complete it; otherwise
                // the await at the end never returns.
                val ack = CompletableDeferred<Any?>()
                // The state at enqueue time is packed into the message together with the transform
                // and the caller's coroutine context.
                val currentState = store.g.p()
                val message = b5.q0_2(first as suspend (Any?) -> Any?, ack, currentState, scope.coroutineContext)
                val actor = store.k
                // trySend on a closed channel rethrows the close cause, or a
                // ClosedSendChannelException when it was closed normally; any other failed send
                // makes check throw IllegalStateException.
                check(
                    (actor.d as Channel<Any?>).trySend(message).onClosed {
                        throw it ?: ClosedSendChannelException("Channel was closed normally")
                    }.isSuccess,
                )
                // The first pending message starts the consumer.
                if (((actor.e as zd.c_2).b as AtomicInteger).getAndIncrement() == 0) {
                    (actor.b as CoroutineScope).launch(block = a0.g_2(actor, null, 6) as suspend CoroutineScope.() -> Unit)
                }
                // Example: with the counter at 0, this call launches the consumer and moves the
                // counter to 1; a concurrent second call sees 1 and only enqueues. The result is
                // whatever value the consumer completes ack with.
                return ack.await()
            }
            // Runs the captured block with second as its argument, then cancels the captured scope
            // with AnchoredDragFinishedSignal as the cause; if the block throws, the cancel is
            // skipped.
            2 -> {
                (first as suspend (Any?) -> Any?).invoke(second)
                (third as CoroutineScope).cancel(AnchoredDragFinishedSignal())
                return Unit
            }
            3 -> {
                val scope = input as CoroutineScope
                // The holder starts null and is shared with the collecting handler, so each
                // emission can see what the previous one stored.
                val latest = Ref.ObjectRef<Any?>()
                // The first lambda is passed to f1.s_2.H, and the returned flow is collected until
                // it completes or the caller is cancelled.
                f1.s_2.H(first as () -> Any?).collect(c1.h_2(latest, scope, third as suspend (Any?) -> Any?, 0))
                return Unit
            }
            4 -> {
                val anchors = input as c1.l0_2
                val block = first as suspend (c1.m_2, c1.l0_2) -> Any?
                block((third as c8.s_2).z as c1.m_2, anchors)
                return Unit
            }
            5 -> {
                // Input must be a Pair whose first element is the anchors; the second element may
                // be null and is passed on unchanged as the target.
                val pair = input as Pair<*, *>
                val anchors = pair.first as c1.l0_2
                val target = pair.second
                val block = first as suspend (c1.m_2, c1.l0_2, Any?) -> Any?
                block((third as c8.s_2).z as c1.m_2, anchors, target)
                return Unit
            }
            6 -> {
                val visible = second as kg.i0_2<Boolean>
                val popup = third as b1.l5_2
                try {
                    (visible as kg.y0<Boolean>).j(null, true)
                    popup.c(w.k1_2.PreventUserInput)
                } finally {
                    // The follow-up on visible starts only when popup.b() returns true after the
                    // call.
                    if (popup.b()) {
                        kg.p0_2.h(visible, c1.u_2(popup, null, 0))
                    }
                }
                return Unit
            }
            7 -> {
                // Restores a purchase from the stored token. Success is reported as RESTORED
                // through onResult, and every other outcome as NOT_FOUND.
                val onResult = third as ((RestoreResult) -> Unit)?
                val manager = second as BillingManager
                val purchasePrefs = PurchasePrefs(manager.context)
                val prefs = purchasePrefs.prefs
                val purchaseToken = prefs.getString("purchaseToken", "") ?: ""
                // An empty or missing token skips the server call and falls through to the
                // NOT_FOUND path.
                if (purchaseToken.length > 0) {
                    try {
                        val sku = prefs.getString("lastSku", "") ?: ""
                        val response: EntitlementResponse? = ApiClientKtor.restorePurchase(sku, purchaseToken)
                        // Only a non-null response whose status is exactly ACTIVE counts as
                        // restored; another status, a null response and a thrown exception all end
                        // in NOT_FOUND below.
                        if (response != null && response.status == "ACTIVE") {
                            purchasePrefs.saveLastCheckTime(System.currentTimeMillis())
                            val offlineGraceHours = response.offlineGraceHours
                            val editor = purchasePrefs.prefs.edit()
                            editor.putInt("offlineGraceHours", offlineGraceHours)
                            editor.apply()
                            val entitlement = response.entitlement
                            // An entitlement other than PRO or LIFETIME unlocks neither flag but
                            // still marks the purchase as made.
                            if (entitlement == "PRO") {
                                manager.viewModel.proUnlocked.i(true)
                            } else if (entitlement == "LIFETIME") {
                                manager.viewModel.lifetimeUnlocked.i(true)
                            }
                            purchasePrefs.setPurchased(true)
                            response.entitlement
                            manager.log("restorePurchase")
                            val viewModel = manager.viewModel
                            viewModel.runOnUi { viewModel.refreshPurchaseState() }
                            // On success onResult is invoked directly, not posted to the UI, and a
                            // null onResult means nothing is reported; the return skips the
                            // NOT_FOUND path.
                            onResult?.invoke(RestoreResult.RESTORED)
                            return Unit
                        }
                    } catch (e: Exception) {
                        e.message
                        manager.log("restorePurchase")
                    }
                }
                manager.log("restorePurchase")
                val viewModel = manager.viewModel
                // With no callback from the caller, the view model's toast is used instead; unlike
                // the success path, this result is delivered through runOnUi.
                val callback = onResult ?: viewModel::showRestoreToast
                viewModel.runOnUi { callback(RestoreResult.NOT_FOUND) }
                return Unit
            }
            8 -> {
                // Posts a question built from the captured id and text plus stored user and
                // profile fields; any exception is printed and swallowed, so the caller always
                // gets Unit.
                try {
                    val context = (first as BillingManager).context
                    val questionId = second as String
                    val preferences = context.getSharedPreferences(f2_2.a(context), 0)
                    context.getSharedPreferences("MARKET_SETT", 0)
                    context.getSharedPreferences("FavoriteTermsList", 0)
                    context.getSharedPreferences("APP_UPDATE", 0)
                    // A failure while opening the secure preferences is caught here, so it does
                    // not stop the question from being posted.
                    try {
                        val keyBuilder = h1_2(context)
                        keyBuilder.s()
                        d7.b_2.a(context, "billing_secure_prefs", keyBuilder.d())
                    } catch (e: Exception) {
                        context.getSharedPreferences("billing_secure_prefs_fallback", 0)
                    }
                    // A missing userId becomes an empty string rather than null.
                    val userId = preferences.getString("userId", "") ?: ""
                    val text = third as String
                    Locale.getDefault().country.lowercase(Locale.ROOT)
                    Locale.getDefault().language.lowercase(Locale.ROOT)
                    val language = Locale.getDefault().language.lowercase(Locale.ROOT)
                    Locale.getDefault().country.lowercase(Locale.ROOT)
                    Locale.getDefault().language.lowercase(Locale.ROOT)
                    val country = Locale.getDefault().country.lowercase(Locale.ROOT)
                    // Unset profile answers default to the literal text unknown rather than null.
                    val chemistryLevel = context.getSharedPreferences("app_prefs", 0)
                        .getString("chemistry_level", null) ?: "unknown"
                    val studyFrequency = context.getSharedPreferences("app_prefs", 0)
                        .getString("study_frequency", null) ?: "unknown"
                    val appPrefs = context.getSharedPreferences("app_prefs", 0)
                    val model = RepoQuestionsModel(
                        questionId,
                        userId,
                        text,
                        appVersion = "4.1.6 (4107)",
                        language = language,
                        country = country,
                        chemistryLevel = chemistryLevel,
                        studyFrequency = studyFrequency,
                        studyPurpose = appPrefs.getString("study_purpose", null) ?: "unknown",
                    )
                    ApiClientKtor.postRepoQuestion(model)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
            // Forwards the scope and third to the invoke of the first value and returns its
            // result, while most branches return Unit.
            10 -> return (first as f1.u1_2).invoke(input as CoroutineScope, third as f1.s0_2)
            11 -> {
                val flow = third as kg.i<Any?>
                val context = first as CoroutineContext
                val producer = input as f1.m1_2<Any?>
                // With no extra context, the flow is collected directly into the producer;
                // otherwise collection moves inside withContext so it runs on the given context.
                if (context == EmptyCoroutineContext) {
                    flow.collect(f1.o2_2(producer, 0))
                } else {
                    withContext(context, a0.g_2(flow, producer, null, 10) as suspend CoroutineScope.() -> Any?)
                }
                return Unit
            }
            12 -> {
                // Binds the lifecycle service and registers a listener, but only when some
                // subscriber has collection enabled and the settings allow it.
                val sessions = first as fe.l_2
                val settings = sessions.b
                val subscribers = ge.c_2.a.b().values
                // Nothing to start unless some subscriber has data collection enabled.
                if (!subscribers.any { (it as zc.h_2).a.o() }) {
                    return Unit
                }
                settings.b()
                // The first non-null of the two settings sources wins; when both are null,
                // collection defaults to enabled.
                val enabled = settings.a.l() ?: settings.b.a() ?: true
                if (enabled) {
                    val context = second as CoroutineContext
                    val client = c8.i(context)
                    val service = third as fe.p0_2
                    val messenger = Messenger(androidx.appcompat.app.f_2(context))
                    val connection = client.e as fe.n0_2
                    val binder = service as fe.q0_2
                    val firebaseApp = binder.a
                    firebaseApp.a()
                    val applicationContext = firebaseApp.a.applicationContext
                    val intent = Intent(applicationContext, SessionLifecycleService::class.java)
                    // The intent action carries the current process id as text, and the callback
                    // messenger travels as an extra.
                    intent.action = Process.myPid().toString()
                    intent.putExtra("ClientCallbackMessenger", messenger)
                    // setPackage limits the bind to this app's own package.
                    intent.setPackage(applicationContext.packageName)
                    var bound = false
                    try {
                        // A SecurityException leaves bound false, so it is handled the same way as
                        // a refused bind.
                        bound = applicationContext.bindService(intent, connection, 65)
                    } catch (e: SecurityException) {
                    }
                    if (!bound) {
                        try {
                            // After a failed bind the connection is unbound anyway; the
                            // IllegalArgumentException thrown for a connection that was never
                            // registered is ignored.
                            applicationContext.unbindService(connection)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    // The client is stored in the static field before the pending flag is checked,
                    // so a request flagged earlier leads to exactly one client.K(1) call and the
                    // flag is cleared.
                    fe.r0_2.c = client
                    if (fe.r0_2.b) {
                        fe.r0_2.b = false
                        client.K(1)
                    }
                    val app = sessions.a
                    val listener = ae.c_2(26)
                    app.a()
                    app.j.add(listener)
                }
                return Unit
            }
            13 -> {
                // Suspends the caller for a bring-into-view request unless the node's rectangle is
                // null or the responder's O0 check returns true for it.
                val node = first as h0.h_2
                val responder = node.A
                val rectSource = h0.f_2(node, second as u2.e1_2, third as d8.b_2)
                val rect = rectSource.invoke() as a2.c_2?
                if (rect != null && !responder.O0(rect)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = y.f_2(rectSource, continuation)
                        val queue = responder.E
                        val requests = queue.a
                        // The rectangle is read again inside the suspension; if it has become
                        // null, the caller resumes at once and nothing is queued.
                        val current = rectSource.invoke() as a2.c_2?
                        if (current == null) {
                            continuation.resume(Unit)
                        } else {
                            // If the waiting caller is cancelled, the wi.a_2 handler runs with the
                            // queue and this request.
                            continuation.invokeOnCancellation(wi.a_2(3, queue, request))
                            val range = u7.s_2.K(0, requests.c)
                            val lowest = range.a
                            var index = range.b
                            var inserted = false
                            // Walk the queue from the newest request and insert after the first one
                            // whose area already contains this one.
                            if (lowest <= index) {
                                while (true) {
                                    // Entries whose rectangle source now returns null are skipped
                                    // and the scan moves on.
                                    val other = (requests.a[index] as y.f_2).a.invoke() as a2.c_2?
                                    if (other != null) {
                                        val overlap = current.e(other)
                                        if (overlap == current) {
                                            requests.b(index + 1, request)
                                            inserted = true
                                            break
                                        }
                                        if (overlap != other) {
                                            // The cause text marks these requests as interrupted
                                            // by a newer call whose area does not overlap theirs.
                                            val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            var last = requests.c - 1
                                            if (last <= index) {
                                                while (true) {
                                                    (requests.a[index] as y.f_2).b.cancel(cause)
                                                    if (last == index) {
                                                        break
                                                    }
                                                    last++
                                                }
                                            }
                                        }
                                    }
                                    if (index == lowest) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // When no containing request is found, the new request goes to the
                            // front of the queue at index 0.
                            if (!inserted) {
                                requests.b(0, request)
                            }
                            if (!responder.H) {
                                responder.P0(0L)
                            }
                        }
                    }
                }
                return Unit
            }
            14 -> {
                val channel = first as SendChannel<Any?>
                // runCatching turns any failed send, including a closed channel or cancellation,
                // into a closed ChannelResult that carries the cause instead of throwing.
                val outcome = runCatching { channel.send(third) }
                return if (outcome.isFailure) {
                    ChannelResult.closed<Unit>(outcome.exceptionOrNull())
                } else {
                    ChannelResult.success(Unit)
                }
            }
            15 -> {
                val entries = second as f1.w0<*>
                // At least two entries are needed, and the second-to-last is used; with entries
                // [a, b, c] the size is 3, so index 1 picks b.
                if ((entries.value as List<*>).size > 1) {
                    val previous = (entries.value as List<*>)[(entries.value as List<*>).size - 2] as j6.d_2
                    val transitionState = first as u.y0<Any?>
                    val fraction = (third as f1.b1_2).d()
                    transitionState.z(fraction, previous)
                }
                return Unit
            }
            16 -> {
                val progress = third as f1.w0<Any?>
                // Adds 0.02 every 40 ms until the value reaches 1; starting from 0 that takes
                // about 50 steps, roughly two seconds, and float rounding can add one step.
                while ((progress.value as Number).toFloat() < 1.0f) {
                    delay(40L)
                    progress.value = (progress.value as Number).toFloat() + 0.02f
                }
                val animatable = first as u.c_2<Float, *>
                // The animatable is driven to 0 only after the progress loop ends, and the
                // callback in second runs last; cancellation during a delay skips both.
                animatable.c(0.0f, u.d_2.n(300, 0, u.x_2.b))
                (second as () -> Unit).invoke()
                return Unit
            }
            // Kinds 17 to 28 call the helpers below. Kind 9 has no branch, so it lands in the else
            // branch, as does any other unmatched kind.
            17 -> return emitFromChannelFlow(input as CoroutineScope)
            18 -> return runWithContext()
            19 -> return runWithHooks()
            20 -> return registerInputEvent()
            21 -> return collectTransitionState(input as f1.m1_2<Any?>)
            22 -> return completeFuture(input as CoroutineScope)
            23 -> return syncTargetState()
            24 -> return animateOnChange(input as CoroutineScope)
            25 -> return runWithJobReference(input as CoroutineScope)
            26 -> return runWorker()
            27 -> return consumeApplyNotifications()
            28 -> return emitInteraction()
            else -> {
                (first as a0.k_2).a(second as a0.j_2)
                (third as DisposableHandle?)?.dispose()
                return Unit
            }
        }
    }

    /**
     * Turns third into a receive channel on the given scope and forwards every element to the
     * collector; emitAll cancels the channel when emission stops.
     */
    private suspend fun emitFromChannelFlow(scope: CoroutineScope): Any? {
        val collector = first as FlowCollector<Any?>
        val channel: ReceiveChannel<Any?> = (third as lg.d_2<Any?>).h(scope)
        collector.emitAll(channel)
        return Unit
    }

    private suspend fun runWithContext(): Any? = (first as bc.f_2).w(second as Context)

    /**
     * Runs the optional D hook and then third's call on the node. The optional E hook is in
     * finally, so it still runs if either of those throws or is cancelled.
     */
    private suspend fun runWithHooks(): Any? {
        val node = second as p0.j_2
        try {
            node.D?.invoke()
            (third as q0.e_2).a(node)
        } finally {
            node.E?.invoke()
        }
        return Unit
    }

    private suspend fun registerInputEvent(): Any? {
        val target = (first as s6.a_2).a_3
        target.c(second as Uri, third as InputEvent)
        return Unit
    }

    /**
     * Collects the flow built from a1.a_2 over the transition; each value goes to a handler that
     * also holds the producer and the state in third.
     */
    private suspend fun collectTransitionState(producer: f1.m1_2<Any?>): Any? {
        val transition = first as u.r1_2<*>
        f1.s_2.H(a1.a_2(transition, 16)).collect(c1.h_2(producer, transition, third as f1.w0<Any?>, 4))
        return Unit
    }

    /**
     * Bridges the suspend block to the completer: a normal return sets the value, a
     * CancellationException marks the future cancelled, and any other throwable becomes its
     * exception. Every outcome is caught, so this helper returns Unit and never rethrows.
     */
    private suspend fun completeFuture(scope: CoroutineScope): Any? {
        val completer = third as CallbackToFutureAdapter.Completer<Any?>
        try {
            val value = (first as suspend CoroutineScope.() -> Any?).invoke(scope)
            completer.set(value)
        } catch (e: CancellationException) {
            // This catch must stay ahead of the Throwable one; swapping them would report
            // cancellation as an ordinary failure.
            completer.setCancelled()
        } catch (t: Throwable) {
            completer.setException(t)
        }
        return Unit
    }

    private suspend fun syncTargetState(): Any? {
        val state = third as u.y0<Any?>
        (u.v1_2.b as Lazy<s1.q_2>).value.d(state, u.v1_2.a, state.g)
        state.v.withLock {
            // Under the mutex, d takes b's current value and any waiting continuation is resumed
            // with that same value.
            state.d = state.b.value
            state.u_3?.resume(state.b.value)
            // The slot is cleared right after resuming, because resuming the same continuation
            // twice throws.
            state.u_3 = null
        }
        return Unit
    }

    private suspend fun animateOnChange(scope: CoroutineScope): Any? {
        val state = first as f1.r2_2<*>
        // Collects the flow built from the state and passes each value, together with the
        // animatable in third and the scope, to the a0.f_2 collector.
        f1.s_2.H(c1.r0_2(state, 5)).collect(a0.f_2(6, third as u.c_2<Float, *>, scope))
        return Unit
    }

    private suspend fun runWithJobReference(scope: CoroutineScope): Any? {
        // The block may store a job in this holder; once the nested scope returns, that job is
        // cancelled if one was set.
        val jobRef = AtomicReference<Job?>(null)
        val result = coroutineScope(
            b5.f_2(first as suspend (Any?) -> Any?, third as u0.s_2, scope, jobRef, null, 7)
                as suspend CoroutineScope.() -> Any?,
        )
        // If coroutineScope throws, this cancel is skipped and the exception propagates.
        jobRef.get()?.cancel(null)
        return result
    }

    private suspend fun runWorker(): Any? {
        val worker = second as t7.s_2
        val wrapper = first as u7.b0_2
        val context = wrapper.b
        val spec = wrapper.a
        val foregroundUpdater = third as d8.n_2
        val taskExecutor = wrapper.d
        d8.m_2.a
        // Before API 31 this step runs on the main thread executor first.
        if (spec.q && Build.VERSION.SDK_INT < 31) {
            val mainThreadExecutor = taskExecutor.d
            // withContext suspends until the step finishes, so the worker is started only
            // afterwards.
            withContext(
                mainThreadExecutor.asCoroutineDispatcher(),
                b3.a_2(worker, spec, foregroundUpdater, context, null, 1) as suspend CoroutineScope.() -> Any?,
            )
        }
        u7.c0_2.a
        t7.j_2.b()
        // The future from worker.b() is handed to u7.c0_2.a together with the worker, and that
        // call's result is returned.
        val future = worker.b()
        return u7.c0_2.a(future, worker)
    }

    private suspend fun consumeApplyNotifications(): Any? {
        (third as Channel<Unit>).consumeEach {
            v2.m1_2.b.set(false)
            // The check holds the s1.k_2.c lock, but the follow-up call below runs outside it.
            val hasChanges = synchronized(s1.k_2.c) {
                s1.k_2.j.h?.h() == true
            }
            if (hasChanges) {
                s1.k_2.a()
            }
        }
        return Unit
    }

    private suspend fun emitInteraction(): Any? {
        (first as a0.k_2).a(second as a0.l_2)
        (third as DisposableHandle?)?.dispose()
        return Unit
    }
}
