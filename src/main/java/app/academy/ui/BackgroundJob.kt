/*
 * Runs one of many suspend tasks chosen by an integer case, each acting on a single captured
 * object. The constructor fixes the case and the object. run then casts the object to the type
 * that case expects and calls the matching private method. Most branches return Unit, while a few
 * hand back a value or suspend until cancelled. The label field feeds the branches that write or
 * compare a number.
 */
package app.academy.ui

import android.content.Context
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.auth.VelnoVanHelper
import app.auth.AuthViewModel
import auth.saveBearerToken
import ui.BlinkController
import classifier.ClassifierHost
import app.viewmodel.EndReason
import flows.FlowHolder
import flows.FlowSource
import holders.ResultHolder
import interaction.StateSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.tasks.await
import academy.league.net.LeagueApiClient
import garsafen.lorrovel.academia.models.level.LevelLadder
import garsafen.lorrovel.academia.ui.main.MainActivityAcademia
import garsafen.lorrovel.calculators.reactions.ReactionsActivity
import app.game.matchpairs.MatchPairsViewModel
import progress.ProgressController
import auth.session.SessionManager
import state.FloatState
import state.TimestampSink
import app.util2.AnimatedHolder

/**
 * Each instance is bound to one case, and the captured object must match the type cast for that
 * case or run fails with ClassCastException.
 */
class BackgroundJob(private val caseId: Int, private var label: Int, private val captured: Any?) {
    /**
     * The input argument is ignored. Cases 2, 10, 23, 24 and any value below 0 or above 28 fall
     * through to blinkOnce.
     */
    suspend fun run(input: Any?): Any? = when (caseId) {
        0 -> animateZero(captured as AnimHost)
        1 -> { (captured as SuspendAction).invoke(); Unit }
        3 -> clearSession(captured as e0.v_2)
        4 -> { (captured as VelnoVanHelper).refresh(); Unit }
        5 -> clearSessionState(captured as f0.v_2)
        6 -> ConstraintTrackingWorker.f(captured as ConstraintTrackingWorker)
        7 -> collectFlow(captured as FlowHolder)
        8 -> animateHolder(captured as AnimatedHolder)
        9 -> joinJob(captured as Job?)
        11 -> loopTimestamps(captured as TimestampSink)
        12 -> progressWait(captured as ProgressController)
        13 -> loadStateSource(captured as StateSource)
        14 -> collectLoggedIn(captured as MainActivityAcademia)
        15 -> fetchLevels(captured as LeagueApiClient)
        16 -> collectNoOp(captured as FlowSource)
        17 -> setFloat(captured as FloatState)
        18 -> startSessionForItems(captured as n5.n0_2)
        19 -> refreshWidgets(captured as Context)
        20 -> hideKeyboard(captured as ReactionsActivity)
        21 -> handlePointer(captured as o2.m0_2)
        22 -> tickPairs(captured as MatchPairsViewModel)
        25 -> awaitLoader(captured as ClassifierHost)
        26 -> { u.y0.t(captured as u.y0); Unit }
        27 -> { (captured as suspend () -> Any?).invoke(); Unit }
        28 -> { (captured as u.b_2).invoke(); Unit }
        else -> blinkOnce(captured as BlinkController)
    }

    /**
     * Suspends until the animation to 0 ends or the coroutine is cancelled.
     */
    private suspend fun animateZero(host: AnimHost): Any? {
        host.animatable.animateTo(0f)
        return Unit
    }

    /**
     * Compares the two values read from host.e with the pair (label, 0). Only when either differs
     * are host.n.d() called and host.n.b cleared, before the pair is written back. For label 4
     * with reads of 4 and 0, that step is skipped.
     */
    private suspend fun clearSession(host: e0.v_2): Any? {
        val counter = host.e
        if (counter.b.d() != label || counter.c.d() != 0) {
            host.n.d()
            host.n.b = null
        }
        counter.a(label, 0)
        counter.e = null
        host.k?.l()
        return Unit
    }

    /**
     * Same steps as clearSession, applied to the members d, m and j of this host type.
     */
    private suspend fun clearSessionState(host: f0.v_2): Any? {
        val counter = host.d
        if (counter.b.d() != label || counter.c.d() != 0) {
            host.m.d()
            host.m.b = null
        }
        counter.a(label, 0)
        counter.e = null
        host.j?.l()
        return Unit
    }

    /**
     * Each emitted value goes to onValue, and this returns only if the source completes.
     */
    private suspend fun collectFlow(holder: FlowHolder): Any? {
        holder.source.collect { value -> holder.onValue(value) }
        return Unit
    }

    /**
     * Casts the state unchecked and springs it to 0 with stiffness 400. The animation settles once
     * it is within 0.5 of the target.
     */
    private suspend fun animateHolder(holder: AnimatedHolder): Any? {
        (holder.animationState as AnimationState<Float, AnimationVector1D>)
            .animateTo(0f, spring(stiffness = 400f, visibilityThreshold = 0.5f))
        return Unit
    }

