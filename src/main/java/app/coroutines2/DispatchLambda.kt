/*
 * Holds six suspend bodies behind one class, picked by index, and each runs as a small state
 * machine driven by label. create makes a fresh instance for a new continuation and carries over
 * the captured v; for index 4 it uses the value passed in instead. invoke starts that copy from
 * label 0. Bodies 0, 1, 3 and 5 make one suspending call (a flow collection, a task run, a
 * per-item collection or a scoped channel read) and then finish. Body 2 loops over draw signals
 * and frames to refresh an overlay, and body 4 awaits a frame action on every frame while its
 * scope stays active.
 */
package app.coroutines2

import app.channels.SignalChannel
import app.collect.RefCollector
import app.coroutines.LambdaImpl
import app.flow.EventFlow
import app.flow.Flows
import app.frameclock.Frames
import app.frameclock.MillisFrameCallback
import app.momentum.ScrollMomentum
import app.receivers.ChannelReader
import app.results.ResultChecks
import app.scope.Scopes
import app.scope.TaskScope
import app.snapshot.StateReader
import app.tasks.TaskRunner
import app.ui.FrameAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Shared suspend lambda; index picks which body runs.
class DispatchLambda : LambdaImpl, Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first step; 1, and also 2 for index 2, record which suspending call a resume
     * returns from; any other value makes a resume throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * The two-argument constructor always sets 4; create passes 0 to 3 through unchanged and sends
     * every other value to the body that reads v as a ScrollMomentum.
     */
    @JvmField
    val index: Int

    /**
     * The receiver for the chosen body; for index 4 it holds the TaskScope and is written again
     * with that scope before each frame wait.
     */
    @JvmField
    var v: Any? = null

    /**
     * Used for index 4, whose receiver is filled in afterwards by create rather than passed here.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        index = 4
    }

    constructor(value: Any?, completion: Continuation<Any?>?, index: Int) : super(2, completion) {
        this.index = index
        this.v = value
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val completion = completion as Continuation<Any?>
        return when (index) {
            0 -> DispatchLambda(v as FlowObserverNode, completion, 0)

            1 -> DispatchLambda(v as TaskOwner, completion, 1)

            2 -> DispatchLambda(v as OverlayNode, completion, 2)

            3 -> DispatchLambda(v as SessionSync, completion, 3)

            // Unlike the other branches, index 4 takes the value handed to create, so whatever
            // invoke receives as its first argument becomes the scope.
            4 -> {
                val lambda = DispatchLambda(2, completion)
                lambda.v = value
                lambda
            }

            else -> DispatchLambda(v as ScrollMomentum, completion, 5)
        }
    }

    override fun invoke(emitter: Any?, completion: Any?): Any? {
        return (create(
            emitter,
            completion as Continuation<Any?>
        ) as DispatchLambda).invokeSuspend(Unit)
    }

    // State machine: label records the suspension point to resume from.
    override fun invokeSuspend(result: Any?): Any? {
        when (index) {
            0 -> {
                var outcome: Any? = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    outcome = Unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val obj = kotlin.jvm.internal.v_2()
                    val obj2 = kotlin.jvm.internal.v_2()
                    val obj3 = kotlin.jvm.internal.v_2()
                    val obj4 = v as FlowObserverNode
                    val flow = obj4.source.flow
                    val collector = RefCollector(obj, obj2, obj3, obj4, 2)
                    label = 1
                    EventFlow.collect(flow, collector, this)
                }
                return outcome
            }

            1 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val receiver = v as TaskOwner
                    label = 1
                    // If the run completes without suspending, control falls through and Unit is
                    // returned straight away.
                    if (TaskRunner.run(receiver, null, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            2 -> {
                val node = v as OverlayNode
                val state = label
                // Resuming at label 1 skips the first signal wait.
                var signalReceived = false
                // State 2 means a frame wait just ended, so the overlay is refreshed here before
                // the loop starts; state 1 means a signal has already arrived, so the first wait
                // is skipped.
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(result)
                        signalReceived = true
                    } else {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultChecks.throwOnFailure(result)
                        val overlay = node.overlay
                        if (overlay != null) {
                            (overlay as PlatformOverlay).refresh()
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                if (!signalReceived) {
                    val signals = node.drawSignals
                    // A missing drawSignals channel skips the wait and goes straight into the
                    // loop.
                    if (signals != null) {
                        label = 1
                        if (signals.receive(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // Waits for a signal, then refreshes the overlay after the next frame.
                while (true) {
                    // Each pass waits one frame, refreshes the overlay and then waits for the next
                    // signal; with no overlay the pass goes straight to the signal wait.
                    if (node.overlay != null) {
                        val action = FrameAction(29)
                        label = 2
                        if (Frames.frameClock(context).awaitFrame(MillisFrameCallback(0, action), this) === COROUTINE_SUSPENDED) {
                            // Breaking on suspension reaches the COROUTINE_SUSPENDED return below;
                            // the resume re-enters through label 2 and refreshes there.
                            break
                        }
                        val overlay = node.overlay
                        if (overlay != null) {
                            (overlay as PlatformOverlay).refresh()
                        }
                    }
                    val signals = node.drawSignals
                    if (signals != null) {
                        label = 1
                        if (signals.receive(this) === COROUTINE_SUSPENDED) {
                            break
                        }
                    }
                }
                // Reached only through a break, so this body never returns Unit; it stops only
                // when a call throws.
                return COROUTINE_SUSPENDED
            }

            3 -> {
                val sync = v as SessionSync
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow2 = Frames.observe(StateReader(sync, 19))
                    val collector = InputEvent2(sync, null)
                    label = 1
                    // A collection that finishes without suspending returns Unit; a suspended one
                    // resumes into state 1, which only checks the result and then returns Unit.
                    if (Flows.collectEach(flow2, collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            4 -> {
                val state = label
                val scope: TaskScope
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume the scope is read back from v, which is why v is set to the scope
                    // before every wait.
                    scope = v as TaskScope
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = v as TaskScope
                }
                // Runs the frame action every frame while the scope is active.
                while (Scopes.isActive(scope.coroutineContext)) {
                    val action = FrameAction(29)
                    v = scope
                    label = 1
                    // When a frame completes without suspending, the loop checks the scope again
                    // at once.
                    if (Frames.frameClock(context).awaitFrame(action, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            else -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // The momentum's channel is cast to SignalChannel and read through a
                    // ChannelReader that runs under Scopes.runScoped.
                    val channel = (v as ScrollMomentum).channel as SignalChannel
                    label = 1
                    // When the scoped call does not suspend, its own result becomes this body's
                    // result; after a resume, the passed result is returned unchanged once it has
                    // been checked.
                    outcome = Scopes.runScoped(ChannelReader(channel, null, 19), this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
        }
    }
}
