/*
 * Bundles many Compose content callbacks and two scroll callbacks into one Function2, with the
 * behavior picked by an integer mode fixed at construction. Each constructor stores three captured
 * objects into self, optionName and onDismiss, and the slot each argument lands in depends on the
 * overload used. invoke casts those slots back to the types its branch expects. Most branches
 * treat the two arguments as a composer and a changed-flags Int and forward to a composable, some
 * after checking whether the group can be skipped. Branches 10 and 19 take two Floats and drive
 * scrolling instead, and a mismatch between mode and stored objects fails with ClassCastException
 * inside invoke.
 */
package lambdas

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import app.analytics.AnalyticsLogger
import anim.ScrollAnimation
import base.BaseModifier
import billing.BillingViewModel
import boxes.BoxPolicies
import callbacks.OptionCallback
import cards.CardLayouts
import app.syretec.ChemicalData
import app.syretec.CrystalLimits
import compounds.CompoundScreen
import compounds.CompoundItem
import content.ObserverHolder
import app.content.TermsSectionContent
import controls.ControlState
import coroutines.CoroutineLauncher
import coroutines.LaunchScope
import app.fragments.ToolbarFragment
import ideal.gas.ui.GasTabs
import ideal.gas.ui.RoundingMode2
import global.GlobalState
import helpers.UiHelpers
import icons.IconSource
import intents.IntentUtils
import app.onboarding2.OnboardingContent
import app.compose2.ComposeItems
import layout.LayoutModifiers
import academy.league.ui.AcademyComposables
import modifiers.Paddings
import app.telnevik.ui.TelneVikScreen
import motion.MotionTarget
import academy.league.net.ErrorKind
import nodes.NodeSetters
import app.navigation.OnboardingScreens
import app.navigation.QuestionList
import pager.PagerController
import panels.Panels
import players.PlayerGamesLoader
import quiz.ActivityLambda
import quizdata.GameConfig
import quizdata.GameListener
import runtime.ComposeContext
import runtime.ComposeOps
import runtime.ComposerMarkers
import runtime.MutableValue
import screens.Screens
import scrolling.ScrollLogic
import scrolling.ScrollSession
import app.academy.ui.StateSetter
import state.ObservableValue
import support.ComposableBlock
import support.ComposableLambdas
import app.tables.AtomicData
import app.tables.ConstantTables
import app.tables.ElectronConfigTable
import app.tables.ElementDataTables
import app.tables.ReactivityData
import testing.TestingScreens
import ui.Alignments
import ui.ModifierMaterializer
import ui.UiModifier
import yesnoui.YesNoScreens

import garsafen.lorrovel.R
import garsafen.lorrovel.academia.ui.game.OLDOffline.FindGridOld.FindGridTestingActivityOld
import garsafen.lorrovel.academia.ui.game.OLDOffline.TestingOld.TestingActivityOld
import garsafen.lorrovel.academia.ui.game.OLDOffline.YesNoOld.YesNoTestingActivityOld
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.custom.LabeledImageView
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import garsafen.lorrovel.ui.main.periodic.PeriodicViewGroupNew

import kotlin.jvm.internal.Ref

// Shared implementation of several two-argument callbacks; [flag] selects which one runs.
class DispatchLambda : Function2<Any?, Any?, Any?> {

    /**
     * Fixed for the lifetime of the instance; any value without its own branch, including 3 and
     * anything above 19, runs the final else branch.
     */
    val flag: Int

    /**
     * The trailing Int is ignored and the flag is always 14, so this constructor can only build
     * the TelneVikScreen branch.
     */
    constructor(screen: TelneVikScreen?, opt: String?, onDismiss: Function0<Unit>?, ignored: Int) {
        // With arguments statically typed as TelneVikScreen, String and Function0, Kotlin overload
        // resolution picks this constructor over the (Any?, Any?, Any?, Int) one, so such a call
        // gets flag 14 even if another mode was intended.
        this.flag = 14
        this.self = screen
        this.optionName = opt
        this.onDismiss = onDismiss
    }

