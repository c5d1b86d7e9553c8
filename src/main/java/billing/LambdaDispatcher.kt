/*
 * Runs one of fifteen unrelated callbacks behind a single three-argument function type, so each
 * call site only needs a captured object and a number. opId chooses the branch and base holds the
 * object that branch captured. p1 to p3 mean something different in each branch. Most branches
 * draw UI: they take composer from p2 and change bits from p3, and share the same skip guard.
 * Opids 10 and 9 work as a pair: branch 10 builds a shared text cache and wraps it in a new
 * dispatcher with opId 9, and that dispatcher later measures with the cache's stored minimum size.
 */
package billing

import academy.league.ui.AcademyComposables as LeagueComposables
import academy.ui.AcademyComposables
import academy.ui.ModifierLambda
import android.content.Context
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.game.history.HistoryComposables
import app.league.ui.LevelLadderUiState
import app.profile.SuccessState
import handlers.CancellationCallback
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.game.HistoryGameItem
import garsafen.lorrovel.pro.terms.ReadTermActivity
import properties.PropertyInfo
import settings.AppSettings
import sheet.BottomSheetContent
import views.PropertyViews

@Suppress("UNCHECKED_CAST")
class LambdaDispatcher(
    @JvmField val base: Any?,
    @JvmField val opId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * This constructor always selects opId 11. Only the mutex is kept, as base; owner is not
     * stored.
     */
    constructor(mutex: rg.c_2, owner: rg.b_2) : this(mutex, 11)

    /**
     * Each branch casts base and the parameters with as, so an opId paired with a base of another
     * type throws ClassCastException. The UI branches return Unit, while branches 9, 10, 13 and 14
     * return the value of their last call.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (opId) {
            0 -> {
                val action = base as BillingErrorAction
                val composer = p2 as f1.q_2
                val changed = p3 as Int
                // Shared guard for the drawing branches: the second argument is false only when
                // bits 0 and 4 of changed are exactly 16. For changed = 16 it is false; for 17 or
                // 0 it is true, since 17 and 0x11 = 17 and 0 and 0x11 = 0. When composer.T returns
                // false, composer.W runs and nothing is drawn.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The resource id comes from BillingErrorActionText for this action; the
                    // resolved text is then drawn in always_white at size 14.
                    val text = lb.o_2.J(BillingErrorActionText.titleRes(action), composer)
                    b1.y4_2.b(
                        text, null, i8.a_2.q(R.color.always_white, composer), u7.s_2.z(14), j3.k_2.t, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058
                    )
                } else {
                    composer.W()
                }
                Unit
            }

            1 -> {
                val entry = base as b2.e0_2
                val composer = p2 as f1.q_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    AcademyComposables.ItemHeader(entry, composer, 48)
                } else {
                    composer.W()
                }
                Unit
            }

            2 -> {
                val state = base as SuccessState
                val composer = p2 as f1.q_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    AcademyComposables.ItemTitle(state.data, null, null, composer, 3072, 6)
                } else {
                    composer.W()
                }
                Unit
            }

            3 -> {
                // The callback is cast to a raw Function1 and passed on unchanged.
                val onAction = base as Function1<*, *>
                val composer = p2 as f1.q_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    BottomSheetContent.Content(onAction, composer, 0)
                } else {
                    composer.W()
                }
                Unit
            }

            4 -> {
                val item = base as HistoryGameItem
                val composer = p2 as f1.q_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The flag word is 0x30 combined by bitwise or with HistoryGameItem's $stable
                    // value.
                    HistoryComposables.HistoryItem(item, composer, 0x30 or HistoryGameItem.`$stable`)
                } else {
                    composer.W()
                }
                Unit
            }

            5 -> {
                val activity = base as ReadTermActivity
                // Here p1 is the term name, p2 its description and p3 its index. None of them is a
                // composer.
                val name = p1 as String
                val description = p2 as CharSequence
                val termIndex = p3 as Int
                // termName must be set first, because the favorite lookup below reads
                // activity.termName, not the local name.
                activity.termName = name
                (activity.binding.termTitle as TextView).text = name
                (activity.binding.termDescription as TextView).setText(description, TextView.BufferType.SPANNABLE)
                activity.updateTermIndex(termIndex)
                val prefs = AppSettings.getInstance().prefs
                val fallback = emptySet<String>()
                // If the "favorite" set is missing, the empty fallback is used, and a null result
                // also falls back to it. A term with no stored set is therefore never a favorite.
                val stringSet = prefs.getStringSet("favorite", fallback)
                activity.isFavorite = (stringSet ?: fallback).contains(activity.termName)
                // The icon follows the flag just computed, so it matches the prefs read in this
                // same call.
                activity.updateFavoriteIcon(activity.isFavorite)
                Unit
            }

            6 -> {
                (base as CancellationCallback).invoke(p1 as Throwable)
                Unit
            }

            7 -> {
                val state = base as LevelLadderUiState
                val composer = p2 as f1.q_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    LeagueComposables.LevelLadder(state, composer, 56)
                } else {
                    composer.W()
                }
                Unit
            }

            8 -> {
                // Emits one column node every time. The property row is added only when
                // propertyState holds a value.
                val propertyState = base as MutableState<PropertyInfo?>
                val composer = p2 as f1.q_2
                // Column layout node holding the selected property row.
                val measurePolicy = c0.r_2.a(c0.i.c, u1.c_2.y, composer, 0)
                val keyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = u1.a_2.c(composer, u1.m_2.a)
                val nodeFactory = u2.f_2.b
                // composer.S picks between l(nodeFactory) and r0. The five f1.s_2 calls after that
                // then pass the measure policy, local map, key hash and materialized modifier,
                // each paired with a u2.f_2 key.
                composer.h0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.r0()
                }
                f1.s_2.G(composer, measurePolicy, u2.f_2.e)
                f1.s_2.G(composer, localMap, u2.f_2.d)
                f1.s_2.w(composer, keyHash, u2.f_2.f)
                f1.s_2.C(composer, u2.f_2.g)
                f1.s_2.G(composer, materialized, u2.f_2.c)
                if ((propertyState.value as PropertyInfo?) != null) {
                    // Each branch calls d0 with its own constant, so the filled and empty cases
                    // never share a key. The same q(false) closes both.
                    composer.d0(-1481151303)
                    val views = PropertyViews(0)
                    val context = composer.k(v2.n0_2.b) as Context
                    // The value is read again with !! for each field. This relies on it staying
                    // non-null through this branch.
                    val colorProperty = propertyState.value!!
                    val color = i8.a_2.q(colorProperty.colorRes, composer)
                    val nameProperty = propertyState.value!!
                    val title = lb.o_2.J(nameProperty.nameRes, composer)
                    val unitProperty = propertyState.value!!
                    // With value 1.5 and a locale that uses a decimal comma, format gives "1,5000
                    // " plus the unit text. The replace below turns it into "1.5000 ". Commas
                    // inside the unit text are replaced as well.
                    val format = "%.4f " + lb.o_2.J(unitProperty.unitRes, composer)
                    val valueProperty = propertyState.value
                    views.PropertyRow(
                        context, color, title,
                        String.format(format, valueProperty?.value).replace(",", "."),
                        false, false, composer, 0, 48
                    )
                } else {
                    composer.d0(-1489309821)
                }
                // q(false) follows the d0 of whichever branch ran, and q(true) follows the h0 that
                // began the node.
                composer.q(false)
                composer.q(true)
                Unit
            }

            9 -> {
                // Measure step created by branch 10. textCache.f is read at each call, so it
                // always uses the cache's latest minimum size.
                val textCache = base as j0.n1_2
                val measureScope = p1 as s2.p0_2
                val measurable = p2 as s2.m0_2
                val constraints = p3 as r3.a_2
                // The minimum size is packed into one Long: width in the high 32 bits, height in
                // the low 32. For (100 shl 32) or 40, the width part is 100 and the height part is
                // 40.
                val minSize = textCache.f
                val packedConstraints = constraints.a
                val lowerWidth = r3.a_2.j(packedConstraints)
                val currentConstraints = constraints.a
                // The new constraints keep the packed ones but replace the lower width with
                // i(width part, j, h) and the lower height with i(height part, i, g), both
                // computed on the current constraints.
                val placeable = measurable.w(
                    r3.a_2.a(
                        packedConstraints,
                        u7.s_2.i((minSize shr 32).toInt(), lowerWidth, r3.a_2.h(currentConstraints)),
                        0,
                        u7.s_2.i(
                            (minSize and 0xffffffffL).toInt(),
                            r3.a_2.i(currentConstraints),
                            r3.a_2.g(currentConstraints)
                        ),
                        0,
                        10
                    )
                )
                // The placeable's own width and height become the layout size. No extra map
                // entries are passed, and placement is built from the placeable.
                val width = placeable.a
                val height = placeable.b
                val placement = c0.b0_2(placeable, 6)
                measureScope.t0(width, height, emptyMap(), placement)
            }

            10 -> {
                // Builds a layout modifier from a text style. Three slots are read with
                // composer.Q, and each is filled when it still equals the f1.l_2.a sentinel.
                val style = base as f3.m0_2
                val composer = p2 as f1.q_2
                composer.d0(1582736677)
                val density = composer.k(v2.h1_2.h) as r3.c_2
                val fontResolver = composer.k(v2.h1_2.k) as j3.d_2
                val layoutDirection = composer.k(v2.h1_2.n) as r3.m_2
                // A change to either the style or the layout direction's ordinal forces the
                // direction-resolved style to be built again.
                val styleChanged = composer.g(style) or composer.e(layoutDirection.ordinal)
                var resolvedStyle = composer.Q()
                if (styleChanged || resolvedStyle === f1.l_2.a) {
                    resolvedStyle = f3.d0_2.i(style, layoutDirection)
                    composer.o0(resolvedStyle)
                }
                val directionalStyle = resolvedStyle as f3.m0_2
                val fontChanged = composer.g(fontResolver) or composer.g(directionalStyle)
                var typeface = composer.Q()
                if (fontChanged || typeface === f1.l_2.a) {
                    val spanStyle = directionalStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    // Missing span fields use defaults: a null weight becomes j3.k_2.e, a null
                    // style becomes 0 and a null synthesis becomes 65535.
                    val fontWeight = weight ?: j3.k_2.e
                    val fontStyle = spanStyle.d?.a ?: 0
                    val fontSynthesis = spanStyle.e?.a ?: 65535
                    typeface = (fontResolver as j3.e_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                    composer.o0(typeface)
                }
                val typefaceState = typeface as State<*>
                // The cache object is created only once per slot. After that its fields are
                // updated in place rather than replaced.
                var cached = composer.Q()
                if (cached === f1.l_2.a) {
                    val typefaceValue = typefaceState.value
                    val newCache = j0.n1_2()
                    cached = newCache
                    newCache.a = layoutDirection
                    newCache.b = density
                    newCache.c = fontResolver
                    newCache.d = style
                    newCache.e = typefaceValue
                    newCache.f = j0.d1_2.b(style, density, fontResolver)
                    composer.o0(cached)
                }
                val textCache = cached as j0.n1_2
                val typefaceValue = typefaceState.value
                // Recompute the minimum size whenever any input of the layout changed.
                if (layoutDirection != textCache.a || density != textCache.b || fontResolver != textCache.c ||
                    directionalStyle != textCache.d || typefaceValue != textCache.e
                ) {
                    textCache.a = layoutDirection
                    textCache.b = density
                    textCache.c = fontResolver
                    textCache.d = directionalStyle
                    textCache.e = typefaceValue
                    // The minimum size is recomputed with the same j0.d1_2.b call, using the
                    // direction-resolved style.
                    textCache.f = j0.d1_2.b(directionalStyle, density, fontResolver)
                }
                // The measure lambda is rebuilt only when composer.i reports a change for
                // textCache. Because the cache is mutated in place, an existing opId-9 lambda
                // still reads the refreshed f on its next measure.
                val cacheChanged = composer.i(textCache)
                var measure = composer.Q()
                if (cacheChanged || measure === f1.l_2.a) {
                    measure = LambdaDispatcher(textCache, 9)
                    composer.o0(measure)
                }
                val result = s2.x_2.k(u1.m_2.a, measure as Function3<s2.p0_2, s2.m0_2, r3.a_2, Nothing>)
                // This q(false) closes the d0 call at the start of the branch. Returning without
                // it would leave them unpaired.
                composer.q(false)
                result
            }

            11 -> {
                val mutex = base as rg.c_2
                // The mutex's g slot is cleared before a(null) is called on it.
                rg.c_2.g.set(mutex, null)
                mutex.a(null)
                Unit
            }

            12 -> {
                (base as rg.g_2).d()
                Unit
            }

            13 -> {
                val state = base as s0.f_2
                var start = p1 as Int
                var end = p2 as Int
                val relativeToOriginal = p3 as Boolean
                // Without relativeToOriginal, both ends are mapped through state.G.a separately.
                // With it, they are used as given.
                if (!relativeToOriginal) {
                    start = state.G.a(start)
                }
                if (!relativeToOriginal) {
                    end = state.G.a(end)
                }
                // handled stays true only when state.F is set, the range differs from the current
                // selection and both ends fall inside the text. Every other path returns false.
                var handled = true
                if (state.F) {
                    val selection = state.D.b
                    // The current selection is packed into one Long: start in the high 32 bits,
                    // end in the low 32. For (3 shl 32) or 7 that gives 3 and 7, so a request for
                    // 3 to 7 changes nothing and returns false.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // For text of length 5, the range 2 to 5 passes this check. The range 2 to
                        // 8 fails it, and so does -1 to 3.
                        if (minOf(start, end) >= 0 && maxOf(start, end) <= state.D.a.b.length) {
                            // A mapped, non-empty range calls h(true). A collapsed range, or one
                            // given relative to the original, resets the manager with t(false) and
                            // None.
                            if (!relativeToOriginal && start != end) {
                                state.H.h(true)
                            } else {
                                val manager = state.H
                                manager.t(false)
                                manager.q(j0.i0_2.None)
                            }
                            val onValueChange = state.E.v
                            val text = state.D.a
                            val range = f3.d0_2.b(start, end)
                            // The new value keeps the same text and replaces only the range, with
                            // null passed as its third argument.
                            onValueChange.invoke(k3.x_2(text, range, null))
                        } else {
                            // An out-of-range request still resets the manager before reporting
                            // false.
                            val manager = state.H
                            manager.t(false)
                            manager.q(j0.i0_2.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }

            14 -> {
                val selectionManager = base as u0.q0_2
                val modifier = p1 as u1.p_2
                val composer = p2 as f1.q_2
                composer.d0(1980580247)
                val density = composer.k(v2.h1_2.h) as r3.c_2
                // The size state is created once with r3.l_2(0L) and is shared by the two lambdas
                // built below.
                var sizeState = composer.Q()
                if (sizeState === f1.l_2.a) {
                    sizeState = f1.s_2.z(r3.l_2(0L))
                    composer.o0(sizeState)
                }
                val magnifierSize = sizeState as MutableState<*>
                val managerChanged = composer.i(selectionManager)
                var center = composer.Q()
                if (managerChanged || center === f1.l_2.a) {
                    // The center provider is rebuilt only when selectionManager changes, and the
                    // size callback only when density changes.
                    center = o0.j_2(10, selectionManager, magnifierSize)
                    composer.o0(center)
                }
                val centerProvider = center as Function0<*>
                val densityChanged = composer.g(density)
                var sizeChange = composer.Q()
                if (densityChanged || sizeChange === f1.l_2.a) {
                    sizeChange = u0.t0_2(density, magnifierSize, 1)
                    composer.o0(sizeChange)
                }
                val onSizeChanged = sizeChange as Function1<*, *>
                // Both lambdas are wrapped in ModifierLambda with selector 5. The modifier this
                // produces is returned after q(false).
                val result = u1.a_2.a(modifier, ModifierLambda(5, centerProvider, onSizeChanged))
                composer.q(false)
                result
            }

            else -> {
                // Every opId outside 0 to 14 lands here, negative ones included.
                val observer = base as j0.v0_2
                val change = p2 as o2.u_2
                // Only change.c from p2 is forwarded; p1 and p3 are ignored.
                observer.b.a(change.c, u0.t_2.d)
                Unit
            }
        }
    }
}
