/*
 * Packs many unrelated small behaviours into one function object. A constructor fixes an integer
 * case and up to three captured values, and invoke casts those values, plus its single argument,
 * to the types that case expects and runs the matching branch. The branches cover lifecycle and
 * live-data registration, sheet and scroll animation, text field editing, drawing and key
 * handling, context menus, navigation graphs, saveable registries and paywall cancel reasons.
 * Captured fields never change after construction, so any mutable state lives in the Ref and
 * MutableValue objects they point to, which are shared with whoever built the instance.
 * Registration branches return a handle object; the others return Unit, a mapped range or the
 * result of a delegated call.
 */
package app.ui.action

import actions.ScopedAction
import anchored.AnchorOffsetNode
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.lifecycle.h0_2
import androidx.lifecycle.w_2
import animation.AnimatedValue
import animation.AnimationTracker
import animation.AnimationUpdates
import animation.FrameScope
import callbacks.ActionRunner
import cleanup.ObserverRemoval
import composables.ComposableBlock
import contextmenu.ClassificationEntry
import contextmenu.MenuData
import contextmenu.MenuItem
import contextmenu.MenuItemKey
import contextmenu.MenuSeparator
import contextmenu.MenuSession
import coroutines.TaskBuilders
import coroutines.TaskJob
import coroutines.TaskScope
import dialogs.DialogAction
import drawing.DrawingScope
import drawing.FillStyle
import editing.EditProcessor
import foundation.Axis
import foundation.ScrollAnimationNode
import foundation.ScrollConfig
import foundation.ScrollScopeHolder
import graphics.ColorValue
import graphics.DrawCanvas
import graphics.LayerScope
import graphics.OriginValue
import graphics.ShadowSpec
import handlers.ClickHandler
import input.CommitText
import input.EditorValue
import input.InputSession
import input.OffsetTranslator
import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.http.content.OutgoingContent
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import labels.LabelProvider
import layout.MeasureContext
import layout.MeasuredItem
import layout.PlacementContext
import material.MenuIconContent
import material.SheetCompletionHandler
import material.SheetSettleTask
import material.SheetValueState
import material.TooltipHolder
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.MyPaywall.Paywall_GroupB_Local.Paywall_GroupB_Local
import menu.MenuAction
import menubuilder.MenuBuilderScope
import menubuilder.MenuDivider
import menuscope.MenuBuildScope
import navgraph.NavGraphBuilders
import navhost.ScreenNavigator
import navigation.GraphBuilder
import navigation.NavigationController
import navigation.StackEntry
import observers.StateObserver
import pointer.PointerChange
import pointer.TextDragHandler
import runtime.DerivedValue
import runtime.MutableValue
import runtime.ObservableValue
import runtime.ValueHolder
import saveable.RegistryEntry
import saveable.SaveableHolder
import selection.ClipboardTask
import selection.PreparedSelection
import selection.SelectionManager
import selection.SelectionMode
import selection.SelectionTask
import semantics.LabeledAction
import semantics.SemanticsActionKeys
import semantics.SemanticsReceiver
import snapshots.ObservableList
import style.Decoration
import style.UnsetForeground
import survey.FinishScreen
import survey.QuestionScreen
import survey.SurveyQuestions
import survey.SurveyScreen
import text.ParagraphBlock
import text.RangeValue
import text.SpanStyleSpec
import text.StyledRange
import textfield.FieldState
import textfield.KeyCommand
import textfield.KeyInputHandler
import textfield.MenuItemKind
import util.RectUtils

/**
 * Function object shared by several call sites; [caseIndex] selects the body that [invoke] runs
 * with the three captured values.
 */
class DispatchLambda : (Any?) -> Any? {
    /**
     * Set once by a constructor and never reassigned. invoke handles 0 to 21 and 23 explicitly.
     * Any other value, including the 24 that the scroll constructor stores, falls into the final
     * else branch, which expects a ScrollAnimationNode, a TaskJob and a ScrollScopeHolder.
     */
    @JvmField
    val caseIndex: Int
    /**
     * The three slots hold whatever the constructor was given, typed Any?. Each branch casts them
     * to concrete types, so pairing an index with values of the wrong types fails with
     * ClassCastException on the first call, not at construction. The constructors do not fill the
     * slots in the same order, so which argument lands in which slot depends on the constructor
     * used.
     */
    @JvmField
    val captured1: Any?
    @JvmField
    val captured2: Any?
    @JvmField
    val captured3: Any?

    constructor(liveData: h0_2, owner: w_2, state: MutableValue) {
        // Fixed to case 13, which reads the live data back from captured2 and the owner from
        // captured1, matching the assignments below.
        this.caseIndex = 13
        this.captured2 = liveData
        this.captured1 = owner
        this.captured3 = state
    }

    /**
     * General form: slots are filled in argument order, so first, second and third become
     * captured1, captured2 and captured3 for whatever index the caller passes.
     */
    constructor(first: Any?, second: Any?, third: Any?, index: Int) {
        this.caseIndex = index
        this.captured1 = first
        this.captured2 = second
        this.captured3 = third
    }

    /**
     * Like the general form, except that the callback goes into captured3 and the following
     * argument into captured2. That is the slot layout cases such as 5 and 9 cast back from.
     */
    constructor(first: Any?, callback: (Any?) -> Any?, second: Any?, index: Int) {
        this.caseIndex = index
        this.captured1 = first
        this.captured3 = callback
        this.captured2 = second
    }

    /**
     * Fixed to case 6. The text-change callback sits in captured3, the editor value state in
     * captured1 and the plain text state in captured2.
     */
    constructor(callback: (Any?) -> Any?, valueState: MutableValue, textState: MutableValue) {
        this.caseIndex = 6
        this.captured3 = callback
        this.captured1 = valueState
        this.captured2 = textState
    }

