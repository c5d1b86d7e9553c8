/*
 * Groups unrelated top-level helpers: quiz difficulty settings, composer-driven functions that
 * host dialogs, watch back-stack lifecycles and lay out a grid quiz screen, string formatting, a
 * Poly1305 tag, and a reflective tracing check. The composer functions share one shape: build a
 * dirty mask from per-argument flag bits, skip or emit, rebuild values read from composer.Q() when
 * they equal f1.l_2.a or a compared argument changed, hand new ones to composer.o0, then assign an
 * object built from the original arguments to scope.d. showDialogDestinations feeds
 * trackResumeInvokedElapsed and one HandleActionEvent per visible entry, drawElementDetail uses
 * drawPlaceholder, and setGroupFlagCompat forwards to bindViewModelState. lenientFormat relies on
 * safeToString, poly1305Mac on the little-endian helpers, and isTracingEnabled and
 * suppressLayoutCompat keep state in top-level vars.
 */
package app.util3

import academy.DifficultyConfig
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Trace
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.p_2
import app.game.actions.ResultCards
import app.battle.GridUiState
import app.grid.GridViewModel
import app.table.TableSizes
import app.viewmodel.CellState
import app.academy.ui.i0_2
import app.academy.ui.y4_2
import b2.a0_2
import ui.layout.n1_2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.support.w_2
import f1.q1_2
import f1.q_2
import f1.w0
import hg.d0_2
import i4.l_2
import j3.k_2
import k6.n_2
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.difficulty.PropertyDifficultyProgress
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import properties.Difficulty
import properties.ElementProperty
import properties.PropertySpecs
import properties.QuizType
import r1.j_2
import r3.m_2
import s5.u_2
import t.y0
import u0.q0_2
import v2.h1_2
import v2.n0_2
import v2.r1_2
import v3.r_2
import v3.s_2
import v3.t_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

var sharedHandle: SharedHandle? = null
var traceCheckDone: Boolean = false
/**
 * Value of Trace.TRACE_TAG_APP read by reflection in isTracingEnabled; it stays 0 until a lookup
 * below API 29 succeeds.
 */
var traceTagValue: Long = 0L
/**
 * Cached Trace.isTagEnabled handle; isTracingEnabled treats null as not yet looked up, so a failed
 * lookup is tried again on the next call.
 */
var isTagEnabledMethod: Method? = null
var traceTagSetter: Method? = null
var traceTagGetter: Method? = null
/**
 * Cleared by suppressLayoutCompat after a NoSuchMethodError below API 29; nothing in this file
 * sets it back, so later calls on such a device do nothing.
 */
var reflectionEnabled = true

/**
 * Builds a DifficultyConfig from stored progress and optional thresholds, replacing missing or
 * out-of-range values with defaults.
 */
fun difficultyConfig(
    enabled: Boolean,
    thresholds: Map<String, Int>?,
    accuracyPercent: Int?,
    progress: PropertyDifficultyProgress?
): DifficultyConfig {
    // A missing, unknown or AUTO name makes visibleDifficulty return null, so EASY is used.
    val maxUnlocked = visibleDifficulty(progress?.maxUnlocked) ?: Difficulty.EASY
    val easyWins = progress?.easyWins ?: 0
    // Negative win counts are shown as 0; easyWins of -3 yields 0.
    val shownEasyWins = if (easyWins < 0) 0 else easyWins
    val mediumWins = progress?.mediumWins ?: 0
    val shownMediumWins = if (mediumWins < 0) 0 else mediumWins
    // Non-positive thresholds fall back to the defaults
    val mediumThreshold = thresholds?.get("MEDIUM")?.takeIf { it > 0 } ?: 15
    val hardThreshold = thresholds?.get("HARD")?.takeIf { it > 0 } ?: 30
    // Only 1..100 is kept: 0 or 150 become 80, while 100 stays 100.
    val percent = accuracyPercent?.takeIf { it in 1..100 } ?: 80
    return DifficultyConfig(
        enabled, maxUnlocked, shownEasyWins, shownMediumWins, mediumThreshold, hardThreshold, percent
    )
}

/**
 * On API 29 and up b8.b_2.k is called directly and any error propagates. Below that the same call
 * is tried, but a NoSuchMethodError clears reflectionEnabled so every later call skips it.
 */
fun suppressLayoutCompat(group: ViewGroup, suppress: Boolean) {
    if (Build.VERSION.SDK_INT >= 29) {
        b8.b_2.k(group, suppress)
        return
    }
    if (reflectionEnabled) {
        try {
            b8.b_2.k(group, suppress)
        } catch (e: NoSuchMethodError) {
            reflectionEnabled = false
        }
    }
}

/**
 * Reads attr from the Animation_Activity style resource and returns -1 when the attribute is not
 * defined there; the TypedArray is recycled before the id is returned.
 */
fun resolveResourceId(context: Context, attr: Int): Int {
    val array: TypedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    val resourceId = array.getResourceId(0, -1)
    array.recycle()
    return resourceId
}

// Writes the low 32 bits of value in little-endian order
fun writeLongLittleEndian(dest: ByteArray, value: Long, offset: Int) {
    var v = value
    for (i in 0 until 4) {
        // Each pass stores the lowest byte then shifts, so 0x11223344 is written as 44 33 22 11;
        // higher bits are ignored and offset + 3 must lie inside dest.
        dest[offset + i] = (v and 0xff).toByte()
        v = v shr 8
    }
}

/**
 * Strings of up to 127 chars come back unchanged; a 200-char string yields its first 127 UTF-16
 * units.
 */
fun truncateTo127(value: String): String =
    if (value.length <= 127) value
    else value.substring(0, 127)

/**
 * Shows content in a t_2 wrapper tied to the current view, density and layout direction. dirty
 * adds 4 or 2 for onDismissRequest and 32 or 16 for dialogProperties; the masked value 146 (2 + 16
 * + 128) is the pattern passed to composer.T when both compare as unchanged and changed supplies
 * 128.
 */
