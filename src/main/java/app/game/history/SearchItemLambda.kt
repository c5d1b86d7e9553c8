/*
 * Composes list items, reacts to search-filter picks, builds pointer and color modifiers and
 * applies typeface spans, all from one `Function3` class selected by `branch`. `first` and
 * `second` hold the captured values, and `invoke` reads its three parameters differently per
 * branch: as composer arguments for composable bodies, or as plain values for the filter and span
 * callbacks. Composable branches either honour the composer's skip check or wrap their work in a
 * replaceable group, and they read remembered slots in a fixed order. That order is what lets
 * Compose match each `rememberedValue` call to the same slot across recompositions. Branches 3 and
 * 5 return a `Modifier`; the others return `Unit`.
 */
package app.game.history

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable

import androidx.appcompat.app.h0_2
import androidx.appcompat.app.j_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler

import app.lazy.Pair2
import app.lazy.Unit
import app.coroutines.ComposableLambda

import app.fragments.SearchFilter
import app.fragments.SearchListFragment
import app.fragments.SwitchLambda

import app.league.ui.PlayerProfileUiState

import app.analytics.AnalyticsLogger
import app.actions.IntentUtils

import academy.league.ui.AcademyComposables
import app.game.history.ListItemGetter

import animation.AnimState
import async.TaskScope
import colors.Color
import common.ScrollBuilder
import effects.SearchStateLambda
import font.FontResolver
import font.FontResult
import font.FontWeight
import graphics.Colors
import layouts.Boxes
import layouts.Paddings
import layouts.Sizes
import lazylist.SpanHolder
import listbuilder.ListBuilder
import listbuilder.ListHolder
import material.ProgressIndicators
import motion.ColorDefaults
import nodes.NodeSetters
import paragraph.ParagraphFonts
import pointer.PointerInputModifiers
import ranking.RankingSummary
import resources.ColorResources
import runtime.Composer
import runtime.ComposerKt
import runtime.Composers
import runtime.MutableState
import runtime.State
import spans.TypefaceSpan
import strings.StringResources
import text.SpanInfo
import textfield.PointerHandler
import typeface.FontCache
import ui.Alignments
import ui.BaseModifier
import ui.Modifier
import ui.ModifierMaterializer

import garsafen.lorrovel.R
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.custom.SearchToolbar

import functions.Function0
import functions.Function1
import functions.Function2
import functions.Function3

/**
 * Lambdas de composición agrupadas en una sola clase; [branch] elige el cuerpo que se ejecuta.
 */
