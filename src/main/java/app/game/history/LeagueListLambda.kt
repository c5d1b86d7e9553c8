/*
 * Builds lazy-list content, measures item sizes, drives a text-input session, navigates, steps
 * animation frames and forwards scroll deltas, all from one `Function1` class. The `branch` field
 * picks which body `invoke` runs, and the four `Any?` slots hold that body's captured values. Each
 * branch casts `first`..`fourth` and the incoming `value` to the types it expects, so the
 * constructor arguments have to match the branch exactly. Branches 0 and 2 fill a
 * `LazyListContent` scope, branch 1 accumulates layout sizes, branch 3 opens an input session,
 * branch 4 records and performs a navigation, branch 5 advances an infinite transition, and
 * branches 6 and the default push animated values into a scroller.
 */
package app.game.history

import android.os.Bundle
import academy.league.ui.LeagueEntryKeyFactory
import academy.league.ui.ProfileItemLambda
import academy.league.ui.ProfileStateItemLambda
import animation.AnimationFrame
import animation.AnimationScales
import animation.ChildAnimation
import animation.InfiniteAnimation
import app.coroutines.ComposableLambda
import app.lazy.Unit
import app.league.ui.PlayerProfileUiState
import async.TaskScope
import callbacks.InputCallbackLambda
import cards.HeaderItemLambda
import collections.EmptyList
import common.KeyLambda
import common.RetryItemLambda
import conditions.StopCondition
import functions.Function0
import functions.Function1
import gestures.FlingHandler
import gestures.Orientation
import gestures.ScrollContext
import gestures.ScrollMath
import gestures.Scroller
import kotlin.jvm.internal.Ref
import layoutinfo.LayoutResult
import lazylist.LazyListContent
import garsafen.lorrovel.academia.models.league.PlayerProfile
import navigation.NavigationHandler
import profile.ProfileDefaults
import ranking.RankingScreenState
import routing.BackStackEntry
import routing.Destination
import rows.EntryRowLambda
import runtime.MutableState
import runtime.State
import scrolling.ScrollConfig
import snapping.SnapScroller
import textfield.FocusEffectResult
import textfield.TextFieldState
import textinput.InputOptions
import textinput.InputService
import textinput.InputSession
import textinput.InputValue