    /**
     * Produces index 24, which has no explicit branch and so runs the final else branch of invoke.
     * Only node, job and holder are kept in the slots.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(node: ScrollAnimationNode, config: ScrollConfig, job: TaskJob, holder: ScrollScopeHolder) {
        this.caseIndex = 24
        this.captured1 = node
        this.captured2 = job
        this.captured3 = holder
    }

    /**
     * Dispatches on caseIndex, casting the captured values and arg to the types the chosen case
     * needs; an arg of the wrong type throws ClassCastException. Cases 0, 11, 13 and 15 return a
     * DisposeHandle or ObserverRemoval, case 8 returns a StyledRange and case 5 returns its
     * delegated result. Everything else returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val owner = captured1 as w_2
                val handler = captured2 as LifecycleEventHandler
                val callback = captured3 as (Any?) -> Any?
                val observerRef = Ref.ObjectRef<Any?>()
                val observer = LifecycleEventBridge(handler, observerRef, callback)
                owner.n().a(observer)
                // Returns a DisposeHandle with selector 0 built from the same owner, observer and
                // shared ref, so the caller holds everything tied to this registration in one
                // object.
                return DisposeHandle(owner, observer, observerRef, 0)
            }

            1 -> {
                val scope = captured1 as TaskScope
                val sheetState = captured2 as SheetValueState
                val onFinished = captured3 as () -> Any?
                val target = arg as Float
                // The argument is the target value as a Float. Settling runs in a task launched in
                // scope, and invoke returns Unit at once without waiting for that task.
                val settleTask = SheetSettleTask(sheetState, target, null, 0)
                val job = TaskBuilders.launchTask(scope, null, null, settleTask, 3)
                // The completion handler receives both the sheet state and onFinished, so the
                // finish callback is tied to job completion rather than to this call returning.
                job.invokeOnCompletion(SheetCompletionHandler(sheetState, onFinished, 1))
                return Unit
            }

            2 -> {
                val label = captured1 as String
                val scope = captured2 as TaskScope
                val tooltip = captured3 as TooltipHolder
                val receiver = arg as SemanticsReceiver
                // The click action is published under the captured label, and running it goes
                // through a ScopedAction with selector 4 that holds scope and tooltip.
                val action = ScopedAction(4, scope, tooltip)
                receiver.set(SemanticsActionKeys.clickAction, LabeledAction(label, action))
                return Unit
            }

            3 -> {
                val measureContext = captured1 as MeasureContext
                val node = captured2 as AnchorOffsetNode
                val placeable = captured3 as MeasuredItem
                val placement = arg as PlacementContext
                // During lookahead the node is placed at the anchor position of the state's target
                // value. Otherwise requireOffset supplies the current offset, so the two passes
                // can place the node at different positions.
                val offset = if (measureContext.isLookahead()) {
                    node.state.anchors().positionOf((node.state.targetValue as DerivedValue).value)
                } else {
                    node.state.requireOffset()
                }
                val orientation = node.orientation
                // The offset is applied only along the node's orientation and the other axis stays
                // 0. For example, a Horizontal node with offset 12.6 is placed at x 13, y 0 after
                // roundToInt.
                val x = if (orientation == Axis.Horizontal) offset else 0.0f
                val y = if (orientation == Axis.Vertical) offset else 0.0f
                // inPlacement is true only around this single place call and is reset straight
                // afterwards.
                placement.inPlacement = true
                PlacementContext.place(placement, placeable, x.roundToInt(), y.roundToInt())
                placement.inPlacement = false
                return Unit
            }

            4 -> {
                val dialogRef = captured1 as Ref.ObjectRef<*>
                val onConfirm = captured2 as (() -> Any?)?
                val activity = captured3 as Activity
                val action = arg as DialogAction
                val dialog = dialogRef.element
                // The dialog reference must be filled before any action arrives. An empty element
                // throws the same exception a lateinit read would, before anything is dismissed.
                if (dialog == null) {
                    throw UninitializedPropertyAccessException("lateinit property dialog has not been initialized")
                }
                (dialog as Dialog).dismiss()
                when (action.ordinal) {
                    // onConfirm is nullable, and when it is null dismissal is the only effect.
                    0 -> onConfirm?.invoke()
                    1 -> {
                        try {
                            // First tries the market URI with the store package pinned. If no
                            // activity resolves it, this retries with a web URL and no package. If
                            // that also fails, the action ends silently with the dialog already
                            // dismissed.
                            val marketIntent = Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=com.android.vending"))
                                .setPackage("com.android.vending")
                            activity.startActivity(marketIntent)
                        } catch (_: ActivityNotFoundException) {
                            try {
                                val webIntent = Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.android.vending"))
                                activity.startActivity(webIntent)
                            } catch (_: ActivityNotFoundException) {
                            }
                        }
                    }

                    2 -> {}

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            // Passes captured1 as the content, then captured3 before captured2 as the two function
            // arguments, and arg as a String; the call's result is returned unchanged.
            5 -> return HttpCacheKt.a(
                captured1 as OutgoingContent,
                captured3 as (Any?) -> Any?,
                captured2 as (Any?) -> Any?,
                arg as String)

            6 -> {
                val onTextChange = captured3 as (Any?) -> Any?
                val valueState = captured1 as MutableValue
                val textState = captured2 as MutableValue
                // The new editor value is always stored, but the plain text state is compared
                // before it is overwritten so that a text change can be detected. For example,
                // moving the cursor in "abc" updates valueState only, while typing "d" also calls
                // onTextChange with "abcd".
                val newValue = arg as EditorValue
                valueState.value = newValue
                val sameText = (textState.value as String) == newValue.annotatedText.text
                val annotated = newValue.annotatedText
                textState.value = annotated.text
                if (!sameText) {
                    onTextChange.invoke(annotated.text)
                }
                return Unit
            }

            // Draws the text field in one pass: at most one highlight path, then the paragraphs,
            // clipped to the layout box when they overflow it.
            7 -> {
                val fieldState = captured1 as FieldState
                val selection = (captured2 as EditorValue).selection
                val offsetTranslator = captured3 as OffsetTranslator
                val drawScope = arg as DrawingScope
                val layoutProxy = fieldState.layoutResult()
                // Without a layout result nothing is drawn, neither a highlight nor the text.
                if (layoutProxy != null) {
                    val canvas = drawScope.context().canvas()
                    val previewRange = (fieldState.selectionPreview.value as RangeValue).packed
                    val deletionRange = (fieldState.deletionPreview.value as RangeValue).packed
                    val layoutResult = layoutProxy.value
                    val layoutInput = layoutResult.layoutInput
                    val paragraphs = layoutResult.paragraphs
                    val paint = fieldState.highlightPaint
                    val highlightColor = fieldState.highlightColor
                    // Picks one highlight in priority order: a non-collapsed selection preview,
                    // else a non-collapsed deletion preview, else the field's own selection. Each
                    // range is mapped through the offset translator, and a range whose mapped
                    // start equals its mapped end draws nothing.
                    if (!RangeValue.isCollapsed(previewRange)) {
                        paint.setColor(highlightColor)
                        val start = offsetTranslator.toTransformed(RangeValue.min(previewRange))
                        val end = offsetTranslator.toTransformed(RangeValue.max(previewRange))
                        if (start != end) {
                            canvas.drawPath(layoutResult.pathForRange(start, end), paint)
                        }
                    } else if (!RangeValue.isCollapsed(deletionRange)) {
                        // The deletion preview reuses the text style colour at one fifth of its
                        // alpha, and an unspecified text colour falls back to
                        // ColorValue.UNSPECIFIED. For example, an opaque colour with alpha 1.0 is
                        // painted at alpha 0.2.
                        val textColor = layoutInput.style.color()
                        var boxedColor: ColorValue? = ColorValue(textColor)
                        // 16L is the packed "unspecified" color
                        if (textColor == 16L) {
                            boxedColor = null
                        }
                        val color = if (boxedColor != null) boxedColor.packed else ColorValue.UNSPECIFIED
                        paint.setColor(ColorValue.withAlpha(ColorValue.alphaOf(color) * 0.2f, color))
                        val start = offsetTranslator.toTransformed(RangeValue.min(deletionRange))
                        val end = offsetTranslator.toTransformed(RangeValue.max(deletionRange))
                        if (start != end) {
                            canvas.drawPath(layoutResult.pathForRange(start, end), paint)
                        }
                    } else if (!RangeValue.isCollapsed(selection)) {
                        paint.setColor(highlightColor)
                        val start = offsetTranslator.toTransformed(RangeValue.min(selection))
                        val end = offsetTranslator.toTransformed(RangeValue.max(selection))
                        if (start != end) {
                            canvas.drawPath(layoutResult.pathForRange(start, end), paint)
                        }
                    }
                    // size packs the width into the high 32 bits and the height into the low 32
                    // bits, which the test below unpacks. A layout 100 wide by 40 high holding
                    // paragraphs 120 wide is clipped, while 90 by 30 paragraphs that did not
                    // exceed max lines are not.
                    val size = layoutResult.size
                    // Clip when the text overflows the layout size, unless overflow is visible (3)
                    val clip = if ((((size shr 32).toInt() < paragraphs.width)
                                || paragraphs.didExceedMaxLines
                                || ((size and 0xFFFFFFFF).toInt() < paragraphs.height)) && (layoutInput.overflow != 3)) 1 else 0
                    if (clip != 0) {
                        // The clip rectangle starts at offset 0 and takes the layout width and
                        // height, converted to floats and repacked as raw float bits, so it covers
                        // exactly the layout box.
                        val clipBounds = RectUtils.fromOffsetAndSize(0L,
                            ((java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong() shl 32)
                                    or (java.lang.Float.floatToRawIntBits((size and 0xFFFFFFFF).toInt().toFloat()).toLong()
                                    and 0xFFFFFFFFL)
                                    ))
                        // save is called only when clipping, and the finally block restores under
                        // the same condition, so save and restore stay paired even if painting
                        // throws.
                        canvas.save()
                        DrawCanvas.clipRect(canvas, clipBounds)
                    }
                    // Missing decoration, shadow and draw style fall back to NONE, NONE and the
                    // shared fill style, so the paragraph painters always get non-null values.
                    val spanStyle = layoutInput.style.spanStyle
                    val decorationOrNull = spanStyle.decoration
                    val foreground = spanStyle.foreground
                    val decoration = decorationOrNull ?: Decoration.NONE
                    val shadowOrNull = spanStyle.shadow
                    val shadow = shadowOrNull ?: ShadowSpec.NONE
                    val drawStyleOrNull = spanStyle.drawStyle
                    val drawStyle = drawStyleOrNull ?: FillStyle.instance
                    try {
                        // A foreground with a brush is painted through the brush with the
                        // foreground's alpha; otherwise a solid colour is used. The unset
                        // foreground instance maps to alpha 1.0 on the brush path and to
                        // ColorValue.UNSPECIFIED on the colour path.
                        val brush = foreground.brush()
                        val unset = UnsetForeground.instance
                        if (brush != null) {
                            ParagraphBlock.paintBrush(paragraphs, canvas, brush,
                                if (foreground !== unset) foreground.alpha() else 1.0f, shadow, decoration, drawStyle)
                        } else {
                            val color = if (foreground !== unset) foreground.color() else ColorValue.UNSPECIFIED
                            ParagraphBlock.paintColor(paragraphs, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clip != 0) {
                            canvas.restore()
                        }
                    }
                }
                return Unit
            }

            8 -> {
                val matchedPrevious = captured1 as Ref.BooleanRef
                val range = captured2 as StyledRange
                val replacement = captured3 as SpanStyleSpec?
                val current = arg as StyledRange
                // Acts as a per-element mapper over styled ranges, with matchedPrevious carrying
                // state between calls. An element is replaced only when the element before it
                // equalled range, its item is a SpanStyleSpec and its bounds match range; the
                // replacement is the given style or a default spec. For example, [A, B], where A
                // equals range and B is a span style with A's bounds, maps to [A, replacement].
                val result: StyledRange
                if (matchedPrevious.element) {
                    val item = current.item
                    val end = current.end
                    val start = current.start
                    result = if ((item is SpanStyleSpec) && start == range.start && end == range.end) {
                        StyledRange(replacement ?: SpanStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535), start, end)
                    } else {
                        current
                    }
                } else {
                    result = current
                }
                // The flag is updated after the decision for this element, so it describes the
                // current element when the next call arrives. If it starts true, the first element
                // is checked against range as well.
                matchedPrevious.element = range == current
                return result
            }

            9 -> {
                val processor = captured1 as EditProcessor
                val onValueChange = captured3 as (Any?) -> Any?
                val sessionRef = captured2 as Ref.ObjectRef<*>
                val commands = arg as List<*>
                // sessionRef may still be empty, in which case no input session is updated but
                // onValueChange still runs. When a session exists, it receives the new value
                // before the callback does.
                val session = sessionRef.element as InputSession?
                val newValue = processor.applyCommands(commands)
                if (session != null) {
                    session.updateState(null, newValue)
                }
                onValueChange.invoke(newValue)
                return Unit
            }

            10 -> {
                val command = captured1 as KeyCommand
                val keyInput = captured2 as KeyInputHandler
                val imeHandled = captured3 as Ref.BooleanRef
                val prepared = arg as PreparedSelection
                // Branches on the command's ordinal and mutates the same PreparedSelection in
                // place. Ordinals 12 and 48 do nothing, and an ordinal above 48 throws
                // NoWhenBranchMatchedException.
                when (command.ordinal) {
                    // Left arrow: a caret moves one step, while a non-collapsed selection
                    // collapses to its visual left edge instead of moving. For example, selection
                    // 2..5 becomes caret 2 in left-to-right text and caret 5 in right-to-left
                    // text. Empty text leaves the selection unchanged.
                    0 -> {
                        prepared.cachedX.value = null
                        if (prepared.text.text.isNotEmpty()) {
                            if (RangeValue.isCollapsed(prepared.selection)) {
                                prepared.moveLeft()
                            } else if (prepared.isLtr()) {
                                val start = RangeValue.min(prepared.selection)
                                prepared.setSelection(start, start)
                            } else {
                                val end = RangeValue.max(prepared.selection)
                                prepared.setSelection(end, end)
                            }
                        }
                    }

                    // Mirror of ordinal 0: a range collapses to its max in left-to-right text and
                    // to its min otherwise.
                    1 -> {
                        prepared.cachedX.value = null
                        if (prepared.text.text.isNotEmpty()) {
                            if (RangeValue.isCollapsed(prepared.selection)) {
                                prepared.moveRight()
                            } else if (prepared.isLtr()) {
                                val end = RangeValue.max(prepared.selection)
                                prepared.setSelection(end, end)
                            } else {
                                val start = RangeValue.min(prepared.selection)
                                prepared.setSelection(start, start)
                            }
                        }
                    }

                    // Word move toward the visual right: the next word in left-to-right text, the
                    // previous word otherwise. A null offset means no boundary was found, and the
                    // selection stays where it is.
                    2 -> {
                        prepared.cachedX.value = null
                        val text = prepared.text
                        val checkedText = text.text
                        val currentText = text.text
                        if (checkedText.isNotEmpty()) {
                            if (prepared.isLtr()) {
                                prepared.cachedX.value = null
                                if (currentText.isNotEmpty()) {
                                    val offset = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                prepared.cachedX.value = null
                                if (currentText.isNotEmpty()) {
                                    val offset = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                    }

                    // Word move toward the visual left, the mirror of ordinal 2.
                    3 -> {
                        prepared.cachedX.value = null
                        val text = prepared.text
                        val checkedText = text.text
                        val currentText = text.text
                        if (checkedText.isNotEmpty()) {
                            if (prepared.isLtr()) {
                                prepared.cachedX.value = null
                                if (currentText.isNotEmpty()) {
                                    val offset = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                prepared.cachedX.value = null
                                if (currentText.isNotEmpty()) {
                                    val offset = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                    }

                    // Paragraph and line moves delegate straight to PreparedSelection, without
                    // clearing cachedX or checking for empty text here.
                    4 -> prepared.moveParagraphForward()
                    5 -> prepared.moveParagraphBackward()
                    6 -> prepared.moveToLineStart()
                    7 -> prepared.moveToLineEnd()
                    // Chooses line start or line end by writing direction, so the caret goes to
                    // the visual left edge in either direction.
                    8 -> {
                        prepared.cachedX.value = null
                        if (prepared.text.text.isNotEmpty()) {
                            if (prepared.isLtr()) {
                                prepared.moveToLineStart()
                            } else {
                                prepared.moveToLineEnd()
                            }
                        }
                    }

                    // Mirror of ordinal 8: the caret goes to the visual right edge.
                    9 -> {
                        prepared.cachedX.value = null
                        if (prepared.text.text.isNotEmpty()) {
                            if (prepared.isLtr()) {
                                prepared.moveToLineEnd()
                            } else {
                                prepared.moveToLineStart()
                            }
                        }
                    }

                    // Vertical and page moves (10, 11, 13 and 14, and their selecting forms 29 to
                    // 32) leave cachedX untouched, unlike the horizontal moves. They need a
                    // layout; without one the selection stays. The sign passed selects the
                    // direction.
                    10 -> {
                        if (prepared.text.text.isNotEmpty()) {
                            val layoutResult = prepared.layoutResult
                            if (layoutResult != null) {
                                val offset = prepared.verticalOffset(layoutResult, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }

                    11 -> {
                        if (prepared.text.text.isNotEmpty()) {
                            val layoutResult = prepared.layoutResult
                            if (layoutResult != null) {
                                val offset = prepared.verticalOffset(layoutResult, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }

                    13 -> {
                        if (prepared.text.text.isNotEmpty()) {
                            val layoutProxy = prepared.layoutProxy
                            if (layoutProxy != null) {
                                val offset = prepared.pageOffset(layoutProxy, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }

                    14 -> {
                        if (prepared.text.text.isNotEmpty()) {
                            val layoutProxy = prepared.layoutProxy
                            if (layoutProxy != null) {
                                val offset = prepared.pageOffset(layoutProxy, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }

                    // Document start: the caret goes to 0 unless the text is empty.
                    15 -> {
                        prepared.cachedX.value = null
                        if (prepared.text.text.isNotEmpty()) {
                            prepared.setSelection(0, 0)
                        }
                    }

                    // Document end: the caret goes to the text length, for example 11 for "hello
                    // world".
                    16 -> {
                        prepared.cachedX.value = null
                        val text = prepared.text
                        if (text.text.isNotEmpty()) {
                            val length = text.text.length
                            prepared.setSelection(length, length)
                        }
                    }

                    // Clipboard commands go to the selection manager rather than to the prepared
                    // selection.
                    17 -> keyInput.selectionManager.copy(false)
                    18 -> keyInput.selectionManager.paste()
                    19 -> keyInput.selectionManager.cut()
                    20 -> {
                        // Each deletion ordinal asks the prepared selection for edit commands. A
                        // null list means there is nothing to delete, and nothing is applied.
                        val list = prepared.deletionCommands(io.ktor.http.d_2(16))
                        if (list != null) {
                            keyInput.applyCommands(list)
                        }
                    }

                    21 -> {
                        val list = prepared.deletionCommands(io.ktor.http.d_2(17))
                        if (list != null) {
                            keyInput.applyCommands(list)
                        }
                    }

                    22 -> {
                        val list = prepared.deletionCommands(io.ktor.http.d_2(18))
                        if (list != null) {
                            keyInput.applyCommands(list)
                        }
                    }

                    23 -> {
                        val list = prepared.deletionCommands(io.ktor.http.d_2(19))
                        if (list != null) {
                            keyInput.applyCommands(list)
                        }
                    }

                    24 -> {
                        val list = prepared.deletionCommands(io.ktor.http.d_2(20))
                        if (list != null) {
                            keyInput.applyCommands(list)
                        }
                    }

                    25 -> {
                        val list = prepared.deletionCommands(io.ktor.http.d_2(21))
                        if (list != null) {
                            keyInput.applyCommands(list)
                        }
                    }

                    // Select all sets the range 0..length, for example 0..5 for "hello"; empty
                    // text keeps the current selection.
                    26 -> {
                        prepared.cachedX.value = null
                        val text = prepared.text
                        if (text.text.isNotEmpty()) {
                            prepared.setSelection(0, text.text.length)
                        }
                    }

                    // The selecting variants run a movement and then call selectMovement. Ordinals
                    // 27 and 28 call moveLeft and moveRight directly, without the collapse rule of
                    // ordinals 0 and 1.
                    27 -> {
                        prepared.moveLeft()
                        prepared.selectMovement()
                    }

                    28 -> {
                        prepared.moveRight()
                        prepared.selectMovement()
                    }

                    29 -> {
                        if (prepared.text.text.isNotEmpty()) {
                            val layoutResult = prepared.layoutResult
                            if (layoutResult != null) {
                                val offset = prepared.verticalOffset(layoutResult, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        // selectMovement runs even when the text is empty or no layout exists,
                        // unlike the move itself.
                        prepared.selectMovement()
                    }

                    30 -> {
                        if (prepared.text.text.isNotEmpty()) {
                            val layoutResult = prepared.layoutResult
                            if (layoutResult != null) {
                                val offset = prepared.verticalOffset(layoutResult, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.selectMovement()
                    }

                    31 -> {
                        if (prepared.text.text.isNotEmpty()) {
                            val layoutProxy = prepared.layoutProxy
                            if (layoutProxy != null) {
                                val offset = prepared.pageOffset(layoutProxy, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.selectMovement()
                    }

                    32 -> {
                        if (prepared.text.text.isNotEmpty()) {
                            val layoutProxy = prepared.layoutProxy
                            if (layoutProxy != null) {
                                val offset = prepared.pageOffset(layoutProxy, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.selectMovement()
                    }

                    33 -> {
                        prepared.cachedX.value = null
                        if (prepared.text.text.isNotEmpty()) {
                            prepared.setSelection(0, 0)
                        }
                        prepared.selectMovement()
                    }

                    34 -> {
                        prepared.cachedX.value = null
                        val text = prepared.text
                        if (text.text.isNotEmpty()) {
                            val length = text.text.length
                            prepared.setSelection(length, length)
                        }
                        prepared.selectMovement()
                    }

                    // Selecting word move to the visual left, the same as ordinal 3 followed by
                    // selectMovement.
                    35 -> {
                        prepared.cachedX.value = null
                        val text = prepared.text
                        val checkedText = text.text
                        val currentText = text.text
                        if (checkedText.isNotEmpty()) {
                            if (prepared.isLtr()) {
                                prepared.cachedX.value = null
                                if (currentText.isNotEmpty()) {
                                    val offset = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                prepared.cachedX.value = null
                                if (currentText.isNotEmpty()) {
                                    val offset = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                        prepared.selectMovement()
                    }

                    // Selecting word move to the visual right, the same as ordinal 2 followed by
                    // selectMovement.
                    36 -> {
                        prepared.cachedX.value = null
                        val text = prepared.text
                        val checkedText = text.text
                        val currentText = text.text
                        if (checkedText.isNotEmpty()) {
                            if (prepared.isLtr()) {
                                prepared.cachedX.value = null
                                if (currentText.isNotEmpty()) {
                                    val offset = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                prepared.cachedX.value = null
                                if (currentText.isNotEmpty()) {
                                    val offset = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                        prepared.selectMovement()
                    }

                    37 -> {
                        prepared.moveParagraphForward()
                        prepared.selectMovement()
                    }

                    38 -> {
                        prepared.moveParagraphBackward()
                        prepared.selectMovement()
                    }

                    39 -> {
                        prepared.moveToLineStart()
                        prepared.selectMovement()
                    }

                    40 -> {
                        prepared.moveToLineEnd()
                        prepared.selectMovement()
                    }

                    // Selecting forms of ordinals 8 and 9: move to the direction-aware line edge,
                    // then call selectMovement.
                    41 -> {
                        prepared.cachedX.value = null
                        if (prepared.text.text.isNotEmpty()) {
                            if (prepared.isLtr()) {
                                prepared.moveToLineStart()
                            } else {
                                prepared.moveToLineEnd()
                            }
                        }
                        prepared.selectMovement()
                    }

                    42 -> {
                        prepared.cachedX.value = null
                        if (prepared.text.text.isNotEmpty()) {
                            if (prepared.isLtr()) {
                                prepared.moveToLineEnd()
                            } else {
                                prepared.moveToLineStart()
                            }
                        }
                        prepared.selectMovement()
                    }

                    43 -> {
                        prepared.cachedX.value = null
                        if (prepared.text.text.isNotEmpty()) {
                            val selection = prepared.selection
                            // Collapse the selection onto its end (lower 32 bits)
                            val end = (selection and 0xFFFFFFFF).toInt()
                            prepared.setSelection(end, end)
                        }
                    }

                    // Enter inserts a newline in multi-line fields. In single-line fields it runs
                    // the IME action instead and stores whether that action was performed in
                    // imeHandled.
                    44 -> {
                        if (!keyInput.singleLine) {
                            keyInput.applyCommands(listOf(CommitText("\n", 1)))
                        } else {
                            val imeRunner = keyInput.state.imeRunner
                            val imeAction = keyInput.imeAction
                            imeHandled.element = imeRunner.delegate.scope.performAction(imeAction)
                        }
                    }

                    // Tab inserts a tab only in multi-line fields; single-line fields report it as
                    // not handled.
                    45 -> {
                        if (!keyInput.singleLine) {
                            keyInput.applyCommands(listOf(CommitText("\t", 1)))
                        } else {
                            imeHandled.element = false
                        }
                    }

                    // Undo first records the current text and selection in history, then pops only
                    // if the undo stack has at least two entries. With v2 on top of v1, it moves
                    // v2 to the redo stack, subtracts v2's text length from storedChars and
                    // restores v1. A single entry leaves everything as it is.
                    46 -> {
                        val history = keyInput.history
                        if (history != null) {
                            history.record(EditorValue.copyOf(prepared.initialValue, prepared.text, prepared.selection, 4))
                        }
                        val undoHistory = keyInput.history
                        if (undoHistory != null) {
                            val top = undoHistory.undoStack
                            val previous = if (top != null) top.next as LinkedEntry? else null
                            val restored = if ((top != null) && (previous != null)) {
                                undoHistory.undoStack = previous
                                undoHistory.storedChars -= (top.value as EditorValue).annotatedText.text.length
                                val undone = top.value as EditorValue
                                val redoTop = undoHistory.redoStack
                                undoHistory.redoStack = LinkedEntry(8, redoTop, undone, false)
                                previous.value as EditorValue
                            } else {
                                null
                            }
                            if (restored != null) {
                                // onValueChange is called only when a value was actually restored.
                                keyInput.onValueChange.invoke(restored)
                            }
                        }
                    }

                    // Redo pops the top of the redo stack, pushes it onto the undo stack, adds its
                    // text length to storedChars and restores that value. An empty redo stack or a
                    // missing history changes nothing.
                    47 -> {
                        val history = keyInput.history
                        if (history != null) {
                            val redoTop = history.redoStack
                            val restored = if (redoTop != null) {
                                history.redoStack = redoTop.next as LinkedEntry?
                                val redone = redoTop.value as EditorValue
                                val undoTop = history.undoStack
                                history.undoStack = LinkedEntry(8, undoTop, redone, false)
                                val stored = history.storedChars
                                history.storedChars = stored + redone.annotatedText.text.length
                                redoTop.value as EditorValue
                            } else {
                                null
                            }
                            if (restored != null) {
                                keyInput.onValueChange.invoke(restored)
                            }
                        }
                    }

                    12, 48 -> {}

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            11 -> {
                val entries = captured1 as ObservableList
                val entry = captured2 as StackEntry
                val navigator = captured3 as ScreenNavigator
                // Adds the entry to the observable list immediately and returns a DisposeHandle
                // with selector 1 that carries the navigator, the entry and the list.
                entries.add(entry)
                return DisposeHandle(navigator, entry, entries, 1)
            }

            12 -> {
                val menuData = captured1 as MenuData
                val context = captured2 as Context?
                val session = captured3 as MenuSession
                val builder = arg as MenuBuilderScope
                // Walks the menu data in order and adds at most one builder entry per item;
                // entries of any other type are skipped.
                val items = menuData.items
                val size = items.size
                for (i in 0 until size) {
                    val entry = items[i]
                    when (entry) {
                        is MenuItem -> {
                            val label = LabelProvider(entry, 16)
                            // Plain menu items get an icon block only when iconAttr is non-zero.
                            val icon: ComposableBlock? = if (entry.iconAttr == 0) {
                                null
                            } else {
                                val iconContent = MenuIconContent(entry, 2)
                                ComposableBlock(true, -1930700965, iconContent)
                            }
                            MenuBuilderScope.addItem(builder,
                                label,
                                icon,
                                MenuAction(1, entry, session),
                                6)
                        }
                        is ClassificationEntry -> {
                            // Classification entries appear only on API 28 or higher and only with
                            // a non-null context; otherwise they are dropped without any
                            // placeholder.
                            if (Build.VERSION.SDK_INT >= 28) {
                                if (context != null) {
                                    val actionIndex = entry.actionIndex
                                    val classification = entry.classification
                                    // A negative actionIndex stands for the classification itself,
                                    // shown with a MenuAction holding the context. A non-negative
                                    // index must be a valid position in classification.actions.
                                    if (actionIndex < 0) {
                                        val label = LabelProvider(classification, 17)
                                        val icon = classification.icon
                                        val iconBlock: ComposableBlock? = if (icon != null) {
                                            val iconContent = MenuIconContent(icon, 3)
                                            ComposableBlock(true, -1123224187, iconContent)
                                        } else {
                                            null
                                        }
                                        MenuBuilderScope.addItem(builder,
                                            label,
                                            iconBlock,
                                            MenuAction(2, context, classification),
                                            6)
                                    } else {
                                        val action = classification.actions[actionIndex]
                                        // The first action (index 0) always gets an icon, and
                                        // later actions get one only when shouldShowIcon is true.
                                        val isFirst = if (actionIndex == 0) 1 else 0
                                        val label = LabelProvider(action, 18)
                                        val iconBlock: ComposableBlock? = if (isFirst == 0 && !action.shouldShowIcon()) {
                                            null
                                        } else {
                                            val iconContent = MenuIconContent(action, 4)
                                            ComposableBlock(true, -1261173016, iconContent)
                                        }
                                        MenuBuilderScope.addItem(builder,
                                            label,
                                            iconBlock,
                                            ActionRunner(action, 26),
                                            6)
                                    }
                                }
                            }
                        }
                        is MenuSeparator -> {
                            // Separators become the shared MenuDivider instance, added directly to
                            // the builder entries.
                            builder.entries.add(MenuDivider.instance)
                        }
                    }
                }
                return Unit
            }

            13 -> {
                val liveData = captured2 as h0_2
                val owner = captured1 as w_2
                val state = captured3 as MutableValue
                // Wraps the state in a StateObserver and passes it, together with the owner, to
                // the live data. The returned ObserverRemoval with selector 8 keeps the live data
                // and that same observer instance.
                val observer = StateObserver(state)
                liveData.e(owner, observer)
                return ObserverRemoval(8, liveData, observer)
            }

            14 -> {
                val navController = captured1 as NavigationController
                val context = captured2 as Context
                val state = captured3 as MutableValue
                val builder = arg as GraphBuilder
                // Builds the routes start, then one question_N for each entry of
                // SurveyQuestions.all, then finish. Three questions give start, question_0,
                // question_1, question_2 and finish. Each question screen receives its index, the
                // context, the controller and the shared state.
                val startScreen = SurveyScreen(navController, 0)
                NavGraphBuilders.composable(builder, "start", ComposableBlock(true, -1976320386, startScreen))
                SurveyQuestions.all.forEachIndexed { index, question ->
                    val route = "question_$index"
                    val screen = QuestionScreen(question, index, context, navController, state)
                    NavGraphBuilders.composable(builder, route, ComposableBlock(true, 242890853, screen))
                }
                val finishScreen = FinishScreen(context, state, 0)
                NavGraphBuilders.composable(builder, "finish", ComposableBlock(true, 799665013, finishScreen))
                return Unit
            }

            15 -> {
                val holder = captured1 as SaveableHolder
                val key = captured2
                val entry = captured3 as RegistryEntry
                val registries = holder.registries
                // The duplicate check runs before any change, so a reused key throws
                // IllegalArgumentException and leaves both maps untouched.
                if (registries.contains(key)) {
                    val message = "Key $key was used multiple times "
                    throw IllegalArgumentException(message.toString())
                }
                // Any saved state under the key is dropped before the new entry is registered. The
                // returned DisposeHandle with selector 2 holds the holder, the key and the entry.
                holder.savedStates.remove(key)
                registries.set(key, entry)
                return DisposeHandle(holder, key, entry, 2)
            }

            16 -> {
                val navController = captured1 as NavigationController
                val context = captured2 as Context
                val activity = captured3 as Activity
                val builder = arg as GraphBuilder
                // A fixed graph of four SurveyScreen routes plus a finish screen, with the screens
                // told apart by the selector passed to SurveyScreen. The route question_3 shows
                // FinishScreen with the activity, and no route here is named finish.
                val startScreen = SurveyScreen(navController, 1)
                NavGraphBuilders.composable(builder, "start", ComposableBlock(true, 89067755, startScreen))
                val firstQuestion = SurveyScreen(navController, 2)
                NavGraphBuilders.composable(builder, "question_0", ComposableBlock(true, -1512024350, firstQuestion))
                val secondQuestion = SurveyScreen(navController, 3)
                NavGraphBuilders.composable(builder, "question_1", ComposableBlock(true, -226961821, secondQuestion))
                val thirdQuestion = SurveyScreen(navController, 4)
                NavGraphBuilders.composable(builder, "question_2", ComposableBlock(true, 1058100708, thirdQuestion))
                val finishScreen = FinishScreen(context, activity, 1)
                NavGraphBuilders.composable(builder, "question_3", ComposableBlock(true, -1951804059, finishScreen))
                return Unit
            }

            17 -> {
                val animated = captured1 as AnimatedValue
                val tracker = captured2 as AnimationTracker
                val clamped = captured3 as Ref.BooleanRef
                val frame = arg as FrameScope
                // Updates the animated state from the frame first, then clamps the frame's current
                // value. If clampToBounds turns 104 into 100, then 100 is written to both states,
                // the frame stops, onCancel runs and clamped is set. An in-bounds value changes
                // nothing further.
                AnimationUpdates.updateState(frame, animated.state)
                val current: ObservableValue = frame.currentValue
                val bounded = AnimatedValue.clampToBounds(animated, current.value)
                if (bounded != current.value) {
                    animated.state.valueState.value = bounded
                    tracker.latestValue.value = bounded
                    frame.running.value = false
                    frame.onCancel.invoke()
                    clamped.element = true
                }
                return Unit
            }

            18 -> {
                val dragHandler = captured1 as TextDragHandler
                val mode = captured2 as SelectionMode
                val consumed = captured3 as Ref.BooleanRef
                val change = arg as PointerChange
                val position = change.position
                val manager = dragHandler.manager as SelectionManager
                // A drag acts only when the manager is enabled, the text is non-empty and a field
                // state with a layout exists; otherwise the selection is left alone.
                val handled = if (manager.isEnabled() && (manager.value().annotatedText.text.isNotEmpty())) {
                    val fieldState = manager.fieldState
                    if ((fieldState != null) && (fieldState.layoutResult() != null)) {
                        dragHandler.updateSelection(manager.value(), position, false, mode)
                        1
                    } else 0
                } else 0
                // The change is consumed and the flag set only when the selection was updated.
                if (handled != 0) {
                    change.consume()
                    consumed.element = true
                }
                return Unit
            }

            19 -> return handleContextMenu(arg)
            20 -> {
                val paywall = captured1 as Paywall
                val selectedPlan = captured2 as MutableValue
                val visibleState = captured3 as MutableValue
                val reason = arg as String
                // selectedPlan must hold a String. The cancel reason is sent first, and only then
                // is the paywall hidden by setting visibleState to false.
                paywall.viewModel().sendCancelReason(selectedPlan.value as String, reason)
                visibleState.value = false
                return Unit
            }

            21 -> return applyTextStyle(arg)
            23 -> {
                val local = captured1 as Paywall_GroupB_Local
                val selectedPlan = captured2 as MutableValue
                val visibleState = captured3 as MutableValue
                val reason = arg as String
                // Same order as case 20, for the local paywall: send the reason with the selected
                // plan, then hide.
                local.viewModel().sendCancelReason(selectedPlan.value as String, reason)
                visibleState.value = false
                return Unit
            }

            else -> {
                val node = captured1 as ScrollAnimationNode
                val job = captured2 as TaskJob
                val holder = captured3 as ScrollScopeHolder
                val delta = arg as Float
                // direction is 1 when reverseDirection is set and -1 otherwise. It is applied to
                // the delta before dispatch and again to the consumed amount, so both are compared
                // with the delta's own sign. Example: when not reversed, a delta of 10 is
                // dispatched as -10; if the scope reports -10 consumed, consumed becomes 10 and
                // the animation continues.
                val direction = if (node.reverseDirection) 1.0f else -1.0f
                val scaled = direction * delta
                val logic = node.logic
                val offset = logic.reverseIfNeeded(logic.toOffsetValue(scaled))
                val scopeLogic = holder.logic
                val consumed = logic.axisValue(logic.reverseIfNeeded(scopeLogic.dispatchScroll(scopeLogic.scrollScope, offset, 1))) * direction
                // Any shortfall cancels the job; with a delta of 10 and only 6 consumed, the
                // message reads "(6.0 < 10.0)". Equal or larger consumption leaves the job
                // running.
                if (abs(consumed) < abs(delta)) {
                    TaskBuilders.cancelWithMessage(job, "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)", null)
                }
                return Unit
            }
        }
    }

    // Fills the text field context menu: cut, copy, paste, select all and, on API 26+, autofill.
    private fun handleContextMenu(arg: Any?): Any {
        val manager = captured1 as SelectionManager
        val scope = captured2 as TaskScope
        val context = captured3 as Context
        val buildScope = arg as MenuBuildScope
        val items = buildScope.items
        // The same separator instance is added first and last, bracketing the text actions within
        // the items list.
        val separator = MenuSeparator.instance
        items.add(separator)
        val collapsed = RangeValue.isCollapsed(manager.value().selection)
        // Cut needs a non-collapsed selection, an editable field and a clipboard. Each handler
        // below is built even when its item is not added.
        val canCut = if (!collapsed && manager.isEditable() && manager.clipboard != null) 1 else 0
        val cutTask = ClipboardTask(manager, null, 1)
        val cutAction = MenuAction(scope, cutTask)
        val cutResources = context.resources
        val cutHandler = ClickHandler(23, cutAction, null)
        if (canCut != 0) {
            val label = cutResources.getString(android.R.string.cut)
            items.add(MenuItem(MenuItemKey.cut, label, android.R.attr.actionModeCutDrawable, cutHandler))
        }
        // Copy needs a selection and a clipboard but not an editable field, so read-only text can
        // still be copied.
        val canCopy = if (!RangeValue.isCollapsed(manager.value().selection) && manager.clipboard != null) 1 else 0
        val copyTask = ClipboardTask(manager, null, 2)
        val copyAction = MenuAction(scope, copyTask)
        val copyResources = context.resources
        val copyHandler = ClickHandler(23, copyAction, null)
        if (canCopy != 0) {
            val label = copyResources.getString(android.R.string.copy)
            items.add(MenuItem(MenuItemKey.copy, label, android.R.attr.actionModeCopyDrawable, copyHandler))
        }
        // Paste needs an editable field, a clipboard and clipboardHasText set to true; that state
        // must hold a Boolean.
        val canPaste = if (manager.isEditable() && (manager.clipboardHasText.value as Boolean) && manager.clipboard != null) 1 else 0
        val pasteTask = ClipboardTask(manager, null, 3)
        val pasteAction = MenuAction(scope, pasteTask)
        val pasteResources = context.resources
        val pasteHandler = ClickHandler(23, pasteAction, null)
        if (canPaste != 0) {
            val label = pasteResources.getString(android.R.string.paste)
            items.add(MenuItem(MenuItemKey.paste, label, android.R.attr.actionModePasteDrawable, pasteHandler))
        }
        // Select all is shown only while the selection does not already cover the whole text. For
        // "hello" selected 0..5 it is hidden, and for empty text a length of 0 equals 0, so it is
        // hidden too.
        val canSelectAll = if (RangeValue.length(manager.value().selection) != manager.value().annotatedText.text.length) 1 else 0
        val selectAllTask = SelectionTask(manager, 0)
        val selectAllFollowUp = SelectionTask(manager, 1)
        val selectAllResources = context.resources
        // This handler gets two SelectionTask instances: selector 1 as the first task argument and
        // selector 0 as the second.
        val selectAllHandler = ClickHandler(23, selectAllFollowUp, selectAllTask)
        if (canSelectAll != 0) {
            val label = selectAllResources.getString(android.R.string.selectAll)
            items.add(MenuItem(MenuItemKey.selectAll, label, android.R.attr.actionModeSelectAllDrawable, selectAllHandler))
        }
        if (Build.VERSION.SDK_INT >= 26) {
            val autofill = MenuItemKind.Autofill
            // Autofill is offered only on API 26 and above, for an editable field with a collapsed
            // selection, using the key, label and icon from MenuItemKind.Autofill.
            val canAutofill = if (manager.isEditable() && RangeValue.isCollapsed(manager.value().selection)) 1 else 0
            val autofillTask = SelectionTask(manager, 2)
            val autofillResources = context.resources
            val autofillHandler = ClickHandler(23, autofillTask, null)
            if (canAutofill != 0) {
                val key = autofill.key
                val label = autofillResources.getString(autofill.labelRes)
                val iconAttr = autofill.iconAttr
                items.add(MenuItem(key, label, iconAttr, autofillHandler))
            }
        }
        items.add(separator)
        return Unit
    }

    /**
     * Applies graphics layer transforms: the same scale value feeds both scaleX and scaleY,
     * followed by alpha and the packed transform origin. The scale and alpha states are read as
     * Number, so any numeric state type works, but the origin state must hold an OriginValue.
     */
    private fun applyTextStyle(arg: Any?): Any {
        val originState: ValueHolder = captured1 as MutableValue
        val scaleState = captured2 as ValueHolder
        val alphaState = captured3 as ValueHolder
        val layer = arg as LayerScope
        layer.setScaleX((scaleState.value as Number).toFloat())
        layer.setScaleY((scaleState.value as Number).toFloat())
        layer.setAlpha((alphaState.value as Number).toFloat())
        layer.setTransformOrigin((originState.value as OriginValue).packed)
        return Unit
    }

}
