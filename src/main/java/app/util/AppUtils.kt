/*
 * Gathers unrelated helpers under an abstract base whose encoding writers, intent creation and
 * result parsing are left to subclasses. Its companion maps error codes to Status values, installs
 * a dex file into a class loader by reflection, parses SVG path text into PathNode arrays, applies
 * widget modifiers to RemoteViews, and builds a true/false quiz screen and text-selection handles
 * as composable functions. yesNoScreen calls answerButton, countdownOverlay and placeholderBox;
 * selectionHandle calls handlePopup; applyRemoteModifiers calls setRemoteWidth, setRemoteHeight
 * and isExactSize; parseSvgPath calls parseSvgPathData and parseNumbers. Each function that opens
 * a restart group skips to its group end when shouldExecute declines, then registers a restart
 * block holding its arguments.
 */
package app.util

import actions.ActionModifier
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.compose.runtime.tooling.DiagnosticComposeException
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import animation.AnimationSpecs
import animation.FloatAnimations
import animation.ValueInitializer
import answers.AnswerState
import async.Coroutines
import async.FailedResult
import async.JobScope
import async.ReceivePort
import async.SendPort
import cache.SharedBitmaps
import coloranim.ColorAnimations
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.splitinstall.internal.zzbh
import com.google.android.play.core.splitinstall.internal.zzbl
import contract.ImmediateResult
import descriptors.TypeDescriptor
import dexload.DexInstaller
import dialogs.ResultAction
import dimens.DimenSums
import dimension.ExactSize
import dimension.ExpandSize
import dimension.FillSize
import dimension.SizeSpec
import dimension.WrapSize
import drawing.BitmapDrawScope
import drawing.DrawOps
import drawmod.CacheScope
import drawmod.ClipModifiers
import encoding.StructureEncoder
import encoding.ValueEncoder
import errors.Failures
import fonts.FontWeights
import foundation.ModifierExtensions
import properties.Difficulty
import game.GameMode
import game.Property
import game.PropertyInfo
import gamecommon.GameComponents
import gamecommon.InvokeAction
import graphics.ColorValue
import graphics.GraphicsFactory
import graphics.ImageBuffer
import intents.ActionIntents
import intents.ActionParams
import io.ktor.http.a_2
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import layout.CoordinateMath
import layoutkit.Arrangements
import layoutkit.BoxPolicies
import layoutkit.ColumnPolicies
import layoutkit.LayoutPieces
import layoutkit.RowPolicies
import layoutkit.SizeModifiers
import layoutkit.WeightModifiers
import layoutkit.WidthFill
import livedata.NoOpAction
import livedata.ObserverEffect
import livedata.OwnerLocals
import livedata.ThreeArgRestart
import material.TextWidgets
import garsafen.lorrovel.R
import navigation.BackHandlers
import pathdata.PathNode
import platform.PlatformLocals
import platform.ViewSettings
import popup.PopupOptions
import popup.Popups
import popup.SecurePolicy
import profile.GameProfile
import reflect.ReflectionUtils
import resources.ColorResources
import rounding.RectRounding
import runtime.ComposerValues
import runtime.Effects
import runtime.UiComposer
import runtime.WritableValue
import saving.Saveables
import scrolling.ScrollNodeVisitor
import scrolling.ScrollableNode
import selection.HandleDrawer
import selection.HandleIconRestart
import selection.HandleOffsetSource
import selection.HandlePopupContent
import selection.HandlePositionProvider
import selection.HandleRestart
import selection.HandleSizes
import semantics.ScrollAxisRange
import semantics.SemanticActions
import semantics.SemanticChecks
import semantics.SemanticKeys
import semantics.SemanticModifiers
import semantics.SemanticNode
import serializers.ValueSerializer
import specs.HeightSpec
import specs.PaddingSpec
import specs.WidthSpec
import splitcompat.DexOptimizer
import splitcompat.SplitLoader
import support.ResourceHelpers
import tasks.SendBlock
import textcache.LayoutCache
import textdir.ResolvedDirection
import toolbar.TitleBar
import trace.GroupFrame
import trace.GroupTrace
import ui.Aligner
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierChain
import ui.UiSupport
import uinode.NodeCoordinator
import uinode.NodeLookup
import uinode.NodeSetters
import units.TextSizes
import vectors.ItemVector
import widget.ModernSizing
import widget.ModifierCollector
import widget.RenderContext
import widget.ViewSlot
import widgetmod.VisibleState
import widgetmod.WidgetModifier
import widgets.FlagRestart
import yesno.AnswerButtonRestart
import yesno.AnswerClick
import yesno.ButtonSemantics
import yesno.QuestionViews
import yesno.ScreenRestart
import yesno.StartEffect
import yesno.StateEffect
import yesno.TwoIntRestart
import yesnogame.YesNoState
import yesno.YesNoViewModel
import droptarget.TargetNode
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Subclasses supply the abstract writers plus createIntent and parseResult; none of the companion
 * helpers below needs an instance.
 */
abstract class AppUtils : SplitLoader, ValueEncoder, StructureEncoder {

    /**
     * Returns null unless a subclass overrides it, so by default no immediate result is offered
     * for any input.
     */
    open fun getSynchronousResult(context: Context, input: Any?): ImmediateResult? = null

    abstract fun writeBoolean(value: Boolean)

    abstract fun writeElement(descriptor: TypeDescriptor, index: Int)

    abstract fun writeIntElement(index: Int, value: Int, descriptor: TypeDescriptor)

    abstract fun writeLong(value: Long)

    abstract fun writeSerializableElement(descriptor: TypeDescriptor, index: Int, serializer: ValueSerializer, value: Any?)

    abstract fun writeNullableSerializableElement(descriptor: TypeDescriptor, index: Int, serializer: ValueSerializer, value: Any?)

    abstract fun writeString(value: String)

    abstract fun parseResult(intent: Intent, resultCode: Int): Any?

    abstract fun createIntent(context: Context, input: Any?): Intent

    companion object {
        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            // The identity check comes first, so two nulls compare equal and the same instance
            // never reaches equals; a null first argument with a non-null second gives false
            // without calling equals.
            return first === second || (first != null && first == second)
        }