fun HandleActionEvent(
    onDismissRequest: wf.a_2,
    dialogProperties: s_2,
    content: n1.e_2,
    composer: q_2,
    changed: Int
) {
    composer.f0(826668973)
    val dirty = changed or (if (composer.i(onDismissRequest)) 4 else 2) or (if (composer.g(dialogProperties)) 32 else 16)
    if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
        val view = composer.k(n0_2.f) as View
        val density = composer.k(h1_2.h) as r3.c_2
        val layoutDirection = composer.k(h1_2.n) as m_2
        val compositionContext = f1.s_2.D(composer)
        val currentContent = f1.s_2.E(content, composer)
        var uuidFactory: Any? = composer.Q()
        val empty = f1.l_2.a
        if (uuidFactory == empty) {
            uuidFactory = v3.c_2.b
            composer.o0(uuidFactory)
        }
        val dialogId = j_2.e(arrayOf<Any?>(), uuidFactory as wf.a_2, composer, 48) as UUID
        val dialogChanged = composer.g(view) or composer.g(density)
        var dialog: Any? = composer.Q()
        // The wrapper is rebuilt only when view or density compares as changed or nothing is
        // stored yet; layoutDirection and the callbacks are handed to the later update object
        // instead.
        if (dialogChanged || dialog == empty) {
            val wrapper = t_2(onDismissRequest, dialogProperties, view, layoutDirection, density, dialogId)
            val contentWrapper = u_2(currentContent, 5)
            val wrappedContent = n1.e_2(true, 346960332, contentWrapper)
            val layout: r_2 = wrapper.t
            // These layout settings are applied only to a newly built wrapper; a reused wrapper
            // keeps the ones set when it was built.
            layout.setParentCompositionContext(compositionContext)
            layout.v.value = wrappedContent
            layout.z = true
            layout.c()
            composer.o0(wrapper)
            dialog = wrapper
        }
        val dialogWrapper = dialog as t_2
        val disposeChanged = composer.i(dialogWrapper)
        var disposeEffect: Any? = composer.Q()
        if (disposeChanged || disposeEffect == empty) {
            disposeEffect = v3.a_2(dialogWrapper, 0)
            composer.o0(disposeEffect)
        }
        f1.s_2.d(dialogWrapper, disposeEffect as wf.c_2, composer)
        // (dirty and 0xe) == 4 and (dirty and 0x70) == 32 test the onDismissRequest and
        // dialogProperties flags, so the update object is rebuilt when either differs, as well as
        // the wrapper or layoutDirection.
        val updateChanged = composer.i(dialogWrapper) or ((dirty and 0xe) == 4) or
                ((dirty and 0x70) == 32) or composer.e(layoutDirection.ordinal)
        var update: Any? = composer.Q()
        if (updateChanged || update == empty) {
            update = o5.b_2(dialogWrapper, onDismissRequest, dialogProperties, layoutDirection, 1)
            composer.o0(update)
        }
        f1.s_2.i(update as wf.a_2, composer)
    } else {
        composer.W()
    }
    // The s5.f_2 receives the incoming changed value, not dirty.
    val scope: q1_2? = composer.u()
    if (scope != null) {
        scope.d = s5.f_2(onDismissRequest, dialogProperties, content, changed, 3)
    }
}

/**
 * Emits one HandleActionEvent per back-stack entry of dialogNavigator that passes the lifecycle
 * filter, then runs a final effect keyed on the navigator's transition set.
 */
fun showDialogDestinations(dialogNavigator: n_2, composer: q_2, changed: Int) {
    composer.f0(294589392)
    // The body runs unless the low two flag bits equal 2 and composer.F() is true; an unchanged
    // navigator (2) with changed 0 gives 2 and defers to composer.F().
    if (((((if (composer.i(dialogNavigator)) 4 else 2) or changed) and 3) != 2) || !composer.F()) {
        val saveableStateHolder = j_2.f(composer)
        val backStackState = f1.s_2.n(dialogNavigator.b().e, composer)
        val backStack = backStackState.value as List<*>
        val inDialogInspection = composer.k(r1_2.a) as Boolean
        val backStackChanged = composer.g(backStack)
        var visible: Any? = composer.Q()
        val empty = f1.l_2.a
        // The filtered list is rebuilt only when the back-stack list compares as changed;
        // trackResumeInvokedElapsed receives the same s1.n_2 instance.
        if (backStackChanged || visible == empty) {
            val visibleList = s1.n_2()
            visible = visibleList
            // Only entries that reached STARTED are shown, unless in inspection mode
            val filtered = ArrayList<Any?>()
            for (entry in backStack) {
                val backStackEntry = entry as j6.d_2
                if (inDialogInspection || backStackEntry.t.j.d.compareTo(p_2.STARTED) >= 0) {
                    filtered.add(entry)
                }
            }
            visibleList.addAll(filtered)
            composer.o0(visible)
        }
        val visibleEntries = visible as s1.n_2
        trackResumeInvokedElapsed(visibleEntries, backStackState.value as List<*>, composer, 0)
        val transitionsInProgress: w0 = f1.s_2.n(dialogNavigator.b().f, composer)
        var disposing: Any? = composer.Q()
        // dialogsToDispose is created once and the same instance goes to each entry's k6.l_2
        // content builder and to the final cj.i effect.
        if (disposing == empty) {
            disposing = s1.n_2()
            composer.o0(disposing)
        }
        val dialogsToDispose = disposing as s1.n_2
        composer.d0(-367418626)
        val entries = visibleEntries.listIterator() as jf.a_2
        while (entries.hasNext()) {
            val backStackEntry = entries.next() as j6.d_2
            val destination = backStackEntry.b as k6.m_2
            // onDismiss is rebuilt per entry when either the navigator or that entry changes. The
            // 384 passed to HandleActionEvent is 0x180, and 384 and 0x93 is 128, the content part
            // of its 146 pattern.
            val dismissChanged = composer.i(dialogNavigator) or composer.i(backStackEntry)
            var onDismiss: Any? = composer.Q()
            if (dismissChanged || onDismiss == empty) {
                onDismiss = ah.d_2(27, dialogNavigator, backStackEntry)
                composer.o0(onDismiss)
            }
            HandleActionEvent(
                onDismiss as wf.a_2,
                destination.f,
                n1.f_2.d(
                    1129586364,
                    k6.l_2(backStackEntry, dialogNavigator, saveableStateHolder, dialogsToDispose, destination, 0),
                    composer
                ),
                composer,
                384
            )
        }
        composer.q(false)
        val transitioning = transitionsInProgress.value as Set<*>
        // The effect is keyed on both the transition set and the navigator, and sees
        // dialogsToDispose as filled during this pass.
        val effectChanged = composer.g(transitionsInProgress) or composer.i(dialogNavigator)
        var effect: Any? = composer.Q()
        if (effectChanged || effect == empty) {
            effect = cj.i(transitionsInProgress, dialogNavigator, dialogsToDispose, null)
            composer.o0(effect)
        }
        f1.s_2.g(transitioning, dialogsToDispose, effect as wf.e_2, composer)
    } else {
        composer.W()
    }
    val scope: q1_2? = composer.u()
    if (scope != null) {
        scope.d = il.a_2(dialogNavigator, changed, 9)
    }
}

