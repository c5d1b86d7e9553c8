/*
 * Builds a single one-argument function object that does one of two unrelated jobs, fixed by which
 * constructor built it. The first job takes an ActivityResult and either starts the sign-in work
 * in a SignInCoroutine or records a cancellation. The second job takes an
 * AnimatedContentTransitionScope of ScreenEntry values and returns a ContentTransform. It keeps a
 * shared map of z-indices per entry id, so stacking order carries over from one transition to the
 * next. Each constructor stores its arguments in the same seven untyped fields, and invoke casts
 * them back according to kind.
 */
package academy.onboarding

import android.content.Context

import androidx.activity.result.ActivityResult
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.auth.VelnoVanHelper
import app.auth.AcademyUserRepository

import backstack.ScreenEntry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import screens.ScreenArgs

// Kind 0 handles the Google sign-in activity result; kind 1 builds the screen transition with z-ordering.
class AuthResultHandler : Function1<Any?, Any?> {

    /**
     * Set once by the constructor and read first in invoke to pick the branch; 0 means activity
     * result, any other value means transition.
     */
    private val kind: Int
    /**
     * The field names follow the first constructor; in kind 1 these slots hold the z-index map,
     * navigator, transition lambdas and visible entries instead.
     */
    private val authActivity: Any?
    private val scope: Any?
    private val signInRepository: Any?
    private val loading: MutableState<Boolean>
    private val authPayloadStore: Any?
    private val context: Any?
    private val callback: Any?

    constructor(
        authActivity: AuthTracker?,
        scope: CoroutineScope,
        signInRepository: VelnoVanHelper,
        loading: MutableState<Boolean>,
        authPayloadStore: AcademyUserRepository,
        context: Context,
        callback: () -> Unit
    ) {
        kind = 0
        this.authActivity = authActivity
        this.scope = scope
        this.signInRepository = signInRepository
        this.loading = loading
        this.authPayloadStore = authPayloadStore
        this.context = context
        this.callback = callback
    }

    /**
     * The slot each argument goes into must match the casts in handleToggle, or invoke fails with
     * a ClassCastException.
     */
    constructor(
        zIndices: MutableObjectFloatMap<String>,
        navigator: ScreenArgs,
        enterTransition: (AnimatedContentTransitionScope<ScreenEntry>) -> EnterTransition,
        exitTransition: (AnimatedContentTransitionScope<ScreenEntry>) -> ExitTransition,
        sizeTransform: (AnimatedContentTransitionScope<ScreenEntry>) -> SizeTransform?,
        visibleEntries: State<List<ScreenEntry>>,
        inPredictiveBack: MutableState<Boolean>
    ) {
        kind = 1
        authActivity = zIndices
        scope = navigator
        signInRepository = enterTransition
        authPayloadStore = exitTransition
        context = sizeTransform
        callback = visibleEntries
        loading = inPredictiveBack
    }

    override fun invoke(p1: Any?): Any {
        if (kind != 0) {
            return handleToggle(p1)
        }
        // These casts hold only because the kind 0 constructor filled the slots with these exact
        // types.
        val tracker = authActivity as AuthTracker?
        val coroutineScope = scope as CoroutineScope
        val helper = signInRepository as VelnoVanHelper
        val repository = authPayloadStore as AcademyUserRepository
        val appContext = context as Context
        val onSignedIn = callback as () -> Unit
        val result = p1 as ActivityResult
        // The tracker is told about every result, successful or not, before the outcome is
        // checked.
        tracker?.onResultReceived()
        // -1 is Activity.RESULT_OK; an OK result with no data Intent is handled the same as a
        // cancel.
        if (result.resultCode == -1 && result.data != null) {
            // SignInCoroutine turns loading on itself and clears it on each failure path it has.
            coroutineScope.launch {
                SignInCoroutine(helper, result, loading, repository, appContext, tracker, onSignedIn, coroutineScope).invoke()
            }
        } else {
            // Clears the loading flag, since no sign-in work will run to clear it.
            loading.value = false
            tracker?.logCancelled("user_canceled")
        }
        return Unit
    }

    private fun handleToggle(p1: Any?): Any {
        val zIndices = authActivity as MutableObjectFloatMap<String>
        val navigator = scope as ScreenArgs
        val enterTransition = signInRepository as (AnimatedContentTransitionScope<ScreenEntry>) -> EnterTransition
        val exitTransition = authPayloadStore as (AnimatedContentTransitionScope<ScreenEntry>) -> ExitTransition
        val sizeTransform = context as (AnimatedContentTransitionScope<ScreenEntry>) -> SizeTransform?
        val visibleEntries = callback as State<List<ScreenEntry>>
        val transition = p1 as AnimatedContentTransitionScope<ScreenEntry>
        val contentTransform: ContentTransform
        // An animated transform is built only while the outgoing entry is still in the visible
        // list.
        if (visibleEntries.value.contains(transition.initialState)) {
            val initialId = transition.initialState.id
            // getOrPut stores 0f the first time an id is seen, so the first screen starts at z 0.
            var zIndex = zIndices.getOrPut(initialId) { 0f }
            // For the same entry on both sides, the z-index is kept unchanged.
            if (transition.targetState.id != transition.initialState.id) {
                // Forward navigation goes on top, popping or predictive back goes below
                if (!navigator.isPop.value && !loading.value) {
                    // For example, an outgoing z of 2 gives the incoming entry 3 on forward
                    // navigation and 1 on a pop or a predictive back.
                    zIndex += 1f
                } else {
                    zIndex -= 1f
                }
            }
            // Stored under the target id, so the next transition away from that entry starts from
            // this value.
            zIndices[transition.targetState.id] = zIndex
            contentTransform = ContentTransform(enterTransition(transition), exitTransition(transition), zIndex, sizeTransform(transition))
        } else {
            // When the outgoing entry is no longer visible, there is no enter or exit animation.
            contentTransform = EnterTransition.None togetherWith ExitTransition.None
        }
        return contentTransform
    }
}
