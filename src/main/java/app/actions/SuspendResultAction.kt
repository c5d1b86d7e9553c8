/*
 * Runs one of four resumable suspend bodies chosen by kind: kind 0 fetches from a ResultSource and
 * turns any exception into a FetchFailure carrying a status code; kind 1 collects a SourceFlow
 * into a CollectAction; kind 2 shows a floating toolbar, waits for its dismiss signal, then tears
 * it down; higher kinds publish a MenuRequest on a host's openRequest until the request completes.
 * create copies kind, state and arg into a fresh instance, invoke starts that copy at label 0, and
 * each resume re-enters invokeSuspend with label naming the step that suspended. state carries the
 * host object across suspensions or, in kind 0, the caught exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.actions

import android.os.Looper
import flows.FlowCollection
import flows.SourceFlow
import menus.MenuHost
import menus.MenuItems
import menus.MenuRequest
import runnables.HideToolbarTask
import sources.ValueSource
import tasks.ShowToolbarTask
import toolbar.DismissSignal
import toolbar.FloatingToolbar
import toolbar.ToolbarAction
import toolbar.ToolbarModeCallback
import toolbar.ToolbarRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// One suspend body per kind; label records where a suspended body resumes.
class SuspendResultAction : SuspendLambda, Function1<Continuation<Any?>, Any?> {
    /**
     * 0 means not started and 1 means waiting on the first suspending call. 2 is used only by kind
     * 0, while the status code is read after a failure. Any other value throws.
     */
    var label: Int = 0
    val kind: Int
    /**
     * Cast differently per kind: a ResultSource for kind 0, the collector argument for kind 1,
     * MenuItems for kind 2 and a MenuRequest otherwise.
     */
    val arg: Any?
    var state: Any? = null

    /**
     * Kind 0 starts with state null; state is set only when the fetch fails.
     */
    constructor(source: ResultSource, completion: Continuation<Any?>?) : super(1, completion) {
        this.kind = 0
        this.arg = source
    }

    /**
     * For kinds 1 to 3, state holds the ValueSource, FloatingToolbar or MenuHost the body works
     * on.
     */
    constructor(
        state: Any?,
        arg: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(1, completion) {
        this.kind = kind
        this.state = state
        this.arg = arg
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val typed = completion as Continuation<Any?>
        // Each call builds a new instance with label 0, so one prototype can be started many
        // times; kind 0 copies only its source.
        return when (kind) {
            0 -> SuspendResultAction(arg as ResultSource, typed)
            1 -> SuspendResultAction(state, arg, typed, 1)
            2 -> SuspendResultAction(state, arg, typed, 2)
            else -> SuspendResultAction(state, arg, typed, 3)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Continuation<Any?>): Any? {
        // Returns either the body's result or COROUTINE_SUSPENDED, which means the completion will
        // be resumed later.
        return (create(p1) as SuspendResultAction).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val source = arg as ResultSource
                // The status read suspended earlier, so the cause is restored from state and
                // paired with the code that arrives now.
                if (label == 2) {
                    val cause = state as Throwable
                    val code = result.getOrThrow()
                    return Pair(FetchFailure((code as Number).toInt(), cause), true)
                }
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only a fresh start checks its input here; a resume at label 1 checks it inside
                // the try, so a failed fetch reaches the catch.
                if (label == 0) {
                    result.getOrThrow()
                }
                try {
                    val value: Any?
                    if (label == 0) {
                        label = 1
                        value = ResultSource.fetchResult(source, true, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        value = result.getOrThrow()
                    }
                    return Pair(value as FetchResult, true)
                } catch (e: Throwable) {
                    // On failure the status code is read and reported together with the cause.
                    val reader = source.statusReader()
                    // Cause and label are stored before readCode, because a suspension there
                    // resumes at label 2, which rebuilds the failure from them. If the read
                    // resumes with 7, the result is Pair(FetchFailure(7, e), true).
                    state = e
                    label = 2
                    val code = reader.readCode()
                    if (code === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Pair(FetchFailure((code as Number).toInt(), e), true)
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = state as ValueSource
                        val flow = SourceFlow(source, 3)
                        val action = CollectAction(arg as wf.f_2, source, null, 4)
                        label = 1
                        // label is set before collecting, so a resume only has to check the result
                        // for an error.
                        if (FlowCollection.collect(flow, action, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            2 -> {
                val toolbar = state as FloatingToolbar
                val closeListener = toolbar.closeListener
                val view = toolbar.view

                // Hides the toolbar on the view's thread and drops a pending show task.
                fun dismiss() {
                    closeListener.onClose()
                    // When the calling thread's looper is not the view handler's looper, hiding is
                    // posted to the view. If the view has no handler and the thread has no looper,
                    // both sides are null and the direct branch runs.
                    if (Looper.myLooper() !== view.handler?.looper) {
                        var hideTask = toolbar.hideTask
                        // One hide task is created lazily and reused by later dismissals.
                        if (hideTask == null) {
                            hideTask = HideToolbarTask(toolbar, 16)
                            toolbar.hideTask = hideTask
                        }
                        view.post(hideTask)
                    } else {
                        toolbar.actionMode?.finish()
                    }
                    val showTask = toolbar.showTask
                    if (showTask != null) {
                        // Drops a show task that has not run yet, so the toolbar cannot appear
                        // after it was dismissed.
                        view.removeCallbacks(showTask)
                    }
                    toolbar.actionMode = null
                }

                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Every show gets its own DismissSignal; the wait below ends when that
                        // signal completes.
                        val signal = DismissSignal()
                        val items = arg as MenuItems
                        var request = ToolbarRequest(
                            signal,
                            ToolbarAction(toolbar, items, 0),
                            ToolbarAction(toolbar, items, 1),
                            view
                        )
                        val customizer = toolbar.requestCustomizer
                        if (customizer != null) {
                            // The customizer may replace the request; a null return keeps the
                            // default one.
                            val customized = customizer.invoke(request) as ToolbarRequest?
                            if (customized != null) {
                                request = customized
                            }
                        }
                        // Same thread rule as dismiss: off the view's thread a new show task is
                        // posted for each show, carrying this request and signal.
                        if (Looper.myLooper() !== view.handler?.looper) {
                            val showTask = ShowToolbarTask(toolbar, request, signal, 2)
                            toolbar.showTask = showTask
                            view.post(showTask)
                        } else {
                            // If no action mode starts, the body returns at once, without waiting
                            // and without calling dismiss.
                            val mode = view.startActionMode(ToolbarModeCallback(request), 1) ?: return Unit
                            toolbar.actionMode = mode
                        }
                        try {
                            label = 1
                            // Any failure while waiting, cancellation included, dismisses the
                            // toolbar before it is rethrown.
                            if (signal.completion.awaitCompletion(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            dismiss()
                            throw e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        dismiss()
                        throw e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Normal completion tears the toolbar down the same way as a failure.
                dismiss()
                return Unit
            }
            else -> {
                val request = arg as MenuRequest
                val openRequest = (state as MenuHost).openRequest
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            // The request stays published only while the wait runs. Failure and
                            // normal completion both reset openRequest to null.
                            openRequest.value = request
                            label = 1
                            if (request.completion.awaitCompletion(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            openRequest.value = null
                            throw e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        openRequest.value = null
                        throw e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                openRequest.value = null
                return Unit
            }
        }
    }
}