    /**
     * Slot order here is first to optionName, second to self, third to onDismiss, which is the
     * layout most branches read back.
     */
    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        this.flag = mode
        this.optionName = first
        this.self = second
        this.onDismiss = third
    }

    /**
     * Same slot order as the four-argument overload; the extra Int is never stored and only makes
     * a fifth parameter available.
     */
    constructor(first: Any?, second: Any?, third: Any?, ignored: Int, mode: Int) {
        this.flag = mode
        this.optionName = first
        this.self = second
        this.onDismiss = third
    }

    /**
     * Chosen over the other five-argument overload when the second and third arguments are
     * statically String. It puts the first argument into onDismiss and the strings into optionName
     * and self, the layout that branches 0, 5 and 18 read back.
     */
    constructor(target: Any?, title: String?, message: String?, ignored: Int, mode: Int) {
        this.flag = mode
        this.onDismiss = target
        this.optionName = title
        this.self = message
    }

    /**
     * The three slots carry whatever each branch needs, so their names match the contents only in
     * branch 14; each branch's casts define what must be stored for its mode.
     */
    val self: Any?
    val optionName: Any?
    val onDismiss: Any?

    override fun invoke(first: Any?, second: Any?): Any? {
        // Sentinel that rememberedValue returns when nothing has been stored yet; branches compare
        // against it by identity to decide whether to create and store a value.
        val empty = ComposerMarkers.Empty
        // Every branch returns Unit, so callers cannot tell branches apart by the result.
        val unit = Unit
        when (this.flag) {
            0 -> {
                val title = this.optionName as String
                val message = this.self as String
                val dismiss = this.onDismiss as Function0<Unit>
                val dialogComposer = first as ComposeContext
                second as Int
                // The forwarded flag value is a constant, and the incoming changed value is only
                // cast, so a non-Int second argument still throws here.
                SessionState.Screen(ComposeOps.updateChangedFlags(7), dialogComposer, title, message, dismiss)
                return unit
            }
            1 -> {
                val linked: ObserverHolder = this.optionName as ObserverHolder
                val canBeLinked: ObservableValue = this.self as ObservableValue
                val valueTake: ObservableValue = this.onDismiss as ObservableValue
                val dialogComposer = first as ComposeContext
                val changed: Int = second as Int
                // Only the low two bits of changed are tested. For example, changed = 2 passes
                // false as the second argument and so offers the composer a chance to skip, while
                // 0, 1 or 3 pass true.
                if (dialogComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    CardLayouts.Card(
                        Paddings.padding(UiHelpers.wrap(BaseModifier.empty), 20, 8), 0, ComposableLambdas.remember(1286903993,
                        TermsSectionContent(linked, canBeLinked, valueTake, 0), dialogComposer), dialogComposer, 3072, 4)
                } else {
                    // On skip, nothing inside the group is re-emitted and the previously composed
                    // card stays as it was.
                    dialogComposer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                // Here the callback is an option-click handler rather than composable content:
                // first is the picked index and second is a String.
                val dialog = this.optionName as AlertDialog
                val finishSession = this.self as OptionCallback
                val question = this.onDismiss as Array<String>
                val optionIndex = first as Int
                val name = second as String
                val option = GlobalState.instance
                // The dialog is dismissed before the callback runs, so the callback does not see
                // the dialog still showing.
                dialog.dismiss()
                // optionIndex must lie inside question's bounds or this throws
                // ArrayIndexOutOfBoundsException; with question ["A", "B"] and index 1, the
                // callback receives "B".
                finishSession.invoke(question[optionIndex])
                return unit
            }
            4 -> {
                val loader: AcademyComposables = this.optionName as AcademyComposables
                val loginResult: PlayerGamesLoader = this.self as PlayerGamesLoader
                val loading: Function0<Unit> = this.onDismiss as Function0<Unit>
                val loading2 = first as ComposeContext
                val loading3: Int = second as Int
                // As in the other forwarding branches, the changed argument is ignored and a
                // constant flag is passed on.
                loader.GamesList(loginResult, loading, loading2, ComposeOps.updateChangedFlags(393))
                return unit
            }
            5 -> {
                // Receiver comes from onDismiss and the two strings from optionName and self,
                // matching the slot order of the String-typed five-argument constructor.
                val state: AcademyComposables = this.onDismiss as AcademyComposables
                val index: String = this.optionName as String
                val key = this.self as String
                val dialogComposer = first as ComposeContext
                val changed: Int = second as Int
                state.InfoRow(index, key, dialogComposer, ComposeOps.updateChangedFlags(385))
                return unit
            }
            6 -> {
                val snapshot: AcademyComposables = this.optionName as AcademyComposables
                // Nullable cast, so a null error is accepted and passed through to ErrorView.
                val error: ErrorKind? = this.self as ErrorKind?
                val listener: Function0<Unit> = this.onDismiss as Function0<Unit>
                val dialogComposer = first as ComposeContext
                val changed: Int = second as Int
                snapshot.ErrorView(error, listener, dialogComposer, ComposeOps.updateChangedFlags(385))
                return unit
            }
            7 -> {
                val buttonShape: RoundingMode2 = this.optionName as RoundingMode2
                val onValueChange: Function1<RoundingMode2, Unit> = this.self as Function1<RoundingMode2, Unit>
                val mode: UiModifier = this.onDismiss as UiModifier
                val buttonChild = first as ComposeContext
                val changed: Int = second as Int
                // The RoundingMode2 value and its change callback both come from the captured
                // slots, so the tab selection shown is whatever was captured when this lambda was
                // built.
                GasTabs.Tabs(buttonShape, onValueChange, mode, buttonChild, ComposeOps.updateChangedFlags(49))
                return unit
            }
            8 -> {
                val index: UiModifier = this.optionName as UiModifier
                val onToggleSelect: ControlState = this.self as ControlState
                val intent: ComposableBlock = this.onDismiss as ComposableBlock
                val dialogComposer = first as ComposeContext
                val changed: Int = second as Int
                // Draws the panel with a constant flag, ignoring the changed argument.
                Panels.Panel(index, onToggleSelect, intent, dialogComposer, ComposeOps.updateChangedFlags(385))
                return unit
            }
            9 -> {
                val text: PagerController = this.optionName as PagerController
                val cta: IconSource = this.self as IconSource
                val paywall: ComposableBlock = this.onDismiss as ComposableBlock
                val dialogComposer = first as ComposeContext
                val changed: Int = second as Int
                // Draws the pager with a constant flag, ignoring the changed argument.
                Screens.Pager(text, cta, paywall, dialogComposer, ComposeOps.updateChangedFlags(385))
                return unit
            }
            10 -> {
                // Not a composable branch: both arguments are Floats, and only the first is used,
                // as the value handed to ScrollAnimation.
                val childCount: LaunchScope = this.optionName as LaunchScope
                val start: MotionTarget = this.self as MotionTarget
                val end: PagerController = this.onDismiss as PagerController
                val index: Float = first as Float
                val orientation: Float = second as Float
                // launch returns without waiting, so invoke finishes before the scroll animation
                // runs.
                CoroutineLauncher.launch(childCount, null, null, ScrollAnimation(index, start, end, null), 3)
                return unit
            }
            11 -> {
                val url: CompoundScreen = this.optionName as CompoundScreen
                val item: CompoundItem = this.self as CompoundItem
                val cta: Function1<Any?, Unit> = this.onDismiss as Function1<Any?, Unit>
                val intent = first as ComposeContext
                val changed: Int = second as Int
                // Forwards the captured compound screen, its item and callback with a constant
                // flag.
                url.Content(item, cta, intent, ComposeOps.updateChangedFlags(393))
                return unit
            }
            12 -> {
                val column: UiModifier = this.optionName as UiModifier
                val value: MutableValue = this.self as MutableValue
                val cta: ComposableBlock = this.onDismiss as ComposableBlock
                val dialogComposer = first as ComposeContext
                val changed: Int = second as Int
                if (dialogComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The setter is created once per composition slot and reused afterwards, so
                    // withCallback keeps receiving the same function instance across
                    // recompositions.
                    var setter: Any? = dialogComposer.rememberedValue()
                    if (setter === empty) {
                        setter = StateSetter(value, 14)
                        dialogComposer.updateRememberedValue(setter)
                    }
                    val modifier: UiModifier = LayoutModifiers.withCallback(column, setter as Function1<Any?, Unit>)
                    val contentAlignment = BoxPolicies.policyFor(Alignments.initial, true)
                    // Folds the 64-bit compound key into an Int with Long.hashCode, which computes
                    // (value xor (value ushr 32)).toInt().
                    val dialogView: Int = java.lang.Long.hashCode(dialogComposer.compoundKeyHash)
                    val context = dialogComposer.currentLocals()
                    val selectedOption: UiModifier = ModifierMaterializer.materialize(dialogComposer, modifier)
                    val function = NodeSetters.factory
                    // Emit a layout node hosting the content
                    dialogComposer.startReusableNode()
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused and only changed properties are re-applied by
                    // the updates.
                    if (dialogComposer.inserting) {
                        dialogComposer.createNode(function)
                    } else {
                        dialogComposer.useNode()
                    }
                    // Measure policy, locals, key hash and modifier are applied in this order
                    // before the content runs, so the node is configured before any children
                    // attach.
                    ComposeOps.update(dialogComposer, contentAlignment, NodeSetters.measurePolicy)
                    ComposeOps.update(dialogComposer, context, NodeSetters.locals)
                    ComposeOps.updateKeyHash(dialogComposer, dialogView, NodeSetters.keyHash)
                    ComposeOps.applyChange(dialogComposer, NodeSetters.keyHashApply)
                    ComposeOps.update(dialogComposer, selectedOption, NodeSetters.modifier)
                    // The content is invoked inside the node, so anything it emits becomes a child
                    // of this layout node.
                    cta.invoke(dialogComposer, 0)
                    // Closes the node opened by startReusableNode; leaving it out would leave the
                    // group unbalanced.
                    dialogComposer.end(true)
                } else {
                    dialogComposer.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                val screens: OnboardingScreens = this.optionName as OnboardingScreens
                val context = this.self as Context
                val questionList = this.onDismiss as QuestionList
                val questionComposer = first as ComposeContext
                val changed: Int = second as Int
                // Forwards screens, context and the question list with a constant flag.
                screens.Screen(context, questionList, questionComposer, ComposeOps.updateChangedFlags(1))
                return unit
            }
            14 -> {
                val onDismiss: Function0<Unit> = this.onDismiss as Function0<Unit>
                val orientation = first as ComposeContext
                val changed: Int = second as Int
                (this.self as TelneVikScreen).Screen(this.optionName as String, onDismiss, orientation, ComposeOps.updateChangedFlags(1))
                return unit
            }
            15 -> {
                val formula: OnboardingContent = this.optionName as OnboardingContent
                val context = this.self as Context
                val paywall: BillingViewModel = this.onDismiss as BillingViewModel
                val dialogComposer = first as ComposeContext
                val changed: Int = second as Int
                // Forwards the onboarding content with the Context and billing view model.
                formula.Content(context, paywall, dialogComposer, ComposeOps.updateChangedFlags(1))
                return unit
            }
            16 -> {
                val view: FindGridTestingActivityOld = this.optionName as FindGridTestingActivityOld
                val error: GameConfig = this.self as GameConfig
                val paywall: GameListener = this.onDismiss as GameListener
                val overlay = first as ComposeContext
                val container: Int = second as Int
                // Same low-two-bit skip test as the other skippable branches.
                if (overlay.shouldExecute(container and 1, (container and 3) != 2)) {
                    val viewModel = view.viewModel
                    val quizId = view.personalQuizId
                    // Recording whether the activity instance changed makes the stored finish
                    // callback get rebuilt for a new activity instead of keeping one bound to the
                    // old instance.
                    val activityChanged = overlay.changed(view)
                    var onFinish: Any? = overlay.rememberedValue()
                    // Also rebuilds on first composition, when the slot still holds the sentinel.
                    if (activityChanged || onFinish === empty) {
                        onFinish = ActivityLambda(view, 21)
                        overlay.updateRememberedValue(onFinish)
                    }
                    // viewModel and personalQuizId are read on each execution, not remembered, so
                    // current values reach the screen.
                    Screens.FindGridScreen(
                        viewModel,
                        error,
                        paywall,
                        quizId,
                        onFinish as Function0<Unit>,
                        overlay,
                        0
                    )
                } else {
                    overlay.skipToGroupEnd()
                }
                return unit
            }
            17 -> {
                val view: TestingActivityOld = this.optionName as TestingActivityOld
                val error: GameConfig = this.self as GameConfig
                val paywall: GameListener = this.onDismiss as GameListener
                val overlay = first as ComposeContext
                val overlay2 = second as Int
                if (overlay.shouldExecute(overlay2 and 1, (overlay2 and 3) != 2)) {
                    val vm = view.vm
                    val quizId = view.personalQuizId
                    // Same rebuild rule as the find-grid branch, keyed on the TestingActivityOld
                    // instance.
                    val activityChanged = overlay.changed(view)
                    var onFinish: Any? = overlay.rememberedValue()
                    if (activityChanged || onFinish === empty) {
                        onFinish = ActivityLambda(view, 22)
                        overlay.updateRememberedValue(onFinish)
                    }
                    // Unlike the find-grid branch, the activity itself is also passed to the
                    // screen along with its vm.
                    TestingScreens.TestingScreen(
                        view, vm,
                        error, paywall,
                        quizId, onFinish as Function0<Unit>, overlay, 0
                    )
                } else {
                    overlay.skipToGroupEnd()
                }
                return unit
            }
            18 -> {
                val text: ComposeItems = this.onDismiss as ComposeItems
                val description: String = this.optionName as String
                val icon: String = this.self as String
                val dialogComposer = first as ComposeContext
                val changed: Int = second as Int
                // Receiver is read from onDismiss and the two strings from optionName and self,
                // matching the String-typed five-argument constructor.
                text.Item(description, icon, dialogComposer, ComposeOps.updateChangedFlags(385))
                return unit
            }
            19 -> {
                // center is a shared mutable float that persists across calls, so each call
                // scrolls only the distance not yet applied.
                val center: Ref.FloatRef = this.optionName as Ref.FloatRef
                val pagerState: ScrollLogic = this.self as ScrollLogic
                val animationSpec: ScrollSession = this.onDismiss as ScrollSession
                val index: Float = first as Float
                val orientation: Float = second as Float
                // The requested distance is the new position minus the running total, for example
                // 130 minus 100 gives 30, after direction reversal and conversion to an offset.
                val neighborDistance = pagerState.toOffset(
                    pagerState.reverseIfNeeded(
                        index - center.element
                    )
                )
                val offsetAdjusted: ScrollLogic = animationSpec.logic
                // Whatever performScroll returns is converted back to a float and reversed again,
                // so center stays in the same direction space as index.
                val halfViewport = pagerState.reverseIfNeeded(
                    pagerState.toFloat(
                        offsetAdjusted.performScroll(
                            offsetAdjusted.scope, neighborDistance, 1
                        )
                    )
                )
                // Adds what performScroll reported rather than the requested distance. If it
                // returns 20 for a request of 30, center moves from 100 to 120 and the next call
                // requests the remaining 10 plus any new movement.
                center.element += halfViewport
                return unit
            }
            else -> {
                // Handles every flag not matched above, not only the yes/no screen, so any other
                // mode ends up casting its slots to these types.
                val error: YesNoTestingActivityOld = this.optionName as YesNoTestingActivityOld
                val listener: GameConfig = this.self as GameConfig
                val cta: GameListener = this.onDismiss as GameListener
                val shortcut = first as ComposeContext
                val changed: Int = second as Int
                if (shortcut.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val viewModel = error.viewModel
                    val quizId = error.personalQuizId
                    // Same rebuild rule as the other two activity branches, keyed on the
                    // YesNoTestingActivityOld instance.
                    val activityChanged = shortcut.changed(error)
                    var onFinish: Any? = shortcut.rememberedValue()
                    if (activityChanged || onFinish === empty) {
                        onFinish = ActivityLambda(error, 27)
                        shortcut.updateRememberedValue(onFinish)
                    }
                    // Passes the activity, its view model and quiz id, the captured config and
                    // listener, and the remembered finish callback.
                    YesNoScreens.YesNoScreen(
                        error,
                        viewModel,
                        listener,
                        cta,
                        quizId,
                        onFinish as Function0<Unit>,
                        shortcut,
                        0
                    )
                } else {
                    shortcut.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
