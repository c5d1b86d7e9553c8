/*
 * Bundles several unrelated callback interfaces into one class: typeface lookup, a list-preference
 * summary, Mac creation, dex and file installation, animation timing, module version checks and a
 * dropdown choice control. The companion holds three static helpers: table interpolation, typeface
 * creation and span-aware text deletion. Instance methods delegate to these helpers or to library
 * calls, or return fixed values. The `kind` field set at construction picks one of two branches in
 * both installer methods. ChoiceSelector keeps its open/closed state in a remembered value and
 * shares it between the button that opens the menu and the menu that closes it.
 */
package app.ui2

import actions.AnswerContent
import actions.CalculateAction
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import androidx.preference.ListPreference
import androidx.preference.Preference
import animation.DurationSpec
import animation.Pick
import brushes.Gradients
import buttons.Buttons
import collections.ArrayToList
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import details.ComposeFunction
import components.ComponentRef
import crypto.EngineSource
import design.ButtonPalette
import design.ButtonStyle
import design.ColorSet
import design.ContentColor
import design.DropdownMenus
import design.IconImage
import design.Palette
import design.ResultHelper
import design.ShapeLocals
import design.ShapeSet
import design.TextInput
import draw.Clips
import emoji.EmojiMarkSpan
import extras.ExtraHandler
import factories.RegistrarFactory
import fonts.FontFamilyKind
import fonts.FontThickness
import fonts.TypefaceSource
import foundation.Decorations
import foundation.Inlines
import functions.Action0
import functions.Action1
import graphics.ColorOps
import graphics.ColorValue
import groups.GroupEnds
import halflife.ElementKinds
import halflife.FieldLabel
import halflife.Half
import halflife.HalfLifeSlots
import handlers.ModeChange
import idealgas.Answer
import idealgas.GasMode
import idealgas.GasModeSelector
import input.BatchEditConnection
import installers.Installers
import java.io.File
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.Locale
import javax.crypto.Mac
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxScopeRef
import layout.Columns
import layout.Layouts
import layout.Rows
import layout.Sizes
import layout.Spacing
import layout.Weights
import loader.PathInstaller
import garsafen.lorrovel.R
import menu.MenuCallback
import menu.MenuModel
import app.content.TermsSectionContent
import modules.Listener
import modules.ModulePolicy
import modules.SharedHelpers
import modules.Status
import app.telnevik.ui.TelneVikScreen
import multidex.AppUtils
import node.Nodes
import painters.Painters
import platform.ContextLocals
import platform.KeyboardHandle
import platform.PlatformLocals
import recompose.CalcRestart
import res.ColorResources
import resources.StringResources
import runtime.ComposeOps
import runtime.MutableValue
import runtime.ReadableValue
import runtime.SlotComposer
import runtime.Slots
import scopes.ChoiceRestart
import shapes.Corners
import summaries.SummarySource
import text.InputOptions
import transitions.Transitions
import ui.Alignments
import ui.ComposedModifier
import ui.Modifiers
import ideal.gas.ui.RoundingMode2
import visibility.Visibility
import billing.ActionRunnable
import widgets.CalculateHalfLife
import widgets.ScreenRestart
import app.academy.ui.StateSetter

/**
 * `kind` is read only by the two installer methods, where 10 takes one branch and any other value
 * takes the other.
 */
