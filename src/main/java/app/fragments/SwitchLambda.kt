/*
 * Implements many small callbacks as one function object. Each instance holds a kind code and two
 * captured values; invoke casts those captures and its argument to the types that kind expects,
 * then runs that kind's body. The kinds cover a search filter over an element list adapter,
 * drawing and placement steps, link styling, navigation wiring, a regex range tracker and small
 * state updates. The kind chosen at construction must match the captured values, because a wrong
 * pairing only fails with a ClassCastException once invoke runs.
 */
package app.fragments

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil

import app.grid.GridItemContent
import app.grid.GridItemKey
import app.onboarding2.OnboardingContent
import app.onboarding2.OnboardingItem
import app.onboarding2.OnboardingQuestions
import app.paywall.PaywallContent
import app.prefs.AppSettings
import app.start.StartScreenContent
import app.text2.equalsIgnoreQuotes
import app.util2.ViewExtensions
import billing.BillingViewModel

import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import garsafen.lorrovel.R

import ui.CalcAdapter
import ui.ElementListAdapter
import ui.ItemDiffCallback

import java.util.regex.Pattern

/**
 * first and second are fixed per instance and arg changes per call; some kinds ignore arg, and
 * most kinds return Unit while a few return another object.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * Builds a kind-7 instance from range and holder; the linkScope argument is not stored
     * anywhere.
     */
    constructor(linkScope: j0.q1_2, range: f3.e_2, holder: j0.t0_2) : this(7, range, holder)

    /**
     * Kinds 2, 13 and 17 have no branch, so an instance built with one of them, or any other
     * unlisted code, throws IllegalArgumentException on its first call.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val adapter = first as ElementListAdapter
                val fragment = second as SearchListFragment
                // The query is the search text; the branch rebuilds the adapter's visible lists
                // from it and then records it on the fragment.
                val query = arg as String
                adapter.apply {
                    val groupCaptions = groups
                    val symbolCaptions = symbols
                    val numSymbols = atomicNumbers
                    val periodCaptions = periods
                    val colorCaptions = colors
                    val energyCaptions = categories
                    val spinCaptions = spinLabels
                    val magneticCaptions = magneticLabels
                    val quadrupoleCaptions = quadrupoleLabels
                    val decayCaptions = decayLabels
                    val configurationCaptions = extras
                    val nameCaptions = names
                    // The current symbols are copied before the lists are cleared, so DiffUtil
                    // below can compare the old contents with the new ones.
                    val oldSymbols = ArrayList<String>().apply {
                        addAll(visibleSymbols)
                    }
                    visibleSymbols.clear()
                    visibleNames.clear()
                    visibleColors.clear()
                    visibleMasses.clear()
                    visibleNumbers.clear()
                    // An empty query skips the loop and goes straight to publishVisibleItems; any
                    // other query starts from the emptied lists and adds only matching indices.
                    if (query.isEmpty()) {
                        publishVisibleItems()
                    } else {
                        // The loop runs over the indices of names, so every other caption list
                        // must be at least as long, or the lookups throw
                        // IndexOutOfBoundsException.
                        for (index in nameCaptions.indices) {
                            // mode picks the field to test: 0 tests every field, 1 tests name or
                            // group, and 2 to 11 each test a single field. Any other mode adds
                            // nothing, so the result is empty.
                            when (mode) {
                                0 -> {
                                    // An index is added at most once per query, because the whole
                                    // condition is one OR and addVisibleItem is called once when
                                    // it holds.
                                    if (nameCaptions[index].equalsIgnoreQuotes(query) ||
                                        groupCaptions[index].equalsIgnoreQuotes(query) ||
                                        symbolCaptions[index].equalsIgnoreQuotes(query) ||
                                        (numSymbols[index] + 1).toString().equalsIgnoreQuotes(query) ||
                                        periodCaptions[index].equalsIgnoreQuotes(query) ||
                                        colorCaptions[index].equalsIgnoreQuotes(query) ||
                                        energyCaptions[index].equalsIgnoreQuotes(query) ||
                                        spinCaptions[index].equalsIgnoreQuotes(query) ||
                                        magneticCaptions[index].equalsIgnoreQuotes(query) ||
                                        quadrupoleCaptions[index].equalsIgnoreQuotes(query) ||
                                        decayCaptions[index].equalsIgnoreQuotes(query) ||
                                        configurationCaptions[index].equalsIgnoreQuotes(query)
                                    ) addVisibleItem(index)
                                }
                                1 -> {
                                    if (nameCaptions[index].equalsIgnoreQuotes(query) ||
                                        groupCaptions[index].equalsIgnoreQuotes(query)
                                    ) addVisibleItem(index)
                                }
                                2 -> {
                                    if (symbolCaptions[index].equalsIgnoreQuotes(query)) addVisibleItem(index)
                                }
                                3 -> {
                                    // The stored number is offset by one before it is compared;
                                    // for example, atomicNumbers[index] = 5 matches the query "6"
                                    // and not "5".
                                    if ((numSymbols[index] + 1).toString().equalsIgnoreQuotes(query)) addVisibleItem(index)
                                }
                                4 -> {
                                    if (periodCaptions[index].equalsIgnoreQuotes(query)) addVisibleItem(index)
                                }
                                5 -> {
                                    if (colorCaptions[index].equalsIgnoreQuotes(query)) addVisibleItem(index)
                                }
                                6 -> {
                                    if (energyCaptions[index].equalsIgnoreQuotes(query)) addVisibleItem(index)
                                }
                                7 -> {
                                    if (spinCaptions[index].equalsIgnoreQuotes(query)) addVisibleItem(index)
                                }
                                8 -> {
                                    if (magneticCaptions[index].equalsIgnoreQuotes(query)) addVisibleItem(index)
                                }
                                9 -> {
                                    if (quadrupoleCaptions[index].equalsIgnoreQuotes(query)) addVisibleItem(index)
                                }
                                10 -> {
                                    if (decayCaptions[index].equalsIgnoreQuotes(query)) addVisibleItem(index)
                                }
                                11 -> {
                                    if (configurationCaptions[index].equalsIgnoreQuotes(query)) addVisibleItem(index)
                                }
                            }
                        }
                    }
                    // sortOrder receives true when nothing matched, so it can treat an empty
                    // result differently.
                    sortOrder(visibleSymbols.isEmpty())
                    // ItemDiffCallback compares oldSymbols with the refilled visibleSymbols, and
                    // dispatchUpdatesTo sends only the changed positions to the adapter instead of
                    // redrawing the whole list.
                    DiffUtil.calculateDiff(
                        ItemDiffCallback(
                            2,
                            oldSymbols,
                            visibleSymbols
                        )
                    ).dispatchUpdatesTo(this)
                }
                // The query is stored only after the adapter has been updated.
                fragment.viewModel.query = query
                Unit
            }
            // The captured second value is removed from the pending callbacks of first's b, so it
            // will not run if it has not run yet.
            1 -> {
                (first as ig.d_2).b.removeCallbacks(second as tb.a_2)
                Unit
            }
            // Delegates to BuildersKt.m with the captured Int? and block and the request builder
            // passed in; its result is returned unchanged.
            3 -> BuildersKt.m(
                first as Int?,
                second as (HttpRequestBuilder) -> Unit,
                arg as HttpRequestBuilder
            )
            4 -> {
                val state = first as j0.s0_2
                val brush = second as b2.p_2
                val scope = arg as u2.h0_2
                scope.b()
                // Nothing is drawn unless at least one of the two boolean states holds true;
                // scope.b() still runs first in every case.
                if ((state.s.value as Boolean) || (state.t.value as Boolean)) {
                    d2.d_2.k0(scope, brush, 0L, 0L, 0.0f, null, 126)
                }
                Unit
            }
            5 -> {
                val measurables = first as List<*>
                val layout = second as j0.u0_2
                val scope = arg as s2.a1_2
                // When j0.p0_2.l returns null, nothing is placed.
                val placements = j0.p0_2.l(measurables, layout.a)
                if (placements != null) {
                    for (index in 0 until placements.size) {
                        val pair = placements[index] as Pair<*, *>
                        val placeable = pair.first as s2.b1_2
                        // A null offset lambda places the item at 0L; otherwise the lambda is
                        // called at placement time and its r3.j_2 value supplies the packed
                        // position.
                        val offset = pair.second as (() -> Any?)?
                        s2.a1_2.h(scope, placeable, if (offset != null) (offset() as r3.j_2).a else 0L)
                    }
                }
                Unit
            }
            6 -> c.f_2(4, first as MutableState<*>, second as a0.k_2)
            7 -> {
                val range = first as f3.e_2
                val interaction = (second as j0.t0_2).b
                val builder = arg as j0.y0
                val link = range.a as f3.m_2
                val styles = link.a()
                val baseStyle = styles?.a
                // Bit 1 of interaction.d() selects the b style, bit 2 the c style and bit 4 the d
                // style. Each selected style is folded with .c onto what came before. For example,
                // d() = 5 selects b and d; the c style stays null, and the merge carries the b
                // result forward to combine with d.
                var focusedStyle: f3.e0_2? = if ((1 and interaction.d()) != 0) link.a()?.b else null
                if (baseStyle != null) {
                    // With no base style, focusedStyle keeps the bit-1 style by itself, or null.
                    focusedStyle = baseStyle.c(focusedStyle)
                }
                var hoveredStyle: f3.e0_2? = if ((interaction.d() and 2) != 0) link.a()?.c else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.c(hoveredStyle)
                }
                val pressedStyle: f3.e0_2? = if ((interaction.d() and 4) != 0) link.a()?.d else null
                // mergedStyle is null only when no bit is set and there is no base style.
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.c(pressedStyle) else pressedStyle
                val ref = kotlin.jvm.internal.t_2()
                // The builder's b is replaced by the result of passing a freshly built a6.b_2 to
                // builder.a.b; mergedStyle is the only part that varies with the interaction bits.
                builder.b = builder.a.b(a6.b_2(ref, range, mergedStyle, 8))
                Unit
            }
            8 -> {
                val linkScope = first as j0.q1_2
                val range = second as f3.e_2
                val layer = arg as b2.m0_2
                val text = linkScope.b
                val layoutState = linkScope.a
                val layout = layoutState.value as f3.j0_2?
                val currentText = layout?.a?.a
                // A path is built only when linkScope's text equals the text held by the current
                // layout, so a stale layout never produces a shape.
                val path: b2.i? = if (text == currentText) {
                    val result = layoutState.value as f3.j0_2?
                    if (result != null) {
                        val paragraph = result.b
                        // A null result from j0.q1_2.c means the range has no bounds in this
                        // layout, and the layer is left unchanged.
                        val bounds = j0.q1_2.c(range, result)
                        if (bounds != null) {
                            val end = bounds.c
                            val start = bounds.b
                            val linkPath = result.h(start, end)
                            val startBox = result.b(start)
                            val last = end - 1
                            val endBox = result.b(last)
                            // left is the smaller x of the first and last character boxes only
                            // when paragraph.d gives the same value for both ends; otherwise left
                            // is 0.
                            val left = if (paragraph.d(start) == paragraph.d(last)) Math.min(endBox.a, startBox.a) else 0.0f
                            val top = startBox.b
                            // top goes into the low 32 bits and left into the high 32. XOR with
                            // both sign bits flips the sign of each half, so left 10f and top 4f
                            // shift the path by (-10f, -4f). The path then starts at the link's
                            // own origin.
                            val packedLeft = left.toRawBits().toLong()
                            // Translates the path by the negated (left, top) offset packed into one long
                            linkPath.h(
                                ((top.toRawBits().toLong() and 0xffffffffL) or (packedLeft shl 32)) xor
                                    (Long.MIN_VALUE or 0x80000000L)
                            )
                            linkPath
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The clip and its flag are set only when a path exists; otherwise the layer keeps
                // its previous settings.
                val shape = if (path != null) j0.p1_2(path) else null
                if (shape != null) {
                    layer.m(shape)
                    layer.f(true)
                }
                Unit
            }
            9 -> {
                val placeables = first as List<*>?
                val lazyPlaceables = second as List<*>?
                val scope = arg as s2.a1_2
                // Either list may be null, and that group is then skipped. Fixed placements go
                // first with stored offsets, then lazy ones whose offsets come from optional
                // lambdas, using 0L when the lambda is null.
                if (placeables != null) {
                    for (index in 0 until placeables.size) {
                        val pair = placeables[index] as Pair<*, *>
                        s2.a1_2.h(scope, pair.first as s2.b1_2, (pair.second as r3.j_2).a)
                    }
                }
                if (lazyPlaceables != null) {
                    for (index in 0 until lazyPlaceables.size) {
                        val pair = lazyPlaceables[index] as Pair<*, *>
                        val placeable = pair.first as s2.b1_2
                        val offset = pair.second as (() -> Any?)?
                        s2.a1_2.h(scope, placeable, if (offset != null) (offset() as r3.j_2).a else 0L)
                    }
                }
                Unit
            }
            10 -> {
                val destination = first as j6.p_2
                val controller = (second as j6.t_2).b
                val options = arg as j6.w_2
                val anim = options.a
                // anim.a and anim.b are reset to 0 on every call, before the destination check.
                anim.a = 0
                anim.b = 0
                // The loop walks i8.a_2.x(destination) looking for a node equal to
                // controller.f()?.c. If one is found, the loop ends and options keeps its c and d
                // values. Only when the iterator runs out are options.c and options.d = true set,
                // followed by an early return.
                if (destination is j6.q_2) {
                    val iterator = i8.a_2.x(destination).iterator()
                    do {
                        if (!iterator.hasNext()) {
                            // The value written to options.c is the b.a field of the node that
                            // eg.k_2.d0 returns from eg.k_2.b0 applied to controller.g().
                            options.c = (eg.k_2.d0(eg.k_2.b0(controller.g(), io.ktor.http.d_2(29))) as j6.p_2).b.a
                            options.d = true
                            return Unit
                        }
                        val node = iterator.next() as j6.p_2
                        val current = controller.f()
                    } while (node != current?.c)
                }
                Unit
            }
            // Returns a new c.f_2 of kind 7 built from the captures, without using arg.
            11 -> c.f_2(7, first as f1.r2_2, second as k6.i)
            12 -> {
                val navController = first as j6.t_2
                val owner = second as LifecycleOwner
                val impl = navController.b
                val observer = impl.r
                // The observer moves only when the owner actually changes, so repeated calls with
                // the same owner never register it twice. The previous owner, if any, loses it
                // before the new one gains it.
                if (owner != impl.n) {
                    val previousOwner = impl.n
                    previousOwner?.lifecycle?.removeObserver(observer)
                    impl.n = owner
                    owner.lifecycle.addObserver(observer)
                }
                // A new k6.r_2 is returned whether or not the owner changed.
                k6.r_2()
            }
            14 -> {
                val items = first as List<*>
                val context = second as Context
                val scope = arg as f0.g_2
                // Adds items.size entries keyed by GridItemKey over the same list, with each
                // entry's content drawn by GridItemContent using the captured context.
                scope.p(
                    items.size,
                    GridItemKey(9, items),
                    n1.e_2(true, -1117249557, GridItemContent(items, context, 3))
                )
                Unit
            }
            15 -> {
                val startIndex = first as Ref.IntRef
                val endIndex = second as Ref.IntRef
                val match = arg as MatchResult
                // startIndex keeps the start of the first match seen, with -1 meaning none yet,
                // while endIndex is overwritten on every match. For example, matches spanning 2..4
                // and then 7..9 leave start 2 and end 10 (exclusive).
                if (startIndex.element == -1) {
                    startIndex.element = match.range.first
                }
                endIndex.element = match.range.last + 1
                ""
            }
            16 -> {
                val navController = first as j6.t_2
                val billing = second as BillingViewModel
                val builder = arg as j6.r_2
                // Routes are registered in order: "start", one "question_N" per onboarding item
                // numbered from 0, then "paywall". With three questions the routes are start,
                // question_0, question_1, question_2 and paywall.
                t7.a0_2.j(builder, "start", n1.e_2(true, 954044732, StartScreenContent(navController, 5)))
                OnboardingQuestions.items.forEachIndexed { index, question ->
                    t7.a0_2.j(
                        builder,
                        "question_$index",
                        n1.e_2(true, 357388650, OnboardingContent(question as OnboardingItem, index, navController))
                    )
                }
                t7.a0_2.j(builder, "paywall", n1.e_2(true, 591428517, PaywallContent(billing, 3)))
                Unit
            }
            18 -> {
                val state = first as u.f0_2
                val item = second as u.d0_2
                // The item is passed to state.a.c and state.b is set to true before the c.f_2
                // result is built and returned.
                state.a.c(item)
                state.b.value = true
                c.f_2(9, state, item)
            }
            19 -> {
                (first as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = a1.i(second as u.r1_2, null)
                )
                u.q1_2()
            }
            20 -> {
                val state = first as u.r1_2
                val child = second as u.r1_2
                // Each call appends the child, so invoking the same instance twice adds it twice.
                state.j.add(child)
                c.f_2(10, state, child)
            }
            21 -> c.f_2(11, first as u.r1_2, second as u.m1_2)
            22 -> {
                val state = first as u.r1_2
                val entry = second as u.p1_2
                // As with kind 20, each call appends the entry again, and the returned c.f_2 is
                // built after the add.
                state.i.add(entry)
                c.f_2(12, state, entry)
            }
            23 -> {
                val action = first as () -> Any?
                val shouldClose = second as (() -> Any?)?
                val sheet = arg as m0.g_2
                // The action always runs first. The sheet closes when shouldClose is null or
                // returns true, and stays open only when it returns false.
                action()
                if (if (shouldClose != null) shouldClose() as Boolean else true) {
                    sheet.close()
                }
                Unit
            }
            24 -> {
                (first as a0.k_2).b(second as a0.l_2)
                Unit
            }
            // Kinds 25 and 26 draw with the same call, differing only in whether the path is
            // captured directly or read from the outline's f.
            25 -> {
                val path = first as b2.i
                val brush = second as b2.p_2
                val scope = arg as u2.h0_2
                scope.b()
                d2.d_2.p(scope, path, brush, 0.0f, null, 60)
                Unit
            }
            26 -> {
                val outline = first as b2.g0_2
                val brush = second as b2.p_2
                val scope = arg as u2.h0_2
                scope.b()
                d2.d_2.p(scope, outline.f, brush, 0.0f, null, 60)
                Unit
            }
            // Matches kind 24 except that the value passed to b is an a0.j_2 rather than an
            // a0.l_2.
            27 -> {
                (first as a0.k_2).b(second as a0.j_2)
                Unit
            }
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