/**
 * Puts first's raw bits in the high 32 bits and second's in the low 32; packFloats(1f, 2f) is
 * 0x3F80000040000000. Masking second keeps a negative float such as -1f (0xBF800000) from
 * sign-extending into the high half. isPointInBounds unpacks the same layout.
 */
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * Grid quiz screen: runs an sh.d_2 effect keyed on property, difficulty, column count and question
 * key, then shows a title, a header, the question with an option grid or a placeholder, feedback,
 * and an end dialog once both endReason and result are set.
 */
fun drawElementDetail(
    viewModel: GridViewModel,
    property: ElementProperty,
    difficulty: Difficulty,
    title: String,
    bestScore: Int?,
    targetScore: Int?,
    maxScore: Int?,
    onBack: wf.a_2,
    onFinish: wf.c_2,
    composer: q_2,
    changed: Int
) {
    val center = u1.c_2.e
    composer.f0(1283508575)
    // Each parameter adds one of two bits in its three-bit slot, the lower one when it compares as
    // unchanged: 2, 16, 128, 1024, 8192, 65536, 524288, 4194304 and 33554432 sum to 38347922, the
    // value the composer.T check compares against.
    val dirty = changed or (if (composer.g(viewModel)) 4 else 2) or (if (composer.e(property.ordinal)) 32 else 16) or
            (if (composer.e(difficulty.ordinal)) 256 else 128) or (if (composer.g(title)) 2048 else 1024) or
            (if (composer.g(bestScore)) 16384 else 8192) or (if (composer.g(targetScore)) 131072 else 65536) or
            (if (composer.g(maxScore)) 1048576 else 524288) or (if (composer.i(onBack)) 8388608 else 4194304) or
            (if (composer.i(onFinish)) 67108864 else 33554432)
    if (composer.T(dirty and 1, (dirty and 0x2492493) != 38347922)) {
        val state: w0 = f1.s_2.n(viewModel.uiState, composer)
        var scopeHolder: Any? = composer.Q()
        val empty = f1.l_2.a
        if (scopeHolder == empty) {
            scopeHolder = f1.s_2.p(composer)
            composer.o0(scopeHolder)
        }
        val coroutineScope = scopeHolder as d0_2
        val context = composer.k(n0_2.b) as Context
        val startKeys = arrayOf<Any?>(
            property, difficulty, (state.value as GridUiState).columns, (state.value as GridUiState).questionKey
        )
        // viewModelFlags == 4 marks viewModel as changed; the same test gates the start effect,
        // the grid item builder and the confirm callback.
        val viewModelFlags = dirty and 0xe
        val startChanged = viewModelFlags == 4
        var startEffect: Any? = composer.Q()
        if (startChanged || startEffect == empty) {
            startEffect = sh.d_2(viewModel, null, 0)
            composer.o0(startEffect)
        }
        f1.s_2.h(startKeys, startEffect as wf.e_2, composer)
        // onBack's flag sits at 8388608 (bit 23); shifting right by 18 moves it to 32, inside the
        // 0x70 mask passed along.
        jc.b_2.a(false, onBack, composer, (dirty shr 18) and 0x70)
        val answerKeys = arrayOf<Any?>(property, difficulty)
        var answerInit: Any? = composer.Q()
        if (answerInit == empty) {
            answerInit = io.ktor.http.c_2(26)
            composer.o0(answerInit)
        }
        // selectedAnswer is keyed only on property and difficulty, so changing the round or
        // question keeps the same instance.
        val selectedAnswer = j_2.e(answerKeys, answerInit as wf.a_2, composer, 48) as w0
        val feedbackKey = (state.value as GridUiState).feedbackIndex
        val feedbackChanged = composer.g(state) or composer.g(selectedAnswer)
        var feedbackEffect: Any? = composer.Q()
        if (feedbackChanged || feedbackEffect == empty) {
            feedbackEffect = bi.m_2(state, selectedAnswer, null, 3)
            composer.o0(feedbackEffect)
        }
        // The feedback and counter effects are keyed on feedbackIndex and counter respectively and
        // receive the same state and selectedAnswer pair; only the last bi.m_2 argument, 3 or 4,
        // differs.
        f1.s_2.f(composer, feedbackKey, feedbackEffect as wf.e_2)
        val counterKey = (state.value as GridUiState).counter
        val counterChanged = composer.g(state) or composer.g(selectedAnswer)
        var counterEffect: Any? = composer.Q()
        if (counterChanged || counterEffect == empty) {
            counterEffect = bi.m_2(state, selectedAnswer, null, 4)
            composer.o0(counterEffect)
        }
        f1.s_2.f(composer, counterKey, counterEffect as wf.e_2)
        val fillMaxSize = n1_2.c
        val background = w.n_2.f(fillMaxSize, i8.a_2.q(R.color.dark, composer), a0_2.b)
        val boxPolicy = c0.m_2.d(u1.c_2.a, false)
        val boxHash = composer.T.hashCode()
        val boxLocals = composer.m()
        val boxModifier = u1.a_2.c(composer, background)
        val constructor = u2.f_2.b
        // Every node here follows one order: h0, then l with the constructor when composer.S is
        // true or r0 otherwise, then measure policy, locals, hash, apply and modifier through
        // f1.s_2; a later composer.q(true) closes it.
        composer.h0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.r0()
        }
        val setMeasurePolicy = u2.f_2.e
        f1.s_2.G(composer, boxPolicy, setMeasurePolicy)
        val setLocals = u2.f_2.d
        f1.s_2.G(composer, boxLocals, setLocals)
        val setHash = u2.f_2.f
        f1.s_2.w(composer, boxHash, setHash)
        val applyHash = u2.f_2.g
        f1.s_2.C(composer, applyHash)
        val setModifier = u2.f_2.c
        f1.s_2.G(composer, boxModifier, setModifier)
        val columnPolicy = c0.r_2.a(c0.i.c, u1.c_2.y, composer, 0)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.m()
        val columnModifier = u1.a_2.c(composer, fillMaxSize)
        composer.h0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.r0()
        }
        f1.s_2.G(composer, columnPolicy, setMeasurePolicy)
        f1.s_2.G(composer, columnLocals, setLocals)
        f1.s_2.w(composer, columnHash, setHash)
        f1.s_2.C(composer, applyHash)
        f1.s_2.G(composer, columnModifier, setModifier)
        db.b_2(15).q(context, lb.o_2.J(PropertySpecs.specOf(property).titleRes, composer), composer, 384)
        val header = ResultCards.header
        val round = (state.value as GridUiState).roundIndex + 1
        // A roundIndex of -1 gives round 0, which is shown as 1; negative scores are shown as 0.
        val shownRound = if (round < 1) 1 else round
        val totalRounds = (state.value as GridUiState).totalRounds
        val score = (state.value as GridUiState).score
        val shownScore = if (score < 0) 0 else score
        val counter = (state.value as GridUiState).counter
        val selected = selectedAnswer.value as Int?
        val dirtyShr6 = dirty shr 6
        // Shifting dirty right by 6 moves targetScore's bits (131072 or 65536) to 2048 or 1024,
        // inside 0x1c00; 0x180000 is added as fixed bits.
        header.showHeader(
            shownRound, totalRounds, shownScore, targetScore, counter, selected, composer,
            (dirtyShr6 and 0x1c00) or 0x180000
        )
        val question = (state.value as GridUiState).question
        val modifierBase = u1.m_2.a
        // With no question a weighted box holds only drawPlaceholder, called with 6 so its
        // (changed and 3) test sees 2.
        if (question == null) {
            composer.d0(-2111442652)
            val weighted = c0.u_2.a(n1_2.c(modifierBase, 1.0f), 1.0f)
            val placeholderPolicy = c0.m_2.d(center, false)
            val placeholderHash = composer.T.hashCode()
            val placeholderLocals = composer.m()
            val placeholderModifier = u1.a_2.c(composer, weighted)
            composer.h0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            f1.s_2.G(composer, placeholderPolicy, setMeasurePolicy)
            f1.s_2.G(composer, placeholderLocals, setLocals)
            f1.s_2.w(composer, placeholderHash, setHash)
            f1.s_2.C(composer, applyHash)
            f1.s_2.G(composer, placeholderModifier, setModifier)
            drawPlaceholder(6, composer)
            composer.q(true)
            composer.q(false)
        } else {
            composer.d0(-2111044054)
            val weighted = c0.u_2.a(n1_2.c(modifierBase, 1.0f), 1.0f)
            val contentPolicy = c0.m_2.d(center, false)
            val contentHash = composer.T.hashCode()
            val contentLocals = composer.m()
            val contentModifier = u1.a_2.c(composer, weighted)
            composer.h0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            f1.s_2.G(composer, contentPolicy, setMeasurePolicy)
            f1.s_2.G(composer, contentLocals, setLocals)
            f1.s_2.w(composer, contentHash, setHash)
            f1.s_2.C(composer, applyHash)
            f1.s_2.G(composer, contentModifier, setModifier)
            val titlePolicy = c0.r_2.a(c0.i.g(12f), u1.c_2.z, composer, 54)
            val titleHash = composer.T.hashCode()
            val titleLocals = composer.m()
            val titleModifier = u1.a_2.c(composer, modifierBase)
            composer.h0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.r0()
            }
            f1.s_2.G(composer, titlePolicy, setMeasurePolicy)
            f1.s_2.G(composer, titleLocals, setLocals)
            f1.s_2.w(composer, titleHash, setHash)
            f1.s_2.C(composer, applyHash)
            f1.s_2.G(composer, titleModifier, setModifier)
            y4_2.b(
                lb.o_2.J(PropertySpecs.specOf(property).titleRes, composer), null,
                i8.a_2.q(R.color.white, composer), u7.s_2.z(22), k_2.t, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058
            )
            val currentQuestion = (state.value as GridUiState).question!!
            y4_2.b(
                currentQuestion.text, null, i8.a_2.q(R.color.text_primary, composer), u7.s_2.z(40), k_2.d, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058
            )
            composer.q(true)
            composer.q(true)
            var columns = (state.value as GridUiState).columns
            // Fewer than two columns are raised to two, so a state with 0 or 1 columns still lays
            // out two.
            if (columns < 2) {
                columns = 2
            }
            val shownQuestion = (state.value as GridUiState).question
            // Empty options skip the grid; both branches open a d0 group that the following
            // q(false) closes.
            if (shownQuestion != null && !shownQuestion.options.isEmpty()) {
                composer.d0(-2109758794)
                val cells = f0.a_2(columns)
                val fullWidth = n1_2.c(modifierBase, 1.0f)
                val spacing = 8f
                val gridModifier = c0.c_2.v(c0.c_2.t(fullWidth, spacing, 0.0f, 2), 0.0f, 0.0f, 0.0f, 24f, 7)
                val itemSpacing = c0.i.g(spacing)
                val lineSpacing = c0.i.g(spacing)
                // Items are rebuilt when the question instance, state, viewModel flag or coroutine
                // scope differs.
                val itemsChanged = composer.i(shownQuestion) or composer.g(state) or (viewModelFlags == 4) or
                        composer.i(coroutineScope)
                var items: Any? = composer.Q()
                if (itemsChanged || items == empty) {
                    items = sh.b_2(shownQuestion, viewModel, coroutineScope, state, 0)
                    composer.o0(items)
                }
                w_2.e(
                    cells, gridModifier, null, null, lineSpacing, itemSpacing, null, false, null,
                    items as wf.c_2, composer, 102432816, 668
                )
            } else {
                composer.d0(-2125312641)
            }
            composer.q(false)
            composer.q(false)
        }
        composer.q(true)
        val feedback = (state.value as GridUiState).feedbackIndex
        if (feedback == null) {
            composer.d0(-456312132)
        } else {
            composer.d0(-456312131)
            ResultCards.feedback.showFeedback(feedback, 48, composer)
        }
        composer.q(false)
        // Both fields are read again and forced with !! below, so the dialog is shown only when
        // both are non-null.
        if ((state.value as GridUiState).endReason != null && (state.value as GridUiState).result != null) {
            composer.d0(-456117389)
            val endDialog = ResultCards.endDialog
            val quizType = QuizType.FIND_IN_GRID
            val endReason = (state.value as GridUiState).endReason!!
            val result = (state.value as GridUiState).result!!
            val finalScore = (state.value as GridUiState).score
            val shownFinalScore = if (finalScore < 0) 0 else finalScore
            // Checks the flag slots of property (32), difficulty (256), maxScore (1048576),
            // bestScore (16384), targetScore (131072) and onFinish (67108864), plus state,
            // selectedAnswer and viewModel; title and onBack are not checked because onConfirm is
            // not built from them.
            val confirmChanged = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or
                    ((0x380000 and dirty) == 1048576) or composer.g(state) or
                    ((dirty and 0xe000) == 16384) or ((0x70000 and dirty) == 131072) or
                    ((dirty and 0xe000000) == 67108864) or composer.g(selectedAnswer) or
                    (viewModelFlags == 4)
            var onConfirm: Any? = composer.Q()
            if (confirmChanged || onConfirm == empty) {
                onConfirm = bi.g_2(
                    property, difficulty, maxScore, bestScore, targetScore, onFinish, viewModel, state, selectedAnswer, 1
                )
                composer.o0(onConfirm)
            }
            val dirtyShl6 = dirty shl 6
            val dirtyShl9 = dirty shl 9
            // The shifts line each flag slot up with the argument's position in three-bit steps:
            // title's 2048 shifted right by 6 becomes 32, property's 32 shifted left by 6 becomes
            // 2048, and maxScore's 1048576 shifted left by 9 lands in 0x70000000. The second word
            // takes bestScore shifted right by 12 into 0xe and onBack shifted right by 15 into
            // 0x380.
            endDialog.showEndDialog(
                context, title, quizType, property, difficulty, endReason, result, shownFinalScore,
                targetScore, maxScore, bestScore, onConfirm as wf.a_2, onBack, composer,
                (dirtyShr6 and 0x70) or 0x180 or (dirtyShl6 and 0x1c00) or (dirtyShl6 and 0xe000) or
                        (dirtyShl9 and 0xe000000) or (dirtyShl9 and 0x70000000),
                ((dirty shr 12) and 0xe) or 0xc00 or ((dirty shr 15) and 0x380)
            )
        } else {
            composer.d0(-473817335)
        }
        composer.q(false)
        composer.q(true)
    } else {
        composer.W()
    }
    val scope: q1_2? = composer.u()
    if (scope != null) {
        scope.d = sh.c_2(
            viewModel, property, difficulty, title, bestScore, targetScore, maxScore, onBack, onFinish, changed
        )
    }
}

