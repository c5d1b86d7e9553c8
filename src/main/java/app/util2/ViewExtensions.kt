/*
 * Holds three groups of helpers: an abstract font loader that picks the closest FontInfo and
 * builds Typefaces by copying font bytes to a temporary file, protobuf wire-format decoders
 * working on a byte array, and assorted Android and Compose utilities. Most decoders take a start
 * position, store what they decoded in registers.int1, long1 or object1, and return the position
 * just past the consumed bytes, so callers chain them by passing each returned position to the
 * next call. The repeated-field and unknown-field decoders are built on the scalar ones.
 * MatchPairsScreen renders MatchPairsViewModel.uiState as two columns of MatchItemCard with a
 * countdown and result dialog on top.
 */
package app.util2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.LocaleList
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.provider.FontsContractCompat
import androidx.recyclerview.widget.RecyclerView
import cards.ItemClickLambda
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzags
import com.google.android.play.core.splitinstall.internal.zzbh
import com.google.android.play.core.splitinstall.internal.zzbl
import com.google.crypto.tink.shaded.protobuf.ArrayDecoders
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.IntArrayList
import com.google.crypto.tink.shaded.protobuf.Internal
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.Schema
import com.google.crypto.tink.shaded.protobuf.UnknownFieldSetLite
import com.google.crypto.tink.shaded.protobuf.Utf8
import game.FinishGameLambda
import game.StateSyncEffect
import app.util4.AppHelpers
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import matchpairs.MatchPairsState
import app.game.matchpairs.MatchPairsViewModel
import matchpairs.PairItem
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import menu.MenuEntry
import profile.GameProfile
import properties.Difficulty
import quiz.GameMode
import quiz.Property
import quiz.PropertyInfo
import receivers.GoAsyncWork
import shared.IndexedLambda
import widgets.GameWidgets

/**
 * Subclasses must supply the two abstract Typeface builders; the open methods give defaults, and
 * the file-based ones go through a temporary file that is removed before returning.
 */
abstract class ViewExtensions : mb.f_2 {

    init {
        ConcurrentHashMap<Any, Any>()
    }