    /**
     * A null job yields null instead of Unit, so callers can tell that nothing was awaited.
     */
    private suspend fun joinJob(job: Job?): Any? {
        if (job == null) return null
        job.join()
        return Unit
    }

    /**
     * Writes the current time once every 60000 ms, that is once a minute. The loop ends only
     * through cancellation, which delay observes.
     */
    private suspend fun loopTimestamps(sink: TimestampSink): Any? {
        while (true) {
            delay(60000L)
            sink.updateTime(System.currentTimeMillis())
        }
    }

    /**
     * coroutineScope suspends until every child that start launches in the given scope has
     * finished.
     */
    private suspend fun progressWait(controller: ProgressController): Any? {
        coroutineScope { controller.start(this) }
        return Unit
    }

    private suspend fun loadStateSource(source: StateSource): Any? {
        // One holder is created per run and passed to every emission.
        val holder = ResultHolder()
        // Shared flows never complete, so this collection never returns.
        source.events.flow.collect { value -> source.onValue(holder, value) }
    }

    /**
     * The body needs no return because this collect is typed Nothing, so the function ends only by
     * cancellation or an exception.
     */
    private suspend fun collectLoggedIn(activity: MainActivityAcademia): Any? {
        SessionManager.loginState.collect { isLoggedIn ->
            activity.onLoginStateChanged(isLoggedIn)
        }
    }

    private suspend fun fetchLevels(client: LeagueApiClient): Any? {
        // The ladder received in the callback is handed to saveLevels on the same client.
        client.fetch("levels", LevelLadder::class.java, false, false) { ladder ->
            client.saveLevels(ladder)
        }
        return Unit
    }

    /**
     * Collecting with no action drives the flow only for its side effects, returning when it
     * completes.
     */
    private suspend fun collectNoOp(source: FlowSource): Any? {
        source.collect()
        return Unit
    }

    private suspend fun setFloat(state: FloatState): Any? {
        // For example, a label of 3 sets 3.0f.
        state.setValue(label.toFloat())
        return Unit
    }

    private suspend fun startSessionForItems(starter: n5.n0_2): Any? {
        try {
            n5.n0_2.a(starter, n5.c_2(starter.b))
        } catch (e: ClosedSendChannelException) {
            return Log.e("GlanceRemoteViewService", "Error when trying to start session for list items", e)
        }
        return Unit
    }

    private suspend fun refreshWidgets(context: Context): Any? {
        val widgetManager = n5.i0_2(context)
        val packageManager = context.packageName
        val appWidgetManager = widgetManager.b
        // Only providers from this app's own package are kept, and their class names go into a
        // set, so duplicates collapse.
        val installedReceivers = appWidgetManager.installedProviders
            .filter { it.provider.packageName == packageManager }
            .map { it.provider.className }
            .toSet()
        val activeEntries = widgetManager.c.value as b5.g_2
        // The entries are updated through a transform that attaches the collected receiver set.
        activeEntries.a { data -> data.withReceivers(installedReceivers) }
        return Unit
    }

    private suspend fun hideKeyboard(activity: ReactionsActivity): Any? {
        // The keyboard is hidden 500 ms after the call, using the input field's window token. Flag
        // 0 requests no extra hide options.
        delay(500L)
        val editText = activity.binding.inputField
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        return Unit
    }

    private suspend fun handlePointer(node: o2.m0_2): Any? {
        with(node.C) { node.invoke() }
        return Unit
    }

    private suspend fun tickPairs(vm: MatchPairsViewModel): Any? {
        // After 450 ms the selection and wrong-pair markers are cleared, while copy keeps every
        // other field.
        delay(450L)
        val copyState = vm.state.value.copy(
            selectedLeft = null,
            selectedRight = null,
            wrongLeft = null,
            wrongRight = null
        )
        vm.state.value = copyState
        vm.isChecking = false
        // The new state and isChecking are written before finish is called, so a game out of lives
        // ends with cleared selections.
        if (copyState.lives == 0) vm.finish(EndReason.OUT_OF_LIVES)
        return Unit
    }

    private suspend fun awaitLoader(host: ClassifierHost): Any? {
        // Unlike most branches, this returns whatever load produces.
        return host.loader.load()
    }

    private suspend fun blinkOnce(controller: BlinkController): Any? {
        delay(500L)
        // After a 500 ms delay, the stored position at blinkIndex is converted with toInt and
        // highlighted with length 1 under the "BLINK" tag.
        val value = controller.positions.get(controller.blinkIndex)
        val counter = value.toInt()
        controller.highlighter.highlight(counter, 1, "BLINK")
        return Unit
    }
}