/**
 * Resolves a lifecycle owner and an a6.g_2 built from it, then passes both with effects to
 * bindViewModelState. Slots already set in changed are kept as given, and the owner slot is always
 * set to 0x80 rather than compared.
 */
fun setGroupFlagCompat(
    firstKey: Boolean?,
    secondKey: Any?,
    lifecycleOwner: androidx.lifecycle.w_2?,
    effects: wf.c_2,
    composer: q_2,
    changed: Int
) {
    var owner = lifecycleOwner
    composer.f0(696924721)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.i(firstKey)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(secondKey)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or 0x80
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(effects)) 2048 else 1024)
    }
    if (composer.T(dirty and 1, (dirty and 0x493) != 1170)) {
        composer.Y()
        // This branch replaces owner with the value from composer.k(a6.i.a) whatever
        // lifecycleOwner was; only the W path keeps the argument.
        if ((changed and 1) != 0 && !composer.C()) {
            composer.W()
        } else {
            // Defaults to the current lifecycle owner
            owner = composer.k(a6.i.a) as androidx.lifecycle.w_2
        }
        // Clearing 0x380 drops the owner slot; shifting right by 3 then moves effects from 2048 or
        // 1024 to 256 or 128, the slot bindViewModelState uses for effects, and the 0x380 mask
        // drops everything else.
        val ownerCleared = dirty and 0x380.inv()
        composer.r()
        val keysChanged = composer.g(firstKey) or composer.g(secondKey) or composer.g(owner)
        var effectState: Any? = composer.Q()
        if (keysChanged || effectState == f1.l_2.a) {
            // A new a6.g_2 is built when firstKey, secondKey or owner compares as changed; owner!!
            // throws if owner is still null, which only the W path can leave.
            effectState = a6.g_2(owner!!.n())
            composer.o0(effectState)
        }
        bindViewModelState(owner, effectState as a6.g_2, effects, composer, (ownerCleared shr 3) and 0x380)
    } else {
        composer.W()
    }
    val finalOwner = owner
    val scope: q1_2? = composer.u()
    if (scope != null) {
        scope.d = a6.a_2(firstKey, secondKey, finalOwner, effects, changed, 0)
    }
}

