/*
 * Runs one of many small actions chosen by an integer id. Each TaskRunner stores a taskId and two
 * untyped arguments, and invoke casts those arguments to the types the chosen branch expects
 * before running that branch. The two secondary constructors fix ids 9 and 5 and put their
 * arguments in the slots those branches read. Branches range from UI callbacks (opening items,
 * closing dialogs, clearing state) to composition slot tracing and text-magnifier positioning. An
 * id paired with the wrong arguments fails only when invoke reaches the cast.
 */
package app.dispatch3

import actions.DialogClickListener
import analytics.Analytics
import app.navigation.OnboardingScreens
import anchoring.PositionAnchor
import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.textclassifier.TextClassification
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.e2_2
import androidx.lifecycle.a1_2
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import callbacks.ItemClickCallback
import channels.ValueSink
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import conversions.Conversion
import drawing.DrawScopeNode
import drawing.NodeLookups
import editing.HandleKind
import elementinfo.ReadSectionHolder
import elementinfo.ShellSectionHolder
import elements.ElementKinds
import events.Event
import events.EventSource
import formatting.ConfigFormatter
import frames.FrameCollector
import geometry.PackedOffset
import infoactions.InfoAction
import intents.IntentExtras
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layout.Coordinates
import layout.ProvidedValues
import mathutil.OffsetRounding
import garsafen.lorrovel.R
import garsafen.lorrovel.models.TableItem
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import metrics.DisplayUnits
import nodes.LocalConsumer
import nodes.MeasuredNode
import nodes.OutlineNode
import notify.Toasts
import offers.OfferController
import options.OptionItem
import prompts.PromptController
import reading.ReadItem
import sections.Section
import selection.MagnifierOwner
import selection.SelectionController
import sheets.SheetController
import slots.ObserverHolder
import slots.SlotGroups
import traces.SlotLocation
import traces.TraceRequest
import traces.TraceResult
import ui.ConversionRow
import ui.EntryAdapter
import ui.EntryHolder
import ui.IsotopeAdapter
import ui.IsotopeHolder
import ui.SectionAdapter
import ui.SectionHolder
import ui.TableItemRow
import units.PackedIntOffset
import units.PackedIntSize
import viewutil.CircleNucleusBinding
import viewutil.ClickUtils

/**
 * Unchecked casts to function and MutableState types are needed in many branches because firstArg
 * and secondArg are stored as Any?, so the suppression covers the whole class.
 */