/** Lambdas agrupadas en una sola clase; [branch] elige el cuerpo que se ejecuta. */
class LeagueListLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val branch: Int
) : Function1<Any?, Any?> {

    /**
     * Builds the size-measuring lambda (branch 1). `flags` is accepted but not stored, and
     * `config` goes into `fourth`, where branch 1 reads the orientation.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        itemSizes: ArrayList<Int>?,
        measuredCount: Ref.IntRef,
        items: List<*>,
        flags: Int,
        config: ScrollConfig
    ) : this(itemSizes, measuredCount, items, config, 1)

    /**
     * Builds the profile-list lambda (branch 2). The order is shuffled on purpose: `onRetry` goes
     * into `second` and `state` into `third`, which is how branch 2 reads them back.
     */
    constructor(
        profile: PlayerProfile,
        state: PlayerProfileUiState,
        onRetry: Function0<Any?>,
        onLoadMoreClick: Function0<Any?>
    ) : this(profile, onRetry, state, onLoadMoreClick, 2)

    /**
     * Casts the captured slots according to `branch`. A mismatched slot type throws
     * `ClassCastException` rather than falling through to another branch. Every branch except 3
     * returns `Unit`; branch 3 returns a `FocusEffectResult`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any `branch` value not listed, including negatives, falls into the final `else`
        // snap-scroll body.
        return when (branch) {
            0 -> {
                val screenState = first as RankingScreenState
                val onSummaryClick = second as Function0<Any?>
                val summaryState = third as State<*>
                val onItemClick = fourth as Function1<Any?, Any?>
                val listScope = value as LazyListContent
                // Emits the ranking list in a fixed order: a header, then the summary/search item,
                // then one row per entry.
                LazyListContent.item(
                    listScope,
                    ComposableLambda(true, -58972308, HeaderItemLambda(screenState, 2))
                )
                LazyListContent.item(
                    listScope,
                    ComposableLambda(true, 565373667, SearchItemLambda(0, onSummaryClick, summaryState))
                )
                val entries = screenState.entries
                // Rows get a `null` key, so the list falls back to position-based identity, and
                // `ContentTypeLambda` supplies a content type per entry. An empty `entries` list
                // leaves only the header and the summary item.
                listScope.items(
                    entries.size,
                    null,
                    ContentTypeLambda(0, entries),
                    ComposableLambda(true, 802480018, RowItemLambda(entries, onItemClick, 0))
                )
                Unit
            }
            1 -> {
                val itemSizes = first as MutableList<Int>?
                val measuredCount = second as Ref.IntRef
                val items = third as List<*>
                val config = fourth as ScrollConfig
                val layout = value as LayoutResult
                // A missing `itemSizes` in the layout gives a count of 0, so `total` stays 0 and a
                // 0 is still appended.
                val count = layout.itemSizes?.count() ?: 0
                var total = 0
                // Each entry is a `Long` holding two 32-bit sizes. For example, the packed value
                // `0x00000064_000000C8` gives 200 when vertical (low half) and 100 when horizontal
                // (high half).
                for (index in 0 until count) {
                    // Tamaño empaquetado: la parte baja en vertical, la alta en horizontal
                    val size = if (config.orientation == Orientation.Vertical) {
                        (layout.itemSizes?.sizeAt(index) ?: 0L) and 0xffffffffL
                    } else {
                        (layout.itemSizes?.sizeAt(index) ?: 0L) shr 32
                    }
                    // Sums the per-item extents along the scroll axis into one total for this
                    // layout pass.
                    total += size.toInt()
                }
                // When the `itemSizes` list is `null`, the total is dropped but `measuredCount`
                // below still advances.
                itemSizes?.add(total)
                // Counts measured passes up to `items.size` and stops there. With 3 items, the
                // fourth and later calls leave it at 3.
                if (measuredCount.element != items.size) {
                    measuredCount.element++
                }
                Unit
            }
            2 -> {
                val profile = first as PlayerProfile
                val state = third as PlayerProfileUiState
                val onRetry = second as Function0<Any?>
                val onLoadMoreClick = fourth as Function0<Any?>
                val listScope = value as LazyListContent
                // The profile header item is always added first.
                LazyListContent.item(
                    listScope,
                    ComposableLambda(true, 274673087, ProfileItemLambda(profile, 0))
                )
                val profileDefaults = ProfileDefaults.current
                val league = profile.league
                // The league section is shown only when at least one period was played or a best
                // rank exists. A `null` league fails both tests, so the section is skipped.
                if ((league?.periodsPlayed ?: 0) > 0 || league?.bestRank != null) {
                    LazyListContent.item(
                        listScope,
                        ComposableLambda(true, 945179332, ProfileItemLambda(profile, 1))
                    )
                }
                LazyListContent.item(
                    listScope,
                    ComposableLambda(true, 2130721896, ProfileItemLambda(profile, 2))
                )
                // The state item is always added, before any loading placeholder or entry rows.
                LazyListContent.item(
                    listScope,
                    ComposableLambda(true, 486773127, ProfileStateItemLambda(state, 0))
                )
                val isLoading = state.isLoading
                val items = state.items
                // A loading placeholder appears only on the first load. Once items exist, loading
                // is shown by the footer instead.
                if (isLoading && items.isEmpty()) {
                    LazyListContent.item(
                        listScope,
                        ComposableLambda(true, -2052838355, ProfileStateItemLambda(state, 1))
                    )
                }
                val keyFactory = LeagueEntryKeyFactory(3)
                // Entry rows use `KeyLambda` for stable keys built from `items`, so rows keep
                // their identity when the list is appended or reloaded.
                listScope.items(
                    items.size,
                    KeyLambda(5, keyFactory, items),
                    ContentTypeLambda(6, items),
                    ComposableLambda(true, 802480018, EntryRowLambda(2, items))
                )
                // The error footer takes priority over load-more: when `hasError` is true, no
                // load-more item is emitted even if a `nextCursor` exists. With neither condition,
                // the list ends after the rows.
                if (state.hasError) {
                    LazyListContent.item(
                        listScope,
                        ComposableLambda(true, 598180172, RetryItemLambda(onRetry, 1))
                    )
                } else if (state.nextCursor != null) {
                    LazyListContent.item(
                        listScope,
                        ComposableLambda(true, -977822717, SearchItemLambda(state, onLoadMoreClick))
                    )
                }
                Unit
            }
            3 -> {
                val fieldState = first as TextFieldState
                val inputService = second as InputService
                val inputValue = third as InputValue
                val imeOptions = fourth as InputOptions
                // An input session is started only while the field has focus; otherwise nothing is
                // started and only the result object is returned.
                if (fieldState.hasFocus()) {
                    val processor = fieldState.processor
                    val onValueChange = fieldState.onValueChange
                    val onImeAction = fieldState.onImeAction
                    // The ref is handed to the edit callback before the session exists and is
                    // filled in at the next steps. This is why a `Ref` is used instead of passing
                    // the session directly.
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val onEditCommand = InputCallbackLambda(processor, onValueChange, sessionRef, 9)
                    val platformService = inputService.platformService
                    platformService.startInput(inputValue, imeOptions, onEditCommand, onImeAction)
                    // The new session is stored in three places: the service's current slot, the
                    // callback's ref and the field state. Code reading any of them after this
                    // point sees the same session.
                    val session = InputSession(inputService, platformService)
                    inputService.currentSession.set(session)
                    sessionRef.element = session
                    fieldState.inputSession = session
                }
                FocusEffectResult()
            }
            4 -> {
                val navigated = first as Ref.BooleanRef
                val handler = second as NavigationHandler
                val destination = third as Destination
                val arguments = fourth as Bundle?
                val entry = value as BackStackEntry
                // The flag is set before `navigate` is called, so it is `true` after this runs
                // whatever `navigate` then does.
                navigated.element = true
                handler.navigate(destination, arguments, entry, EmptyList)
                Unit
            }
            5 -> {
                val frameOverride = first as MutableState<State<*>?>
                val transition = second as InfiniteAnimation
                val durationScale = third as Ref.FloatRef
                val scope = fourth as TaskScope
                val frameTimeNanos = value as Long
                val overrideState = frameOverride.value
                // A non-null override state replaces the frame clock's time for play-time math.
                // The start time is still taken from the real `frameTimeNanos` below.
                val frameTime =
                    if (overrideState != null) (overrideState.value as Number).toLong() else frameTimeNanos
                val startTime = transition.startTimeNanos
                val children = transition.children
                // Restarts timing on the first frame (start still at `Long.MIN_VALUE`) or when the
                // system duration scale has changed. Every child is marked to re-base its offset
                // on its next step.
                if (startTime == Long.MIN_VALUE ||
                    durationScale.element != AnimationScales.durationScale(scope.coroutineContext)
                ) {
                    transition.startTimeNanos = frameTimeNanos
                    val content = children.content
                    val size = children.size
                    for (index in 0 until size) {
                        (content[index] as ChildAnimation).restartPending = true
                    }
                    durationScale.element = AnimationScales.durationScale(scope.coroutineContext)
                }
                val scale = durationScale.element
                // A scale of 0 would divide by zero in the play-time formula. Instead, each child
                // is set straight to its target and flagged for restart, and `runningState` is
                // left as it was.
                if (scale == 0.0f) {
                    // Sin escala de duración las animaciones saltan a su valor final
                    val content = children.content
                    val size = children.size
                    for (index in 0 until size) {
                        val child = content[index] as ChildAnimation
                        val target = child.animation.targetValue
                        child.valueState.value = target
                        child.restartPending = true
                    }
                } else {
                    // Play time is the elapsed time divided by the duration scale. For example, a
                    // start of 1_000_000_000, a frame of 1_500_000_000 and a scale of 2.0 give
                    // 250_000_000.
                    val playTime = ((frameTime - transition.startTimeNanos) / scale).toLong()
                    val content = children.content
                    val size = children.size
                    var allFinished = true
                    for (index in 0 until size) {
                        val child = content[index] as ChildAnimation
                        if (!child.finished) {
                            child.owner.refreshRequested.value = false
                            // A pending restart makes the child's own clock start at the current
                            // play time. With the numbers above and a later frame at 400_000_000,
                            // that child's play time is 150_000_000.
                            if (child.restartPending) {
                                child.restartPending = false
                                child.playTimeOffset = playTime
                            }
                            val childPlayTime = playTime - child.playTimeOffset
                            child.valueState.value = child.animation.valueAtTime(childPlayTime)
                            // Finished children are no longer stepped but still count toward
                            // `allFinished`. The transition reports running while any child is
                            // unfinished.
                            child.finished = child.animation.isFinishedAtTime(childPlayTime)
                        }
                        if (!child.finished) {
                            allFinished = false
                        }
                    }
                    transition.runningState.value = !allFinished
                }
                Unit
            }
            6 -> {
                val previousValue = first as Ref.FloatRef
                val scroller = second as Scroller
                val velocity = third as Ref.FloatRef
                val flingHandler = fourth as FlingHandler?
                val frame = value as AnimationFrame
                // The delta is the change in the animated value since the previous frame. For
                // example, 10 then 25 gives 15, which is passed to the scroller.
                val delta = (frame.valueState.value as Number).toFloat() - previousValue.element
                val consumed = scroller.scrollBy(delta)
                // The previous value is updated even when the scroll is cut short, so the next
                // frame's delta starts from the animated value and not from the consumed one.
                previousValue.element = (frame.valueState.value as Number).toFloat()
                velocity.element = (frame.converter.fromVector.invoke(frame.velocityVector) as Number).toFloat()
                // Si no se pudo consumir el desplazamiento, se cancela la animación
                if (Math.abs(delta - consumed) > 0.5f) {
                    frame.runningState.value = false
                    frame.onCancel.invoke()
                }
                flingHandler!!
                Unit
            }
            else -> {
                val consumedTotal = first as Ref.FloatRef
                val snapScroller = second as SnapScroller
                val scrollContext = third as ScrollContext
                val shouldStop = fourth as StopCondition
                val frame = value as AnimationFrame
                val valueState = frame.valueState
                val onCancel = frame.onCancel
                val runningState = frame.runningState
                // The delta is measured against the running total consumed so far, not against the
                // previous frame's value.
                val delta = (valueState.value as Number).toFloat() - consumedTotal.element
                // A negligible delta skips scrolling entirely but still reaches the stop check
                // below.
                if (!ScrollMath.isNegligible(delta)) {
                    // A scroll that leaves a non-negligible remainder stops the animation and
                    // returns early, before the stop condition is checked and without adding the
                    // delta to the total.
                    if (!ScrollMath.isNegligible(delta - snapScroller.scrollBy(scrollContext, delta))) {
                        runningState.value = false
                        onCancel.invoke()
                        return Unit
                    }
                    // The total grows only by deltas that were fully consumed, which keeps it
                    // equal to the distance actually scrolled.
                    consumedTotal.element += delta
                }
                // The stop condition sees the updated total. When it returns `true`, the animation
                // is stopped the same way as a blocked scroll.
                if (shouldStop.invoke(consumedTotal.element) as Boolean) {
                    runningState.value = false
                    onCancel.invoke()
                }
                Unit
            }
        }
    }
}