/**
 * Builds one a6.b_2 from owner, effectState and effects and passes it to f1.s_2.c with owner and
 * effectState as keys; it is rebuilt when effectState, the effects flag (256) or owner differs.
 */
fun bindViewModelState(
    lifecycleOwner: androidx.lifecycle.w_2?,
    effectState: a6.g_2,
    effects: wf.c_2,
    composer: q_2,
    changed: Int
) {
    composer.f0(228371534)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.i(lifecycleOwner)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(effectState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(effects)) 256 else 128)
    }
    // A masked value of 146 (2 + 16 + 128) is the all-unchanged pattern, as in HandleActionEvent.
    if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
        val effectChanged = composer.i(effectState) or ((dirty and 0x380) == 256) or composer.i(lifecycleOwner)
        var effect: Any? = composer.Q()
        if (effectChanged || effect == f1.l_2.a) {
            effect = a6.b_2(lifecycleOwner, effectState, effects, 0)
            composer.o0(effect)
        }
        f1.s_2.c(lifecycleOwner, effectState, effect as wf.c_2, composer)
    } else {
        composer.W()
    }
    val scope: q1_2? = composer.u()
    if (scope != null) {
        scope.d = a6.c_2(lifecycleOwner, effectState, effects, changed, 0)
    }
}

/**
 * Emits a full-size box aligned by u1.c_2.e whose content is an empty group; only (changed and 3)
 * is tested.
 */