    open fun findBestInfo(
        fonts: Array<FontsContractCompat.FontInfo>,
        style: Int
    ): FontsContractCompat.FontInfo? {
        IndexedLambda(8)
        // Bit 1 of style selects weight 700 instead of 400, and bit 2 selects italic; the
        // remaining bits are ignored.
        val targetWeight: Int = if ((style and 1) == 0) 400 else 700
        val targetItalic: Boolean = (style and 2) != 0
        var bestFont: FontsContractCompat.FontInfo? = null
        var bestScore: Int = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance counts twice and an italic mismatch adds only 1, so weight
            // dominates. Example with style 3 (target 700, italic): a 400 upright font scores
            // 300*2+1 = 601 and a 700 italic font scores 0, so the latter wins.
            val score: Int = abs(font.weight - targetWeight) * 2 + (if (font.isItalic == targetItalic) 0 else 1)
            // The strict comparison keeps the earlier font on a tie. An empty array leaves
            // bestFont null, which is returned.
            if (bestFont == null || bestScore > score) {
                bestFont = font
                bestScore = score
            }
        }
        return bestFont
    }

    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // The base version always throws, so only an overriding implementation may be called.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        // A null temp file means nothing was written, so null is returned without any cleanup.
        val tmpFile: File = AppHelpers.getTempFile(context) ?: return null
        try {
            // A failed copy returns null; the finally block still deletes the partly written file.
            if (!AppHelpers.copyToFile(tmpFile, stream)) {
                return null
            }
            return Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Runs on every path after the file was obtained, so no temporary font file is left
            // behind whether creation succeeded or failed.
            tmpFile.delete()
        }
    }

    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // Same flow as createFromInputStream, except the bytes come from the raw resource id; path
        // and style do not affect the result.
        val tmpFile: File = AppHelpers.getTempFile(context) ?: return null
        try {
            if (!AppHelpers.copyResourceToFile(tmpFile, resources, id)) {
                return null
            }
            return Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            tmpFile.delete()
        }
    }

    abstract fun createFromFontFamilyFilesResourceEntry(
        context: Context,
        entry: FontResourcesParserCompat.FontFamilyFilesResourceEntry,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(
        context: Context,
        fonts: Array<FontsContractCompat.FontInfo>,
        style: Int
    ): Typeface?

    companion object {

        @JvmField
        var cachedImage: b2.f_2? = null

        @JvmField
        var cachedBrush: b2.b_2? = null

        @JvmField
        var cachedVector: d2.b_2? = null

        @JvmStatic
        fun decodeVarint32(bytes: ByteArray, position: Int, registers: ArrayDecoders.Registers): Int {
            // Fast path for a one-byte varint: a non-negative signed byte has its continuation bit
            // clear, so it is the whole value (0 to 127).
            val next = position + 1
            val value = bytes[position]
            if (value >= 0) {
                registers.int1 = value.toInt()
                return next
            }
            // A negative byte has the continuation bit set, so decoding continues in the
            // four-argument overload, which receives the first byte already read.
            return decodeVarint32(value.toInt(), bytes, next, registers)
        }

        @JvmStatic
        fun decodeVarint32List(
            tag: Int,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            list: Internal.ProtobufList<*>,
            registers: ArrayDecoders.Registers
        ): Int {
            // The list must be an IntArrayList; any other ProtobufList implementation fails this
            // cast with ClassCastException.
            val output = list as IntArrayList
            var pos = decodeVarint32(bytes, position, registers)
            // The first value is read without a tag because the caller has already consumed the
            // tag of the first element.
            output.addInt(registers.int1)
            while (pos < limit) {
                val next = decodeVarint32(bytes, pos, registers)
                // A different tag ends the repeated field. pos is left before that tag, so the
                // caller reads it again as the next field.
                if (tag != registers.int1) {
                    break
                }
                pos = decodeVarint32(bytes, next, registers)
                output.addInt(registers.int1)
            }
            return pos
        }

        @JvmStatic
        fun decodeVarint64(bytes: ByteArray, position: Int, registers: ArrayDecoders.Registers): Int {
            val next = position + 1
            val first = bytes[position].toLong()
            // A one-byte varint is read directly; the sign of the byte shows whether its
            // continuation bit is set.
            if (first >= 0L) {
                registers.long1 = first
                return next
            }
            var pos = position + 2
            var current = bytes[next]
            // Example: bytes 0xAC 0x02 give (0x2C) or (0x02 shl 7) = 44 + 256 = 300, and since
            // 0x02 is non-negative the loop is skipped and position+2 is returned.
            var value = (first and 0x7fL) or ((current.toInt() and 0x7f).toLong() shl 7)
            var shift = 7
            // Each further byte adds 7 bits at the next shift until a byte with a clear top bit
            // ends the varint; the loop does not check the array length.
            while (current < 0) {
                current = bytes[pos]
                shift += 7
                value = value or ((current.toInt() and 0x7f).toLong() shl shift)
                pos++
            }
            registers.long1 = value
            return pos
        }

        @JvmStatic
        fun menuEntries(): List<MenuEntry> {
            // A new list is built on each call; the order of the entries here is the order the
            // caller receives.
            return listOf(
                MenuEntry(R.string.ts1, 1), MenuEntry(R.string.el_config, 1),
                MenuEntry(R.string.ts5, 0), MenuEntry(R.string.ts3, 0), MenuEntry(R.string.ts4, 0),
                MenuEntry(R.string.ys2, 0), MenuEntry(R.string.ys4, 0), MenuEntry(R.string.sm10, 0),
                MenuEntry(R.string.rs1, 0), MenuEntry(R.string.at3, 0)
            )
        }

        /** Packs the drop position into a single long, x in the high and y in the low 32 bits. */
        @JvmStatic
        fun dragPosition(event: o8.d_2): Long {
            val dragEvent = event.a as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            // The y bits are masked to 32 so their sign extension cannot overwrite the x half; a
            // reader needs Float.fromBits on each half to get the coordinates back.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun BroadcastReceiver.goAsync(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
            // SupervisorJob keeps a failure in block from cancelling the scope through a parent,
            // and the given context supplies the dispatcher.
            val scope = CoroutineScope(SupervisorJob() + context)
            // goAsync must be called while onReceive is still running; the returned pending result
            // is handed with the scope to GoAsyncWork.
            val result = goAsync()
            scope.launch(block = GoAsyncWork(block, scope, result, null))
        }

        @JvmStatic
        fun inflateView(group: ViewGroup, layoutRes: Int): View {
            // attachToRoot is false, so the group only supplies layout params and the caller must
            // add the returned view itself, as RecyclerView view holders require.
            return LayoutInflater.from(group.context).inflate(layoutRes, group, false)!!
        }

        @JvmStatic
        fun buildIterator(block: suspend SequenceScope<Any?>.() -> Unit): Iterator<Any?> {
            // The block runs lazily: each hasNext or next call resumes it until its next yield,
            // and it stops when the block returns.
            return iterator(block)
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun mergeMessageField(
            message: Any,
            schema: Schema<Any>,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            registers: ArrayDecoders.Registers
        ): Int {
            var pos = position + 1
            // The length prefix is a varint; a negative first byte means more bytes follow, so the
            // overload that takes the first byte continues decoding.
            var length = bytes[position].toInt()
            if (length < 0) {
                pos = decodeVarint32(length, bytes, pos, registers)
                length = registers.int1
            }
            // A negative length (from an over-long varint) or one running past limit is rejected
            // before any bytes are merged.
            if (length < 0 || length > limit - pos) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }
            val end = pos + length
            // The schema merges only the bytes between pos and end, so a nested message cannot
            // read past its own length prefix.
            schema.mergeFrom(message, bytes, pos, end, registers)
            registers.object1 = message
            return end
        }

        @JvmStatic
        fun mainAxisSize(item: f0.n_2, orientation: Orientation): Int {
            // Vertical orientation takes the low 32 bits of item.o and any other orientation takes
            // the high 32 bits.
            return (if (orientation == Orientation.Vertical) item.o and 0xffffffffL else item.o shr 32).toInt()
        }

        @JvmStatic
        fun positionToParentOf(writer: f1.g2_2, applier: f1.c_2<*>, index: Int) {
            // Loops until index lies strictly between writer.v and writer.u, or both writer.v and
            // index are zero. Each pass calls writer.M(), then applier.h() when writer.y(writer.v)
            // is true, then writer.j().
            while (true) {
                val parent = writer.v
                if (index > parent && index < writer.u || parent == 0 && index == 0) {
                    return
                }
                writer.M()
                if (writer.y(writer.v)) {
                    applier.h()
                }
                writer.j()
            }
        }

        @JvmStatic
        fun resolveLineHeightInPx(lineHeight: TextUnit, contextFontSize: Float, density: Density): Float {
            val type = lineHeight.type
            val factor: Float
            if (type == TextUnitType.Sp) {
                // At a font scale of 1.05 or less the sp line height converts directly to pixels.
                if (!(density.fontScale > 1.05)) {
                    return with(density) { lineHeight.toPx() }
                }
                val fontSizeSp = with(density) { contextFontSize.toSp() }
                // With larger font scales the line height is kept as a ratio of the font size
                // instead. Example: 24sp line height with a 16sp font gives factor 1.5, so the
                // result is 1.5 times contextFontSize in pixels.
                factor = lineHeight.value / fontSizeSp.value
            } else {
                if (type != TextUnitType.Em) {
                    // Units other than sp and em (such as Unspecified) give NaN, which the caller
                    // must handle.
                    return Float.NaN
                }
                factor = lineHeight.value
            }
            return factor * contextFontSize
        }

        @JvmStatic
        fun setColorSpan(spannable: Spannable, color: Color, start: Int, end: Int) {
            // Color.Unspecified means no color was set, so no span is added.
            if (color != Color.Unspecified) {
                spannable.setSpan(ForegroundColorSpan(color.toArgb()), start, end, 33)
            }
        }

        @JvmStatic
        fun setKeyboardVisibilityListener(
            activity: BaseActivity,
            lifecycleOwner: BaseActivity,
            listener: ad.c_2
        ) {
            val window = activity.window
            // The window is checked first because, as the message says, with adjust-nothing the
            // window is never resized and the layout listener would never see a change.
            if ((window.attributes.softInputMode and 0x30) == 48) {
                throw IllegalArgumentException("Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized")
            }
            val content = activity.findViewById<View>(android.R.id.content)
            // The listener is attached to the root view of the content view, so it observes layout
            // passes of the whole window.
            val rootView = (content as ViewGroup).rootView
            val layoutListener = gm.a_2(activity, listener)
            rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            val unregistrar = KeyboardListenerUnregistrar(activity, layoutListener)
            // The observer is built from lifecycleOwner and an unregistrar holding the activity
            // and the same layout listener registered above.
            lifecycleOwner.lifecycle.addObserver(gm.b_2(lifecycleOwner, unregistrar))
        }

        @JvmStatic
        fun setFontSizeSpan(spannable: Spannable, fontSize: TextUnit, density: Density, start: Int, end: Int) {
            val type = fontSize.type
            if (type == TextUnitType.Sp) {
                // An sp size becomes an absolute pixel size, rounded to the nearest integer; false
                // tells AbsoluteSizeSpan the value is pixels, not dip.
                spannable.setSpan(AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false), start, end, 33)
                return
            }
            if (type == TextUnitType.Em) {
                // An em size becomes a multiplier of the surrounding text size; any other unit
                // adds no span.
                spannable.setSpan(RelativeSizeSpan(fontSize.value), start, end, 33)
            }
        }

        @JvmStatic
        fun setLocaleSpan(spannable: Spannable, localeList: m3.c_2?, start: Int, end: Int) {
            if (localeList != null) {
                // Each element's a value is collected into an array passed to the LocaleList
                // constructor; a null localeList adds no span.
                val locales = (localeList.a as List<m3.b_2>).map { it.a }.toTypedArray()
                spannable.setSpan(LocaleSpan(LocaleList(*locales)), start, end, 33)
            }
        }

        @JvmStatic
        fun formatOneDecimal(value: Float): String {
            // NaN and both infinities get fixed strings because the scaling below cannot represent
            // them.
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                if (value < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            // This gives one decimal place, so factor is 10.
            val decimals = max(1, 0)
            val factor = 10.0f.pow(decimals)
            val scaled = value * factor
            val truncated = scaled.toInt()
            // Rounds half up for positive input. Example: 1.25 scales to 12.5, truncates to 12,
            // the remainder 0.5 rounds it to 13, giving 1.3. For negative input toInt truncates
            // toward zero, so -1.25 becomes -12 and gives -1.2.
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            if (decimals > 0) {
                // Float.toString keeps the ".0", so 3.0 is returned as "3.0".
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        @JvmStatic
        fun toFactorInfoList(list: List<zzags>?): ArrayList<rc.m_2> {
            // A null or empty input gives a new empty list.
            if (list != null && !list.isEmpty()) {
                val result = ArrayList<rc.m_2>()
                for (entry in list) {
                    val info = toFactorInfo(entry)
                    // Entries that toFactorInfo cannot convert are dropped, so the result can be
                    // shorter than the input.
                    if (info != null) {
                        result.add(info)
                    }
                }
                return result
            }
            return ArrayList()
        }

        @JvmStatic
        fun toFactorInfo(entry: zzags?): rc.m_2? {
            if (entry != null) {
                // A non-empty zze() value is checked first and wins over zzb(), so an entry with
                // both becomes rc.r_2.
                if (!TextUtils.isEmpty(entry.zze())) {
                    val uid = entry.zzd()
                    val displayName = entry.zzc()
                    val enrollmentTimestamp = entry.zza()
                    val phoneNumber = entry.zze()
                    Preconditions.checkNotEmpty(phoneNumber)
                    return rc.r_2(enrollmentTimestamp, uid, displayName, phoneNumber)
                }
                // Entries with neither a non-empty zze() nor a non-null zzb() fall through to
                // null.
                if (entry.zzb() != null) {
                    val uid = entry.zzd()
                    val displayName = entry.zzc()
                    val enrollmentTimestamp = entry.zza()
                    val totpInfo = entry.zzb()
                    Preconditions.checkNotNull(totpInfo, "totpInfo cannot be null.")
                    return rc.u_2(uid, displayName, enrollmentTimestamp, totpInfo)
                }
            }
            return null
        }

        @JvmStatic
        fun addNativeLibraryDirectories(loader: ClassLoader, libraryFiles: HashSet<*>, factory: mb.h_2) {
            // With no files there is nothing to add, so the class loader is not touched.
            if (libraryFiles.isEmpty()) {
                return
            }
            val directories = HashSet<Any?>()
            val iterator = libraryFiles.iterator()
            while (iterator.hasNext()) {
                // Only the directory of each library file is registered; several files in one
                // directory collapse into a single entry through the set.
                directories.add((iterator.next() as File).parentFile)
            }
            // pathList is read by reflection from the class loader; a failure to read it is
            // rethrown as zzbl with the cause attached.
            val pathListField: Field = AppHelpers.findField(loader, "pathList")
            val pathList: Any?
            try {
                pathList = Any::class.java.cast(pathListField.get(loader))
            } catch (e: Exception) {
                val message = "Failed to get value of field " + pathListField.name + " of type " +
                    loader.javaClass.name + " on object of type " + Any::class.java.name
                throw zzbl(message, e)
            }
            val directoriesField: Field = AppHelpers.findField(pathList, "nativeLibraryDirectories")
            val directoriesAccessor = m3.a_2(pathList, directoriesField, List::class.java, 1)
            // Synchronising on the lb.o_2 class object serialises this read-modify-write of the
            // directory list with other blocks that lock the same object.
            synchronized(lb.o_2::class.java) {
                val current = directoriesAccessor.u() as Collection<*>
                val merged = ArrayList<Any?>(current)
                // Existing entries keep their order at the front. After this step directories
                // holds only the new ones, which are both appended and passed to the factory
                // below.
                directories.removeAll(merged)
                merged.addAll(directories)
                directoriesAccessor.v(merged)
            }
            val errors = ArrayList<Any?>()
            // The factory reports failures by adding them to errors rather than throwing, so the
            // list is checked afterwards.
            val elements: Array<Any?> = factory.a(pathList, ArrayList<Any?>(directories), errors)
            if (!errors.isEmpty()) {
                val error = zzbh("Error in makePathElements")
                val size = errors.size
                for (index in 0 until size) {
                    // Each collected error is attached as a suppressed exception through
                    // reflection; if that call fails the error is simply not attached, and zzbh is
                    // still thrown.
                    val args = arrayOf<Any?>(errors[index] as IOException)
                    try {
                        Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java)
                            .invoke(error, *args)
                    } catch (e: Exception) {
                    }
                }
                throw error
            }
            synchronized(lb.o_2::class.java) {
                // The path elements are updated only when every element was created without error.
                AppHelpers.arrayField(pathList, Any::class.java, "nativeLibraryPathElements")
                    .x(Arrays.asList(*elements))
            }
        }

        @JvmStatic
        @Composable
        fun MatchItemCard(
            item: PairItem,
            isSelected: Boolean,
            isWrong: Boolean,
            color: Color,
            onClick: () -> Unit
        ) {
            // The background animates toward the new color instead of switching at once.
            val background = animateColorAsState(color, label = "match-bg")
            // Matched cards use 0.9 alpha, cards that are neither selected nor wrong use 0.6, and
            // selected or wrong ones use 0.8.
            val alpha = if (item.isMatched) 0.9f else if (!isSelected && !isWrong) 0.6f else 0.8f
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(background.value.copy(alpha = alpha), RectangleShape)
                    .border(1.dp, colorResource(R.color.other_fragment2_divider), RoundedCornerShape(8.dp))
                    .semantics(mergeDescendants = false, properties = remember(item) { s0.r_2(item, 6) })
                    .clickable(enabled = !item.isMatched) { onClick() }
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = item.text,
                    color = colorResource(R.color.white),
                    fontSize = 16.sp,
                    fontWeight = if (item.isMatched) FontWeight.Bold else FontWeight.Medium,
                    maxLines = 2
                )
            }
        }

        @JvmStatic
        @Composable
        fun MatchPairsScreen(
            context: Context,
            viewModel: MatchPairsViewModel,
            property: Property,
            difficulty: Difficulty,
            title: String,
            totalCount: Int?,
            timeLimit: Int?,
            lives: Int?,
            onBack: () -> Unit,
            onFinish: (Any?) -> Unit
        ) {
            val uiState = viewModel.uiState.collectAsState()
            // The effect restarts whenever property or difficulty changes.
            LaunchedEffect(property, difficulty, block = remember(viewModel) { b5.m_2(viewModel, null, 7) })
            // enabled is false, so system back is not intercepted here; onBack is reached only
            // through the result dialog.
            BackHandler(false, onBack)
            @Suppress("UNCHECKED_CAST")
            val bestState = rememberSaveable(property, difficulty, init = remember { u.s1_2(4) }) as MutableState<Int?>
            // Each of these two effects is relaunched whenever its key, countdown or livesLeft,
            // changes.
            LaunchedEffect(
                uiState.value.countdown,
                block = remember(uiState, bestState) { StateSyncEffect(uiState, bestState, null, 5) }
            )
            LaunchedEffect(
                uiState.value.livesLeft,
                block = remember(uiState, bestState) { StateSyncEffect(uiState, bestState, null, 6) }
            )
            Box(Modifier.fillMaxSize().background(colorResource(R.color.dark), RectangleShape)) {
                Column(Modifier.fillMaxSize()) {
                    IndexedLambda(15).TitleBar(context, stringResource(PropertyInfo.of(property).titleRes))
                    GameWidgets.stats.StatsBar(
                        uiState.value.pairs.size,
                        uiState.value.score,
                        (uiState.value.secondsLeft ?: 0).coerceAtLeast(0),
                        timeLimit,
                        uiState.value.livesLeft,
                        bestState.value
                    )
                    // The board is shown only while at least one column still has items.
                    if (uiState.value.leftItems.isNotEmpty() || uiState.value.rightItems.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                                .padding(horizontal = 8.dp)
                                .weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Column(Modifier.weight(1f)) {
                                for (item in uiState.value.leftItems) {
                                    MatchItemCard(
                                        item,
                                        uiState.value.selectedLeftId == item.id,
                                        uiState.value.errorLeftId == item.id,
                                        matchItemColor(item, uiState.value, uiState.value.pairColors),
                                        remember(viewModel, item) { ItemClickLambda(viewModel, item, 0) }
                                    )
                                    Spacer(Modifier.height(8.dp))
                                }
                            }
                            Column(Modifier.weight(1f)) {
                                for (item in uiState.value.rightItems) {
                                    MatchItemCard(
                                        item,
                                        uiState.value.selectedRightId == item.id,
                                        uiState.value.errorRightId == item.id,
                                        matchItemColor(item, uiState.value, uiState.value.pairColors),
                                        remember(viewModel, item) { ItemClickLambda(viewModel, item, 1) }
                                    )
                                    Spacer(Modifier.height(8.dp))
                                }
                            }
                        }
                    }
                }
                // The countdown is drawn after the Column inside the Box, so it overlays the
                // board.
                val countdown = uiState.value.countdown
                if (countdown != null) {
                    GameWidgets.countdown.Countdown(countdown)
                }
                // The dialog appears only when both result and stats are set, which is what makes
                // the !! reads below succeed.
                if (uiState.value.result != null && uiState.value.stats != null) {
                    val onFinishClick = remember(
                        property, difficulty, lives, uiState, totalCount, timeLimit, onFinish, bestState, viewModel
                    ) {
                        FinishGameLambda(
                            property, difficulty, lives, totalCount, timeLimit, onFinish, viewModel, uiState, bestState, 2
                        )
                    }
                    GameWidgets.results.ResultDialog(
                        context,
                        title,
                        GameMode.MATCH_PAIRS,
                        property,
                        difficulty,
                        uiState.value.result!!,
                        uiState.value.stats!!,
                        (uiState.value.secondsLeft ?: 0).coerceAtLeast(0),
                        timeLimit,
                        lives,
                        totalCount,
                        onFinishClick,
                        onBack
                    )
                }
            }
        }

        /** Runs every clean-up step even when an earlier one fails, then rethrows the first failure. */
        @JvmStatic
        suspend fun runMigrations(migrations: List<Any?>, initializer: b5.j_2<Any?>) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            // The clean-ups run only after initializer.a returns, and they are whatever was added
            // to cleanUps during that call; if it throws, none of them run.
            initializer.a(b5.f_2(migrations, cleanUps, null))
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : RecyclerView.Adapter<*>> RecyclerView.adapter(): T {
            // The cast is unchecked, so a wrong T is not caught here but fails where the result is
            // used as T.
            return adapter as T
        }

        @JvmStatic
        suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
            // The job in the caller's context must be the producer scope itself, which only holds
            // inside a producer coroutine.
            if (coroutineContext[Job] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // Suspends until the channel is closed; cancellation of the producer also leaves
                // this point.
                suspendCancellableCoroutine<Unit> { continuation ->
                    scope.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                // block runs on both normal close and cancellation, so cleanup such as
                // unregistering a callback is never skipped.
                block()
            }
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            // A negative index is reported first, before the size is checked.
            if (index < 0) {
                return AppHelpers.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                // The builder capacity 26 fits the 15-character prefix plus up to 11 characters of
                // an Int.
                throw IllegalArgumentException(StringBuilder(26).append("negative size: ").append(size).toString())
            }
            return AppHelpers.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 to size-1; for size 3, index 3 fails here but would
            // pass checkPositionIndex.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    val sizeMessage = StringBuilder(26).append("negative size: ").append(size).toString()
                    throw IllegalArgumentException(sizeMessage)
                }
                message = AppHelpers.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = AppHelpers.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkNonnegative(value: Int, name: String) {
            if (value < 0) {
                // 40 is the 29-character message text plus up to 11 characters of an Int, so the
                // builder does not need to grow beyond the name length.
                val capacity = name.length + 40
                val message = StringBuilder(capacity).append(name).append(" cannot be negative but was: ")
                    .append(value).toString()
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Positions allow index == size, unlike element indexes.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            AppHelpers.lenientFormat(
                                "end index (%s) must not be less than start index (%s)",
                                Integer.valueOf(end), Integer.valueOf(start)
                            )
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeBytes(bytes: ByteArray, position: Int, registers: ArrayDecoders.Registers): Int {
            val pos = decodeVarint32(bytes, position, registers)
            val length = registers.int1
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            // The length is checked against the end of the whole array before copying.
            if (length > bytes.size - pos) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }
            // Zero length uses the shared empty ByteString, and the position after the length
            // prefix is returned.
            if (length == 0) {
                registers.object1 = ByteString.EMPTY
                return pos
            }
            // copyFrom copies the bytes, so later changes to the array do not affect the stored
            // ByteString.
            registers.object1 = ByteString.copyFrom(bytes, pos, length)
            return pos + length
        }

        @JvmStatic
        fun decodeFixed32(bytes: ByteArray, position: Int): Int {
            // Little-endian: the byte at position is the lowest. Example: 01 00 00 00 decodes to
            // 1.
            val low = (bytes[position].toInt() and 0xff) or
                ((bytes[position + 1].toInt() and 0xff) shl 8) or
                ((bytes[position + 2].toInt() and 0xff) shl 16)
            return ((bytes[position + 3].toInt() and 0xff) shl 24) or low
        }

        @JvmStatic
        fun decodeFixed64(bytes: ByteArray, position: Int): Long {
            // Same little-endian layout over eight bytes; each byte is masked to 0xff so sign
            // extension does not spread into higher bits.
            val low = (bytes[position].toLong() and 0xffL) or
                ((bytes[position + 1].toLong() and 0xffL) shl 8) or
                ((bytes[position + 2].toLong() and 0xffL) shl 16) or
                ((bytes[position + 3].toLong() and 0xffL) shl 24) or
                ((bytes[position + 4].toLong() and 0xffL) shl 32) or
                ((bytes[position + 5].toLong() and 0xffL) shl 40) or
                ((bytes[position + 6].toLong() and 0xffL) shl 48)
            return ((bytes[position + 7].toLong() and 0xffL) shl 56) or low
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeMessageList(
            schema: Schema<Any>,
            tag: Int,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            list: Internal.ProtobufList<Any>,
            registers: ArrayDecoders.Registers
        ): Int {
            // Every element gets a fresh instance and is made immutable before being added to the
            // list.
            val message = schema.newInstance()
            var pos = mergeMessageField(message, schema, bytes, position, limit, registers)
            schema.makeImmutable(message)
            registers.object1 = message
            list.add(message)
            while (pos < limit) {
                val next = decodeVarint32(bytes, pos, registers)
                // A different tag ends the repeated field, leaving pos before that tag for the
                // caller.
                if (tag != registers.int1) {
                    break
                }
                val nextMessage = schema.newInstance()
                pos = mergeMessageField(nextMessage, schema, bytes, next, limit, registers)
                schema.makeImmutable(nextMessage)
                registers.object1 = nextMessage
                list.add(nextMessage)
            }
            return pos
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeString(bytes: ByteArray, position: Int, registers: ArrayDecoders.Registers): Int {
            // Decodes the length prefix, then the bytes after it as UTF-8 text.
            val pos = decodeVarint32(bytes, position, registers)
            val length = registers.int1
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            if (length == 0) {
                registers.object1 = ""
                return pos
            }
            registers.object1 = String(bytes, pos, length, Internal.UTF_8)
            return pos + length
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeStringRequireUtf8(bytes: ByteArray, position: Int, registers: ArrayDecoders.Registers): Int {
            val pos = decodeVarint32(bytes, position, registers)
            val length = registers.int1
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            if (length == 0) {
                registers.object1 = ""
                return pos
            }
            // Unlike decodeString, this path uses Utf8.decodeUtf8, which is used where UTF-8
            // validity is required.
            registers.object1 = Utf8.decodeUtf8(bytes, pos, length)
            return pos + length
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeUnknownField(
            tag: Int,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            unknownFields: UnknownFieldSetLite,
            registers: ArrayDecoders.Registers
        ): Int {
            var pos = position
            // Field number zero, the tag bits above the three wire-type bits, is invalid in the
            // wire format.
            if (tag ushr 3 == 0) {
                throw InvalidProtocolBufferException.invalidTag()
            }
            // The low three bits are the wire type: 0 varint, 1 fixed 64-bit, 2 length-delimited,
            // 3 start group, 5 fixed 32-bit. End-group (4) and unknown types are rejected.
            when (tag and 7) {
                0 -> {
                    val next = decodeVarint64(bytes, pos, registers)
                    unknownFields.storeField(tag, registers.long1)
                    return next
                }
                1 -> {
                    unknownFields.storeField(tag, decodeFixed64(bytes, pos))
                    pos += 8
                    return pos
                }
                2 -> {
                    val next = decodeVarint32(bytes, pos, registers)
                    val length = registers.int1
                    if (length < 0) {
                        throw InvalidProtocolBufferException.negativeSize()
                    }
                    if (length > bytes.size - next) {
                        throw InvalidProtocolBufferException.truncatedMessage()
                    }
                    if (length == 0) {
                        unknownFields.storeField(tag, ByteString.EMPTY)
                    } else {
                        unknownFields.storeField(tag, ByteString.copyFrom(bytes, next, length))
                    }
                    return next + length
                }
                3 -> {
                    val group = UnknownFieldSetLite.newInstance()
                    // The matching end tag has the same field number with wire type 4. Example:
                    // tag 0x0B (field 1, start group) gives end tag 0x0C.
                    val endGroupTag = (tag and 7.inv()) or 4
                    var childTag = 0
                    while (pos < limit) {
                        pos = decodeVarint32(bytes, pos, registers)
                        childTag = registers.int1
                        if (childTag == endGroupTag) {
                            break
                        }
                        // Fields inside the group are decoded recursively into the nested set, so
                        // groups can nest.
                        pos = decodeUnknownField(childTag, bytes, pos, limit, group, registers)
                    }
                    // Running past limit or stopping without seeing the end tag means the group
                    // was truncated or malformed.
                    if (pos > limit || childTag != endGroupTag) {
                        throw InvalidProtocolBufferException.parseFailure()
                    }
                    // Returns the position after the end-group tag, so the caller resumes after
                    // the whole group.
                    unknownFields.storeField(tag, group)
                    return pos
                }
                5 -> {
                    unknownFields.storeField(tag, decodeFixed32(bytes, pos))
                    pos += 4
                    return pos
                }
                else -> throw InvalidProtocolBufferException.invalidTag()
            }
        }

        @JvmStatic
        fun decodeVarint32(firstByte: Int, bytes: ByteArray, position: Int, registers: ArrayDecoders.Registers): Int {
            // Takes the low 7 bits of the first byte, which the caller has already read. Example:
            // first byte 0xAC then 0x02 gives 44 or (2 shl 7) = 300 and returns position+1.
            var value = firstByte and 0x7f
            val second = bytes[position]
            if (second >= 0) {
                registers.int1 = value or (second.toInt() shl 7)
                return position + 1
            }
            value = value or ((second.toInt() and 0x7f) shl 7)
            val third = bytes[position + 1]
            if (third >= 0) {
                registers.int1 = value or (third.toInt() shl 14)
                return position + 2
            }
            value = value or ((third.toInt() and 0x7f) shl 14)
            val fourth = bytes[position + 2]
            if (fourth >= 0) {
                registers.int1 = value or (fourth.toInt() shl 21)
                return position + 3
            }
            value = value or ((fourth.toInt() and 0x7f) shl 21)
            var pos = position + 4
            val fifth = bytes[position + 3]
            if (fifth >= 0) {
                // The fifth byte supplies bits 28 and up; shifting by 28 drops whatever does not
                // fit in 32 bits.
                registers.int1 = value or (fifth.toInt() shl 28)
                return pos
            }
            value = value or ((fifth.toInt() and 0x7f) shl 28)
            // skip the remaining bytes of an over-long varint
            var next: Int
            // Negative int32 values are encoded as ten-byte varints, so after five bytes the
            // remaining continuation bytes are skipped and their bits discarded.
            while (true) {
                next = pos + 1
                if (bytes[pos] >= 0) {
                    break
                }
                pos = next
            }
            registers.int1 = value
            return next
        }
    }
}
