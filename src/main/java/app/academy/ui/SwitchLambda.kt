/*
 * Bundles many unrelated small actions into one callable object whose integer caseId picks which
 * action runs when it is invoked, with up to three captured values cast to the types that branch
 * expects. The branches cover several jobs: bottom sheet expand and dismiss, billing result
 * handling, clearing the search toolbar, paging and bring-into-view layout work, the sort-mode
 * toggle on the element list, a reactivity-series detail dialog, and saving a new section order.
 * Each branch reads only its own three arguments. Some branches share state with their callers
 * through mutable holders such as Ref.IntRef, FloatState or the billing manager's fields, so the
 * caller sees those changes after invoke returns.
 */
package app.academy.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsLogger
import app.fragments.ElementListFragment
import app.tables.AtomicTypeData
import app.tables.ElementDataTables
import app.util2.ClickExtensions
import app.util2.ViewExtensions
import ui.ElementListAdapter2
import ui.SpannableViewHolder
import billing.BillingManager
import billing.BillingTask2
import com.android.billingclient.api.BillingClient
import coroutine.state.ScopeState
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.GlowButton
import garsafen.lorrovel.ui.custom.InfoSymbolTextView
import garsafen.lorrovel.ui.custom.SearchToolbar
import app.academy.ui.SheetValue

/**
 * Holds three untyped arguments plus a case number and acts as a no-argument function. invoke
 * casts the arguments according to caseId, so building an instance with arguments of the wrong
 * types fails with ClassCastException only when it is invoked, not when it is constructed.
 */
class SwitchLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val caseId: Int,
) : () -> Any? {

    /**
     * Fixes caseId to 7 for composer state providers, so callers need not pass the number. The
     * fourth parameter is not stored.
     */
    constructor(
        stateProvide: ComposerHolder,
        providedState: SlotHolder,
        providedValue: SlotTableHolder,
        provider: ProviderHolder,
    ) : this(stateProvide, providedState, providedValue, 7)

    /**
     * Swaps the order of its inputs, so the scope given second becomes thirdArg. This matches
     * branches such as 0 and 1, which read the scope from the third slot.
     */
    constructor(firstArg: Any?, scope: CoroutineScope, secondArg: Any?, caseId: Int) :
        this(firstArg, secondArg, scope, caseId)

    /**
     * Runs exactly one branch per call, chosen by caseId. Its return value is whatever that branch
     * produces: Boolean, Unit, a built result object, or null.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val sheetState0 = firstArg as SheetHolder
                val insets0 = secondArg as SheetHolder
                val scope0 = thirdArg as CoroutineScope
                // The expand is launched only if the sheet state's draggable state accepts the
                // move to Expanded. The branch returns true either way.
                if (sheetState0.draggableState.confirmValueChange(SheetValue.Expanded)) {
                    scope0.launch { insets0.expand() }
                }
                true
            }

            1 -> {
                val stateBeforeLaunch = firstArg as ActionsHolder
                val isSheetVisible = secondArg as FloatState
                val sheetScope = thirdArg as CoroutineScope
                // The visibility flag is cleared at once, without waiting for the launched dismiss
                // coroutine to finish.
                if (stateBeforeLaunch.isShown()) {
                    sheetScope.launch { stateBeforeLaunch.dismiss() }
                    isSheetVisible.setValue(false)
                }
                Unit
            }

            2 -> {
                val adapter = firstArg as ElementListHolder
                val text = secondArg as ResultHolder
                val list = thirdArg as ListHolder
                // Hands the billing response and list straight to the adapter's onResponse and
                // returns whatever that call returns.
                adapter.onResponse(text, list)
            }

            3 -> {
                val adapter = firstArg as PurchasesListener
                val text = secondArg as ResultHolder
                val list = thirdArg as List<PurchaseHolder>?
                adapter.onUpdated(text, list)
            }

            // Handles a purchases-updated callback. It reads and clears the manager's pending
            // session first, so a later callback in the same flow never sees a stale value. The
            // saved copy is used only for the failure notices below.
            4 -> {
                val manager = firstArg as BillingManager
                val result = secondArg as ResultHolder
                val purchases = thirdArg as List<PurchaseHolder>?

                val pendingSku = manager.pendingSession
                manager.pendingSession = null

                when (result.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        val wasPurchasing = manager.isPurchasing
                        var handledOurSku = false
                        // Primary SKUs are checked before secondary ones, so a purchase whose
                        // product ids fall in both sets is handled once, as a primary purchase.
                        purchases?.forEach { p ->
                            when {
                                p.productIds().any { it in BillingManager.primarySkus } -> {
                                    manager.handlePrimaryPurchase(p, wasPurchasing, "fresh_purchase")
                                    handledOurSku = true
                                }

                                p.productIds().any { it in BillingManager.secondarySkus } -> {
                                    manager.handleSecondaryPurchase(p, wasPurchasing, "fresh_purchase")
                                    handledOurSku = true
                                }
                            }
                        }
                        // Runs only when a purchase was in progress and no purchase matched either
                        // SKU set. The reason becomes "null" for a null list, "empty" for an empty
                        // one, and "unknown_sku" otherwise.
                        if (!handledOurSku && wasPurchasing) {
                            val reason = when {
                                purchases == null -> "null"
                                purchases.isEmpty() -> "empty"
                                else -> "unknown_sku"
                            }
                            "⚠️ OK without our purchases: ".plus(reason)
                            BillingManager.trace("onPurchasesUpdated")

                            AnalyticsLogger.logEvent(
                                "purchases_updated_empty", (manager.analyticsParams["month"] as String?) ?: "", (manager.analyticsParams["mainId"] as String?) ?: "UNKNOWN",
                                (manager.analyticsParams["screenId"] as String?) ?: "UNKNOWN", extra = reason
                            )

                            // Clears the purchasing flag before the follow-up task is posted 800
                            // ms later, so the task runs with no purchase marked as active.
                            manager.isPurchasing = false

                            manager.handler.postDelayed(BillingTask2(manager, 1), 800)
                        }
                    }

                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        manager.logResult(result.responseCode, "cancel", result.debugMessage ?: "")
                        // The cancel survey is shown only while the stored flag is false or
                        // absent. Once the flag is true, a short message is shown instead.
                        val prefs = manager.context.getSharedPreferences("repo_questions_prefs_10022026", Context.MODE_PRIVATE)
                        val show1 = prefs.getBoolean("repo_questions_show", false)
                        if (!show1) {
                            // Falls back to "unknown_sku" when analyticsParams has no "month"
                            // entry.
                            manager.cancelSurvey.show(manager.analyticsParams["month"] as String? ?: "unknown_sku")
                        } else {
                            ViewExtensions.showMessage(manager.context, R.string.gp7, false)
                        }
                    }

                    // An item that is already owned is treated as a restore. Both waiting flags
                    // are cleared before finishWith runs.
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        BillingManager.trace("onPurchasesUpdated")
                        AnalyticsLogger.logEvent("already_owned", (manager.analyticsParams["month"] as String?) ?: "", (manager.analyticsParams["mainId"] as String?) ?: "UNKNOWN", (manager.analyticsParams["screenId"] as String?) ?: "UNKNOWN")
                        manager.isAwaitingResult = false
                        manager.isPurchasing = false
                        manager.finishWith("restore", null)
                    }

                    -1 -> {
                        AnalyticsLogger.logEvent("service_disconnected", (manager.analyticsParams["month"] as String?) ?: "", (manager.analyticsParams["mainId"] as String?) ?: "UNKNOWN", (manager.analyticsParams["screenId"] as String?) ?: "UNKNOWN")
                        manager.isAwaitingResult = false
                        manager.isPurchasing = false
                        manager.reconnect()
                        if (pendingSku != null) {
                            manager.notifyFailure(pendingSku, result.responseCode)
                        }
                    }

                    else -> {
                        // Any other response code is logged as "fail". A failure is reported only
                        // if a pending session existed.
                        manager.logResult(result.responseCode, "fail", result.debugMessage ?: "")
                        if (pendingSku != null) {
                            manager.notifyFailure(pendingSku, result.responseCode)
                        }
                    }
                }
                Unit
            }

            5 -> {
                val view = firstArg as SearchToolbar
                val query = secondArg as String?
                val context = thirdArg as Context
                (view.binding.searchField as EditText).setText("")
                query?.let { ViewExtensions.processText(context, it) }
                view.onClear.invoke()
                Unit
            }

            6 -> {
                val resultState = firstArg as ScopeHolder
                val innerScope = secondArg as ScopeState
                val coroutineScope = thirdArg as ScopeValue

                // Reads the current values of both states at invocation time and combines them
                // with the scope value into a new ScopeResult. Nothing is cached between calls.
                val innerState = resultState.getValue() as ScopeValue2

                val innerState1 = innerScope.position.rangeState.getValue() as ItemRange

                ScopeResult(innerScope, innerState, coroutineScope, ScopeHelper(innerState1, innerState))
            }

            7 -> {
                val stateProvide = firstArg as ComposerHolder
                val providedState = secondArg as SlotHolder
                val providedValue = thirdArg as SlotTableHolder

                // Swaps in the provided slot, table and cleared indices and extras, then restores
                // them in nested finally blocks. Because of this, the composer's current slot,
                // slot table, group indices, extras and enabled flag return to their earlier
                // values even when an exception leaves the block.
                val composerImpl = stateProvide.slotState
                val state2 = composerImpl.currentSlot
                try {
                    composerImpl.currentSlot = providedState
                    val prevProviders = stateProvide.slotTable
                    val prevProvidersChanged = stateProvide.groupIndices
                    val prevFlags = stateProvide.extras
                    try {
                        stateProvide.groupIndices = null
                        stateProvide.extras = null
                        stateProvide.slotTable = providedValue

                        val wasEnabled = composerImpl.enabled
                        try {
                            composerImpl.enabled = false
                            throw NullPointerException()
                        } finally {
                            composerImpl.enabled = wasEnabled
                        }
                    } finally {
                        stateProvide.slotTable = prevProviders
                        stateProvide.groupIndices = prevProvidersChanged
                        stateProvide.extras = prevFlags
                    }
                } finally {
                    composerImpl.currentSlot = state2
                }
            }

            8 -> {
                val compositionKey = firstArg as PagerHolder?
                val state3 = secondArg as PagerScope
                val state4 = thirdArg as PagerKey

                // When a key is given, the pager first moves by the distance from its current
                // position to that key's index. For example, index 5 with position 2 moves by 3. A
                // null key leaves the position unchanged.
                compositionKey?.let { state3.moveBy(state3.indexOf(it) - state3.position) }
                val actualPages = state3.collectPages(null, state3.position, null)
                val pageBeforeOrAfter = actualPages.lastOrNull()?.key

                // The key of the last actual page is used to fetch the pinned pages that follow
                // it. When there are no actual pages, null is passed instead.
                var currentPinnedPage = state4.pagesFor(pageBeforeOrAfter)
                if (pageBeforeOrAfter != null && currentPinnedPage.isNotEmpty()) {
                    // the first returned page takes over the key of the last actual page
                    val firstPage = currentPinnedPage.first()
                    currentPinnedPage = listOf(PageInfo(firstPage.index, null, pageBeforeOrAfter)) + currentPinnedPage.drop(1)
                }

                // The returned list holds the actual pages first, followed by the pinned pages.
                val pages = actualPages + currentPinnedPage

                PageResult(pages)
            }

            9 -> {
                val receiver = firstArg as BoundsOwner
                // A null local bounds makes the whole branch return null. Otherwise the translated
                // box is returned.
                val boundingBox = BoundsOwner.localBounds(receiver, secondArg as LayoutCoords, thirdArg as BoundsProvider)
                if (boundingBox != null) {
                    val scrollNode = receiver.scrollNode
                    // A zero packed container size only triggers a report. The code still goes on
                    // to compute the offset.
                    if (PackedSizes.areEqual(scrollNode.containerSize, 0L)) {
                        Checks.reportError("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // xor with the sign bits of both packed floats negates the offset
                    boundingBox.translate(scrollNode.offsetFor(boundingBox, scrollNode.containerSize, 0L) xor -0x7fffffff80000000L)
                } else {
                    null
                }
            }

            10 -> {
                val adapter = firstArg as Ref.IntRef
                val sortAdapter = secondArg as ElementListAdapter2
                val sortFragment = thirdArg as ElementListFragment
                // Steps the shared sort mode through 0, 1, 2 and back to 0. For example, 2 becomes
                // 3 and is reset to 0, so the icon returns to ic_sort_sort. The caller's IntRef
                // keeps the new mode for the next click.
                adapter.element += 1
                val list = adapter.element
                if (list > 2) adapter.element = 0

                sortAdapter.setSortMode(adapter.element)
                val listBinding = sortFragment.listBinding
                (listBinding!!.recyclerView as RecyclerView).scrollToPosition(0)
                val iconId = when (adapter.element) {
                    0 -> R.drawable.ic_sort_sort
                    1 -> R.drawable.ic_sort_asc
                    2 -> R.drawable.ic_sort_desc
                    else -> 0
                }

                val ibSort = sortFragment.listBinding!!.sortButton as AppCompatImageButton

                val resources = sortFragment.resources
                val context2 = sortFragment.context
                // The theme is taken from the fragment's context, and it is null when the fragment
                // has no context.
                ibSort.setImageDrawable(DrawableLoader.getDrawable(resources, iconId, context2?.theme))
            }

            11 -> {
                val onClick = firstArg as (Enum<*>) -> Any?
                val selected = secondArg as Enum<*>
                val isExpanded = thirdArg as FloatState
                // Passes the chosen entry to the callback first and then collapses the menu by
                // setting the flag to false.
                onClick.invoke(selected)
                isExpanded.setValue(false)
            }

            13 -> {
                val coroutineScope = firstArg as LifecycleHolder
                val lifecycle = secondArg as SharedCounterHolder
                val observer = thirdArg as Ref.IntRef
                // Releases the holder before adjusting the shared counter.
                coroutineScope.release()
                val counter = lifecycle.counter as AtomicInteger
                val expected = observer.element
                var current: Int
                // decrements the counter only while bits 27..30 still hold the expected value
                do {
                    current = counter.get()
                } while (!counter.compareAndSet(current, if (((current ushr 27) and 0xf) == expected) current - 1 else current))
                Unit
            }

            14 -> {
                val spannable = firstArg as SpannableViewHolder
                val polysymbols = secondArg as ActivityItem
                val text = thirdArg as String
                val currentSymbol = polysymbols.elementIndex
                val potential = polysymbols.potential
                val context = spannable.itemView
                // Adds a plus sign only to positive values. For example, 0.34 gives "+0.34", -2.0
                // gives "-2.0", and 0.0 gives "0.0".
                val potentialStr = if (potential > 0f) "+$potential" else potential.toString()

                // Rounds the table mass to four decimals and drops trailing zeros. For example,
                // "4.002602" gives 4.0026 and "12.0" gives "12". Zero is special-cased to "0". A
                // string that does not parse as a double gives an empty string.
                val cleanMass = ElementDataTables.masses[currentSymbol].toDoubleOrNull()?.let {
                    val bd = BigDecimal(it).setScale(4, RoundingMode.HALF_UP)
                    val stripped = if (bd.signum() == 0) BigDecimal.ZERO.setScale(0) else bd.stripTrailingZeros()
                    stripped.toPlainString()
                } ?: "" // fallback для нестандартных значений

                val v = LayoutInflater.from(context.context).inflate(R.layout.dialog_activity_series, null, false)
                // i always holds the id of the view being looked up, so if any required view is
                // missing, the exception thrown at the end names that view.
                var i = R.id.backBtn
                val backBtn: GlowButton? = ViewBindings.findChildViewById(v, i)
                if (backBtn != null) {
                    i = R.id.bgColor
                    val bgColor: View? = ViewBindings.findChildViewById(v, i)
                    if (bgColor != null) {
                        i = R.id.data1
                        val data1: TextView? = ViewBindings.findChildViewById(v, i)
                        if (data1 != null) {
                            i = R.id.data2
                            val data2: TextView? = ViewBindings.findChildViewById(v, i)
                            if (data2 != null) {
                                i = R.id.data3
                                val data3: TextView? = ViewBindings.findChildViewById(v, i)
                                if (data3 != null) {
                                    i = R.id.divider1
                                    val divider1: View? = ViewBindings.findChildViewById(v, i)
                                    if (divider1 != null) {
                                        i = R.id.divider2
                                        val divider2: View? = ViewBindings.findChildViewById(v, i)
                                        if (divider2 != null) {
                                            i = R.id.elMass
                                            val elMass: TextView? = ViewBindings.findChildViewById(v, i)
                                            if (elMass != null) {
                                                i = R.id.elNameTv
                                                val elNameTv: TextView? = ViewBindings.findChildViewById(v, i)
                                                if (elNameTv != null) {
                                                    i = R.id.elNumber
                                                    val elNumber: TextView? = ViewBindings.findChildViewById(v, i)
                                                    if (elNumber != null) {
                                                        i = R.id.g1
                                                        // g1 is the only lookup that is not checked for
                                                        // null, so a layout without it still opens the
                                                        // dialog.
                                                        val g1: ImageView? = ViewBindings.findChildViewById(v, i)
                                                        i = R.id.reactivityDescrIv1
                                                        val reactivityDescrIv1: AppCompatImageView? = ViewBindings.findChildViewById(v, i)
                                                        if (reactivityDescrIv1 != null) {
                                                            i = R.id.reactivityDescrIv2
                                                            val reactivityDescrIv2: AppCompatImageView? = ViewBindings.findChildViewById(v, i)
                                                            if (reactivityDescrIv2 != null) {
                                                                i = R.id.reactivityDescrIv3
                                                                val reactivityDescrIv3: AppCompatImageView? = ViewBindings.findChildViewById(v, i)
                                                                if (reactivityDescrIv3 != null) {
                                                                    i = R.id.readHeaderContainer
                                                                    val readHeaderContainer: ConstraintLayout? =
                                                                        ViewBindings.findChildViewById(v, i)
                                                                    if (readHeaderContainer != null) {
                                                                        i = R.id.symbolTv
                                                                        val symbolTv: InfoSymbolTextView? = ViewBindings.findChildViewById(v, i)
                                                                        if (symbolTv != null) {
                                                                            i = R.id.verD0
                                                                            val verD0: View? = ViewBindings.findChildViewById(v, i)
                                                                            if (verD0 != null) {
                                                                                val builder = AlertDialog.Builder(context.context)
                                                                                builder.setView(v)
                                                                                val dialog = builder.create()
                                                                                val window = dialog.window!!
                                                                                val attributes = dialog.window!!.attributes
                                                                                // -1 is MATCH_PARENT, so the dialog fills the
                                                                                // window. The transparent background below lets the
                                                                                // layout's own background show.
                                                                                attributes.width = -1
                                                                                attributes.height = -1
                                                                                window.attributes = attributes
                                                                                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                                                                dialog.show()

                                                                                // Фон
                                                                                bgColor.setBackgroundColor(
                                                                                    AtomicTypeData.colors[currentSymbol]
                                                                                )
                                                                                // The same per-element color from AtomicTypeData
                                                                                // tints both paints of the back button. invalidate
                                                                                // makes it redraw with that color.
                                                                                val textColor = AtomicTypeData.colors[currentSymbol]
                                                                                backBtn.fillPaint.setColor(textColor)
                                                                                backBtn.glowPaint.setColor(textColor)
                                                                                backBtn.invalidate()

                                                                                symbolTv.text = AtomicTypeData.symbols[currentSymbol]
                                                                                elNameTv.text = spannable.elementStrings.names[currentSymbol]
                                                                                // Молярная масса
                                                                                elMass.text = Html.fromHtml("<b>%s</b> <small>%s</small>".format(cleanMass, context.context.getString(R.string.read_gramm_moll)), 0, null, null)

                                                                                // Element indices start at 0, so index 0 is shown as
                                                                                // element number 1.
                                                                                elNumber.text = (currentSymbol + 1).toString()
                                                                                data1.setText(spannable.formatText(R.string.half_reaction, text), TextView.BufferType.SPANNABLE)
                                                                                data2.setText(spannable.formatText(R.string.potential, "$potentialStr ${context.context.getString(R.string.electrohim_me_napr_volt)}"))

                                                                                // A click anywhere on the root view closes the
                                                                                // dialog.
                                                                                ClickExtensions.setOnClick(v) { dialog.dismiss() }

                                                                                // Picks the first band the potential falls into. For
                                                                                // example, -3.0 gives cold water with one icon, and
                                                                                // -2.0 gives acid and steam with two icons. Exactly
                                                                                // 0.337 gets its own text, while any other
                                                                                // non-negative value gets strong acids. Only NaN
                                                                                // reaches the else branch.
                                                                                val resources: Pair<Int, IntArray> = when {
                                                                                    potential <= -2.886f -> Pair(R.string.act_series_cold_water, intArrayOf(R.drawable.ic_el_activity_cold_water))
                                                                                    potential <= -2.363f -> Pair(R.string.act_series_boiling_water, intArrayOf(R.drawable.ic_el_activity_long_time_cold_water, R.drawable.ic_el_activity_fast_time_hot_water, R.drawable.ic_el_activity_acid))
                                                                                    potential <= -1.663f -> Pair(R.string.act_series_acid_steam, intArrayOf(R.drawable.ic_el_activity_acid, R.drawable.ic_el_activity_steam))
                                                                                    potential <= -0.88f -> Pair(R.string.act_series_min_acids, intArrayOf(R.drawable.ic_el_activity_acid_mineral))
                                                                                    potential < 0.0f -> Pair(R.string.act_series_acids_poor_steam, intArrayOf(R.drawable.ic_el_activity_acid, R.drawable.ic_el_activity_bad_steam))
                                                                                    potential == 0.337f -> Pair(R.string.act_series_slowly_air, intArrayOf(R.drawable.ic_el_activity_long_time_wind))
                                                                                    potential >= 0.0f -> Pair(R.string.act_series_strong_acids, intArrayOf(R.drawable.ic_el_activity_acid))
                                                                                    else -> Pair(0, intArrayOf(0))
                                                                                }

                                                                                val reactRes = resources.second

                                                                                // Index 0 gets a dash placeholder and a dark text
                                                                                // color, and no reactivity icons are shown for it.
                                                                                if (currentSymbol == 0) {
                                                                                    data3.text = "----"
                                                                                    data3.setTextColor(ContextCompat.getColor(context.context, R.color.read_text_color_dark))
                                                                                } else {
                                                                                    val string = context.context.getString(resources.first)
                                                                                    data3.setText(spannable.formatText(R.string.rs0, string))

                                                                                    // Only as many icon views are made visible as the
                                                                                    // chosen band supplies, at most three. The remaining
                                                                                    // views keep the visibility set in the layout.
                                                                                    val react0 = reactRes.getOrNull(0)
                                                                                    if (react0 != null) {
                                                                                        reactivityDescrIv1.visibility = View.VISIBLE
                                                                                        reactivityDescrIv1.setImageResource(react0)
                                                                                    }
                                                                                    val react1 = reactRes.getOrNull(1)
                                                                                    if (react1 != null) {
                                                                                        reactivityDescrIv2.visibility = View.VISIBLE
                                                                                        reactivityDescrIv2.setImageResource(react1)
                                                                                    }

                                                                                    val react2 = reactRes.getOrNull(2)
                                                                                    if (react2 != null) {
                                                                                        reactivityDescrIv3.visibility = View.VISIBLE
                                                                                        reactivityDescrIv3.setImageResource(react2)
                                                                                    }
                                                                                }
                                                                                // Returns from invoke here, so the missing-view
                                                                                // exception below is reached only when a required
                                                                                // lookup fails.
                                                                                return Unit
                                                                            } else {
                                                                                i = R.id.verD0
                                                                            }
                                                                        } else {
                                                                            i = R.id.symbolTv
                                                                        }
                                                                    } else {
                                                                        i = R.id.readHeaderContainer
                                                                    }
                                                                } else {
                                                                    i = R.id.reactivityDescrIv3
                                                                }
                                                            } else {
                                                                i = R.id.reactivityDescrIv2
                                                            }
                                                        } else {
                                                            i = R.id.reactivityDescrIv1
                                                        }
                                                    } else {
                                                        i = R.id.elNumber
                                                    }
                                                } else {
                                                    i = R.id.elNameTv
                                                }
                                            } else {
                                                i = R.id.elMass
                                            }
                                        }
                                    }
                                } else {
                                    i = R.id.data3
                                }
                            }
                        }
                    }
                }
                // Turns the last looked-up id into its resource name for the error message.
                val m = v.resources.getResourceName(i)
                throw NullPointerException("Missing required view with ID: ".plus(m))
            }

            15 -> {
                val requesterModifierNode = firstArg as RunnerOwner
                val rectLocal = secondArg as RunnerState
                val localRect = thirdArg as RunnerRequest
                val unit = Unit

                // Works through pending requests from the end of the vector. Each request whose
                // bounds are null or already visible is removed, and its waiting coroutine is
                // resumed with Unit. The loop stops at the first request that is still off screen
                // or when the vector is empty.
                val requests = requesterModifierNode.requests
                while (true) {
                    val queue = requests.vector
                    var size = queue.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val entry = (queue.content[size] as PendingRequest).bounds.invoke()

                    if (entry != null && !RunnerOwner.isVisible(requesterModifierNode, entry, 0L, 0L, 3)) {
                        break
                    }
                    val current = requests.vector
                    (current.removeAt(current.size - 1) as PendingRequest).continuation.resume(unit)
                }

                // Focus tracking stops once the focused bounds are reported visible. Null focused
                // bounds leave tracking on.
                if (requesterModifierNode.trackFocusedBounds) {
                    val focusedRect = requesterModifierNode.focusedBoundsProvider.invoke()
                    if (focusedRect != null && RunnerOwner.isVisible(requesterModifierNode, focusedRect, 0L, 0L, 3)) {
                        requesterModifierNode.trackFocusedBounds = false
                    }
                }

                // Stores the newly computed bounds in the runner state for the caller to read.
                rectLocal.rect = RunnerOwner.computeBounds(requesterModifierNode, localRect, 0L)

                unit
            }

            else -> {
                // Any caseId without its own branch runs this branch. It saves the section order
                // chosen in the dialog. The keys replace the adapter's order list, and
                // adapter.data is then rearranged to match.
                val screen = firstArg as ReadSettingsView
                val state = secondArg as SectionListState
                val dialog = thirdArg as AlertDialog
                val adapter = screen.orderAdapter
                // Copies the keys in the dialog's current order. Clearing and refilling the same
                // order list keeps any reference the adapter already holds to it.
                val keys = state.items.map { it.key }
                val order = adapter.order
                order.clear()
                order.addAll(keys)
                // moves every item to its place in the new order; the first two rows stay fixed
                order.forEachIndexed { index, key ->
                    val target = index + 2
                    // Scans data positions 2 through order.size + 1, so data must hold at least
                    // order.size + 2 items. For example, with [h0, h1, B, A] and keys [A, B], A
                    // moves from 3 to 2, and then B is already at 3.
                    for (offset in 0 until order.size) {
                        val from = 2 + offset
                        if (adapter.data[from].key == key && target != from) {
                            val item = adapter.data.removeAt(from)
                            adapter.data.add(target, item)
                            // Sends one move notice and a change notice for both positions, so the
                            // RecyclerView animates the move and rebinds both rows.
                            adapter.notifyItemMoved(from, target)
                            adapter.notifyItemRangeChanged(from, 1, null)
                            adapter.notifyItemRangeChanged(target, 1, null)
                        }
                    }
                }
                // The dialog is dismissed only after every move is done. A confirmation message is
                // then shown using the screen's root context.
                dialog.dismiss()
                val context = ((screen.binding as ReadSettingsBinding).root as FrameLayout).context
                ViewExtensions.showMessage(context, R.string.note_read_save, false)
                Unit
            }
        }
    }
}