        @JvmStatic
        fun longsEqual(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun filterUnsupportedEvents(trace: GroupTrace): ArrayList<GroupFrame> {
            // Nine keys are dropped outright. The search below stops at 9, this array's length,
            // and leaves j at -1 when the frame's key is not among them.
            val unsupported = intArrayOf(201, 202, 204, 206, 207, 125, -127, 126665345, 200)
            val events = trace.frames
            val size = events.size
            val result = ArrayList<GroupFrame>()
            var i = 0
            // Walks the frames once, keeping each frame whose key is neither listed nor 100. For
            // keys [5, 201, 7, 100, 9, 3]: 5 is kept, 201 dropped, 7 kept; then 100 finds key 3
            // two places ahead rather than 1000 and removes 7, so the result is [5, 9, 3]. A 100
            // frame is itself never added.
            while (i < size) {
                val next = i + 1
                val e = events[i]
                var j = 0
                while (true) {
                    if (j >= 9) {
                        j = -1
                        break
                    }
                    if (e.key == unsupported[j]) break
                    j++
                }
                // Only frames whose key is absent from the list reach this branch; listed frames
                // are passed over with nothing added or removed.
                if (j < 0) {
                    if (e.key == 100) {
                        // A 100 frame ends the trace when the frame two positions later is 1000,
                        // otherwise it drops the last kept frame.
                        val ahead = i + 2
                        // The bound check keeps a 100 frame near the end from reading past the
                        // list; in that case it falls through to the removal.
                        if (ahead < size && events[ahead].key == 1000) {
                            return result
                        }
                        result.removeLast()
                    } else {
                        result.add(e)
                    }
                }
                i = next
            }
            return result
        }

        @JvmStatic
        fun formatElectronConfig(configsStr: String): String {
            var result = configsStr
            // Types run s, p, d, f, g; f and g share the else branch and go up to 14. "1s2 2p6
            // 3d10" becomes "1s<small><sup>2</sup></small> 2p<small><sup>6</sup></small>
            // 3d<small><sup>10</sup></small>". No letter inside the inserted tags is followed
            // directly by a digit, so later passes leave the markup alone.
            for (type in arrayOf("s", "p", "d", "f", "g")) {
                // Highest counts first so that e.g. "d10" is handled before "d1"
                val levels = when (type) {
                    "s" -> 2 downTo 1
                    "p" -> 6 downTo 1
                    "d" -> 10 downTo 1
                    else -> 14 downTo 1
                }
                // replace rewrites every occurrence in the string, not only those after a shell
                // number, so any letter-digit pair of these types elsewhere in the text is
                // rewritten too.
                for (e in levels) {
                    result = result.replace("$type$e", "$type<small><sup>$e</sup></small>")
                }
            }
            return result
        }

        @JvmStatic
        fun buildLogTag(tag: String): String {
            // For tag "SchedulerConfig" the base is "TRuntime.SchedulerConfig", 24 characters.
            val base = "TRuntime.$tag"
            // Below API 26 Log.isLoggable rejects tags longer than 23 characters, so the base is
            // cut there and the example above loses its final "g"; from API 26 the full base is
            // returned.
            return if (Build.VERSION.SDK_INT < 26) {
                if (base.length > 23) base.substring(0, 23) else base
            } else {
                base
            }
        }

        @JvmStatic
        fun isExactSize(size: SizeSpec?): Boolean {
            // ExactSize is the only case reported as true; ExpandSize, FillSize, WrapSize and null
            // return false, and any other SizeSpec throws NoWhenBranchMatchedException.
            if (size is ExactSize) {
                return true
            }
            if (!(size == ExpandSize || size == FillSize || size == WrapSize || size == null)) {
                throw NoWhenBranchMatchedException()
            }
            return false
        }

        @JvmStatic
        fun observeLiveData(liveData: LiveData<*>, composer: UiComposer): WritableValue {
            // The LiveData's current value, which may still be null, becomes the fallback used
            // when the LiveData has not been set.
            return observeLiveDataWithInitial(liveData, liveData.value, composer, 0)
        }

        @JvmStatic
        fun observeLiveDataWithInitial(liveData: LiveData<*>, initial: Any?, composer: UiComposer, changed: Int): WritableValue {
            // The owner comes from the composition local, so observation follows whichever
            // lifecycle owner is provided at this point of the tree.
            val owner = composer.consume(OwnerLocals.lifecycleOwner) as LifecycleOwner
            // Remembered slots come back in call order: the first rememberedValue here is the
            // state holder and the second below is the observer, so these calls must keep their
            // order and count.
            var state = composer.rememberedValue()
            val empty = ComposerValues.EMPTY
            if (state === empty) {
                // The holder is created once for this slot; later recompositions reuse it even
                // when initial changes, and a never-set LiveData gives the caller's initial value.
                state = Effects.stateOf(if (liveData.isInitialized) liveData.value else initial)
                composer.updateRememberedValue(state)
            }
            val holder = state as WritableValue
            // `or` evaluates both sides, so both instance comparisons are recorded on every pass;
            // the observer is rebuilt when either the LiveData or the owner differs from the
            // previous pass.
            val keysChanged = composer.changedInstance(liveData) or composer.changedInstance(owner)
            var effect = composer.rememberedValue()
            if (keysChanged || effect === empty) {
                effect = ObserverEffect(liveData, owner, holder)
                composer.updateRememberedValue(effect)
            }
            // Keyed on the LiveData and the owner, so a new pair disposes the previous
            // registration and runs the remembered observer effect again.
            Effects.disposableEffect(liveData, owner, effect as (Any?) -> Any?, composer)
            return holder
        }

        @JvmStatic
        fun cornerRadiusToString(cornerRadius: Long): String {
            // The long packs two floats as raw bits: the high 32 bits hold x and the low 32 bits
            // hold y.
            val xBits = (cornerRadius shr 32).toInt()
            val x = Float.fromBits(xBits)
            val yBits = (cornerRadius and 0xFFFFFFFFL).toInt()
            // Equal halves print one value as circular; otherwise both print as elliptical with x
            // first. Halves holding 4f and 4f give circular with a single formatted 4.
            return if (x == Float.fromBits(yBits)) {
                "CornerRadius.circular(${SharedBitmaps.formatFloat(Float.fromBits(xBits))})"
            } else {
                "CornerRadius.elliptical(${SharedBitmaps.formatFloat(Float.fromBits(xBits))}, ${SharedBitmaps.formatFloat(Float.fromBits(yBits))})"
            }
        }

        @JvmStatic
        fun setTaskResult(status: Status, result: Any?, tcs: TaskCompletionSource<Any?>) {
            // When status.l() is true the task completes with result; otherwise it fails with the
            // exception ApiExceptionUtil builds from the status. setResult and setException throw
            // if the task was already completed.
            if (status.l()) {
                tcs.setResult(result)
                return
            }
            tcs.setException(ApiExceptionUtil.fromStatus(status))
        }

        @JvmStatic
        fun trySetTaskResult(status: Status, result: Any?, tcs: TaskCompletionSource<Any?>): Boolean {
            // Same decision, but the trySet calls return false instead of throwing when the task
            // is already complete, and that flag is what the caller gets.
            if (status.l()) {
                return tcs.trySetResult(result)
            }
            return tcs.trySetException(ApiExceptionUtil.fromStatus(status))
        }

        @JvmStatic
        fun parseErrorStatus(errorMessage: String?): Status {
            // TextUtils.isEmpty treats null and "" alike; both give code 17499 with no message.
            if (TextUtils.isEmpty(errorMessage)) {
                return Status(17499, null, null, null)
            }
            // limit = 2 splits at the first colon only, so later colons stay in the message.
            // "EMAIL_EXISTS : in use: twice" gives code "EMAIL_EXISTS" and message "in use: twice"
            // after trimming.
            val tokens = errorMessage!!.split(":", limit = 2).toMutableList()
            tokens[0] = tokens[0].trim()
            if (tokens.size > 1) {
                tokens[1] = tokens[1].trim()
            }
            // Copies the tokens; input without a colon yields one token, and statusFromErrorCode
            // then gets a null message.
            val tokenList = listOf(*tokens.toTypedArray())
            return if (tokenList.size > 1) {
                statusFromErrorCode(tokenList[0], tokenList[1])
            } else {
                statusFromErrorCode(tokenList[0], null)
            }
        }

        @JvmStatic
        fun statusFromErrorCode(errorCode: String, errorMessage: String?): Status {
            // Several codes share a value, for example EMAIL_NOT_FOUND and USER_NOT_FOUND both map
            // to 17011, and TIMEOUT and "<<Network Error>>" both map to 17020, so a value does not
            // identify a single code. Anything unlisted falls to 17499.
            val statusCode = when (errorCode) {
                "ADMIN_ONLY_OPERATION" -> 17085
                "ALTERNATE_CLIENT_IDENTIFIER_REQUIRED" -> 18002
                "CAPTCHA_CHECK_FAILED" -> 17056
                "CREDENTIAL_MISMATCH" -> 17002
                "CREDENTIAL_TOO_OLD_LOGIN_AGAIN" -> 17014
                "DYNAMIC_LINK_NOT_ACTIVATED" -> 17068
                "EMAIL_CHANGE_NEEDS_VERIFICATION" -> 17090
                "EMAIL_EXISTS" -> 17007
                "EMAIL_NOT_FOUND" -> 17011
                "EXPIRED_OOB_CODE" -> 17029
                "FEDERATED_USER_ID_ALREADY_LINKED" -> 17025
                "INTERNAL_SUCCESS_SIGN_OUT" -> 17091
                "INVALID_APP_CREDENTIAL" -> 17028
                "INVALID_CERT_HASH" -> 17064
                "INVALID_CODE" -> 17044
                "INVALID_CUSTOM_TOKEN" -> 17000
                "INVALID_DYNAMIC_LINK_DOMAIN" -> 17074
                "INVALID_EMAIL", "INVALID_IDENTIFIER" -> 17008
                "INVALID_HOSTING_LINK_DOMAIN" -> 17214
                "INVALID_ID_TOKEN" -> 17017
                "INVALID_IDP_RESPONSE", "INVALID_LOGIN_CREDENTIALS", "INVALID_PENDING_TOKEN" -> 17004
                "INVALID_MESSAGE_PAYLOAD" -> 17031
                "INVALID_MFA_PENDING_CREDENTIAL" -> 17083
                "INVALID_OOB_CODE" -> 17030
                "INVALID_PASSWORD" -> 17009
                "INVALID_PHONE_NUMBER" -> 17042
                "INVALID_PROVIDER_ID" -> 17071
                "INVALID_RECAPTCHA_ACTION" -> 17203
                "INVALID_RECAPTCHA_TOKEN" -> 17202
                "INVALID_RECAPTCHA_VERSION" -> 17206
                "INVALID_RECIPIENT_EMAIL" -> 17033
                "INVALID_REQ_TYPE" -> 17207
                "INVALID_SENDER" -> 17032
                "INVALID_SESSION_INFO" -> 17046
                "INVALID_TENANT_ID" -> 17079
                "INVALID_VERIFICATION_PROOF" -> 17049
                "MFA_ENROLLMENT_NOT_FOUND" -> 17084
                "MISSING_CLIENT_IDENTIFIER" -> 17093
                "MISSING_CLIENT_TYPE" -> 17204
                "MISSING_CODE" -> 17043
                "MISSING_CONTINUE_URI" -> 17040
                "MISSING_EMAIL" -> 17034
                "MISSING_MFA_ENROLLMENT_ID" -> 17082
                "MISSING_MFA_PENDING_CREDENTIAL" -> 17081
                "MISSING_OR_INVALID_NONCE" -> 17094
                "MISSING_PASSWORD" -> 17035
                "MISSING_PHONE_NUMBER" -> 17041
                "MISSING_RECAPTCHA_TOKEN" -> 17201
                "MISSING_RECAPTCHA_VERSION" -> 17205
                "MISSING_SESSION_INFO" -> 17045
                "NO_SUCH_PROVIDER" -> 17016
                "OPERATION_NOT_ALLOWED", "PASSWORD_LOGIN_DISABLED" -> 17006
                "QUOTA_EXCEEDED" -> 17052
                "RECAPTCHA_NOT_ENABLED" -> 17200
                "REJECTED_CREDENTIAL" -> 17075
                "REQUIRES_SECOND_FACTOR_AUTH" -> 17078
                "RESET_PASSWORD_EXCEED_LIMIT", "TOO_MANY_ATTEMPTS_TRY_LATER" -> 17010
                "SECOND_FACTOR_EXISTS" -> 17087
                "SECOND_FACTOR_LIMIT_EXCEEDED" -> 17088
                "SESSION_EXPIRED" -> 17051
                "TIMEOUT", "<<Network Error>>" -> 17020
                "TOKEN_EXPIRED" -> 17021
                "UNAUTHORIZED_DOMAIN" -> 17038
                "UNSUPPORTED_FIRST_FACTOR" -> 17089
                "UNSUPPORTED_PASSTHROUGH_OPERATION" -> 17095
                "UNSUPPORTED_TENANT_OPERATION" -> 17073
                "UNVERIFIED_EMAIL" -> 17086
                "USER_CANCELLED" -> 18001
                "USER_DISABLED" -> 17005
                "USER_NOT_FOUND" -> 17011
                "WEAK_PASSWORD" -> 17026
                "WEB_CONTEXT_ALREADY_PRESENTED" -> 17057
                "WEB_CONTEXT_CANCELED" -> 17058
                "WEB_INTERNAL_ERROR" -> 17062
                "WEB_NETWORK_REQUEST_FAILED" -> 17061
                "WEB_STORAGE_UNSUPPORTED" -> 17065
                else -> 17499
            }
            // For an unlisted code the raw text is kept in the message: ("FOO", "bar") becomes
            // Status(17499, "FOO:bar") and ("FOO", null) becomes Status(17499, "FOO"). A listed
            // code keeps only errorMessage, which may be null.
            if (statusCode == 17499) {
                return if (errorMessage != null) {
                    Status(statusCode, "$errorCode:$errorMessage", null, null)
                } else {
                    Status(statusCode, errorCode, null, null)
                }
            }
            return Status(statusCode, errorMessage, null, null)
        }

        @JvmStatic
        fun installSecondaryDexes(
            classLoader: ClassLoader,
            dir: File,
            dexFile: File,
            skipOptimization: Boolean,
            installer: DexInstaller,
            fileFieldName: String,
            optimizer: DexOptimizer
        ): Boolean {
            // Filled by makePathElements with any IOExceptions it reports; stays empty when
            // nothing is reported.
            val exceptionList = ArrayList<IOException>()
            // Reads the class loader's pathList by reflection; a failed read is rethrown as zzbl
            // naming the field and the types involved.
            val field = ReflectionUtils.findField(classLoader, "pathList")
            val pathList: Any? = try {
                Any::class.java.cast(field.get(classLoader))
            } catch (e: Exception) {
                throw zzbl("Failed to get value of field ${field.name} of type ${classLoader.javaClass.name} on object of type ${Any::class.java.name}", e)
            }
            // dexElements is read once; the file of each element is then pulled through the field
            // named by fileFieldName, with failures rethrown as zzbl.
            val elementsField = ReflectionUtils.fieldHandle(pathList, Any::class.java, "dexElements")
            val elements = Arrays.asList(*(elementsField.get() as Array<Any>))
            val files = ArrayList<File>()
            for (element in elements) {
                val fileField = ReflectionUtils.findField(element, fileFieldName)
                val file: File = try {
                    File::class.java.cast(fileField.get(element))
                } catch (e: Exception) {
                    throw zzbl("Failed to get value of field ${fileField.name} of type ${element.javaClass.name} on object of type ${File::class.java.name}", e)
                }
                files.add(file)
            }
            // When the file is already among the elements the method returns true without touching
            // the loader, so a repeated call for the same file changes nothing.
            if (files.contains(dexFile)) {
                return true
            }
            // Unless skipOptimization is set, the optimizer must confirm the file first; on false
            // the method returns false before any element is created.
            if (!skipOptimization) {
                if (!optimizer.checkOptimized(pathList, dexFile, dir)) {
                    "Should be optimized ${dexFile.path}"
                    return false
                }
            }
            // makePathElements receives a one-item list, the directory and the exception list, and
            // the elements it returns are written back through the dexElements handle.
            val newFiles = ArrayList(Collections.singleton(dexFile))
            val created = ReflectionUtils.invokeMethod(pathList, "makePathElements", List::class.java, newFiles, dir, List::class.java, exceptionList)
            // This write happens before the exception list is checked, so the update is already
            // done when the failure below is thrown.
            elementsField.setFromList(Arrays.asList(*(created as Array<Any>)))
            // For any reported IOException a zzbh failure is built, each exception is attached to
            // it as suppressed through a reflective addSuppressed call whose own errors are
            // ignored, the list is stored in dexElementsSuppressedExceptions, and the failure is
            // thrown.
            if (exceptionList.isNotEmpty()) {
                val failure = zzbh("DexPathList.makeDexElement failed")
                val size = exceptionList.size
                var idx = 0
                while (idx < size) {
                    val suppressedArgs = arrayOf<Any>(exceptionList[idx])
                    try {
                        val paramTypes = arrayOf<Class<*>>(Throwable::class.java)
                        Throwable::class.java.getDeclaredMethod("addSuppressed", *paramTypes).invoke(failure as Throwable, *suppressedArgs)
                    } catch (ignored: Exception) {
                    }
                    idx++
                }
                ReflectionUtils.fieldHandle(pathList, IOException::class.java, "dexElementsSuppressedExceptions").setFromList(exceptionList)
                throw failure
            }
            return true
        }

        @JvmStatic
        fun handlePopup(offsetSource: HandleOffsetSource, aligner: Aligner, content: ComposableBlock, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-1090171650)
            var dirty: Int
            // Each parameter owns a three-bit slot in changed: bits 1-3 for offsetSource, 4-6 for
            // aligner, 7-9 for content, with bit 0 forcing execution. A zero slot means the caller
            // did not compare, so the value is compared here and the slot gets 4, 32 or 256 when
            // changed and 2, 16 or 128 when the same; bit value 8 selects instance comparison for
            // offsetSource.
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) composer.changed(offsetSource) else composer.changedInstance(offsetSource)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(aligner)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(content)) 256 else 128
            }
            // 0x93 keeps the force bit and the low bit of each slot; the second argument is false
            // only when these equal 146, which is 2 | 16 | 128, meaning all three parameters read
            // unchanged and the force bit is clear.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                // The provider is rebuilt when aligner's slot reads 32 or offsetSource's reads 4;
                // with bit value 8 set, offsetSource is compared again here.
                val invalid = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composer.changed(offsetSource))
                var provider = composer.rememberedValue()
                if (invalid || provider === ComposerValues.EMPTY) {
                    provider = HandlePositionProvider(aligner, offsetSource)
                    composer.updateRememberedValue(provider)
                }
                // Shifting left by 3 moves content's slot from bits 7-9 to bits 10-12, its place
                // as the fourth argument of show, and 0x180 is set in the third slot, the options.
                Popups.show(
                    provider as HandlePositionProvider, null, PopupOptions(false, SecurePolicy.Inherit, false), content, composer,
                    ((dirty shl 3) and 0x1c00) or 0x180, 2
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block captures the arguments with the caller's original changed
                // value, not dirty.
                scope.updateBlock = ThreeArgRestart(offsetSource, aligner, content, changed, 17)
            }
        }

        @JvmStatic
        fun collectScrollableNodes(node: SemanticNode, depth: Int, visitor: ScrollNodeVisitor) {
            // Depth-first walk over semantics children using an explicit stack with room for 16 to
            // start; nodes are popped from the end, so the last child of each group is visited
            // first.
            val stack = ItemVector(arrayOfNulls<SemanticNode>(16))
            var children = node.children(false, false)
            while (true) {
                stack.addAll(stack.size, children)
                while (true) {
                    var last = stack.size
                    if (last == 0) {
                        return
                    }
                    last--
                    val child = stack.removeAt(last) as SemanticNode
                    // Hidden nodes and nodes marked invisibleToUser are dropped together with all
                    // their descendants, since their children are never pushed.
                    val hidden = SemanticChecks.isHidden(child)
                    val config = child.config
                    val props = config.props
                    if (!hidden && !props.containsKey(SemanticKeys.invisibleToUser)) {
                        // A visible node without a coordinator fails with an IllegalStateException
                        // carrying the message below.
                        val coordinator = child.coordinator()
                            ?: throw Failures.illegalState("Expected semantics node to have a coordinator.")
                        val bounds = RectRounding.toIntBounds(CoordinateMath.boundsInRoot(coordinator, true))
                        // Bounds are integer rectangles in root coordinates; a node with zero
                        // width or height is dropped with its subtree, like a hidden one.
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            // A node counts as scrollable only with a scrollBy action, a vertical
                            // scroll range and a maximum above 0; a node scrolling only
                            // horizontally, or with nothing left to scroll, is treated as plain
                            // and its children are searched instead.
                            val scrollKey = SemanticActions.scrollBy
                            val scrollBy = config.props.get(scrollKey) as Function2<*, *, *>?
                            val range = props.get(SemanticKeys.verticalScroll) as ScrollAxisRange?
                            if (scrollBy != null && range != null && (range.maxValue.invoke() as Number).toFloat() > 0.0f) {
                                // A scrollable node is reported one level deeper than depth and
                                // its subtree is walked by recursion at that level, so depth
                                // counts scrollable ancestors only; continue then pops the next
                                // stacked node.
                                val nextDepth = 1 + depth
                                visitor.invoke(ScrollableNode(child, nextDepth, bounds, coordinator))
                                collectScrollableNodes(child, nextDepth, visitor)
                                continue
                            }
                            // A plain visible node pushes its children at the same depth; break
                            // returns to the outer loop, which appends them to the stack.
                            children = child.children(false, false)
                            break
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun placeholderBox(changed: Int, composer: UiComposer) {
            composer.startRestartGroup(-1472561135)
            // Emits one empty box node filling the space with centered alignment; its only input
            // is changed, so (changed & 3) != 2 is the sole comparison.
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                val fill = SizeModifiers.fillAll
                val policy = BoxPolicies.forAlignment(Alignments.center, false)
                val keyHash = composer.keyHash.hashCode()
                val locals = composer.localValues()
                val materialized = UiSupport.materialize(composer, fill)
                val factory = NodeSetters.factory
                // Node emission follows one order: startNode, create or reuse, then measure
                // policy, locals, key hash, attach hook and modifier, and finally endGroup(true);
                // every layout node in this object repeats it.
                composer.startNode()
                // inserting is true on the first composition of this slot, when a node must be
                // built from the factory; on later passes the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setValue(composer, policy, NodeSetters.measurePolicy)
                Effects.setValue(composer, locals, NodeSetters.locals)
                Effects.setKeyHash(composer, keyHash, NodeSetters.keyHash)
                Effects.runNodeHook(composer, NodeSetters.attachHook)
                Effects.setValue(composer, materialized, NodeSetters.modifier)
                // The box body is an empty replace group, closed with endGroup(false) before
                // endGroup(true) closes the node.
                composer.startReplaceGroup(-1901340245)
                composer.endGroup(false)
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = FlagRestart(changed, 1)
            }
        }

        @JvmStatic
        fun countdownOverlay(seconds: Int, changed: Int, composer: UiComposer) {
            composer.startRestartGroup(-79488425)
            // Only seconds is compared, giving 4 in its slot when it changed and 2 when it did
            // not.
            val dirty = (if (composer.changedInt(seconds)) 4 else 2) or changed
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                // The scale comes from FloatAnimations.animate with a timed spec; its value is
                // read for both scaleX and scaleY below, so the digits scale uniformly.
                val scale = FloatAnimations.animate(1.0f, AnimationSpecs.timed(250, 0, null, 6), "yn-countdown-scale", composer, 3126, 20)
                val background = ModifierExtensions.background(SizeModifiers.fillAll, GraphicsFactory.color(2852126720L), GraphicsFactory.rectangleShape)
                var onClick = composer.rememberedValue()
                // The no-op handler is remembered once, so the clickable modifier receives the
                // same instance on every recomposition.
                if (onClick === ComposerValues.EMPTY) {
                    onClick = NoOpAction(25)
                    composer.updateRememberedValue(onClick)
                }
                val clickable = ModifierExtensions.clickable(background, true, null, onClick as () -> Unit, 14)
                val policy = BoxPolicies.forAlignment(Alignments.center, false)
                val keyHash = composer.keyHash.hashCode()
                val locals = composer.localValues()
                val materialized = UiSupport.materialize(composer, clickable)
                val factory = NodeSetters.factory
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setValue(composer, policy, NodeSetters.measurePolicy)
                Effects.setValue(composer, locals, NodeSetters.locals)
                Effects.setKeyHash(composer, keyHash, NodeSetters.keyHash)
                Effects.runNodeHook(composer, NodeSetters.attachHook)
                Effects.setValue(composer, materialized, NodeSetters.modifier)
                // The number shows as plain decimal text, 3 becoming "3", at 72 sp in a heavy
                // weight and the always_white color.
                val text = seconds.toString()
                val color = ColorResources.color(R.color.always_white, composer)
                val fontSize = TextSizes.sp(72)
                val weight = FontWeights.heavy
                val scaleX = (scale.value as Number).toFloat()
                val scaleY = (scale.value as Number).toFloat()
                TextWidgets.text(
                    text, GraphicsFactory.scaled(EmptyModifier.instance, scaleX, scaleY, 0.0f, null, 524284), color, fontSize, weight, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262056
                )
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TwoIntRestart(seconds, changed, 1)
            }
        }

        @JvmStatic
        fun selectionHandle(
            offsetSource: HandleOffsetSource,
            isStartHandle: Boolean,
            direction: ResolvedDirection,
            handlesCrossed: Boolean,
            minTouchTarget: Long,
            size: Float,
            modifier: ModifierChain,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-466280168)
            var dirty: Int
            // Slots: offsetSource bits 1-3, isStartHandle 4-6, direction 7-9 compared by ordinal,
            // handlesCrossed 10-12, minTouchTarget 13-15, size 16-18 and modifier 19-21.
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) composer.changed(offsetSource) else composer.changedInstance(offsetSource)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedFlag(isStartHandle)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInt(direction.ordinal)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changedFlag(handlesCrossed)) 2048 else 1024
            }
            // A zero touch-target slot is set to 0x2000, the unchanged pattern, without comparing;
            // size gets no comparison and keeps whatever the caller passed.
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 1048576 else 524288
            }
            var touchTarget = minTouchTarget
            val usedTouchTarget: Long
            // Skips only when the masked bits equal 533650, which is 2 | 16 | 128 | 1024 | 8192 |
            // 524288: each compared slot reads unchanged and the force bit is clear. Size's slot
            // lies outside 0x82493.
            if (composer.shouldExecute(dirty and 1, (0x82493 and dirty) != 533650)) {
                composer.startDefaults()
                val flags: Int
                // On a forced restart with valid defaults the group is skipped and the passed
                // touch target kept; on every other path touchTarget becomes the fixed constant.
                // Both paths clear the touch-target slot (0xe000) from flags.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    flags = dirty and 0xe000.inv()
                } else {
                    flags = dirty and 0xe000.inv()
                    touchTarget = 9205357640488583168L
                }
                composer.endDefaults()
                val isLeft: Boolean
                // For a start handle isLeft is true when direction is Ltr and the handles are not
                // crossed, or Rtl and crossed; an end handle takes the opposite. A start handle
                // with Ltr and handlesCrossed false gets isLeft true and aligns with
                // UiSupport.topRight.
                if (isStartHandle) {
                    isLeft = direction == ResolvedDirection.Ltr && !handlesCrossed || direction == ResolvedDirection.Rtl && handlesCrossed
                } else {
                    isLeft = !(direction == ResolvedDirection.Ltr && !handlesCrossed || direction == ResolvedDirection.Rtl && handlesCrossed)
                }
                val alignment = if (isLeft) UiSupport.topRight else UiSupport.topLeft
                val offsetFlags = flags and 0xe
                // `or` evaluates every operand, so changedFlag(isLeft) is recorded on each pass;
                // the semantics block is rebuilt when offsetSource, isStartHandle or isLeft
                // changed.
                val invalid = (offsetFlags == 4 || (flags and 8) != 0 && composer.changedInstance(offsetSource)) or
                    ((flags and 0x70) == 32) or composer.changedFlag(isLeft)
                var semantics = composer.rememberedValue()
                if (invalid || semantics === ComposerValues.EMPTY) {
                    semantics = a_2(offsetSource, isStartHandle, isLeft)
                    composer.updateRememberedValue(semantics)
                }
                // ViewSettings read from the composition local go into the popup content together
                // with the touch target, isLeft and the semantics modifier.
                val semanticModifier = SemanticModifiers.semantics(modifier, false, semantics as (Any?) -> Unit)
                val settings = composer.consume(PlatformLocals.viewConfiguration) as ViewSettings
                // usedTouchTarget records the value actually used, so the restart block replays
                // this pass with it.
                usedTouchTarget = touchTarget
                // offsetFlags passes offsetSource's slot through; 0x180 fills the content slot so
                // handlePopup does not compare the block, while the aligner slot stays zero and
                // alignment is compared there.
                handlePopup(
                    offsetSource, alignment,
                    ComposableBlocks.remember(1365123137, HandlePopupContent(settings, touchTarget, isLeft, semanticModifier, offsetSource), composer),
                    composer, offsetFlags or 0x180
                )
            } else {
                composer.skipToGroupEnd()
                usedTouchTarget = touchTarget
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = HandleRestart(offsetSource, isStartHandle, direction, handlesCrossed, usedTouchTarget, size, modifier, changed)
            }
        }

        @JvmStatic
        fun handleIcon(modifier: ModifierChain, iconVisible: () -> Boolean, isLeft: Boolean, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(2111672474)
            // Only modifier honors a caller-supplied slot; iconVisible and isLeft are compared on
            // every call whatever changed holds.
            val dirty = (if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) or
                (if (composer.changedInstance(iconVisible)) 32 else 16) or
                (if (composer.changedFlag(isLeft)) 256 else 128)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                // Emits a spacer sized to the handle width and height whose composed modifier is a
                // HandleDrawer holding isLeft and iconVisible.
                LayoutPieces.spacer(
                    composer,
                    UiSupport.composed(SizeModifiers.size(modifier, HandleSizes.handleWidth, HandleSizes.handleHeight), HandleDrawer(isLeft, iconVisible))
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = HandleIconRestart(modifier, iconVisible, isLeft, changed)
            }
        }

        @JvmStatic
        fun answerButton(label: String, state: AnswerState, enabled: Boolean, onClick: () -> Unit, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(735952539)
            // The caller's bits 1-3 are kept as passed; label is compared into bits 4-6, state by
            // ordinal into 7-9, enabled into 10-12 and onClick by instance into 13-15. Masked with
            // 0x2493, the body is skipped only at 9362, all four unchanged and no force bit.
            val dirty = changed or (if (composer.changed(label)) 32 else 16) or (if (composer.changedInt(state.ordinal)) 256 else 128) or
                (if (composer.changedFlag(enabled)) 2048 else 1024) or (if (composer.changedInstance(onClick)) 16384 else 8192)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                val ordinal = state.ordinal
                val background: Long
                // Ordinal 0 takes a resource color, ordinals 1 and 2 take fixed packed colors, and
                // any other ordinal closes its replace group and throws
                // NoWhenBranchMatchedException. Each branch has its own group key, so a state
                // change swaps groups instead of sharing slots.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            composer.startReplaceGroup(-1419208461)
                            composer.endGroup(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(-1419202484)
                        composer.endGroup(false)
                        background = GraphicsFactory.color(4291176488L)
                    } else {
                        composer.startReplaceGroup(-1419204244)
                        composer.endGroup(false)
                        background = GraphicsFactory.color(4281236786L)
                    }
                } else {
                    composer.startReplaceGroup(-1419206965)
                    background = ColorResources.color(R.color.other_fragment2_dark_item, composer)
                    composer.endGroup(false)
                }
                // The chosen color goes through ColorAnimations under the label "yn-bg", and the
                // animated value, not the target, is what the background uses.
                val animatedBackground = ColorAnimations.animate(background, null, "yn-bg", composer, 384, 10)
                // Full width and 56 tall; clip comes before background so the fill takes the
                // rounded corners of radius 10, and the 1-wide divider-colored border uses the
                // same corner shape.
                val sized = SizeModifiers.height(WidthFill.of(1.0f), 56f)
                val radius = 10f
                val bordered = ModifierExtensions.border(
                    ModifierExtensions.background(
                        ClipModifiers.clip(sized, layoutkitCorner(radius)),
                        (animatedBackground.value as ColorValue).packed, GraphicsFactory.rectangleShape
                    ),
                    1f, ColorResources.color(R.color.other_fragment2_divider, composer), layoutkitCorner(radius)
                )
                // Semantics are rebuilt when enabled (2048 in bits 10-12) or label (32 in bits
                // 4-6) is flagged changed; a state change alone keeps them.
                val semanticsInvalid = ((dirty and 0x1c00) == 2048) or ((dirty and 0x70) == 32)
                var semantics = composer.rememberedValue()
                val empty = ComposerValues.EMPTY
                if (semanticsInvalid || semantics === empty) {
                    semantics = ButtonSemantics(label, 4, enabled)
                    composer.updateRememberedValue(semantics)
                }
                val withSemantics = SemanticModifiers.semantics(bordered, false, semantics as (Any?) -> Unit)
                // The click wrapper is rebuilt only when onClick's slot reads 16384, so the
                // clickable modifier otherwise keeps the same instance.
                val clickInvalid = (0xe000 and dirty) == 16384
                var click = composer.rememberedValue()
                if (clickInvalid || click === empty) {
                    click = InvokeAction(onClick, 9)
                    composer.updateRememberedValue(click)
                }
                // enabled reaches both the semantics block and the clickable modifier, while the
                // background still reflects state.
                val padded = LayoutPieces.padding(ModifierExtensions.clickable(withSemantics, enabled, null, click as () -> Unit, 14), 12f, 0.0f, 2)
                val policy = BoxPolicies.forAlignment(Alignments.center, false)
                val keyHash = composer.keyHash.hashCode()
                val locals = composer.localValues()
                val materialized = UiSupport.materialize(composer, padded)
                val factory = NodeSetters.factory
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setValue(composer, policy, NodeSetters.measurePolicy)
                Effects.setValue(composer, locals, NodeSetters.locals)
                Effects.setKeyHash(composer, keyHash, NodeSetters.keyHash)
                Effects.runNodeHook(composer, NodeSetters.attachHook)
                Effects.setValue(composer, materialized, NodeSetters.modifier)
                // (dirty shr 3) and 0xe moves label's bits 4-6 into the first slot of the text
                // call, so a changed label (32) arrives there as 4.
                TextWidgets.text(
                    label, null, ColorResources.color(R.color.white, composer), TextSizes.sp(16), FontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, (0xe and (dirty shr 3)) or 0x186000, 0, 262058
                )
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = AnswerButtonRestart(label, state, enabled, onClick, changed, 3)
            }
        }

        /**
         * Rounded shape shared by the clip and the border in answerButton.
         */
        private fun layoutkitCorner(radius: Float) = shapes.Corners.rounded(radius)

        @JvmStatic
        fun yesNoScreen(
            context: Context,
            viewModel: YesNoViewModel,
            property: Property,
            difficulty: Difficulty,
            title: String,
            onBack: () -> Unit,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(720078999)
            // Slots: context bits 1-3 by instance, viewModel 4-6, property 7-9 and difficulty
            // 10-12 by ordinal, title 13-15, onBack 16-18 by instance. Masked with 0x12493, the
            // body is skipped only at 74898, all six unchanged and no force bit.
            val dirty = changed or (if (composer.changedInstance(context)) 4 else 2) or (if (composer.changed(viewModel)) 32 else 16) or
                (if (composer.changedInt(property.ordinal)) 256 else 128) or (if (composer.changedInt(difficulty.ordinal)) 2048 else 1024) or
                (if (composer.changed(title)) 16384 else 8192) or (if (composer.changedInstance(onBack)) 131072 else 65536)
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                // Every later read of state.value sees the current collected uiState, and each
                // read is cast to YesNoState.
                val state = Effects.collectAsValue(viewModel.uiState, composer)
                var rememberedScope = composer.rememberedValue()
                val empty = ComposerValues.EMPTY
                // The job scope is made once for this slot and reused on later passes; it is
                // handed to both answer click handlers.
                if (rememberedScope === empty) {
                    rememberedScope = Effects.rememberScope(composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val jobScope = rememberedScope as JobScope
                val viewModelFlags = dirty and 0x70
                val viewModelChanged = viewModelFlags == 32
                var startEffect = composer.rememberedValue()
                // The start effect is keyed on property and difficulty through pairedEffect, so it
                // runs again when either changes; the block itself is rebuilt only when viewModel
                // is flagged changed.
                if (viewModelChanged || startEffect === empty) {
                    startEffect = StartEffect(viewModel, null, 1)
                    composer.updateRememberedValue(startEffect)
                }
                Effects.pairedEffect(property, difficulty, startEffect as Function2<Any?, Any?, Any?>, composer)
                // Shifting right by 12 brings onBack's bits 16-18 down to bits 4-6, the onBack
                // slot of BackHandlers.handle, so a changed onBack (131072) arrives as 32. The
                // same shift puts title's bits into 0xe, which drawResult uses below.
                val backFlags = dirty shr 12
                BackHandlers.handle(false, onBack, composer, backFlags and 0x70)
                // lives is remembered through Saveables keyed on property and difficulty, so
                // picking another property or difficulty starts a fresh value from the
                // initializer.
                val keys = arrayOf<Any>(property, difficulty)
                var initializer = composer.rememberedValue()
                if (initializer === empty) {
                    initializer = ValueInitializer(21)
                    composer.updateRememberedValue(initializer)
                }
                val lives = Saveables.remember(keys, initializer as () -> Any?, composer, 48) as WritableValue
                // Three keyed effects follow, on result, countdown and timeLeft; each restarts
                // when its key value changes, and each block is rebuilt when state or lives
                // differs. The trailing number given to StateEffect is all that tells them apart.
                val result = (state.value as YesNoState).result
                val resultChanged = composer.changed(state) or composer.changed(lives)
                var resultEffect = composer.rememberedValue()
                if (resultChanged || resultEffect === empty) {
                    resultEffect = StateEffect(state, lives, null, 12)
                    composer.updateRememberedValue(resultEffect)
                }
                Effects.keyedEffect(composer, result, resultEffect as Function2<Any?, Any?, Any?>)
                val countdownKey = (state.value as YesNoState).countdown
                val countdownChanged = composer.changed(state) or composer.changed(lives)
                var countdownEffect = composer.rememberedValue()
                if (countdownChanged || countdownEffect === empty) {
                    countdownEffect = StateEffect(state, lives, null, 13)
                    composer.updateRememberedValue(countdownEffect)
                }
                Effects.keyedEffect(composer, countdownKey, countdownEffect as Function2<Any?, Any?, Any?>)
                val timeKey = (state.value as YesNoState).timeLeft
                val timeChanged = composer.changed(state) or composer.changed(lives)
                var timeEffect = composer.rememberedValue()
                if (timeChanged || timeEffect === empty) {
                    timeEffect = StateEffect(state, lives, null, 14)
                    composer.updateRememberedValue(timeEffect)
                }
                Effects.keyedEffect(composer, timeKey, timeEffect as Function2<Any?, Any?, Any?>)
                val fill = SizeModifiers.fillAll
                val background = ModifierExtensions.background(fill, ColorResources.color(R.color.dark, composer), GraphicsFactory.rectangleShape)
                val boxPolicy = BoxPolicies.forAlignment(Alignments.topStart, false)
                val boxKeyHash = composer.keyHash.hashCode()
                val boxLocals = composer.localValues()
                val boxModifier = UiSupport.materialize(composer, background)
                val factory = NodeSetters.factory
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = NodeSetters.measurePolicy
                Effects.setValue(composer, boxPolicy, setPolicy)
                val setLocals = NodeSetters.locals
                Effects.setValue(composer, boxLocals, setLocals)
                val setKeyHash = NodeSetters.keyHash
                Effects.setKeyHash(composer, boxKeyHash, setKeyHash)
                val attachHook = NodeSetters.attachHook
                Effects.runNodeHook(composer, attachHook)
                val setModifier = NodeSetters.modifier
                Effects.setValue(composer, boxModifier, setModifier)
                val columnPolicy = ColumnPolicies.of(Arrangements.top, Alignments.horizontalStart, composer, 0)
                val columnKeyHash = composer.keyHash.hashCode()
                val columnLocals = composer.localValues()
                val columnModifier = UiSupport.materialize(composer, fill)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setValue(composer, columnPolicy, setPolicy)
                Effects.setValue(composer, columnLocals, setLocals)
                Effects.setKeyHash(composer, columnKeyHash, setKeyHash)
                Effects.runNodeHook(composer, attachHook)
                Effects.setValue(composer, columnModifier, setModifier)
                TitleBar(15).render(context, ResourceHelpers.string(PropertyInfo.of(property).titleRes, composer), composer, (dirty and 0xe) or 0x180)
                val header = GameComponents.header
                // Question numbers start at one: index 0 shows 1, and index -1 gives 0, which is
                // raised to 1.
                val nextIndex = (state.value as YesNoState).index + 1
                header.drawHeader(
                    if (nextIndex < 1) 1 else nextIndex, (state.value as YesNoState).total, (state.value as YesNoState).correct, null,
                    (state.value as YesNoState).timeLeft, lives.value as Int?, composer, 1575936
                )
                // Without a question a placeholder box takes the place of both the card and the
                // buttons.
                if ((state.value as YesNoState).question == null) {
                    composer.startReplaceGroup(-1025566470)
                    placeholderBox(6, composer)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-1727564126)
                    val base = EmptyModifier.instance
                    // Weight 1 lets the card take the column height left by the title bar, header
                    // and button row.
                    val cardModifier = WeightModifiers.weight(SizeModifiers.fill(base, 1.0f), 1.0f)
                    val cardPolicy = BoxPolicies.forAlignment(Alignments.center, false)
                    val cardKeyHash = composer.keyHash.hashCode()
                    val cardLocals = composer.localValues()
                    val cardMaterialized = UiSupport.materialize(composer, cardModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Effects.setValue(composer, cardPolicy, setPolicy)
                    Effects.setValue(composer, cardLocals, setLocals)
                    Effects.setKeyHash(composer, cardKeyHash, setKeyHash)
                    Effects.runNodeHook(composer, attachHook)
                    Effects.setValue(composer, cardMaterialized, setModifier)
                    val questions = QuestionViews.instance
                    // The question layout is chosen by property ordinal 0 to 3; any other ordinal
                    // emits an empty replace group and no question.
                    when (property.ordinal) {
                        0 -> {
                            composer.startReplaceGroup(884486449)
                            questions.firstPropertyQuestion(state.value as YesNoState, composer, 48)
                            composer.endGroup(false)
                        }
                        1 -> {
                            composer.startReplaceGroup(884493363)
                            questions.secondPropertyQuestion(state.value as YesNoState, composer, 48)
                            composer.endGroup(false)
                        }
                        2 -> {
                            composer.startReplaceGroup(884489875)
                            questions.thirdPropertyQuestion(state.value as YesNoState, composer, 48)
                            composer.endGroup(false)
                        }
                        3 -> {
                            composer.startReplaceGroup(884482963)
                            questions.fourthPropertyQuestion(state.value as YesNoState, composer, 48)
                            composer.endGroup(false)
                        }
                        else -> {
                            composer.startReplaceGroup(1649551270)
                            composer.endGroup(false)
                        }
                    }
                    composer.endGroup(true)
                    // The button row sits below the card inside the column, spacing its two
                    // buttons by 8 and centering them vertically.
                    val rowModifier = LayoutPieces.padding(LayoutPieces.padding(SizeModifiers.fill(base, 1.0f), 16f, 0.0f, 2), 0.0f, 32f, 1)
                    val rowPolicy = RowPolicies.of(Arrangements.spaced(8f), Alignments.verticalCenter, composer, 6)
                    val rowKeyHash = composer.keyHash.hashCode()
                    val rowLocals = composer.localValues()
                    val rowMaterialized = UiSupport.materialize(composer, rowModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Effects.setValue(composer, rowPolicy, setPolicy)
                    Effects.setValue(composer, rowLocals, setLocals)
                    Effects.setKeyHash(composer, rowKeyHash, setKeyHash)
                    Effects.runNodeHook(composer, attachHook)
                    Effects.setValue(composer, rowMaterialized, setModifier)
                    val yesLabel = ResourceHelpers.string(R.string.yes_no_btn_yes, composer)
                    // answerStates[0] drives the yes button and answerStates[1] the no button;
                    // both buttons turn disabled once answered is true.
                    val yesState = (state.value as YesNoState).answerStates[0] as AnswerState
                    val yesEnabled = !(state.value as YesNoState).answered
                    // The handler is rebuilt when state, viewModel or the scope instance changes;
                    // the trailing 2 here and 3 for the no button are the only difference between
                    // the two AnswerClick objects.
                    val yesInvalid = composer.changed(state) or viewModelChanged or composer.changedInstance(jobScope)
                    var yesClick = composer.rememberedValue()
                    if (yesInvalid || yesClick === empty) {
                        yesClick = AnswerClick(viewModel, jobScope, state, 2)
                        composer.updateRememberedValue(yesClick)
                    }
                    // 6 fills answerButton's first slot, which it keeps as passed and never
                    // compares; the label is compared there in its own slot.
                    answerButton(yesLabel, yesState, yesEnabled, yesClick as () -> Unit, composer, 6)
                    val noLabel = ResourceHelpers.string(R.string.yes_no_btn_no, composer)
                    val noState = (state.value as YesNoState).answerStates[1] as AnswerState
                    val noEnabled = !(state.value as YesNoState).answered
                    val noInvalid = composer.changed(state) or viewModelChanged or composer.changedInstance(jobScope)
                    var noClick = composer.rememberedValue()
                    if (noInvalid || noClick === empty) {
                        noClick = AnswerClick(viewModel, jobScope, state, 3)
                        composer.updateRememberedValue(noClick)
                    }
                    answerButton(noLabel, noState, noEnabled, noClick as () -> Unit, composer, 6)
                    composer.endGroup(true)
                    composer.endGroup(false)
                }
                // This closes the column; the countdown overlay and result panel after it are
                // emitted inside the outer box, so they are laid over the column.
                composer.endGroup(true)
                val countdown = (state.value as YesNoState).countdown
                // The two replace-group keys differ, so moving between no countdown and a
                // countdown swaps groups; a null countdown emits nothing.
                if (countdown == null) {
                    composer.startReplaceGroup(-1691244157)
                } else {
                    composer.startReplaceGroup(-1691244156)
                    countdownOverlay(countdown, 0, composer)
                }
                composer.endGroup(false)
                // The result panel appears only when both result and summary are set; either one
                // alone shows nothing.
                if ((state.value as YesNoState).result != null && (state.value as YesNoState).summary != null) {
                    composer.startReplaceGroup(-1691139283)
                    val panel = GameComponents.resultPanel
                    val mode = GameMode.TRUE_FALSE
                    val gameResult = (state.value as YesNoState).result
                    val summary = (state.value as YesNoState).summary
                    val correct = (state.value as YesNoState).correct
                    // The close action is rebuilt when lives or viewModel changed.
                    val closeInvalid = composer.changed(lives) or viewModelChanged
                    var close = composer.rememberedValue()
                    if (closeInvalid || close === empty) {
                        close = ResultAction(21, viewModel, lives)
                        composer.updateRememberedValue(close)
                    }
                    // The flags carry comparisons into drawResult's slots: title's bits via
                    // backFlags & 0xe into slot 0, property (0x380) and difficulty (0x1c00) in
                    // place since they sit at the same positions, and onBack shifted left by 9
                    // from bits 16-18 to bits 25-27, the slot of the ninth argument.
                    panel.drawResult(
                        title, mode, property, difficulty, gameResult, summary, correct, close as () -> Unit, onBack, composer,
                        0x30000030 or (backFlags and 0xe) or (dirty and 0x380) or (dirty and 0x1c00) or ((dirty shl 9) and 0xe000000)
                    )
                } else {
                    composer.startReplaceGroup(-1706158907)
                }
                composer.endGroup(false)
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ScreenRestart(context, viewModel, property, difficulty, title, onBack, changed, 3)
            }
        }

        @JvmStatic
        fun circleMaskBitmap(scope: CacheScope, radius: Float): ImageBuffer {
            // Side length is twice the radius rounded up: radius 10.3 gives ceil 11 and a 22 by 22
            // request.
            val size = Math.ceil(radius.toDouble()).toFloat().toInt() * 2
            var bitmap = SharedBitmaps.bitmap
            var canvas = SharedBitmaps.canvas
            var drawScope = SharedBitmaps.drawScope
            val current = bitmap
            // The shared bitmap is reused while it is big enough for the requested circle
            val reusable = current != null && canvas != null && size <= current.bitmap.width && size <= current.bitmap.height
            // A new bitmap and canvas are made only when the shared pair is missing or too small;
            // a larger shared bitmap is reused as is, so the drawn area may exceed size.
            if (!reusable) {
                bitmap = GraphicsFactory.createBitmap(size, size, 1)
                SharedBitmaps.bitmap = bitmap
                canvas = GraphicsFactory.canvasFor(bitmap)
                SharedBitmaps.canvas = canvas
            }
            if (drawScope == null) {
                drawScope = BitmapDrawScope()
                SharedBitmaps.drawScope = drawScope
            }
            val params = drawScope.params
            val layoutDirection = scope.source.getLayoutDirection()
            val image = bitmap!!.bitmap
            val width = image.width.toFloat()
            val height = image.height.toFloat()
            // Width's raw float bits go in the high half and height's in the low half; this covers
            // the whole bitmap, including any extra from reuse.
            val packedSize = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            // The shared scope's parameters are saved, pointed at this bitmap, canvas and size
            // with the cache scope as density, and put back after drawing, so the scope ends with
            // its earlier values.
            val oldDensity = params.density
            val oldDirection = params.layoutDirection
            val oldCanvas = params.canvas
            val oldSize = params.size
            params.density = scope
            params.layoutDirection = layoutDirection
            params.canvas = canvas!!
            params.size = packedSize
            canvas.save()
            // The whole bitmap is cleared first, then a square of radius by radius at the origin
            // and a circle of that radius centered at (radius, radius) are filled in one color.
            DrawOps.fillRect(drawScope, ColorValue.clearColor, 0L, drawScope.size(), 0.0f, 58)
            DrawOps.fillRect(
                drawScope, GraphicsFactory.color(4278190080L), 0L,
                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL), 0.0f, 120
            )
            DrawOps.fillCircle(
                drawScope, GraphicsFactory.color(4278190080L), radius,
                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL), null, 120
            )
            canvas.restore()
            params.density = oldDensity
            params.layoutDirection = oldDirection
            params.canvas = oldCanvas
            params.size = oldSize
            // The returned buffer is the one held in SharedBitmaps, so the next call draws into
            // the same object.
            return bitmap
        }

        @JvmStatic
        fun parseSvgPath(svgString: String): Path {
            val path = Path()
            val nodes = parseSvgPathData(svgString)
            // Parsing runs before the try, so malformed text fails from parseSvgPathData with its
            // own message; only errors while applying nodes get the full input attached.
            try {
                PathNode.applyTo(nodes, path)
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing $svgString", e)
            }
            return path
        }

        @JvmStatic
        fun parseSvgPathData(svgString: String): Array<PathNode> {
            val parsedNodes = ArrayList<PathNode>()
            var startIndex = 0
            // Index starts at 1 because the first character is taken to begin the first command.
            var index = 1
            while (index < svgString.length) {
                while (index < svgString.length) {
                    val commandChar = svgString[index]
                    // A command is a character with code 65 to 90 or 97 to 122, tested by a
                    // product of distances at most zero; e and E are excluded because they mark
                    // exponents inside numbers.
                    val isCommand = ((commandChar.code - 90) * (commandChar.code - 65) <= 0 || (commandChar.code - 122) * (commandChar.code - 97) <= 0) &&
                        commandChar != 'e' && commandChar != 'E'
                    if (isCommand) break
                    index++
                }
                // Each segment runs from one command letter up to the next; characters up to and
                // including space are trimmed, and an empty segment adds nothing.
                val substring = svgString.substring(startIndex, index).trim { it <= ' ' }
                if (substring.isNotEmpty()) {
                    // In SVG path syntax z and Z take no arguments, so their numbers are not
                    // parsed.
                    val numbers = if (substring[0] == 'z' || substring[0] == 'Z') {
                        FloatArray(0)
                    } else {
                        try {
                            parseNumbers(substring)
                        } catch (e: NumberFormatException) {
                            throw RuntimeException("error in parsing \"$substring\"", e)
                        }
                    }
                    parsedNodes.add(PathNode(substring[0], numbers))
                }
                startIndex = index
                index++
            }
            // A one-letter final command, like the Z in "M10 20L30 40Z", is left after the loop
            // with index one past startIndex and is added here with no numbers. That example
            // yields M [10, 20], L [30, 40] and Z [].
            if (index - startIndex == 1 && startIndex < svgString.length) {
                parsedNodes.add(PathNode(svgString[startIndex], FloatArray(0)))
            }
            return parsedNodes.toTypedArray()
        }

        @JvmStatic
        private fun parseNumbers(s1: String): FloatArray {
            // Sized to the string length, an upper bound on how many numbers it holds;
            // resizeFloatArray trims it to count at the end.
            val fArr = FloatArray(s1.length)
            val length = s1.length
            var count = 0
            // Starts at 1 to skip the command letter.
            var start = 1
            while (start < length) {
                var exponent = false
                var seenDot = false
                var delimiterReached = false
                // A '-' or a second '.' starts the next number instead of being skipped
                var keepDelimiter = false
                var end = start
                // For "L10-5.5.5" the scan yields 10, then -5.5 ending at the second dot, then .5,
                // giving [10, -5.5, 0.5]. In "1e-3" the minus follows an exponent marker and stays
                // inside the number.
                while (end < s1.length) {
                    when (s1[end]) {
                        ' ', ',' -> {
                            exponent = false
                            delimiterReached = true
                        }
                        'E', 'e' -> exponent = true
                        '-' -> {
                            if (end != start && !exponent) {
                                delimiterReached = true
                                keepDelimiter = true
                            }
                            exponent = false
                        }
                        '.' -> {
                            if (!seenDot) {
                                seenDot = true
                            } else {
                                delimiterReached = true
                                keepDelimiter = true
                            }
                            exponent = false
                        }
                        else -> exponent = false
                    }
                    if (delimiterReached) break
                    end++
                }
                // Empty tokens between adjacent separators, as in "1, 2", are skipped because
                // start equals end.
                if (start < end) {
                    fArr[count] = s1.substring(start, end).toFloat()
                    count++
                }
                // A kept delimiter begins the next token; a space or comma is consumed.
                start = if (keepDelimiter) end else end + 1
            }
            return resizeFloatArray(fArr, count)
        }

        @JvmStatic
        fun logDebugFormatted(logTag: String, message: String, arg: Any?) {
            // buildLogTag cuts the tag to 23 characters below API 26 before Log.isLoggable sees
            // it; String.format runs only when debug logging is enabled for that tag.
            val tempTag = buildLogTag(logTag)
            tempTag.takeIf { Log.isLoggable(it, Log.DEBUG) }?.let {
                String.format(message, arg)
            }
        }

        @JvmStatic
        fun deepCopyPathData(nodes: Array<PathNode>): Array<PathNode> {
            // Builds a new array of the same length holding a PathNode constructed from each
            // element, in order.
            return Array(nodes.size) { PathNode(nodes[it]) }
        }

        @JvmStatic
        fun compareNullable(c1: Comparable<Any>?, c2: Comparable<Any>?): Int {
            // Identity first, so two nulls or the same object give 0; otherwise null sorts before
            // any value and two values use c1.compareTo.
            if (c1 === c2) return 0
            if (c1 == null) return -1
            if (c2 == null) return 1
            return c1.compareTo(c2)
        }

        @JvmStatic
        fun resizeFloatArray(fArr: FloatArray, newSize: Int): FloatArray {
            // A negative size throws IllegalArgumentException. Extra room is zero-filled and
            // longer input is cut: [1, 2, 3] with 5 gives [1, 2, 3, 0, 0], with 2 gives [1, 2].
            if (newSize < 0) {
                throw IllegalArgumentException()
            }
            if (fArr.size < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val copyLength = Math.min(newSize, fArr.size)
            val copy = FloatArray(newSize)
            System.arraycopy(fArr, 0, copy, 0, copyLength)
            return copy
        }

        @JvmStatic
        fun checkWindowArgs(size: Int, step: Int) {
            // The message names both values only when they differ: size 0 with step 0 reports only
            // size, size 0 with step 3 reports both.
            if (size <= 0 || step <= 0) {
                throw IllegalArgumentException((if (size != step) "Both size $size and step $step must be greater than zero." else "size $size must be greater than zero.").toString())
            }
        }

        @JvmStatic
        fun cancelChannel(channel: ReceivePort, cause: Throwable?) {
            // A cause that already is a CancellationException is passed through; any other cause,
            // or null, is wrapped in a new cancellation carrying the consumer-failed message.
            channel.cancel(cause as? CancellationException ?: Coroutines.cancellation("Channel was consumed, consumer had failed", cause))
        }

        @JvmStatic
        fun attachComposeDiagnostics(provider: () -> GroupTrace?, cause: Throwable): Boolean {
            // When a DiagnosticComposeException is already suppressed on cause, false is returned
            // and nothing is added, so repeated calls attach at most one.
            val suppressed = cause.suppressedExceptions
            for (index in 0 until suppressed.size) {
                if (suppressed[index] is DiagnosticComposeException) {
                    return false
                }
            }
            var diagnosticsAttached = false
            var diagnosticException: Throwable? = null
            // A trace with frames is wrapped and attached, returning true; a null or empty trace
            // adds nothing. If the provider throws, that throwable is attached instead and false
            // is returned.
            try {
                val composeDiagnostics = provider()
                if (composeDiagnostics != null && composeDiagnostics.frames.isNotEmpty()) {
                    diagnosticsAttached = true
                }
                if (diagnosticsAttached) {
                    diagnosticException = DiagnosticComposeException(composeDiagnostics!!)
                }
            } catch (ex: Throwable) {
                diagnosticException = ex
            }
            if (diagnosticException != null) {
                cause.addSuppressed(diagnosticException)
            }
            return diagnosticsAttached
        }

        @JvmStatic
        fun sendBlocking(channel: SendPort, item: Any?) {
            // offer is tried first; only a FailedResult leads to blockingRun with a SendBlock for
            // the same channel and item, which holds the calling thread until that run ends.
            val sendResult = channel.offer(item)
            if (sendResult !is FailedResult) {
                return
            }
            Coroutines.blockingRun(EmptyCoroutineContext, SendBlock(channel, item, null, 14))
        }

        @JvmStatic
        fun isOffsetInsideNode(node: TargetNode, offsetFromRoot: Long): Boolean {
            // A detached node, or one whose outer coordinator's tail is detached, is never a hit.
            if (node.node.isAttached) {
                val coordinator = NodeLookup.requireLayoutNode(node).nodes.outer as NodeCoordinator
                if (coordinator.tail.isAttached) {
                    // The node's top-left in root coordinates comes from converting offset 0.
                    // Offsets pack float bits with x high and y low, while node.size packs integer
                    // width high and height low.
                    val rootPosition = coordinator.toRootOffset(0L)
                    val rootX = Float.fromBits((rootPosition shr 32).toInt())
                    val rootY = Float.fromBits((rootPosition and 0xFFFFFFFFL).toInt())
                    val nodeSize = node.size
                    val bottomEdge = (nodeSize and 0xFFFFFFFFL).toInt() + rootY
                    val x = Float.fromBits((offsetFromRoot shr 32).toInt())
                    // Edges are inclusive: a node at (10, 20) sized 100 by 50 contains offset
                    // (110, 70) but not (110.5, 70).
                    if (rootX <= x && x <= (nodeSize shr 32).toInt() + rootX) {
                        val y = Float.fromBits((offsetFromRoot and 0xFFFFFFFFL).toInt())
                        if (rootY <= y && y <= bottomEdge) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun applyRemoteModifiers(context: RenderContext, views: RemoteViews, modifier: WidgetModifier, slot: ViewSlot) {
            // The collector folds over the modifier chain once, writing what it finds of each kind
            // into these refs; visibility starts as Visible so a chain without a visibility
            // modifier leaves the view shown.
            val appContext = context.context
            val widthRef = Ref.ObjectRef<Any?>()
            val heightRef = Ref.ObjectRef<Any?>()
            val paddingRef = Ref.ObjectRef<Any?>()
            val cornerRef = Ref.ObjectRef<Any?>()
            val visibilityRef = Ref.ObjectRef<Any?>()
            visibilityRef.element = VisibleState.Visible
            val actionRef = Ref.ObjectRef<Any?>()
            val semanticsRef = Ref.ObjectRef<Any?>()
            val unsupportedRef = Ref.ObjectRef<Any?>()
            val styleRef = Ref.ObjectRef<Any?>()
            val collector = ModifierCollector(
                actionRef, widthRef, heightRef, appContext, views, slot, paddingRef, visibilityRef, cornerRef, context,
                unsupportedRef, semanticsRef, styleRef
            )
            modifier.foldIn(Unit, collector)
            val width = widthRef.element as WidthSpec?
            val height = heightRef.element as HeightSpec?
            val stubId = slot.stubId
            val viewId = slot.viewId
            // With stubId -1 width and height go straight onto the view; any other stubId takes
            // the stub path, which throws from API 31.
            if (stubId == -1) {
                if (width != null) {
                    setRemoteWidth(views, width, viewId)
                }
                if (height != null) {
                    setRemoteHeight(views, height, viewId)
                }
            } else {
                if (Build.VERSION.SDK_INT >= 31) {
                    throw IllegalStateException("There is currently no valid use case where a complex view is used on Android S")
                }
                val widthSize = width?.size
                val heightSize = height?.size
                // A sizing stub is inflated only when at least one side is exact, and its layout
                // depends on which sides fill or expand: exact width with filling height picks
                // size_wrap_match, exact on both picks size_wrap_wrap.
                if (isExactSize(widthSize) || isExactSize(heightSize)) {
                    val widthMatches = widthSize is FillSize || widthSize is ExpandSize
                    val heightMatches = heightSize is FillSize || heightSize is ExpandSize
                    val layoutId = if (widthMatches && heightMatches) R.layout.size_match_match
                    else if (widthMatches) R.layout.size_match_wrap
                    else if (heightMatches) R.layout.size_wrap_match
                    else R.layout.size_wrap_wrap
                    val sizeViewId = ResourceHelpers.inflateStub(views, context, R.id.sizeViewStub, layoutId, null)
                    if (widthSize is ExactSize) {
                        // applyDimension with unit 1, dip, turns dp into pixels: 48 dp at density
                        // 2.0 sets 96.
                        views.setInt(
                            sizeViewId, "setWidth",
                            TypedValue.applyDimension(1, widthSize.dp, appContext.resources.displayMetrics).toInt()
                        )
                    } else if (!(widthSize == ExpandSize || widthSize == FillSize || widthSize == WrapSize || widthSize == null)) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (heightSize is ExactSize) {
                        views.setInt(
                            sizeViewId, "setHeight",
                            TypedValue.applyDimension(1, heightSize.dp, appContext.resources.displayMetrics).toInt()
                        )
                    } else if (!(heightSize == ExpandSize || heightSize == FillSize || heightSize == WrapSize || heightSize == null)) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            val actionModifier = actionRef.element as ActionModifier?
            if (actionModifier != null) {
                val widgetAction = actionModifier.action
                // Clicks go to actionTargetId when set, else to the view itself; lazy list items
                // get a fill-in intent and other views a pending intent. Errors from building
                // either are caught, so the remaining modifiers are still applied.
                val targetId = context.actionTargetId ?: viewId
                try {
                    if (context.isLazyItem) {
                        views.setOnClickFillInIntent(targetId, ActionIntents.fillIn(widgetAction, context, targetId, ActionParams.forList))
                    } else {
                        views.setOnClickPendingIntent(targetId, ActionIntents.pendingIntent(widgetAction, context, targetId, ActionParams.forView))
                    }
                } catch (e: Throwable) {
                    Objects.toString(widgetAction)
                }
            }
            // Corner radius is applied only from API 31; earlier versions leave it unset.
            val corner = cornerRef.element as SizeSpec?
            if (corner != null && Build.VERSION.SDK_INT >= 31) {
                ModernSizing.setCornerRadius(views, viewId, corner)
            }
            val padding = paddingRef.element as PaddingSpec?
            if (padding != null) {
                val resources = appContext.resources
                val left = padding.left
                // Each side sums its dimension resources plus its own dp value.
                val leftTotal = DimenSums.total(left.dimensionIds, resources) + left.dp
                val start = padding.start
                val startTotal = DimenSums.total(start.dimensionIds, resources) + start.dp
                val top = padding.top
                val topTotal = DimenSums.total(top.dimensionIds, resources) + top.dp
                val right = padding.right
                val rightTotal = DimenSums.total(right.dimensionIds, resources) + right.dp
                val end = padding.end
                val endTotal = DimenSums.total(end.dimensionIds, resources) + end.dp
                val bottom = padding.bottom
                val bottomTotal = DimenSums.total(bottom.dimensionIds, resources) + bottom.dp
                val isRtl = context.isRtl
                // Start and end become absolute sides by direction: left gets start in LTR and end
                // in RTL, right the reverse. In LTR with left 4, start 8, right 0 and end 2,
                // padding is 12 dp left and 2 dp right before conversion to pixels.
                val absoluteLeft = leftTotal + (if (isRtl) endTotal else startTotal)
                val absoluteRight = rightTotal + (if (!isRtl) endTotal else startTotal)
                val displayMetrics = appContext.resources.displayMetrics
                views.setViewPadding(
                    slot.viewId,
                    TypedValue.applyDimension(1, absoluteLeft, displayMetrics).toInt(),
                    TypedValue.applyDimension(1, topTotal, displayMetrics).toInt(),
                    TypedValue.applyDimension(1, absoluteRight, displayMetrics).toInt(),
                    TypedValue.applyDimension(1, bottomTotal, displayMetrics).toInt()
                )
            }
            if (unsupportedRef.element != null) {
                throw ClassCastException()
            }
            // Ordinals map to View.VISIBLE (0), View.INVISIBLE (4) and View.GONE (8); visibility
            // is written on every call, so Visible is set even when no modifier asked for it.
            val visibility = when ((visibilityRef.element as VisibleState).ordinal) {
                0 -> 0
                1 -> 4
                2 -> 8
                else -> throw NoWhenBranchMatchedException()
            }
            views.setViewVisibility(viewId, visibility)
        }

        @JvmStatic
        fun setRemoteHeight(remoteViews: RemoteViews, height: HeightSpec, viewId: Int) {
            val size = height.size
            val sdk = Build.VERSION.SDK_INT
            // Below API 31 only wrap, fill and expand are accepted and nothing is set; other sizes
            // throw. API 31 and 32 set the height unless it is wrap or expand, and API 33 and
            // later set any size.
            if (sdk < 31) {
                val minVersionSizes = listOf<SizeSpec>(WrapSize, FillSize, ExpandSize)
                if (!minVersionSizes.contains(size)) {
                    throw IllegalArgumentException("Using a height of $size requires a complex layout before API 31")
                }
            } else if (sdk >= 33 || !listOf<SizeSpec>(WrapSize, ExpandSize).contains(size)) {
                ModernSizing.setViewHeight(remoteViews, viewId, size)
            }
        }

        @JvmStatic
        fun setRemoteWidth(remoteViews: RemoteViews, width: WidthSpec, viewId: Int) {
            val size = width.size
            val sdk = Build.VERSION.SDK_INT
            // Width follows the same version rules as setRemoteHeight, with the message naming
            // width.
            if (sdk < 31) {
                val minVersionSizes = listOf<SizeSpec>(WrapSize, FillSize, ExpandSize)
                if (!minVersionSizes.contains(size)) {
                    throw IllegalArgumentException("Using a width of $size requires a complex layout before API 31")
                }
            } else if (sdk >= 33 || !listOf<SizeSpec>(WrapSize, ExpandSize).contains(size)) {
                ModernSizing.setViewWidth(remoteViews, viewId, size)
            }
        }
    }
}
