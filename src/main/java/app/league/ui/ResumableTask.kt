/*
 * Holds many small suspendable bodies behind one type, and kind picks which one runs. The bodies
 * load a page of league history into a view model's state, write 1.0f and 0.0f in turn to an
 * indicator, re-check a popup's position on screen, remove a session entry from a map, clear a
 * view's composition tag, pass received events to a handler, and register a listener on a shared
 * tracker. A caller's invoke first runs create, which builds a fresh instance with the same kind
 * and captured argument, bound to a new completion. It then runs that copy's first invokeSuspend
 * step. On each later resume, state tells the body where to continue, and receiver carries values
 * that must survive a suspension.
 */
package app.league.ui

import android.net.Uri
import android.view.View
import android.view.textclassifier.TextClassifier
import androidx.glance.session.SessionWorker
import app.academy.ui.j5_2
import dg.w_2
import f1.t0_2
import f1.v1_2
import hg.d0_2
import hg.f0_2
import hg.i1_2
import java.util.Objects
import jg.t_2
import k3.y_2
import kg.h0_2
import kg.o0_2
import kg.w0
import lb.s_2
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.league.LeagueHistoryItem
import garsafen.lorrovel.academia.models.league.LeagueHistoryResponse
import r3.q_2
import u.h1_2
import u3.n_2
import u5.x_2
import v2.c2_2
import v2.p0_2
import v2.p1_2
import v2.q1_2
import v2.t2_2
import v2.w1_2
import v3.v_2
import app.coroutines2.e0_2
import app.coroutines2.j0_2
import app.coroutines2.j1_2
import app.coroutines2.k1_2
import app.coroutines2.m1_2
import app.coroutines2.n1_2
import coroutine.state.b1_2
import coroutine.state.c1_2
import coroutine.state.f2_2
import coroutine.state.y1_2

/**
 * Several suspend-lambda bodies compiled into one class: [kind] selects the body
 * that [invokeSuspend] runs and [state] is the resume point inside that body.
 */
class ResumableTask : nf.i, wf.e_2 {
    /**
     * Resume point within the selected body: 0 means the body has not run yet. Each body writes
     * the next value just before a call whose result it compares with COROUTINE_SUSPENDED. A
     * resume with a value the body does not expect ends in IllegalStateException; for example,
     * kind 3 accepts 0 to 4 and kind 8 accepts 0 and 1.
     */
    @JvmField
    var state: Int = 0

    /**
     * Fixed at construction and read by create, invoke and invokeSuspend to choose a body. A value
     * with no branch of its own falls to the final else branch, which create rebuilds with kind
     * 25.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because, for kinds 8, 10, 11, 14, 19, 20 and 25, create stores its value parameter
     * here. Kinds 14, 19 and 20 also overwrite it with the scope or job they need again after a
     * suspension, since locals do not survive a return of COROUTINE_SUSPENDED.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Value captured when the task is built and passed unchanged to every copy create makes. Both
     * create and the body cast it to the type the kind expects, so a mismatched non-null value
     * fails with ClassCastException.
     */
    @JvmField
    val argument: Any?

    constructor(classifier: TextClassifier?, block: wf.e_2?, completion: lf.c_2?) : super(2, completion) {
        // Kind 6 body: argument holds the block that is later called with the classifier. The cast
        // to nf.i? requires a non-null block to be an nf.i.
        kind = 6
        receiver = classifier
        argument = block as nf.i?
    }