class SearchItemLambda(
    @JvmField val branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the load-more footer lambda (branch 2), with the callback in `first` and the UI state
     * in `second`.
     */
    constructor(
        player: PlayerProfileUiState,
        onLoadMoreClick: Function0<Any?>
    ) : this(2, onLoadMoreClick, player)

    /**
     * In composable branches `p1` is the `Composer` and `p2` the changed-flags `Int`; `p0` is
     * unused there. In branches 1 and 4 the parameters carry plain callback arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val emptyModifier = BaseModifier
        // The composer's empty sentinel, compared by identity to detect a slot that has never been
        // remembered.
        val empty = Composers.Empty
        return when (branch) {
            0 -> {
                val onSummaryClick = first as Function0<Any?>
                val summaryState = second as State<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the composer reports this call can be skipped, only `skipToGroupEnd` runs,
                // and the summary card keeps its previous output.
                if (composer.skipping(changed and 1, (changed and 0x11) != 16)) {
                    AcademyComposables.summaries.SummaryCard(
                        summaryState.value as RankingSummary,
                        onSummaryClick,
                        composer,
                        392
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                val fragment = first as SearchListFragment
                val dialog: h0_2 = second as j_2
                val filter = p0 as SearchFilter
                val position = p1 as Int
                // A pro filter chosen without pro status opens the paywall with an `activityName`
                // extra and logs the position. In that path the dialog stays open and no filter is
                // applied.
                if (filter.pro && !fragment.proStatus) {
                    val extras = arrayOf(Pair2("activityName", "pw_search"))
                    val context: Context = fragment.requireContext()
                    val intent = Intent(context, Paywall::class.java)
                    IntentUtils.putExtras(intent, *extras)
                    fragment.startActivity(intent)
                    val loggingEnabled = AnalyticsLogger.enabled
                    AnalyticsLogger.logSelection(position, "dialog_search_property")
                } else {
                    // On the normal path the dialog closes before the filter is applied. The
                    // toolbar label colour and the stored selected position then follow the chosen
                    // filter.
                    dialog.dismiss()
                    fragment.applyFilter(position, filter.key)
                    val binding = fragment.binding!!
                    (binding.toolbar as SearchToolbar).setFilterLabelColorRes(filter.colorRes)
                    fragment.searchState().selectedPosition = position
                }
                Unit
            }

            2 -> {
                val player = second as PlayerProfileUiState
                val onLoadMoreClick = first as Function0<Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.skipping(changed and 1, (changed and 0x11) != 16)) {
                    // The two outcomes use separate replaceable groups, so switching between the
                    // spinner and the button replaces that part of the slot table instead of
                    // reusing the other's slots.
                    if (player.isLoadingMore) {
                        composer.startReplaceableGroup(-1848300812)
                        val modifier = Paddings.padding(Sizes.fillMaxWidth(emptyModifier, 1.0f), 14)
                        val measurePolicy = Boxes.measurePolicy(Alignments.center, false)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val locals = composer.currentLocals()
                        val materialized = ModifierMaterializer.materialize(composer, modifier)
                        val factory = NodeSetters.factory
                        // Caja con el indicador de progreso mientras se cargan más elementos
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposerKt.setNodeValue(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                        ComposerKt.setNodeValue(composer, locals, NodeSetters.setLocals)
                        ComposerKt.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                        ComposerKt.runNodeUpdate(composer, NodeSetters.update)
                        ComposerKt.setNodeValue(composer, materialized, NodeSetters.setModifier)
                        ProgressIndicators.circular(
                            0.0f,
                            0.0f,
                            0,
                            0,
                            61,
                            Colors.withAlpha(0.7f, ColorResources.colorResource(R.color.white, composer)),
                            0L,
                            composer,
                            null
                        )
                        // `end(true)` closes the node and `end(false)` closes the replaceable
                        // group opened for the spinner.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(-1848034119)
                        AcademyComposables.buttons.ActionButton(
                            StringResources.stringResource(R.string.academy_league_load_more, composer),
                            onLoadMoreClick,
                            composer,
                            384
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                val handlePointerEvent = first as Function1<Any?, Any?>
                val holder = second as ListItemGetter
                val composer = p1 as Composer
                composer.startReplaceableGroup(-102778667)
                // The coroutine scope and the scroll state are each created once and kept for the
                // lifetime of this call site.
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue === empty) {
                    rememberedValue = ComposerKt.createScope(composer)
                    composer.updateRememberedValue(rememberedValue)
                }
                val scope = rememberedValue as TaskScope
                rememberedValue = composer.rememberedValue()
                if (rememberedValue === empty) {
                    rememberedValue = ComposerKt.mutableStateOf(null)
                    composer.updateRememberedValue(rememberedValue)
                }
                val scrolls = rememberedValue as MutableState<Any?>
                // Wrapping the callback in updated state lets the pointer handler read the latest
                // callback without being rebuilt on every recomposition.
                val latestHandler = ComposerKt.rememberUpdatedState(handlePointerEvent, composer)
                val holderChanged = composer.changed(holder)
                rememberedValue = composer.rememberedValue()
                // The disposable effect's body is rebuilt only when `holder` changes or on first
                // composition. The effect itself is keyed on `holder`, so a new holder disposes
                // the old effect.
                if (holderChanged || rememberedValue === empty) {
                    rememberedValue = SwitchLambda(6, scrolls, holder)
                    composer.updateRememberedValue(rememberedValue)
                }
                ComposerKt.disposableEffect(
                    holder,
                    rememberedValue as Function1<Any?, Any?>,
                    composer
                )
                // The pointer handler is rebuilt when the scope, the holder or the updated-state
                // wrapper changes. Otherwise the same instance is passed to `pointerInput`.
                val changed = composer.changedInstance(scope) or composer.changed(holder) or
                    composer.changed(latestHandler)
                rememberedValue = composer.rememberedValue()
                if (changed || rememberedValue === empty) {
                    rememberedValue = PointerHandler(scope, scrolls, holder, latestHandler)
                    composer.updateRememberedValue(rememberedValue)
                }
                // `pointerInput` is keyed on `holder`, so its gesture handling restarts when the
                // holder changes.
                val pointerModifier = PointerInputModifiers.pointerInput(
                    emptyModifier,
                    holder,
                    rememberedValue as PointerInputEventHandler
                )
                composer.end(false)
                pointerModifier
            }

            4 -> {
                val charSequence = first as Spannable
                val handler = second as SpanHolder
                val spanInfo = p0 as SpanInfo
                val start = p1 as Int
                val end = p2 as Int
                val font = spanInfo.fontFamily
                // A missing weight falls back to `FontWeight.Default`, and a missing style falls
                // back to 0.
                val weight = spanInfo.fontWeight ?: FontWeight.Default
                val styles = spanInfo.fontStyle?.value ?: 0
                val synthesises = spanInfo.fontSynthesis?.value ?: 65535
                val fonts = handler.paragraph as ParagraphFonts
                val resolved = (fonts.resolver as FontResolver).resolve(font, weight, styles, synthesises)
                val typeface: Typeface
                // A resolution that is not a `FontResult` is wrapped in a `FontCache` chained to
                // the previous cache, and that cache replaces `fonts.cache`. A `FontResult`
                // supplies the typeface directly.
                if (resolved !is FontResult) {
                    val cached = fonts.cache
                    val result = FontCache(resolved, cached)
                    fonts.cache = result
                    typeface = result.typeface as Typeface
                } else {
                    typeface = resolved.value as Typeface
                }
                // The span covers `start` until `end` of the captured text, so each call styles
                // only the range it is given.
                charSequence.setSpan(TypefaceSpan(typeface, 1), start, end, 33)
                Unit
            }

            5 -> {
                val targetProvider = first as Function0<Any?>
                val modifierFactory = second as Function1<Any?, Any?>
                val composer = p1 as Composer
                composer.startReplaceableGroup(759876635)
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue === empty) {
                    // The target colour is derived once per call site, and reads of `derivedState`
                    // recompute whenever `targetProvider`'s inputs change.
                    rememberedValue = ComposerKt.derivedStateOf(targetProvider)
                    composer.updateRememberedValue(rememberedValue)
                }
                val derivedState = rememberedValue as State<*>
                rememberedValue = composer.rememberedValue()
                if (rememberedValue === empty) {
                    // The animation starts at the current target colour, so the first frame shows
                    // no jump.
                    val packed = (derivedState.value as Color).packed
                    val initial = Color(packed)
                    val converter = ColorDefaults.converter
                    val threshold = ColorDefaults.threshold
                    rememberedValue = AnimState(initial, converter, Color(threshold), 8)
                    composer.updateRememberedValue(rememberedValue)
                }
                val colorHolder = rememberedValue as AnimState<*, *>
                val holderChanged = composer.changedInstance(colorHolder)
                rememberedValue = composer.rememberedValue()
                if (holderChanged || rememberedValue === empty) {
                    // The effect body is rebuilt when the animation holder instance changes. The
                    // `launchedEffect` is keyed on `Unit`, so it is launched once for this
                    // composition and not relaunched.
                    rememberedValue = SearchStateLambda(derivedState, colorHolder, null, 24)
                    composer.updateRememberedValue(rememberedValue)
                }
                ComposerKt.launchedEffect(
                    composer,
                    Unit,
                    rememberedValue as Function2<Any?, Any?, Any?>
                )
                val colorOut = colorHolder.state
                val outChanged = composer.changed(colorOut)
                rememberedValue = composer.rememberedValue()
                if (outChanged || rememberedValue === empty) {
                    // Wraps the animated colour state in a provider. `modifierFactory` then
                    // receives a function to call rather than a fixed colour value.
                    rememberedValue = ScrollBuilder(colorOut, 4)
                    composer.updateRememberedValue(rememberedValue)
                }
                // The returned modifier is whatever `modifierFactory` builds, and the replaceable
                // group is closed before it is returned.
                val result = modifierFactory.invoke(rememberedValue as Function0<Any?>) as Modifier
                composer.end(false)
                result
            }

            else -> {
                val content = first as Function1<Any?, Any?>
                val listHolder = second as ListHolder
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.skipping(changed and 1, (changed and 0x11) != 16)) {
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === empty) {
                        // One `ListBuilder` is remembered for this call site and reused on every
                        // recomposition.
                        rememberedValue = ListBuilder()
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val builder = rememberedValue as ListBuilder
                    // The entries are cleared before `content` refills them, so items from the
                    // previous composition do not accumulate.
                    builder.entries.clear()
                    content.invoke(builder)
                    builder.Content(listHolder, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