class CalcScreens(
    @JvmField val kind: Int
) : RegistrarFactory,
    TypefaceSource,
    MenuCallback,
    SummarySource,
    EngineSource,
    PathInstaller,
    DurationSpec,
    ModulePolicy {

    companion object {
        @JvmField
        var instance: CalcScreens? = null

        // Piecewise-linear lookup in the table; the sign of the input is kept.
        @JvmStatic
        fun lookupAndInterpolate(value: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
            val abs = Math.abs(value)
            val signum = Math.signum(value)
            // `binarySearch` needs `sourceValues` sorted ascending, and `targetValues` must have
            // an entry for every source index. An exact hit returns the matching target with the
            // input's sign.
            var index = Arrays.binarySearch(sourceValues, abs)
            if (index >= 0) {
                return signum * targetValues[index]
            }
            // A miss returns -(insertionPoint) - 1, so incrementing and negating gives the
            // insertion point. For sources [1, 2, 4] and value 3 the search gives -3, so
            // upperIndex is 2 and lowerIndex is 1.
            index++
            val upperIndex = -index
            val lowerIndex = upperIndex - 1
            // Beyond the last source, the value is extrapolated along the line from the origin
            // through the last pair. It uses the signed `value`, so the sign carries over without
            // `signum`. For sources [1, 2, 4], targets [10, 20, 30] and value 8, the result is 30
            // / 4 * 8 = 60.
            if (lowerIndex >= sourceValues.size - 1) {
                val lastSource = sourceValues[sourceValues.size - 1]
                val lastTarget = targetValues[sourceValues.size - 1]
                if (lastSource == 0.0f) {
                    return 0.0f
                }
                return lastTarget / lastSource * value
            }
            val startSource: Float
            val endSource: Float
            val startTarget: Float
            val endTarget: Float
            // Below the first source, the segment runs from (0, 0) to the first pair, so small
            // inputs scale toward zero.
            if (lowerIndex == -1) {
                endSource = sourceValues[0]
                endTarget = targetValues[0]
                startSource = 0.0f
                startTarget = 0.0f
            } else {
                startSource = sourceValues[lowerIndex]
                endSource = sourceValues[upperIndex]
                startTarget = targetValues[lowerIndex]
                endTarget = targetValues[upperIndex]
            }
            // Equal endpoints give fraction 0, which avoids dividing by zero, and the clamp keeps
            // the result inside the segment. For value 3 between (2, 20) and (4, 30), the fraction
            // is 0.5 and the result is 25.
            val fraction = if (startSource == endSource) 0.0f else (abs - startSource) / (endSource - startSource)
            return ((endTarget - startTarget) * Math.max(0.0f, Math.min(1.0f, fraction)) + startTarget) * signum
        }

        @JvmStatic
        fun createTypeface(familyName: String?, weight: FontThickness, style: Int): Typeface {
            // A plain style, normal weight and no family name return the shared default typeface
            // unchanged. Any other combination builds flags from weight and style.
            if (style == 0 && weight == FontThickness.Normal && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val flags = SharedHelpers.styleFlags(weight, style)
            if (familyName != null && familyName.length != 0) {
                return Typeface.create(familyName, flags)
            }
            return Typeface.defaultFromStyle(flags)
        }

        // Widens the deleted range so that marked spans are removed whole.
        @JvmStatic
        fun handleDeleteSurroundingText(
            connection: BatchEditConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Only a collapsed cursor with non-negative lengths is handled. Any other case returns
            // false without deleting.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    if (inCodePoints) {
                        // Walk back by code points; a broken surrogate pair makes the range invalid.
                        var remainingBefore = Math.max(beforeLength, 0)
                        val textLengthBefore = editable.length
                        var backPosition = selectionStart
                        start = -1
                        // Each non-surrogate char counts as one. A low surrogate must be followed,
                        // going backward, by a high surrogate, and the pair counts as one. A lone
                        // high surrogate, or reaching index 0 while still waiting, leaves start at
                        // -1. In "a" plus one surrogate pair with the cursor at 3 and beforeLength
                        // 1, the walk passes the low surrogate at 2 and then the high one at 1,
                        // giving start 1.
                        if (backPosition >= 0 && textLengthBefore >= backPosition && remainingBefore >= 0) {
                            var waitingForHighSurrogate = false
                            while (true) {
                                if (remainingBefore == 0) {
                                    start = backPosition
                                    break
                                }
                                backPosition--
                                if (backPosition < 0) {
                                    if (!waitingForHighSurrogate) {
                                        start = 0
                                    }
                                    break
                                }
                                val ch = editable[backPosition]
                                if (waitingForHighSurrogate) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        break
                                    }
                                    remainingBefore--
                                    waitingForHighSurrogate = false
                                    continue
                                }
                                if (!Character.isSurrogate(ch)) {
                                    remainingBefore--
                                    continue
                                }
                                if (Character.isHighSurrogate(ch)) {
                                    break
                                }
                                waitingForHighSurrogate = true
                            }
                        }
                        // Walk forward by code points in the same way.
                        var remainingAfter = Math.max(afterLength, 0)
                        val textLength = editable.length
                        var forwardPosition = selectionEnd
                        end = -1
                        // This mirrors the backward walk. A high surrogate must be followed by a
                        // low one, a lone low surrogate stops the walk, and running off the end
                        // mid-pair leaves end at -1.
                        if (forwardPosition >= 0 && textLength >= forwardPosition && remainingAfter >= 0) {
                            var waitingForLowSurrogate = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    end = forwardPosition
                                    break
                                }
                                if (forwardPosition >= textLength) {
                                    if (!waitingForLowSurrogate) {
                                        end = textLength
                                    }
                                    break
                                }
                                val ch = editable[forwardPosition]
                                if (waitingForLowSurrogate) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        break
                                    }
                                    remainingAfter--
                                    forwardPosition++
                                    waitingForLowSurrogate = false
                                    continue
                                }
                                if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    forwardPosition++
                                    continue
                                }
                                if (Character.isLowSurrogate(ch)) {
                                    break
                                }
                                forwardPosition++
                                waitingForLowSurrogate = true
                            }
                        }
                        // A broken pair in either direction aborts the whole call, and no text is
                        // removed.
                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // In char mode the range is clamped to the text, so oversized lengths
                        // delete up to the ends.
                        start = Math.max(selectionStart - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    val spans: Array<EmojiMarkSpan>? = editable.getSpans(start, end, EmojiMarkSpan::class.java)
                    // Without a marked span in the range, nothing is deleted and false is
                    // returned, so only deletions that touch such a span are handled here.
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // The range grows to the union of itself and every overlapping span.
                            // Range [5, 6] with a span at [3, 8] deletes [3, 8].
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        // The batch edit wraps the single delete so the connection sees it as one
                        // edit.
                        connection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        connection.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }
    }

    override fun onMenuClosed(menu: MenuModel?, allMenusAreClosing: Boolean) {}

    @Throws(NoSuchAlgorithmException::class)
    override fun getMacInstance(algorithm: String?, provider: Provider?): Any {
        return if (provider == null) {
            Mac.getInstance(algorithm)
        } else {
            Mac.getInstance(algorithm, provider)
        }
    }

    /**
     * The `italic` value goes through as the style argument with no family, so style 0 with normal
     * weight yields the default typeface.
     */
    override fun createDefaultTypeface(weight: FontThickness, italic: Int): Typeface {
        return createTypeface(null, weight, italic)
    }

    override fun onSubMenuOpened(menu: MenuModel?): Boolean {
        return false
    }

    override fun getListPreferenceSummary(preference: Preference): CharSequence? {
        // The unchecked cast throws if a preference of another type is passed.
        val listPreference: ListPreference = preference as ListPreference
        val entries: Array<out CharSequence?>? = listPreference.entries
        val index: Int = listPreference.findIndexOfValue(listPreference.value)
        // A missing value, a null entry array or an empty entry text all produce the "not set"
        // string. Otherwise the entry shown to the user is returned.
        if (TextUtils.isEmpty(if (index < 0 || entries == null) null else entries[index])) {
            return listPreference.context.getString(R.string.not_set)
        } else {
            val index2: Int = listPreference.findIndexOfValue(listPreference.value)
            if (index2 >= 0 && entries != null) {
                return entries[index2]
            }
        }
        return null
    }

    /**
     * The result of AppUtils.installSecondaryDexes is returned as is, and all four parameters pass
     * through unchanged.
     */
    override fun installDex(
        classLoader: ClassLoader?,
        baseContext: File?,
        baseDexPath: File?,
        useSystemInjector: Boolean
    ): Boolean {
        // kind 10 installs from "zip" with ComposeFunction(10); every other kind uses "path" and a
        // second TelneVikScreen.
        return when (kind) {
            10 -> {
                AppUtils.installSecondaryDexes(
                    classLoader, baseContext, baseDexPath, useSystemInjector,
                    TelneVikScreen(), "zip", ComposeFunction(10)
                )
            }

            else -> {
                AppUtils.installSecondaryDexes(
                    classLoader, baseContext, baseDexPath, useSystemInjector,
                    TelneVikScreen(), "path", TelneVikScreen()
                )
            }
        }
    }

    override fun matchTypefaceWeight(
        family: FontFamilyKind, weight: FontThickness, style: Int
    ): Typeface {
        val sourceCodeProHand: String
        // Integer division buckets the weight. 100 gives thin, 300 gives light, 400 gives plain,
        // 500 gives medium, 700 gives plain, 900 gives black, and anything from 1100 up falls to
        // plain.
        val weigh = weight.weight / 100
        if (0 <= weigh && weigh < 2) {
            sourceCodeProHand = "sans-serif-thin"
        } else if (2 <= weigh && weigh < 4) {
            sourceCodeProHand = "sans-serif-light"
        } else if (weigh == 4) {
            sourceCodeProHand = "sans-serif"
        } else if (weigh == 5) {
            sourceCodeProHand = "sans-serif-medium"
        } else if ((6 <= weigh && weigh < 8)) {
            sourceCodeProHand = "sans-serif"
        } else if ((8 <= weigh && weigh < 11)) {
            sourceCodeProHand = "sans-serif-black"
        } else {
            sourceCodeProHand = "sans-serif"
        }
        var typeface: Typeface? = null
        if (sourceCodeProHand.isNotEmpty()) {
            typeface = createTypeface(sourceCodeProHand, weight, style)
            // A result that compares equal to the default-family typeface with the same flags is
            // discarded, so a named family that resolves to the default is not returned as a
            // match.
            if (((typeface == Typeface.create(
                    Typeface.DEFAULT, SharedHelpers.styleFlags(
                        weight, style
                    )
                )) || (typeface == createTypeface(null, weight, style)))
            ) {
                typeface = null
            }
        }
        // The fallback always names "sans-serif" with the caller's weight and style.
        return typeface ?: createTypeface("sans-serif", weight, style)
    }

    override fun pickDefaultValue(
        playTimeNanos: Long, initialValue: Pick, targetValue: Pick, initialVelocity: Pick
    ): Pick {
        // The velocity argument is returned at every play time; the other inputs are ignored.
        return initialVelocity
    }

    override fun installFiles(classLoader: ClassLoader?, files: HashSet<*>?) {
        // Kind 10 installs with an ExtraHandler, and every other kind installs with
        // ComposeFunction(11).
        when (kind) {
            10 -> {
                Installers.install(classLoader, files, ExtraHandler())
                return
            }

            else -> {
                Installers.install(classLoader, files, ComposeFunction(11))
                return
            }
        }
    }

    override fun createComponent(container: ComponentRef?): Any? {
        // The container is handed to the analytics registrar's component factory, and its result
        // is returned directly.
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun selectByDelay(
        playTimeNanos: Long, initialValue: Pick, targetValue: Pick, initialVelocity: Pick
    ): Pick {
        // Any negative play time keeps the initial value. From time zero onward the target is
        // returned.
        if (playTimeNanos < 0 * 1000000L) {
            return initialValue
        }
        return targetValue
    }

    // selection is 0 when neither version exists, 1 when the remote one is newer, -1 otherwise.
    override fun checkPermissionStatus(
        context: Context?, moduleId: String?, listener: Listener
    ): Status {
        // The local version is read first, because whether it is 0 decides the flag passed to the
        // remote lookup.
        val returnValue = Status()
        val localVersion = listener.getLocalVersion(context, moduleId)
        returnValue.localVersion = localVersion
        var selection = 1
        var compared = 0
        val remoteVersion: Int
        if (localVersion != 0) {
            remoteVersion = listener.getRemoteVersion(context, moduleId, false)
            returnValue.remoteVersion = remoteVersion
        } else {
            remoteVersion = listener.getRemoteVersion(context, moduleId, true)
            returnValue.remoteVersion = remoteVersion
        }
        val storedLocal = returnValue.localVersion
        // When the local version is 0, `compared` stays 0, so any positive remote version selects
        // 1. With local 3 and remote 5 the result is 1, and with local 5 and remote 5 it is -1.
        if (storedLocal == 0) {
            if (remoteVersion == 0) {
                selection = 0
                returnValue.selection = selection
                return returnValue
            }
        } else {
            compared = storedLocal
        }
        if (compared >= remoteVersion) {
            selection = -1
        }
        returnValue.selection = selection
        return returnValue
    }

    override fun delayMillis(): Int {
        // Zero delay, and with the zero duration below, the timing spec takes no time.
        return 0
    }

    override fun durationMillis(): Int {
        return 0
    }

    /**
     * Draws a button showing the selected value, with a dropdown over `list`. Picking an item goes
     * to `onSelected`.
     */
    fun ChoiceSelector(
        list: List<*>?,
        selected: Enum<*>,
        onSelected: Action1,
        composer: SlotComposer,
        changed: Int
    ) {
        // This group must be closed by the endRestartGroup call below on both the executing and
        // the skipping path.
        composer.startRestartGroup(-1042472665)
        var dirty: Int
        // `changed` uses three bits per parameter: list in bits 1-2, selected in 4-5, onSelected
        // in 7-8. When the caller has not decided, the composer compares against the stored value;
        // 4, 32 or 256 mean changed, and 2, 16 or 128 mean unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(list)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            val selectedChanged =
                if ((changed and 0x40) == 0) composer.changed(selected) else composer.changedInstance(selected)
            dirty = dirty or if (selectedChanged) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composer.changedInstance(onSelected)) 256 else 128
        }
        // 0x93 masks bit 0 and the three unchanged bits, and 146 is 2 | 16 | 128. The body is
        // skipped only when bit 0 is clear and all three parameters report unchanged.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // Remembered slots are read in a fixed order each pass: expanded state, open action,
            // dismiss action. Reordering these calls would hand back the wrong stored object.
            var expanded = composer.rememberedValue()
            val empty = Slots.EMPTY
            if (expanded === empty) {
                expanded = ComposeOps.mutableStateOf(false)
                composer.updateRememberedValue(expanded)
            }
            val expandedState = expanded as MutableValue
            val boxMeasurePolicy = Layouts.box(Alignments.TopStart, false)
            val compositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHash)
            val localScope = composer.currentLocalMap()
            val emptyModifier = Modifiers.Empty
            val composed = ComposedModifier.compose(composer, emptyModifier)
            val constructor = Nodes.Constructor
            // A box node is created on first insertion and reused afterwards. The setters then
            // apply the measure policy, locals, key hash and modifier in the order the node
            // expects.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposeOps.set(composer, boxMeasurePolicy, Nodes.SetMeasurePolicy)
            ComposeOps.set(composer, localScope, Nodes.SetDensity)
            ComposeOps.setHash(composer, compositeKeyHash, Nodes.SetCompositeKeyHash)
            ComposeOps.initNode(composer, Nodes.SetModifier)
            ComposeOps.set(composer, composed, Nodes.SetModifierLocal)
            var openSlot = composer.rememberedValue()
            if (openSlot === empty) {
                // The open action is created once and wraps the shared expanded state, so the same
                // instance is reused across recompositions.
                openSlot = ActionRunnable(expandedState, 7)
                composer.updateRememberedValue(openSlot)
            }
            val onOpen = openSlot as Action0
            // The button content is a lambda built around `selected`, so changing the selection
            // refreshes the label.
            val lambda = ComposableLambdas.create(-1417759953, ElementKinds(selected, 1), composer)
            val shape = (composer.consume(ShapeLocals.Local) as ShapeSet).small
            val outlineWidth = ButtonStyle.OutlineWidth
            val currentPalette = Palette.LocalColors
            // The border uses onSurface at 12% alpha, and disabled content uses onSurface at 38%.
            val border = Decorations.border(
                outlineWidth,
                ColorValue.withAlpha(0.12f, (composer.consume(currentPalette) as ColorSet).onSurface())
            )
            val surface = (composer.consume(currentPalette) as ColorSet).surface()
            val primary = (composer.consume(currentPalette) as ColorSet).primary()
            val onSurface = (composer.consume(currentPalette) as ColorSet).onSurface()
            val contentColor = (composer.consume(ContentColor.Local) as ColorValue).value
            if ((composer.consume(currentPalette) as ColorSet).isDark()) {
                ColorOps.toArgb(contentColor)
            } else {
                ColorOps.toArgb(contentColor)
            }
            val disabledContent = ColorValue.withAlpha(0.38f, onSurface)
            Buttons.button(
                onOpen, emptyModifier, true, null, shape, border,
                ButtonPalette(surface, primary, surface, disabledContent), ButtonStyle.ContentPadding, lambda,
                composer, 805306374, 0
            )
            // Reading the state's value here ties the menu's visibility to the state that the open
            // and dismiss actions share.
            val isExpanded = expandedState.value as Boolean
            var dismissSlot = composer.rememberedValue()
            if (dismissSlot === empty) {
                dismissSlot = ActionRunnable(expandedState, 8)
                composer.updateRememberedValue(dismissSlot)
            }
            // The menu items receive the list, the callback and the expanded state, so choosing an
            // item has access to the same state the button opens.
            DropdownMenus.menu(
                isExpanded, dismissSlot as Action0, null, 0L, null, null,
                ComposableLambdas.create(
                    1792308110, TermsSectionContent(list, onSelected, expandedState, 2), composer
                ),
                composer, 1572912
            )
            // `end(true)` closes the box node opened by startReusableNode.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart scope stores the same arguments, so this function can be re-invoked
            // alone when state it read changes.
            scope.update = ChoiceRestart(this, list, selected, onSelected, changed, 5)
        }
    }

    /**
     * The array and animator are ignored. Kind is set to 20, which takes the non-10 branch in both
     * installers.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(20)
}