fun drawPlaceholder(changed: Int, composer: q_2) {
    composer.f0(1640328374)
    if (composer.T(changed and 1, (changed and 3) != 2)) {
        val fillMaxSize = n1_2.c
        val measurePolicy = c0.m_2.d(u1.c_2.e, false)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.m()
        val modifier = u1.a_2.c(composer, fillMaxSize)
        val constructor = u2.f_2.b
        composer.h0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.r0()
        }
        f1.s_2.G(composer, measurePolicy, u2.f_2.e)
        f1.s_2.G(composer, localMap, u2.f_2.d)
        f1.s_2.w(composer, compositeKeyHash, u2.f_2.f)
        f1.s_2.C(composer, u2.f_2.g)
        f1.s_2.G(composer, modifier, u2.f_2.c)
        // The box content is an empty group
        composer.d0(-1117708942)
        composer.q(false)
        composer.q(true)
    } else {
        composer.W()
    }
    val scope: q1_2? = composer.u()
    if (scope != null) {
        scope.d = mg.s_2(changed)
    }
}

/**
 * For each back-stack entry, passes that entry's lifecycle and a ch.h_2 observer built from the
 * entry, visibleEntries and the inspection flag to f1.s_2.d; visibleEntries is the list
 * showDialogDestinations filtered.
 */
fun trackResumeInvokedElapsed(visibleEntries: List<*>, backStack: Collection<*>, composer: q_2, changed: Int) {
    composer.f0(1537894851)
    // Unlike the other functions here this condition picks the skip path: a masked value of 18 (2
    // + 16) with composer.F() true goes to W, and otherwise the loop runs.
    if ((((if (composer.i(visibleEntries)) 4 else 2) or changed or (if (composer.i(backStack)) 32 else 16)) and 0x13) == 18 &&
        composer.F()
    ) {
        composer.W()
    } else {
        val inDialogInspection = composer.k(r1_2.a) as Boolean
        for (entry in backStack) {
            val backStackEntry = entry as j6.d_2
            val lifecycle: androidx.lifecycle.y_2 = backStackEntry.t.j
            // Each entry gets its own observer, rebuilt when the inspection flag, the visible list
            // or that entry differs.
            val observerChanged = composer.h(inDialogInspection) or composer.i(visibleEntries) or composer.i(backStackEntry)
            var observer: Any? = composer.Q()
            if (observerChanged || observer == f1.l_2.a) {
                observer = ch.h_2(2, backStackEntry, visibleEntries, inDialogInspection)
                composer.o0(observer)
            }
            f1.s_2.d(lifecycle, observer as wf.c_2, composer)
        }
    }
    val scope: q1_2? = composer.u()
    if (scope != null) {
        scope.d = i0_2(visibleEntries, backStack, changed, 25)
    }
}

/**
 * Replaces each %s in order with safeToString of the next argument, and extra %s markers stay
 * literal: lenientFormat("a %s b", 1, 2) gives "a 1 b [2]", while lenientFormat("x %s %s", 1)
 * gives "x 1 %s". Capacity is estimated at 16 chars per argument.
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    val builder = StringBuilder(template.length + args.size * 16)
    var argIndex = 0
    var templateStart = 0
    while (argIndex < args.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(safeToString(args[argIndex]))
        // Skipping both characters of %s makes the next search start after this placeholder.
        templateStart = placeholderStart + 2
        argIndex++
    }
    builder.append(template, templateStart, template.length)
    // Arguments without a placeholder are appended in square brackets
    if (argIndex < args.size) {
        // The first extra argument opens with " [" and later ones with ", ", giving " [2, 3]" for
        // two extras.
        var separator = " ["
        while (argIndex < args.size) {
            builder.append(separator)
            builder.append(safeToString(args[argIndex]))
            argIndex++
            separator = ", "
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Lays out one node with the given modifier and a v3.d_2.b measure policy built once, and invokes
 * content inside it.
 */
fun drawScaffold(modifier: u1.p_2, content: wf.e_2, composer: q_2, changed: Int) {
    composer.f0(1090521195)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.g(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(content)) 32 else 16)
    }
    if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
        var policy: Any? = composer.Q()
        if (policy == f1.l_2.a) {
            policy = v3.d_2.b
            composer.o0(policy)
        }
        val measurePolicy = policy as s2.n0_2
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.m()
        val materialized = u1.a_2.c(composer, modifier)
        val constructor = u2.f_2.b
        // Only (dirty shr 3) and 0xe reaches content: (contentFlags shr 6) and 0xe equals
        // layoutFlags and 0xe, so content receives 2 or 4 according to its 16 or 32 flag in dirty.
        val layoutFlags = ((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)
        val contentFlags = ((layoutFlags shl 6) and 0x380) or 6
        composer.h0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.r0()
        }
        f1.s_2.G(composer, measurePolicy, u2.f_2.e)
        f1.s_2.G(composer, localMap, u2.f_2.d)
        f1.s_2.w(composer, compositeKeyHash, u2.f_2.f)
        f1.s_2.C(composer, u2.f_2.g)
        f1.s_2.G(composer, materialized, u2.f_2.c)
        content.invoke(composer, (contentFlags shr 6) and 0xe)
        composer.q(true)
    } else {
        composer.W()
    }
    val scope: q1_2? = composer.u()
    if (scope != null) {
        scope.d = l5.p_2(modifier, content, changed)
    }
}

/**
 * Appends count question marks joined by commas, so count 3 gives ?,?,?; zero or a negative count
 * appends nothing.
 */
fun appendPlaceholders(count: Int, builder: StringBuilder) {
    for (index in 0 until count) {
        builder.append("?")
        if (index < count - 1) {
            builder.append(",")
        }
    }
}

/**
 * Converts object to string, handling null and exceptions gracefully.
 */
fun safeToString(value: Any?): String {
    if (value == null) return "null"
    try {
        return value.toString()
    } catch (e: Exception) {
        // The fallback uses the class name and identity hash so the object's own toString and
        // hashCode are not called again, giving text like <com.example.Foo@1b6d3586 threw
        // java.lang.IllegalStateException>. Only Exception is caught; an Error propagates.
        val objectToString = value.javaClass.name + "@" +
                Integer.toHexString(System.identityHashCode(value))

        Logger.getLogger("com.google.common.base.Strings")
            .logp(
                Level.WARNING, "com.google.common.base.Strings",
                "lenientToString", "Exception during lenientFormat for $objectToString", e
            )

        return "<$objectToString threw ${e.javaClass.name}>"
    }
}

/**
 * Accepts 2..36 inclusive, the range of Character.MIN_RADIX to MAX_RADIX; radix 1 throws with
 * "radix 1 was not in valid range 2..36".
 */