@Suppress("UNCHECKED_CAST")
class TaskRunner(
    @JvmField val taskId: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : () -> Any? {

    /**
     * The scope goes into firstArg and the block into secondArg, matching what launchUndispatched
     * reads.
     */
    constructor(receiver: CoroutineScope, `this`: suspend () -> Unit) : this(
        taskId = 9,
        firstArg = receiver,
        secondArg = `this`,
    )

    /**
     * The order is swapped: state becomes firstArg and action becomes secondArg, which is the
     * order hideAndRun reads them in.
     */
    constructor(action: () -> Any?, state: MutableState<Boolean>) : this(
        taskId = 5,
        firstArg = state,
        secondArg = action,
    )

    /**
     * Any taskId above 21, or negative, falls through to BoundAction (the element page's shell dialog, 22, and locked row's paywall).
     */
    override fun invoke(): Any? {
        // Ids 3 and 15 have no branch here, so they also reach the else arm, as do ids outside
        // 0..21.
        return when (taskId) {
            0 -> anchorPosition()
            1 -> notifyEventListener()
            2 -> openClassificationIntent()
            4 -> invokeWithOption()
            5 -> hideAndRun()
            // The Activity argument may be null here.
            6 -> OnboardingScreens.finishOnboarding(firstArg as Context, secondArg as Activity?)
            7 -> traceSlotOwner()
            8 -> sendToSink()
            9 -> launchUndispatched()
            10 -> magnifierCenter()
            11 -> openTableItem()
            12 -> openSection()
            13 -> selectConversion()
            14 -> openEntry()
            16 -> updateOutline()
            17 -> readLocalValue()
            18 -> oneThirdHeight()
            19 -> closeOffer()
            20 -> closeSheet()
            21 -> closePrompt()
            else -> callbacks.BoundAction(taskId, firstArg, secondArg).invoke()
        }
    }

    /**
     * Gets the coordinates lazily from the supplier in secondArg, asks the anchor for its position
     * in them, rounds to integer pixels, and wraps the result as a packed integer offset.
     */
    private fun anchorPosition(): PackedIntOffset {
        val coordinates = (secondArg as () -> Any?).invoke() as Coordinates
        val position = OffsetRounding.round((firstArg as PositionAnchor).positionIn(coordinates))
        return PackedIntOffset(position)
    }

    /**
     * Whatever listener the source holds at call time receives the event.
     */
    private fun notifyEventListener() {
        val source = firstArg as EventSource
        val event = secondArg as Event
        source.listener.invoke(event)
    }

    /**
     * Wraps the classification's intent in a PendingIntent and fires it. The request code is the
     * text's hashCode, or 0 when the text is null, so classifications of equal text share a
     * request code.
     */
    private fun openClassificationIntent() {
        val context = firstArg as Context
        val classification = secondArg as TextClassification
        val text = classification.text
        val pendingIntent = PendingIntent.getActivity(
            context,
            text?.hashCode() ?: 0,
            classification.intent,
            201326592,
        )
        // On API 34 and up, the send passes a Bundle built from basic ActivityOptions through
        // e2_2.t, and a CanceledException is caught so the call returns normally. Below 34, the
        // plain send has no catch, so a cancellation propagates to the caller.
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                pendingIntent.send(e2_2.t(ActivityOptions.makeBasic()).toBundle())
            } catch (e: PendingIntent.CanceledException) {
                Objects.toString(pendingIntent)
                e.toString()
            }
        } else {
            pendingIntent.send()
        }
    }

    /**
     * The callback gets only the option's value, not the OptionItem itself.
     */
    private fun invokeWithOption() {
        val callback = firstArg as (Any?) -> Any?
        val option = secondArg as OptionItem
        callback.invoke(option.value)
    }

    /**
     * The state is set to false before the action runs, so the action already sees the cleared
     * flag.
     */
    private fun hideAndRun() {
        val action = secondArg as () -> Any?
        (firstArg as MutableState<Any?>).value = false
        action.invoke()
    }

    /**
     * Finds where a target object sits in the composition's slot store, then builds a trace of
     * frames for that spot. Groups are scanned in index order, and the group's node is checked
     * before its slots. A holder whose wrapped field is the target also counts as a match. The
     * first match ends the search, and no match gives an empty TraceResult.
     */
    private fun traceSlotOwner(): TraceResult {
        val composition = (firstArg as TraceRequest).composition
        val store = composition.slotStore
        val target = secondArg
        val reader = store.openReader()
        var location: SlotLocation? = null
        // The reader is closed in finally, so it is released even if the scan throws.
        try {
            var group = 0
            // find the first group whose node or one of whose slots holds the target
            search@ while (group < store.groupCount) {
                if (reader.isNode(group)) {
                    val node = reader.node(group)
                    if (node === target || (node as? ObserverHolder)?.wrapped === target) {
                        // A null slot marks a match on the group's node rather than on one of its
                        // slots.
                        location = SlotLocation(group, null)
                        break@search
                    }
                }
                val groups = reader.groups
                val start = SlotGroups.slotStart(groups, group)
                val next = group + 1
                // The slot count is the next group's entry at index next * 5 + 4 minus this
                // group's start. The last group uses the reader's total slot count instead. For
                // example, a start of 10 and groups[19] = 14 for group 2 give 4 slots.
                val slotCount = (if (next < reader.groupCount) groups[next * 5 + 4] else reader.slotCount) - start
                for (slot in 0 until slotCount) {
                    val value = reader.slot(group, slot)
                    if (value === target || (value as? ObserverHolder)?.wrapped === target) {
                        location = SlotLocation(group, slot)
                        break@search
                    }
                }
                group = next
            }
        } finally {
            reader.close()
        }

        val frames: List<Any?> = if (location != null) {
            val group = location.group
            val slot = location.slot
            // A second reader is opened because the search reader is already closed. It is also
            // closed in finally.
            val traceReader = store.openReader()
            val collected = try {
                FrameCollector.collect(traceReader, group, slot)
            } finally {
                traceReader.close()
            }
            // The composition's parent frames are appended after the frames collected for the
            // matched location.
            collected + composition.parentFrames()
        } else {
            emptyList()
        }
        return TraceResult(frames)
    }

    private fun sendToSink() {
        (firstArg as ValueSink).accept(secondArg)
    }

    private fun launchUndispatched() {
        val scope = firstArg as CoroutineScope
        val block = secondArg as suspend () -> Unit
        // UNDISPATCHED runs the block on the calling thread immediately until its first
        // suspension, rather than first scheduling it on the scope's dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { block() }
    }

    /**
     * Computes the magnifier center. Horizontally, it is the drag x clamped to the extent of the
     * handle's line; vertically, it is the middle of that line. Missing drag, empty text, no
     * handle, no field state, no layout or no transformed text each leave the unspecified value.
     */
    private fun magnifierCenter(): PackedOffset {
        val manager = firstArg as SelectionController
        // Only the high 32 bits of this packed size are used below, in the distance test.
        val size = ((secondArg as MutableState<*>).value as PackedIntSize).packed
        val dragPosition = manager.dragPosition()
        // packed "unspecified" offset, kept when no center can be computed
        var center = 9205357640488583168L
        if (dragPosition != null) {
            val position = dragPosition.packed
            val text = manager.currentText()
            if (text != null && text.text.length != 0) {
                val handle = manager.handleState.value as HandleKind?
                if (handle != null) {
                    val rawOffset = when (handle) {
                        // The selection is packed with its start in the high 32 bits and its end
                        // in the low 32. The cursor and start handles read the start; the end
                        // handle reads the end.
                        HandleKind.CURSOR, HandleKind.START -> manager.fieldValue().selection shr 32
                        HandleKind.END -> manager.fieldValue().selection and 0xffffffffL
                    }
                    val offset = rawOffset.toInt()
                    val fieldState = manager.fieldState
                    if (fieldState != null) {
                        val layoutProxy = fieldState.layoutProxy()
                        if (layoutProxy != null) {
                            val currentState = manager.fieldState
                            if (currentState != null) {
                                val transformedText = currentState.delegate.text
                                if (transformedText != null) {
                                    // Maps the offset into transformed text and clamps it to
                                    // 0..length, so an out-of-range offset still resolves to a
                                    // valid line.
                                    val transformedOffset = manager.offsetMapping.toTransformed(offset)
                                        .coerceIn(0, transformedText.text.length)
                                    // Only the x of the drag position is used; the y comes from
                                    // the line instead.
                                    val x = Float.fromBits((layoutProxy.toLayoutPosition(position) shr 32).toInt())
                                    val layout = layoutProxy.result
                                    val paragraphs = layout.paragraphs
                                    val line = paragraphs.lineForOffset(transformedOffset)
                                    val lineLeft = layout.lineLeft(line)
                                    val lineRight = layout.lineRight(line)
                                    // Taking min and max lets coerceIn get an ordered range even
                                    // when lineLeft exceeds lineRight.
                                    val clampedX = x.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                                    // A zero size skips the test. Otherwise, a drag more than half
                                    // the high size value away from the line keeps the center
                                    // unspecified. This uses integer division: with a value of 100
                                    // and a drag 60 px past lineRight, 60 > 50, so no center is
                                    // set.
                                    if (size == 0L || !(abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                        val lineTop = paragraphs.lineTop(line)
                                        val middle = (paragraphs.lineBottom(line) - lineTop) / 2 + lineTop
                                        // Stores x in the high and y in the low 32 bits as raw
                                        // float bits.
                                        center = (clampedX.toRawBits().toLong() shl 32) or
                                                (middle.toRawBits().toLong() and 0xffffffffL)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return PackedOffset(center)
    }

    /**
     * The cast requires onItemClick to be an ItemClickCallback, which receives both the item and
     * its id.
     */
    private fun openTableItem() {
        val row = firstArg as TableItemRow
        val item = secondArg as TableItem
        (row.onItemClick as ItemClickCallback).invoke(item, item.id)
    }

    private fun openSection() {
        val adapter = firstArg as SectionAdapter
        val holder = secondArg as SectionHolder
        val opener = adapter.onSectionClick
        val position = holder.c()
        val section = adapter.sectionList.items[position] as Section
        opener.invoke(section)
    }

    private fun selectConversion() {
        val row = firstArg as ConversionRow
        val conversion = secondArg as Conversion
        // The label joins from and to with a right arrow, for example "m → cm".
        row.onSelect.invoke("${conversion.from} \u2192 ${conversion.to}")
    }

    private fun openEntry() {
        val holder = firstArg as EntryHolder
        val adapter = secondArg as EntryAdapter
        // The entry is looked up only when holder.c() is non-negative; otherwise nothing happens.
        if (holder.c() >= 0) {
            val callback = adapter.onEntryClick
            val entry = adapter.entries[holder.c()]
            callback.invoke(entry)
        }
    }

    /**
     * Rebuilds the outline from the node's shape using the current canvas size and layout
     * direction, replacing the previous outline.
     */
    private fun updateOutline() {
        val node = firstArg as OutlineNode
        val scope = secondArg as DrawScopeNode
        node.outline = node.shape.createOutline(scope.canvasScope.size(), scope.layoutDirection, scope)
    }

    /**
     * The looked-up value is written into the shared ref so the caller can read it after this call
     * returns.
     */
    private fun readLocalValue() {
        (firstArg as Ref.ObjectRef<Any?>).element =
            NodeLookups.currentValueOf(secondArg as LocalConsumer, ProvidedValues.key)
    }

    /**
     * Returns a third of heightState, rounded to the nearest integer: a height of 100 gives 33.33
     * and then 33, while 200 gives 66.67 and then 67.
     */
    private fun oneThirdHeight(): Int {
        firstArg as MagnifierOwner
        val node = secondArg as MeasuredNode
        NodeLookups.layoutNodeOf(node).density
        node.firstState.intValue()
        val height = node.heightState.intValue()
        return (0.33333334f * height).roundToInt()
    }

    /**
     * Clears the shown value first and only then tells the controller it closed. closeSheet and
     * closePrompt keep the same order.
     */
    private fun closeOffer() {
        val controller = firstArg as OfferController
        (secondArg as MutableState<Any?>).value = null
        controller.onClosed()
    }

    private fun closeSheet() {
        val controller = firstArg as SheetController
        (secondArg as MutableState<Any?>).value = null
        controller.onClosed()
    }

    private fun closePrompt() {
        val controller = firstArg as PromptController
        (secondArg as MutableState<Any?>).value = null
        controller.onClosed()
    }
}