    /**
     * General form used by create when both receiver and argument are already known, so the copy
     * keeps the original pair.
     */
    constructor(receiver: Any?, argument: Any?, completion: lf.c_2?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Leaves receiver null; create fills it from its value parameter for the kinds that take one.
     * Kind 9 uses this form with a null completion to build the kind 8 task it hands on.
     */
    constructor(argument: Any?, completion: lf.c_2?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.argument = argument
    }

    /**
     * Kind 18 body: the scroll scope goes in receiver and the target in argument.
     */
    constructor(scrollScope: y.i?, target: w.i1_2?, completion: lf.c_2?) : super(2, completion) {
        kind = 18
        receiver = scrollScope
        argument = target
    }

    /**
     * Each call returns a new task with state 0, so the same captured pair can start any number of
     * runs without sharing a resume point. For kinds with a parameter, value goes into receiver;
     * for the others, value is ignored and receiver is copied. Example: creating from a kind 8
     * task with value v yields a copy whose receiver is v and whose argument is the same n5.l_2.
     */
    override fun create(value: Any?, completion: lf.c_2): lf.c_2 {
        val captured = argument
        when (kind) {
            0 -> return ResumableTask(receiver as LeagueHistoryViewModel?, captured as String?, completion, 0)
            2 -> return ResumableTask(receiver as s0.b_2?, captured as s0.j_2?, completion, 2)
            3 -> return ResumableTask(receiver as i1_2?, captured as s0.g_2?, completion, 3)
            4 -> return ResumableTask(receiver as s0.l_2?, captured as b3.a_2?, completion, 4)
            5 -> return ResumableTask(receiver as s6.a_2?, captured as Uri?, completion, 5)
            // Goes through the kind 6 constructor, which sets kind itself and recasts the block.
            6 -> return ResumableTask(receiver as TextClassifier?, (captured as nf.i?) as wf.e_2?, completion)
            7 -> return ResumableTask(receiver as n_2?, captured as a2.c_2?, completion, 7)
            8 -> {
                // Kinds whose receiver comes from the caller are built with the argument-only
                // constructor and then given value as receiver.
                val task = ResumableTask(captured as n5.l_2?, completion, 8)
                task.receiver = value
                return task
            }
            9 -> return ResumableTask(receiver as SessionWorker?, captured as n5.l_2?, completion, 9)
            10 -> {
                val task = ResumableTask(captured as SessionWorker?, completion, 10)
                task.receiver = value
                return task
            }
            11 -> {
                val task = ResumableTask(captured as p0_2?, completion, 11)
                task.receiver = value
                return task
            }
            12 -> return ResumableTask(receiver as v1_2?, captured as View?, completion, 12)
            13 -> return ResumableTask(receiver as w0?, captured as w1_2?, completion, 13)
            14 -> {
                val task = ResumableTask(captured as v_2?, completion, 14)
                task.receiver = value
                return task
            }
            15 -> return ResumableTask(receiver as a0.k_2?, captured as a0.h_2?, completion, 15)
            16 -> return ResumableTask(receiver as a0.k_2?, captured as a0.i?, completion, 16)
            17 -> return ResumableTask(receiver as i1_2?, captured as j1_2?, completion, 17)
            // The kind 18 constructor sets kind itself, so no kind value is passed.
            18 -> return ResumableTask(receiver as y.i?, captured as w.i1_2?, completion)
            19 -> {
                val task = ResumableTask(captured as jg.k_2?, completion, 19)
                task.receiver = value
                return task
            }
            20 -> {
                val task = ResumableTask(captured as u6.a_2?, completion, 20)
                task.receiver = value
                return task
            }
            21 -> return ResumableTask(receiver as f2_2?, captured as wf.e_2?, completion, 21)
            22 -> return ResumableTask(receiver as y.v_2?, captured as y1_2?, completion, 22)
            23 -> return ResumableTask(receiver as i1_2?, captured as y.k1_2?, completion, 23)
            24 -> return ResumableTask(receiver as y7.d_2?, captured as t_2?, completion, 24)
            else -> {
                // Every kind without a branch above is rebuilt as kind 25, with value as receiver.
                val task = ResumableTask(captured as z7.b_2?, completion, 25)
                task.receiver = value
                return task
            }
        }
    }

    /**
     * Starting entry: p2 must be the completion, and p1 is the value that create stores for kinds
     * that take one. The first step runs on a fresh copy with gf.o_2.a as its result, so this
     * instance's own state is never advanced here.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as lf.c_2) as ResumableTask
        return when (kind) {
            // these bodies never complete normally
            3, 4, 11, 13 -> {
                // The first step's normal return is discarded and COROUTINE_SUSPENDED is given
                // instead. Exceptions thrown by the step still propagate.
                task.invokeSuspend(gf.o_2.a)
                mf.a_2.COROUTINE_SUSPENDED
            }
            else -> task.invokeSuspend(gf.o_2.a)
        }
    }

    /**
     * Every branch follows one protocol. On entry it passes result to t9.b_2.f0, sets state before
     * each call that may suspend, and returns COROUTINE_SUSPENDED at once when that call does. On
     * resume it matches state, passes the new result to t9.b_2.f0, and continues from the matching
     * step with result as that call's value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            // Loads one page of league history. It asks the api for 20 entries using the String in
            // argument as before (possibly null), and the outcome updates both the item list and
            // nextBefore in the view model's ui state.
            0 -> {
                val viewModel = receiver as LeagueHistoryViewModel
                val uiState = viewModel.uiState
                val loadedItems = viewModel.loadedItems
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                    // On resume the fetch outcome is unwrapped from the gf.j_2 that result
                    // carries.
                    outcome = (result as gf.j_2).a
                } else {
                    t9.b_2.f0(result)
                    val api = viewModel.api
                    val before = argument as String?
                    state = 1
                    // state is already 1, so a resume goes straight to the branch that unwraps
                    // result.
                    outcome = api.fetchLeagueHistory(20, before, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The two checks below are independent. The first handles an outcome that is not a
                // gf.i; the second handles any outcome for which gf.j_2.a returns non-null. Each
                // writes uiState through j(null, ...).
                if (outcome !is gf.i) {
                    val response = outcome as LeagueHistoryResponse
                    val items = response.items
                    // Appends to the view model's own list, so earlier pages stay and this page
                    // follows them; a null items list adds the contents of hf.t_2.a instead.
                    // Example: 20 loaded plus 20 returned gives 40, and items is built from all
                    // 40.
                    loadedItems.addAll((items ?: hf.t_2.a) as Collection<LeagueHistoryItem>)
                    val updated = (uiState.value as LeagueHistoryUiState).copy(
                        items = s_2.H(loadedItems),
                        nextBefore = response.nextBefore,
                    )
                    uiState.j(null, updated)
                }
                if (gf.j_2.a(outcome) != null) {
                    // On this path only nextBefore changes, set to null; the items already in the
                    // state stay as they are.
                    val updated = (uiState.value as LeagueHistoryUiState).copy(nextBefore = null)
                    uiState.j(null, updated)
                }
                return gf.o_2.a
            }
            // Kind 2 first awaits a call on f1.s_2.v(context) with t0_2(0, h1_2(29)). Then, if
            // receiver.i() gives a flow, it collects it with a b5.o_2 wrapper around argument.
            2 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        t9.b_2.f0(result)
                        // A resume after the collection call only ends by throwing.
                        throw KotlinNothingValueException()
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val onFrame = h1_2(29)
                    state = 1
                    if (f1.s_2.v(context).f(t0_2(0, onFrame), this) === suspended) {
                        return suspended
                    }
                }
                val flow: h0_2? = (receiver as s0.b_2).i()
                if (flow != null) {
                    val collector = b5.o_2(argument as s0.j_2?, 5)
                    state = 2
                    // The return value of o0_2.k is not checked: the body always reports
                    // COROUTINE_SUSPENDED here, and any resume at state 2 throws.
                    o0_2.k(flow as o0_2, collector, this)
                    return suspended
                }
                // Reached only when receiver.i() gives null, so nothing is collected.
                return gf.o_2.a
            }
            // Kind 3 writes 1.0f and 0.0f in turn through indicator.c.f, calling f0_2.l(500L, ...)
            // between writes. Before that, it stops any earlier run held in receiver.
            3 -> {
                val indicator = argument as s0.g_2
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                // The resume point is copied before state is overwritten, because the when below
                // needs the state this step was resumed at, not the one it sets next.
                val resumed = state
                if (resumed == 0) {
                    t9.b_2.f0(result)
                    val previous = receiver as i1_2?
                    if (previous != null) {
                        // Cancels the earlier run and waits on its join before this run writes
                        // indicator.c.
                        state = 1
                        previous.cancel(null)
                        if (previous.join(this) === suspended) {
                            return suspended
                        }
                    }
                } else if (resumed == 1) {
                    // After the join, this step falls through to the else case of the when below,
                    // the same path a run with no earlier job takes.
                    t9.b_2.f0(result)
                } else if (resumed != 2 && resumed != 3 && resumed != 4) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // resuming inside the blink loop skips the first visible pause
                    var waitVisible = true
                    // State mapping: 2 is the wait when indicator.a is false and only ends by
                    // throwing. 3 resumes after a wait with the value at 1.0. 4 resumes after a
                    // wait with the value at 0.0.
                    when (resumed) {
                        2 -> {
                            t9.b_2.f0(result)
                            throw KotlinNothingValueException()
                        }
                        3 -> {
                            t9.b_2.f0(result)
                            waitVisible = false
                        }
                        4 -> {
                            t9.b_2.f0(result)
                            // After a wait at 0.0 the value goes back to 1.0. With waitVisible
                            // still true, the next wait is entered as state 3.
                            indicator.c.f(1.0f)
                        }
                        else -> {
                            indicator.c.f(1.0f)
                            // When indicator.a is false, the value stays at 1.0 and the body
                            // suspends on f0_2.g without entering the loop.
                            if (!indicator.a) {
                                state = 2
                                f0_2.g(this)
                                return suspended
                            }
                        }
                    }
                    if (waitVisible) {
                        state = 3
                        if (f0_2.l(500L, this) === suspended) {
                            return suspended
                        }
                    }
                    // Trace of a fresh run with indicator.a true: 1.0, wait (state 3), 0.0, wait
                    // (state 4), 1.0, wait (state 3), and so on. Within one step the loop only
                    // repeats when a wait call returns without suspending.
                    do {
                        indicator.c.f(0.0f)
                        state = 4
                        if (f0_2.l(500L, this) === suspended) {
                            return suspended
                        }
                        indicator.c.f(1.0f)
                        state = 3
                    } while (f0_2.l(500L, this) !== suspended)
                    // Reached when the wait at state 3 suspends. The resume re-enters with resumed
                    // at 3 and goes straight to the 0.0 write.
                    return suspended
                } catch (e: Throwable) {
                    // Any exception in the try, including one carried in result at states 2 to 4,
                    // leaves indicator.c at 0.0 before it is rethrown.
                    indicator.c.f(0.0f)
                    throw e
                }
            }
            // Kind 4 hands receiver and argument to c2_2.a and always reports COROUTINE_SUSPENDED
            // without checking what that call returned. A resume at state 1 throws
            // KotlinNothingValueException, so the body has no normal end.
            4 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                    throw KotlinNothingValueException()
                }
                t9.b_2.f0(result)
                val source = receiver as s0.l_2?
                val target = argument as b3.a_2?
                state = 1
                c2_2.a(source, target, this)
                return suspended
            }
            // Kind 5 awaits the d call of receiver's a_3 loader with the Uri in argument, which
            // may be null, and ignores its value.
            5 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val loader: t6.c_2 = (receiver as s6.a_2).a_3
                    val uri = argument as Uri?
                    state = 1
                    if (loader.d(uri, this) === suspended) {
                        return suspended
                    }
                }
                return gf.o_2.a
            }
            // Kind 6 returns whatever the stored block gives when called with the classifier,
            // including COROUTINE_SUSPENDED. On resume it returns result itself as the body's
            // value.
            6 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                    return result
                }
                t9.b_2.f0(result)
                val classifier = receiver as TextClassifier?
                if (classifier == null) {
                    // With no classifier the block is not called, and the body's value is null.
                    return null
                }
                val block = argument as nf.i?
                state = 1
                return (block as wf.e_2).invoke(classifier, this)
            }
            // Kind 7 awaits w_2.q with receiver as source and argument wrapped in a1.a_2(..., 18).
            7 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val source = receiver as n_2?
                    val collector = a1.a_2(argument as a2.c_2?, 18)
                    state = 1
                    if (w_2.q(source, collector, this) === suspended) {
                        return suspended
                    }
                }
                return gf.o_2.a
            }
            // Kind 8 has no suspending call, so it finishes in its first step. state is set to 1
            // anyway, so a later resume at 1 also just returns.
            8 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val sessions = receiver as u5.l_2
                    val key = (argument as n5.l_2).a_3
                    state = 1
                    // Removes by argument's a_3 key. What gets reset is the entry stored in the
                    // map under that key, which need not be the argument object itself. A key with
                    // no entry, such as one already removed by an earlier run, leaves everything
                    // unchanged.
                    val removed = sessions.a.remove(key) as n5.l_2?
                    if (removed != null) {
                        // The removed entry is reset in this order: c.e(null), then flag b set to
                        // false, then l cancelled.
                        removed.c.e(null)
                        removed.b.set(false)
                        removed.l.cancel(null)
                    }
                }
                return gf.o_2.a
            }
            // Kind 9 builds a kind 8 task for argument with no completion and passes it to the a
            // call of receiver's h manager. If that task is started through invoke, create gives
            // the copy a completion and sets its receiver to the value passed there.
            9 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val sessionManager: u5.h_2 = (receiver as SessionWorker).h
                    val closeTask = ResumableTask(argument as n5.l_2?, null, 8)
                    state = 1
                    if ((sessionManager as u5.m_2).a(closeTask, this) === suspended) {
                        return suspended
                    }
                }
                return gf.o_2.a
            }
            // Kind 10 gets its scope from create's value parameter and the worker from argument.
            // It returns the result of f0_2.k directly, so the body's value is whatever that call
            // yields, also after a resume.
            10 -> {
                val worker = argument as SessionWorker
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                    return result
                }
                t9.b_2.f0(result)
                val scope = receiver as x_2?
                val appContext = worker.a
                // Both u.b_2 and j5_2 receive the same worker and scope, and b3.a_2 combines them
                // with the worker's a field.
                val work = u.b_2(scope, worker, null, 1)
                val session = j5_2(worker, scope, null)
                state = 1
                return f0_2.k(b3.a_2(appContext, session, work, null, 18), this)
            }
            // Kind 11 builds an hg.m_2 over this task, prepares owner.b, registers b2.n_2(12,
            // session, owner) on it, and then checks p(). The body only ends by suspending or by
            // throwing KotlinNothingValueException.
            11 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val session = receiver as q1_2?
                    val owner = argument as p0_2
                    // Keeps the session in receiver across the suspension; the value is the same
                    // one read just above.
                    receiver = session
                    state = 1
                    val continuation = hg.m_2(1, jc.b_2.x(this))
                    continuation.q()
                    val holder: y_2 = owner.b
                    val source = holder.a
                    source.b()
                    // The handle built from the holder and its source is stored in holder.b before
                    // anything is registered on the continuation and before p() is checked.
                    val handle = k3.d0_2(holder, source)
                    holder.b.set(handle)
                    continuation.s(b2.n_2(12, session, owner))
                    if (continuation.p() === suspended) {
                        return suspended
                    }
                }
                throw KotlinNothingValueException()
            }
            // Kind 12 awaits kg.p0_2.m on the recomposer's v with b5.t_2(2, null, 1). It then
            // clears the view's composition-context tag, both after a normal finish and when an
            // exception escapes.
            12 -> {
                val done = gf.o_2.a
                val recomposer = receiver as v1_2?
                val view = argument as View
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                val resumed = state
                if (resumed != 0 && resumed != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The state 0 check stays outside the try, so an exception there skips the tag
                // cleanup; the state 1 check runs inside it.
                if (resumed == 0) {
                    t9.b_2.f0(result)
                }
                try {
                    if (resumed == 1) {
                        t9.b_2.f0(result)
                    } else {
                        state = 1
                        // receiver must not be null here, or the !! throws NullPointerException.
                        // Because this is inside the try, the tag cleanup still runs in that case.
                        if (kg.p0_2.m(recomposer!!.v, b5.t_2(2, null, 1), this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // The tag is cleared only while t2_2.b(view) gives this same recomposer; if
                    // another one is returned, the tag is left alone.
                    if (t2_2.b(view) === recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                if (t2_2.b(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return done
            }
            // Kind 13 collects receiver with argument wrapped in b5.o_2(..., 6). If collect
            // returns normally, either at once or after a resume, the body throws
            // KotlinNothingValueException.
            13 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val flow: kg.i = receiver as w0
                    val collector = b5.o_2(argument as w1_2?, 6)
                    state = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                throw KotlinNothingValueException()
            }
            // Kind 14 loops while f0_2.v(scope) holds. On each pass it awaits a call on
            // f1.s_2.v(context) with v3.b_2.c and then compares the popup's position on screen.
            14 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                val scope: d0_2
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume the scope comes back from receiver, and the position check that
                    // follows the frame call is done here, because execution re-enters at the top
                    // rather than after the call.
                    scope = receiver as d0_2
                    t9.b_2.f0(result)
                    val popup = argument as v_2
                    // popup.N is both the last known position and the buffer that
                    // getLocationOnScreen writes into, so the old values must be read before the
                    // call.
                    val location = popup.N
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.x.getLocationOnScreen(location)
                        // Example: N was [100, 200] and the new reading is [100, 240]. The y
                        // values differ, so popup.l() runs, and N now holds [100, 240] for the
                        // next comparison.
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.l()
                        }
                    }
                } else {
                    t9.b_2.f0(result)
                    scope = receiver as d0_2
                }
                // re-position the popup after every frame while it moved on screen
                while (f0_2.v(scope)) {
                    val onFrame = v3.b_2.c
                    // Saved so the resume path at state 1 can restore the scope.
                    receiver = scope
                    state = 1
                    if (context.get(p1_2.a) != null) {
                        throw ClassCastException()
                    }
                    if (f1.s_2.v(context).f(onFrame, this) === suspended) {
                        return suspended
                    }
                    val popup = argument as v_2
                    val location = popup.N
                    // A detached popup is not measured, so N keeps its last values until the popup
                    // is attached again.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.x.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    popup.l()
                }
                // Returns once f0_2.v(scope) is false at the top of a pass.
                return gf.o_2.a
            }
            // Kind 15 awaits receiver.a with the a0.h_2 in argument and ignores the value.
            15 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val source = receiver as a0.k_2
                    val interaction = argument as a0.h_2?
                    state = 1
                    if (source.a(interaction, this) === suspended) {
                        return suspended
                    }
                }
                return gf.o_2.a
            }
            // Same as kind 15, but with an a0.i argument.
            16 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val source = receiver as a0.k_2
                    val interaction = argument as a0.i?
                    state = 1
                    if (source.a(interaction, this) === suspended) {
                        return suspended
                    }
                }
                return gf.o_2.a
            }
            // Kind 17 waits on an earlier job if receiver holds one, then awaits f0_2.K with
            // j0_2.a and an e0_2 built from argument.
            17 -> {
                val done = gf.o_2.a
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        t9.b_2.f0(result)
                        // Resumed after f0_2.K, the body ends with nothing left to do.
                        return done
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val previous = receiver as i1_2?
                    if (previous != null) {
                        // A null receiver skips the join and goes straight to state 2.
                        state = 1
                        if (previous.join(this) === suspended) {
                            return suspended
                        }
                    }
                }
                val target = argument as j1_2?
                state = 2
                if (f0_2.K(j0_2.a, e0_2(target, null, 3), this) === suspended) {
                    return suspended
                }
                return done
            }
            // Kind 18 builds an m1_2 with UserInput priority from the scroll scope's c and b and
            // the target in argument, then awaits f0_2.k on it.
            18 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val scrollScope = receiver as y.i
                    val scrollable: n1_2 = scrollScope.c
                    val overscroll: c1.o_2 = scrollScope.b
                    val priority = k1_2.UserInput
                    val target = argument as w.i1_2?
                    state = 1
                    if (f0_2.k(m1_2(priority, scrollable, target, overscroll, null), this) === suspended) {
                        return suspended
                    }
                }
                return gf.o_2.a
            }
            // Kind 19 starts a job from the scope in receiver with f0_2.A and receives one value
            // from the channel in argument. It then cancels the job and returns the value cast to
            // c1_2?.
            19 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                val job: i1_2
                val received: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    job = receiver as i1_2
                    received = try {
                        t9.b_2.f0(result)
                        result
                    } catch (e: Throwable) {
                        // An exception carried in result on resume also cancels the job before it
                        // escapes.
                        job.cancel(null)
                        throw e
                    }
                } else {
                    t9.b_2.f0(result)
                    job = f0_2.A(receiver as d0_2?, null, null, e0_2(2, null), 3)
                    received = try {
                        val channel: jg.v_2 = argument as jg.k_2
                        // The job replaces the scope in receiver before suspending, because the
                        // resume path needs it to cancel.
                        receiver = job
                        state = 1
                        val next = channel.k(this)
                        if (next === suspended) {
                            return suspended
                        }
                        next
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                }
                // A value of the wrong type also cancels the job before the ClassCastException
                // escapes. On success the job is cancelled just before returning, so it lasts only
                // while the receive is pending.
                val event = try {
                    received as c1_2?
                } catch (e: Throwable) {
                    job.cancel(null)
                    throw e
                }
                job.cancel(null)
                return event
            }
            // Kind 20 loops while f0_2.w(scope.coroutineContext) holds. It receives an event from
            // handler.f and passes it to u6.a_2.a, together with handler.b and two values derived
            // from handler.e.
            20 -> {
                val handler = argument as u6.a_2
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                val scope: d0_2
                var received: Any? = null
                // haveEvent marks a resume at state 1, where result is the received event and the
                // body goes straight to handling it. At states 0 and 2 the next step is the
                // context check and a receive.
                var haveEvent = false
                when (state) {
                    0 -> {
                        t9.b_2.f0(result)
                        scope = receiver as d0_2
                    }
                    1 -> {
                        scope = receiver as d0_2
                        try {
                            t9.b_2.f0(result)
                            received = result
                            haveEvent = true
                        } catch (e: Throwable) {
                            handler.g = null
                            throw e
                        }
                    }
                    2 -> {
                        scope = receiver as d0_2
                        try {
                            t9.b_2.f0(result)
                        } catch (e: Throwable) {
                            handler.g = null
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (!haveEvent) {
                        if (!f0_2.w(scope.coroutineContext)) {
                            // Each normal end, and each exception after the state is matched, sets
                            // handler.g to null; only suspensions leave it as it is.
                            handler.g = null
                            return gf.o_2.a
                        }
                        val events = handler.f as jg.g_2
                        receiver = scope
                        state = 1
                        received = events.k(this)
                        if (received === suspended) {
                            return suspended
                        }
                    }
                    do {
                        val event = received as c1_2?
                        val firstPx = (handler.e as r3.c_2).U(b1_2.a)
                        // firstPx and secondPx are recomputed from handler.e for every event
                        // rather than once per run.
                        val secondPx = (handler.e as r3.c_2).U(b1_2.b)
                        val target = handler.b as f2_2?
                        receiver = scope
                        state = 2
                        // state 2 is set before the handler call, so a resume there checks the
                        // context and receives the next event rather than handling this one again.
                        if (u6.a_2.a(handler, target, event, firstPx, secondPx, this) === suspended) {
                            return suspended
                        }
                        if (!f0_2.w(scope.coroutineContext)) {
                            handler.g = null
                            return gf.o_2.a
                        }
                        val events = handler.f as jg.g_2
                        receiver = scope
                        state = 1
                        received = events.k(this)
                    } while (received !== suspended)
                    // Reached when a receive suspends; the resume at state 1 brings the event in
                    // result.
                    return suspended
                } catch (e: Throwable) {
                    handler.g = null
                    throw e
                }
            }
            // Kind 21 awaits receiver.f with UserInput priority and the block in argument.
            21 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val scrollable = receiver as f2_2
                    val priority = k1_2.UserInput
                    val block = argument as wf.e_2?
                    state = 1
                    if (scrollable.f(priority, block, this) === suspended) {
                        return suspended
                    }
                }
                return gf.o_2.a
            }
            // Kind 22 awaits scrollable.b on argument's Z, passing an offset from q_2.f and false
            // as the second argument.
            22 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val request = receiver as y.v_2
                    // Example: with request.b true the sign is -1.0f, so q_2.f gets -1.0f and
                    // request.a; with request.b false it gets 1.0f.
                    val sign = if (request.b) -1.0f else 1.0f
                    val scrollable: f2_2 = (argument as y1_2).Z
                    val offset = q_2.f(sign, request.a)
                    state = 1
                    if (scrollable.b(offset, false, this) === suspended) {
                        return suspended
                    }
                }
                return gf.o_2.a
            }
            // Kind 23 always joins receiver first, then awaits e on the target in argument.
            23 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        t9.b_2.f0(result)
                        return gf.o_2.a
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    // Unlike kinds 3 and 17, receiver must be non-null here, because the cast
                    // fails on null.
                    val previous = receiver as i1_2
                    state = 1
                    if (previous.join(this) === suspended) {
                        return suspended
                    }
                }
                val target = argument as y.k1_2
                state = 2
                if (target.e(this) === suspended) {
                    return suspended
                }
                return gf.o_2.a
            }
            // Kind 24 awaits f0_2.l(1000L, ...), calls t7.j_2.b(), then hands y7.b_2(7) to h on
            // the channel in argument.
            24 -> {
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    state = 1
                    if (f0_2.l(1000L, this) === suspended) {
                        return suspended
                    }
                }
                t7.j_2.b()
                val channel = argument as t_2
                (channel as jg.l_2).h(y7.b_2(7))
                return gf.o_2.a
            }
            else -> {
                // The final branch adds a z7.a_2 listener for the tracker in argument to the set
                // in tracker.a. It then awaits c8.f_2.f with the scope in receiver and a d8.b_2
                // built from the same tracker and listener.
                val suspended = mf.a_2.COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    t9.b_2.f0(result)
                } else {
                    t9.b_2.f0(result)
                    val scope = receiver as t_2?
                    val tracker = argument as z7.b_2
                    val listener = z7.a_2(tracker, scope)
                    val source: a8.g_2 = tracker.a
                    // The add, the setup and the first delivery all run under source.c's lock, so
                    // the set and source.d change together for any caller that takes the same
                    // lock.
                    synchronized(source.c) {
                        // A listener already in the set makes add return false, and then nothing
                        // is set up or delivered.
                        if ((source.e as LinkedHashSet<Any?>).add(listener)) {
                            // the first listener starts tracking
                            if ((source.e as LinkedHashSet<Any?>).size == 1) {
                                // Example: with an empty set, the new listener makes size 1, so
                                // source.d is computed, source.e() is called, and then the
                                // listener gets source.d. A second distinct listener makes size 2
                                // and only gets the stored source.d.
                                source.d = source.c()
                                t7.j_2.b()
                                Objects.toString(source.d)
                                source.e()
                            }
                            // Every newly added listener gets the current source.d at once,
                            // whether or not it started the setup.
                            listener.a(source.d)
                        }
                    }
                    // The d8.b_2 is built from the same tracker and listener that were just added.
                    val unregister = d8.b_2(17, argument as z7.b_2?, listener)
                    state = 1
                    // Awaited with the scope in receiver, which create filled from its value
                    // parameter.
                    if (c8.f_2.f(scope, unregister, this) === suspended) {
                        return suspended
                    }
                }
                return gf.o_2.a
            }
        }
    }
}