fun checkRadix(radix: Int) {
    if (radix !in 2..36) {
        throw IllegalArgumentException(
            "radix $radix was not in valid range ${IntRange(2, 36)}"
        )
    }
}

/**
 * Computes a 16-byte Poly1305 tag of data under a 32-byte one-time key: bytes 0..15 give r and
 * bytes 16..31 give s. h is kept in five 26-bit limbs so limb products fit in a Long, and the tag
 * is ((h mod 2^130 - 5) + s) mod 2^128 in little-endian order.
 */
fun poly1305Mac(key: ByteArray, data: ByteArray): ByteArray {
    if (key.size != 32) throw IllegalArgumentException("The key length in bytes must be 32.")

    // Clamped r as 26-bit limbs
    val r0 = readIntLittleEndian(key, 0) and 0x3ffffffL
    // Reading at byte offsets 3, 6, 9 and 12 and shifting by 2, 4, 6 and 8 starts limbs at bits
    // 26, 52, 78 and 104; the masks also apply Poly1305's clamp of r.
    val r1 = (readIntLittleEndian(key, 3) shr 2) and 0x3ffff03L
    val r2 = (readIntLittleEndian(key, 6) shr 4) and 0x3ffc0ffL
    val r3 = (readIntLittleEndian(key, 9) shr 6) and 0x3f03fffL
    val r4 = (readIntLittleEndian(key, 12) shr 8) and 0xfffffL

    // 2^130 is congruent to 5 modulo 2^130 - 5, so a product term landing at or above 2^130 is
    // folded back by multiplying by 5, which these precomputed values do.
    val s1 = r1 * 5L
    val s2 = r2 * 5L
    val s3 = r3 * 5L
    val s4 = r4 * 5L

    // 17 bytes leave room for the trailing 1 at index 16 after a full 16-byte block.
    val block = ByteArray(17)

    // Accumulator h
    var h1 = 0L
    var h2 = 0L
    var h3 = 0L
    var h4 = 0L
    var h0 = 0L

    var offset = 0
    while (offset < data.size) {
        // The last block may be short: 20 bytes of data give one 16-byte block and one 4-byte
        // block.
        val blockSize = minOf(16, data.size - offset)
        System.arraycopy(data, offset, block, 0, blockSize)

        // Append the 0x01 byte after the message bytes and clear the rest
        block[blockSize] = 1
        // Clearing only for partial blocks is enough because a full block overwrites indices 0..15
        // and sets index 16.
        if (blockSize != 16) {
            Arrays.fill(block, blockSize + 1, 17, 0.toByte())
        }

        val t0 = h0 + (readIntLittleEndian(block, 0) and 0x3ffffffL)
        val t1 = h1 + ((readIntLittleEndian(block, 3) shr 2) and 0x3ffffffL)
        val t2 = h2 + ((readIntLittleEndian(block, 6) shr 4) and 0x3ffffffL)
        val t3 = h3 + ((readIntLittleEndian(block, 9) shr 6) and 0x3ffffffL)
        // block[16] shifted by 24 sets bit 128 of the block value, since limb four starts at bit
        // 104; for a partial block the 1 sits among the earlier bytes and block[16] is 0.
        val t4 = h4 + (((readIntLittleEndian(block, 12) shr 8) and 0x3ffffffL) or (block[16].toInt() shl 24).toLong())

        // Multiply h by r (with wraparound using s1..s4)
        val d0 = t4 * s1 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)))
        val d1 = t4 * s2 + (t3 * s3 + (t2 * s4 + (t1 * r0 + t0 * r1))) + (d0 shr 26)
        val d2 = t4 * s3 + (t3 * s4 + (t2 * r0 + (t1 * r1 + t0 * r2))) + (d1 shr 26)
        val d3 = t4 * s4 + (t3 * r0 + (t2 * r1 + (t1 * r2 + t0 * r3))) + (d2 shr 26)
        val d4 = t4 * r0 + (t3 * r1 + (t2 * r2 + (t1 * r3 + t0 * r4))) + (d3 shr 26)

        // Each limb keeps 26 bits; d4's overflow lies above 2^130, so it is multiplied by 5 into
        // limb zero, and that carry's overflow moves into h1.
        h4 = d4 and 0x3ffffffL
        val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
        offset += 16
        h2 = d2 and 0x3ffffffL
        h3 = d3 and 0x3ffffffL
        h0 = carry and 0x3ffffffL
        h1 = (d1 and 0x3ffffffL) + (carry shr 26)
    }

    // Final carry propagation
    val c2 = h2 + (h1 shr 26)
    val f2 = c2 and 0x3ffffffL
    val c3 = h3 + (c2 shr 26)
    val f3 = c3 and 0x3ffffffL
    val c4 = h4 + (c3 shr 26)
    val f4 = c4 and 0x3ffffffL
    val c0Carry = (c4 shr 26) * 5L + h0
    val f0 = c0Carry and 0x3ffffffL
    val f1 = (h1 and 0x3ffffffL) + (c0Carry shr 26)

    // Compute g = h + 5 - 2^130
    val g0 = f0 + 5L
    val g1 = f1 + (g0 shr 26)
    val g2 = f2 + (g1 shr 26)
    val g3 = f3 + (g2 shr 26)
    // 67108864 is 2^26, which at the top limb's offset of 104 bits stands for 2^130.
    val g4 = f4 + (g3 shr 26) - 67108864L

    // All bits set if g is negative: keep h, otherwise take g
    val mask = g4 shr 63
    // When h is below 2^130 - 5, g4 is negative, mask is all ones and h's limbs are kept;
    // otherwise mask is 0 and g, equal to h - (2^130 - 5), is taken.
    val inverse = mask.inv()
    val m1 = (f1 and mask) or (g1 and 0x3ffffffL and inverse)
    val m2 = (f2 and mask) or (g2 and 0x3ffffffL and inverse)
    val m3 = (f3 and mask) or (g3 and 0x3ffffffL and inverse)

    // Add s (second part of key)
    val mac0 = readIntLittleEndian(key, 16) +
            (((f0 and mask) or (g0 and 0x3ffffffL and inverse) or (m1 shl 26)) and 0xffffffffL)
    // Limbs sit at bit offsets 0, 26, 52, 78 and 104, so m1 shl 26 fills word 0's top 6 bits and
    // m1 shr 6 starts word 1; each mac passes its bits above 32 to the next.
    val mac1 = readIntLittleEndian(key, 20) + (((m1 shr 6) or (m2 shl 20)) and 0xffffffffL) + (mac0 shr 32)
    val mac2 = readIntLittleEndian(key, 24) + (((m2 shr 12) or (m3 shl 14)) and 0xffffffffL) + (mac1 shr 32)
    // Masking mac3 drops the carry past 128 bits, giving the result mod 2^128.
    val mac3 = (readIntLittleEndian(key, 28) +
            (((m3 shr 18) or (((f4 and mask) or (g4 and inverse)) shl 8)) and 0xffffffffL) +
            (mac2 shr 32)) and 0xffffffffL

    // With empty data the loop never runs, h stays 0 and the tag equals key bytes 16..31.
    val tag = ByteArray(16)
    writeLongLittleEndian(tag, mac0 and 0xffffffffL, 0)
    writeLongLittleEndian(tag, mac1 and 0xffffffffL, 4)
    writeLongLittleEndian(tag, mac2 and 0xffffffffL, 8)
    writeLongLittleEndian(tag, mac3, 12)

    return tag
}

/**
 * Matches case-insensitively after trimming, with Locale.ROOT so casing does not depend on the
 * device locale: " hard " gives HARD, while "auto", null and unknown names give null.
 */
fun visibleDifficulty(value: String?): Difficulty? =
    Difficulty.entries.firstOrNull {
        it.name == value?.trim()?.uppercase(Locale.ROOT) && it != Difficulty.AUTO
    }

/**
 * Equal chars return true even when ignoreCase is false; the extra lowercase comparison catches
 * pairs whose uppercase forms differ but share a lowercase form.
 */
fun isEqualIgnoreCaseWith(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    if (first == second) return true
    if (!ignoreCase) return false
    val upper1 = first.uppercaseChar()
    val upper2 = second.uppercaseChar()
    return upper1 == upper2 || upper1.lowercaseChar() == upper2.lowercaseChar()
}

fun c8.p_2.toGenerationalId(): c8.j_2 = c8.j_2(a, t)

/**
 * Turns a sign-in result Intent into a Task that succeeds with the account when the derived status
 * passes l() and an account is present, and otherwise fails with the exception i0_2.l builds from
 * that status.
 */
fun signInResultTask(data: Intent?): Task<GoogleSignInAccount> {
    val failure = Status.g
    // A null Intent uses Status.g; an Intent without an account uses its googleSignInStatus extra,
    // or Status.g when that is missing too; a present account always pairs with Status.e and any
    // status extra is ignored.
    val result = if (data == null) {
        g9.c_2(null, failure)
    } else {
        val status = data.getParcelableExtra<Status>("googleSignInStatus")
        val account = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
        if (account == null) {
            g9.c_2(null, status ?: failure)
        } else {
            g9.c_2(account, Status.e)
        }
    }

    val resultStatus = result.a
    if (resultStatus.l()) {
        val account = result.b
        // A status that passes l() with no account still falls through to the failed Task.
        if (account != null) {
            return Tasks.forResult(account)
        }
    }
    return Tasks.forException(com.google.android.gms.common.internal.i0_2.l(resultStatus))
}

/**
 * Acts only on InvocationTargetException: a RuntimeException cause is thrown as is, and any other
 * cause, null included, is wrapped in a new RuntimeException. Other exceptions return normally,
 * leaving the caller to decide what follows.
 */
fun rethrowUnwrapped(exception: Exception) {
    if (exception is InvocationTargetException) {
        val cause = exception.cause
        when (cause) {
            is RuntimeException -> throw cause
            else -> throw RuntimeException(cause)
        }
    }
}

fun invariantType(type: kotlin.jvm.internal.d0_2): dg.o_2 =
    dg.o_2(dg.p_2.INVARIANT, type)

fun isTracingEnabled(): Boolean {
    if (Build.VERSION.SDK_INT >= 29) {
        return i7.a_2.c()
    }

    // Reflection fallback below API 29
    return try {
        // The null check is the cache test; the tag value is stored before the method, so whenever
        // the method is non-null its tag is already set.
        if (isTagEnabledMethod == null) {
            traceTagValue = Trace::class.java
                .getField("TRACE_TAG_APP")
                .getLong(null)

            isTagEnabledMethod = Trace::class.java.getMethod(
                "isTagEnabled",
                java.lang.Long.TYPE
            )
        }

        isTagEnabledMethod?.invoke(null, traceTagValue) as Boolean
    } catch (e: Exception) {
        // Lookup failures such as NoSuchFieldException yield false and leave the method null for
        // another try; an InvocationTargetException from isTagEnabled is rethrown and never
        // reaches false.
        rethrowUnwrapped(e)
        false
    }
}

/**
 * Returns true only when the handle position from manager.l lies within the bounds from jc.b_2.D,
 * edges included, so x equal to the right edge still counts; position packs x in the high 32 bits
 * and y in the low 32 as packFloats does. A null manager.d or null coordinates give false.
 */
fun isPointInBounds(manager: q0_2, isStartHandle: Boolean): Boolean {
    val textState = manager.d
    if (textState != null) {
        val coordinates = textState.c()
        if (coordinates != null) {
            val bounds = jc.b_2.D(coordinates)
            val position = manager.l(isStartHandle)
            val left = bounds.a
            val right = bounds.c
            val x = Float.fromBits((position shr 32).toInt())
            if (left <= x && x <= right) {
                val top = bounds.b
                val bottom = bounds.d
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                if (top <= y && y <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * isSpaceChar adds Unicode space separators such as the no-break space U+00A0, which isWhitespace
 * excludes, while isWhitespace adds controls such as tab and newline.
 */
fun isSpaceLike(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

// Reads 32-bit little-endian int as Long
fun readIntLittleEndian(data: ByteArray, index: Int): Long {
    val b0 = data[index].toInt() and 0xff
    val b1 = data[index + 1].toInt() and 0xff
    val b2 = data[index + 2].toInt() and 0xff
    val b3 = data[index + 3].toInt() and 0xff
    // Masking each byte with 0xff stops sign extension, and the final mask keeps the result
    // positive: bytes 01 00 00 80 give 2147483649. index + 3 must lie inside data.
    return ((b3 shl 24) or (b2 shl 16) or (b1 shl 8) or b0).toLong() and 0xffffffffL
}
