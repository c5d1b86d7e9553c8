/*
 * Builds Compose pieces for a profile screen (a mascot header, a random quote, a staggered image
 * grid and a title bar), implements several interfaces whose results depend on the variant number,
 * and encodes QR codes. The composables hold no state and read colors, strings and drawables from
 * resources; MainContent stacks ProfileSection over QuoteCard. getInstance and get switch on
 * variant to return a Cipher or a MessageDigest, and either a wrapped single-thread executor or a
 * scheduler configuration. encodeQr runs the whole QR pipeline in one method: mode and version
 * choice, bit stream assembly, padding, Reed-Solomon error correction per block, interleaving,
 * mask choice by penalty score, and scaling into a BitMatrix at least 512 by 512.
 */
package db

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import billing.DeferredAction

import clock.DefaultClock

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.gms.common.api.internal.h1_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitArray
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.CharacterSetECI
import com.google.zxing.common.StringUtils
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.GenericGFPoly
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Mode
import com.google.zxing.qrcode.decoder.Version
import com.google.zxing.qrcode.encoder.BlockPair
import com.google.zxing.qrcode.encoder.Encoder
import com.google.zxing.qrcode.encoder.MatrixUtil
import com.google.zxing.qrcode.encoder.MinimalEncoder

import crypto.InstanceFactory

import dexpath.DexPathLoader

import executor.WrappedExecutor

import factory.ElementFactory

import filter.ZipFilter

import framework.FrameworkSession

import helper.SessionFactory

import java.io.File
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executors

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

import listener.UpdateListener

import app.mascot.FlaskMascot

import garsafen.lorrovel.R

import menu.MenuAction
import menu.MenuListData
import menu.MenuTileData

import multidex.MultiDexHelper

import nav.ScreenAction

import provider.ValueProvider

import splitcompat.DexExtractor
import splitcompat.DexInstaller

import text.RichText

import ui.BackButton

/**
 * variant is fixed at construction and is read only by getInstance and get; the other interface
 * methods behave the same for every variant.
 */
class ComposeScreens(@JvmField val variant: Int) :
    SessionFactory, UpdateListener, DexExtractor, DexInstaller, ValueProvider, InstanceFactory {

    companion object {
        @JvmField var instance: ComposeScreens? = null
    }

    /**
     * Box children are painted in order: the image first, the fade overlay over it, then the text
     * column on top, all anchored to the bottom end corner of a full-width area tinted with the
     * mascot's background color.
     */
    @Composable
    fun ProfileSection(mascot: FlaskMascot) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(mascot.backgroundColor)),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Height is fixed at 400 dp and FillHeight derives the width from it. The two offsets
            // and the rotation are applied after sizing, so they move and turn the drawn picture
            // without changing the space it takes in the Box.
            Image(
                painter = painterResource(mascot.imageRes),
                contentDescription = null,
                modifier = Modifier
                    .height(400.dp)
                    .offset(x = mascot.offsetX)
                    .offset(y = mascot.offsetY)
                    .graphicsLayer { rotationZ = mascot.rotation },
                contentScale = ContentScale.FillHeight
            )

            // Fades the bottom of the picture into the background
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .padding(top = 150.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                colorResource(R.color.dark).copy(alpha = 0.3f),
                                colorResource(R.color.dark)
                            )
                        )
                    )
            )

            // The column matches the image's 400 dp height, so the weighted Spacer pushes the name
            // and badge down to the bottom of the picture, over the fade.
            Column(Modifier.fillMaxWidth().height(400.dp)) {
                Spacer(Modifier.weight(1f))

                // The 20 dp bottom padding keeps the text above the header's lower edge. The 16 dp
                // horizontal inset matches the divider and quote row in QuoteCard.
                Column(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .padding(horizontal = 16.dp)
                ) {
                    // maxLines = 1 keeps a long name from pushing the badge down. No overflow is
                    // set, so any extra text is cut off rather than ended with an ellipsis.
                    Text(
                        stringResource(R.string.name_ab),
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = colorResource(R.color.white),
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )

                    // The clip comes before the background, so the 20% white tint follows the 4 dp
                    // rounded corners.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(colorResource(R.color.white).copy(alpha = 0.2f))
                            .padding(horizontal = 8.dp, vertical = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Kotlin's uppercase() does not depend on the device locale, so the badge
                        // text comes out the same everywhere.
                        Text(
                            "Professional".uppercase(),
                            color = colorResource(R.color.white),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws a faint divider, then a row with a 24 dp quote icon and one phrase taken from a
     * string-array resource.
     */
    @Composable
    fun QuoteCard() {
        val context = LocalContext.current
        // The array is read from resources each time this composable runs.
        val quotes = context.resources.getStringArray(R.array.random_phrases)
        // The pick is not wrapped in remember, so each recomposition draws again and may show a
        // different phrase. An empty array makes nextInt(0) throw IllegalArgumentException.
        val randomQuote = quotes[Random.nextInt(quotes.size)]

        Column {
            // The divider is inset 16 dp on both sides and drawn in white at 10% alpha. It
            // separates the quote from the profile header that MainContent places above it.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .width(1.dp),
                color = colorResource(R.color.white).copy(alpha = 0.1f)
            )

            // spacedBy puts 16 dp between the icon and the text. The text has no weight, so it
            // gets the width left in the row and wraps within it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_citata),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )

                Text(
                    text = randomQuote,
                    modifier = Modifier,
                    color = colorResource(R.color.white),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    /**
     * Puts the header first and the quote card directly under it; neither child takes its own
     * modifier from here.
     */
    @Composable
    fun MainContent(mascot: FlaskMascot) {
        Column {
            ProfileSection(mascot)
            QuoteCard()
        }
    }

    /**
     * Shows one Image per drawable id, in list order. User scrolling is off, so items past the
     * available height cannot be scrolled into view.
     */
    @Composable
    fun ActionGroup(modifier: Modifier, list: List<Int>) {
        LazyColumn(
            modifier = modifier.fillMaxHeight(),
            userScrollEnabled = false
        ) {
            // The drawable id is both the item data and the painter source. contentDescription is
            // null, so accessibility services treat the images as decorative.
            items(list) { drawable ->
                Image(
                    painter = painterResource(drawable),
                    contentDescription = null
                )
            }
        }
    }

    /**
     * Both layouts use the same 21 drawables split into the same three columns of seven.
     * isAlternate only reorders items within each column, so no drawable moves to another column.
     */
    @Composable
    fun ElementGrid(isAlternate: Boolean = false) {
        var elementItems = listOf(
            listOf(
                R.drawable.element_6, R.drawable.element_8,
                R.drawable.element_10, R.drawable.element_13, R.drawable.element_14,
                R.drawable.element_16, R.drawable.element_20
            ),
            listOf(
                R.drawable.element_22, R.drawable.element_23, R.drawable.element_28,
                R.drawable.element_29, R.drawable.element_34, R.drawable.element_56,
                R.drawable.element_47
            ),
            listOf(
                R.drawable.element_54, R.drawable.element_51, R.drawable.element_61,
                R.drawable.element_70, R.drawable.element_65, R.drawable.element_88,
                R.drawable.element_80
            )
        )
        // The alternate layout replaces the whole list, so the default lists built just above are
        // thrown away when isAlternate is true.
        if (isAlternate) {
            elementItems = listOf(
                listOf(
                    R.drawable.element_10, R.drawable.element_8, R.drawable.element_20,
                    R.drawable.element_13, R.drawable.element_16, R.drawable.element_14,
                    R.drawable.element_6
                ),
                listOf(
                    R.drawable.element_34, R.drawable.element_29, R.drawable.element_47,
                    R.drawable.element_22, R.drawable.element_23, R.drawable.element_28,
                    R.drawable.element_56
                ),
                listOf(
                    R.drawable.element_70, R.drawable.element_61, R.drawable.element_80,
                    R.drawable.element_51, R.drawable.element_88, R.drawable.element_54,
                    R.drawable.element_65
                )
            )
        }

        // Each of the three Boxes has weight 1f, so the columns share the width equally. The outer
        // columns align toward the centre (TopEnd on the left, TopStart on the right), which keeps
        // the three columns close together.
        Row(
            Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center
        ) {
            Box(Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.TopEnd) {
                ActionGroup(Modifier.fillMaxHeight(), elementItems[0])
            }
            // The middle column is shifted up to stagger the columns
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .offset(y = (-60).dp),
                contentAlignment = Alignment.TopCenter
            ) { ActionGroup(Modifier.fillMaxHeight(), elementItems[1]) }
            Box(Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.TopStart) {
                ActionGroup(Modifier.fillMaxHeight(), elementItems[2])
            }
        }
    }

    /**
     * Draws a dark, full-width bar 78 dp tall with a 44 dp back button and a title on one line.
     */
    @Composable
    fun TitleBar(context: Context, title: String) {
        // as? gives null when the context is not an Activity, for example a plain ContextWrapper.
        // In that case pressing back does nothing.
        val activity = context as? Activity
        Column(
            Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.dark))
                .wrapContentHeight()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .height(78.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click lambda captures activity from above, so finish targets the Activity
                // found in the context passed in, not the composition's LocalContext.
                BackButton(
                    { activity?.finish() },
                    Modifier.height(44.dp).width(44.dp),
                    false
                )

                // fillMaxWidth takes the rest of the row after the button. With maxLines = 1 and
                // Ellipsis, a long title ends in a trailing ellipsis instead of wrapping.
                Text(
                    title,
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = colorResource(R.color.text_primary),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(
        algorithm: String,
        provider: Provider?
    ): Any = when (variant) {
        // Variant 4 returns a javax.crypto.Cipher and every other variant a MessageDigest. A null
        // provider uses the platform's normal provider lookup; otherwise only the given Provider
        // is asked.
        4 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
        else -> if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
    }

    /**
     * Accepts and drops every update; neither code nor value is read.
     */
    override fun onUpdate(
        code: Int,
        value: Any?
    ) {}

    /**
     * Each call passes a new ZipFilter, the extension "zip" and a new ElementFactory built with 10
     * to DexPathLoader, so no state is kept between calls.
     */
    override fun unzip(
        loader: ClassLoader,
        source: File,
        target: File,
        enabled: Boolean
    ) = DexPathLoader.load(loader, source, target, enabled, ZipFilter(), "zip", ElementFactory(10))

    /**
     * Maps the DeferredAction's fields to constructor arguments by position. The casts throw
     * ClassCastException if action is not a Context, firstResult is not a String or secondResult
     * is not an h1_2; the String and h1_2 casts also fail on null.
     */
    override fun createSession(deferred: DeferredAction) = FrameworkSession(
        deferred.action as Context,
        deferred.firstResult as String,
        deferred.secondResult as h1_2,
        deferred.firstDone,
        deferred.secondDone
    )

    /**
     * Returns true for any input; none of the three parameters is read.
     */
    override fun isUpToDate(
        item: Any?,
        source: File,
        target: File
    ) = true

    /**
     * Installs the given set into the class loader through MultiDexHelper, with a new DefaultClock
     * on every call.
     */
    override fun installDexes(loader: ClassLoader, set: HashSet<*>) {
        MultiDexHelper.install(loader, set, DefaultClock())
    }

    /**
     * Variant 13 returns a WrappedExecutor around a new single-thread executor, built fresh on
     * each call. Every other variant builds a new SchedulerConfig from the per-priority values
     * below.
     */
    override fun get(): Any = when (variant) {
        13 -> WrappedExecutor(Executors.newSingleThreadExecutor(), 2)
        else -> {
            val clock = DefaultClock()
            val values = HashMap<Priority, AutoValue_SchedulerConfig_ConfigValue>()
            val flags: Set<SchedulerConfig.Flag>? = Collections.emptySet()
            if (flags == null) {
                throw NullPointerException("Null flags")
            }
            // DEFAULT gets 30000 ms and 86400000 ms (one day) with the empty flag set.
            values[Priority.DEFAULT] = AutoValue_SchedulerConfig_ConfigValue(30000L, 86400000L, flags)
            if (flags == null) {
                throw NullPointerException("Null flags")
            }
            // HIGHEST shares the same empty flag set with 1000 ms and the same one-day second
            // value.
            values[Priority.HIGHEST] = AutoValue_SchedulerConfig_ConfigValue(1000L, 86400000L, flags)
            if (flags == null) {
                throw NullPointerException("Null flags")
            }
            // VERY_LOW gets its own unmodifiable set holding DEVICE_IDLE, so it is the only
            // priority that carries a flag.
            val idleFlags: Set<SchedulerConfig.Flag>? =
                Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)))
            if (idleFlags == null) {
                throw NullPointerException("Null flags")
            }
            // VERY_LOW uses one day (86400000 ms) for both values.
            values[Priority.VERY_LOW] = AutoValue_SchedulerConfig_ConfigValue(86400000L, 86400000L, idleFlags)
            // The map has three keys. This check passes only while those keys cover every constant
            // in Priority.values(); otherwise every call throws IllegalStateException.
            if (values.keys.size < Priority.values().size) {
                throw IllegalStateException("Not all priorities have been configured")
            }
            HashMap<Any, Any>()
            // The clock and the filled map go straight into the config; this method keeps no
            // reference to them afterwards.
            AutoValue_SchedulerConfig(clock, values)
        }
    }

    /**
     * True only for RichText instances; any other CharSequence, including a String with the same
     * characters, gives false.
     */
    fun isRichText(sequence: CharSequence) = sequence is RichText

    /**
     * Produces a QR code as a BitMatrix. Hints set the error-correction level (default L), the
     * quiet-zone width (default 4), GS1 and compact modes, the charset, a fixed version and a
     * fixed mask.
     */
    fun encodeQr(
        contents: String,
        format: BarcodeFormat,
        hints: Map<EncodeHintType, *>
    ): BitMatrix {
        val errorCorrectionHint = EncodeHintType.ERROR_CORRECTION
        val ecLevel: ErrorCorrectionLevel
        // The hint is turned into text with toString, so an ErrorCorrectionLevel constant and its
        // name both work. Only the exact names L, M, Q or H are accepted; anything else throws
        // IllegalArgumentException.
        if (hints.containsKey(errorCorrectionHint)) {
            val levelName: String? = hints[errorCorrectionHint]!!.toString()
            if (levelName == null) {
                throw NullPointerException("Name is null")
            }
            ecLevel = when (levelName) {
                "L" -> ErrorCorrectionLevel.L
                "M" -> ErrorCorrectionLevel.M
                "Q" -> ErrorCorrectionLevel.Q
                "H" -> ErrorCorrectionLevel.H
                else -> throw IllegalArgumentException(
                    "No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.".plus(levelName)
                )
            }
        } else {
            ecLevel = ErrorCorrectionLevel.L
        }

        val marginHint = EncodeHintType.MARGIN
        // Quiet-zone width in modules on each side. A non-numeric hint throws
        // NumberFormatException. The default 4 adds 8 modules to each dimension in the scaling
        // step.
        val quietZone = if (hints.containsKey(marginHint)) {
            Integer.parseInt(hints[marginHint]!!.toString())
        } else {
            4
        }

        val defaultCharset: Charset = Encoder.DEFAULT_BYTE_MODE_ENCODING
        val gs1Hint = EncodeHintType.GS1_FORMAT
        // Boolean hints go through toString().toBoolean(), which is true only for the text true in
        // any letter case. Any other value, such as 1, leaves the option off.
        val hasGS1FormatHint = hints.containsKey(gs1Hint) && hints[gs1Hint]!!.toString().toBoolean()
        val compactHint = EncodeHintType.QR_COMPACT
        val useCompactMode = hints.containsKey(compactHint) && hints[compactHint]!!.toString().toBoolean()
        val charsetHint = EncodeHintType.CHARACTER_SET
        val hasEncodingHint = hints.containsKey(charsetHint)
        // An unknown charset name falls back to the default byte encoding instead of failing.
        // hasEncodingHint still stays true, so an ECI header can still be written for the fallback
        // charset.
        val encoding: Charset = if (hasEncodingHint) {
            try {
                Charset.forName(hints[charsetHint]!!.toString())
            } catch (e: UnsupportedCharsetException) {
                defaultCharset
            }
        } else {
            defaultCharset
        }

        val headerAndDataBits: BitArray
        lateinit var version: Version
        // Compact mode lets MinimalEncoder split the text into segments of different modes. The
        // other branch uses a single mode for the whole text.
        if (useCompactMode) {
            // Null tells MinimalEncoder to pick charsets on its own; a charset is given priority
            // only when it differs from the default.
            val priorityEncoding = if (encoding == defaultCharset) null else encoding
            val resultLists = arrayOfNulls<MinimalEncoder.ResultList>(3)
            val minimalEncoder = MinimalEncoder(priorityEncoding, hasGS1FormatHint, ecLevel)
            val level = minimalEncoder.ecLevel
            // One candidate version per size class. The text is encoded against each one, so the
            // widths of the character-count fields match that class.
            val versions = arrayOf(
                MinimalEncoder.getVersion(MinimalEncoder.VersionSize.SMALL),
                MinimalEncoder.getVersion(MinimalEncoder.VersionSize.MEDIUM),
                MinimalEncoder.getVersion(MinimalEncoder.VersionSize.LARGE)
            )
            resultLists[0] = minimalEncoder.encode(versions[0])
            resultLists[1] = minimalEncoder.encode(versions[1])
            resultLists[2] = minimalEncoder.encode(versions[2])
            // Pick the smallest encoding that fits its version
            var smallestIndex = -1
            var smallestSize = Int.MAX_VALUE
            // A candidate counts only if its size fits its own version at the encoder's level. The
            // comparison is strict, so a tie keeps the earlier, smaller class. If no candidate
            // fits, the method throws WriterException.
            for (index in 0 until 3) {
                val candidate = resultLists[index]!!
                val size = candidate.getSize(candidate.version)
                if (Encoder.willFit(size, versions[index], level) && size < smallestSize) {
                    smallestIndex = index
                    smallestSize = size
                }
            }
            if (smallestIndex < 0) {
                throw WriterException("Data too big for any version")
            }
            val resultList = resultLists[smallestIndex]!!
            headerAndDataBits = BitArray()
            val nodes = resultList.list
            val nodeCount = nodes.size
            var nodeIndex = 0
            // Each node adds a 4-bit mode indicator, then a character count sized for the chosen
            // version if it has characters, then either an 8-bit ECI value or its characters.
            while (nodeIndex < nodeCount) {
                val node = nodes[nodeIndex]
                nodeIndex++
                val charsetEncoderIndex = node.charsetEncoderIndex
                val mode = node.mode
                headerAndDataBits.appendBits(mode.bits, 4)
                val characterLength = node.characterLength
                if (characterLength > 0) {
                    headerAndDataBits.appendBits(
                        node.characterCountIndicator,
                        mode.getCharacterCountBits(resultList.version)
                    )
                }
                // An ECI node carries no text. It writes the first ECI value of the charset at its
                // own encoder index and goes on to the next node.
                if (mode == Mode.ECI) {
                    headerAndDataBits.appendBits(
                        CharacterSetECI.getCharacterSetECI(
                            minimalEncoder.encoders.encoders[charsetEncoderIndex].charset()
                        ).values[0],
                        8
                    )
                    continue
                }
                // The node's characters are cut from the literal using fromPosition and
                // characterLength, and encoded with the charset at the node's encoder index.
                if (characterLength > 0) {
                    val fromPosition = node.fromPosition
                    Encoder.appendBytes(
                        "https://chemi.example/pt-mobile".substring(fromPosition, characterLength + fromPosition),
                        mode,
                        headerAndDataBits,
                        minimalEncoder.encoders.encoders[charsetEncoderIndex].charset()
                    )
                }
            }
            // Taking the version from the chosen result list keeps the block layout below in step
            // with the count widths already written.
            version = resultList.version
        } else {
            val shiftJis = StringUtils.SHIFT_JIS_CHARSET
            // 31 is the length of the literal scanned below. It is used as the character count for
            // numeric, alphanumeric and Kanji modes; byte mode replaces it with the encoded byte
            // count.
            var characterCount = 31
            val byteMode = Mode.BYTE
            var mode: Mode
            // Kanji mode is used only when the charset is Shift_JIS and the text is entirely
            // double-byte Kanji; otherwise the loop scans each character.
            if (shiftJis == null || shiftJis != encoding || !Encoder.isOnlyDoubleByteKanji("https://chemi.example/pt-mobile")) {
                var hasAlphanumeric = false
                var hasNumeric = false
                var position = 0
                // A digit sets hasNumeric. A character below the backtick with an entry other than
                // -1 in ALPHANUMERIC_TABLE sets hasAlphanumeric. Any other character ends the loop
                // with byte mode. After a full scan, any alphanumeric character gives
                // ALPHANUMERIC, and digits alone give NUMERIC. The literal starts with a lowercase
                // letter, which sorts above the backtick, so the first step already picks BYTE.
                while (true) {
                    if (position < 31) {
                        val c = "https://chemi.example/pt-mobile"[position]
                        if (c >= '0' && c <= '9') {
                            hasNumeric = true
                            position++
                            continue
                        }
                        val table = Encoder.ALPHANUMERIC_TABLE
                        if ((if (c < '`') table[c.code] else -1) != -1) {
                            hasAlphanumeric = true
                            position++
                            continue
                        }
                    } else {
                        if (hasAlphanumeric) {
                            mode = Mode.ALPHANUMERIC
                            break
                        }
                        if (hasNumeric) {
                            mode = Mode.NUMERIC
                            break
                        }
                    }
                    mode = byteMode
                    break
                }
            } else {
                mode = Mode.KANJI
            }

            val headerBits = BitArray()
            // The ECI header is the mode indicator 7 in 4 bits, then the charset's first ECI value
            // in 8 bits. It is written only in byte mode with a charset hint, and only when the
            // charset has an ECI value.
            if (mode == byteMode && hasEncodingHint) {
                val eci = CharacterSetECI.getCharacterSetECI(encoding)
                if (eci != null) {
                    headerBits.appendBits(7, 4)
                    headerBits.appendBits(eci.values[0], 8)
                }
            }
            // GS1 data is marked by the FNC1-in-first-position indicator, 5 in 4 bits, placed
            // before the mode indicator.
            if (hasGS1FormatHint) {
                headerBits.appendBits(5, 4)
            }
            headerBits.appendBits(mode.bits, 4)
            val dataBits = BitArray()
            // The data is encoded on its own first, so its length is known when the version is
            // chosen. The character count goes between header and data later.
            Encoder.appendBytes("https://chemi.example/pt-mobile", mode, dataBits, encoding)

            val versionHint = EncodeHintType.QR_VERSION
            // Without a version hint, a first pass uses version 1's count-field width and finds
            // the lowest version that fits. The total is then recomputed with that version's count
            // width, which can be wider, and the lowest version that fits the new total is taken.
            // Running past version 40 in either pass throws WriterException.
            if (!hints.containsKey(versionHint)) {
                val provisionalBits =
                    mode.getCharacterCountBits(Version.getVersionForNumber(1)) + headerBits.size + dataBits.size
                var versionNumber = 1
                search@ while (true) {
                    if (versionNumber > 40) {
                        throw WriterException("Data too big")
                    }
                    val provisionalVersion = Version.getVersionForNumber(versionNumber)
                    if (Encoder.willFit(provisionalBits, provisionalVersion, ecLevel)) {
                        val bitsNeeded =
                            mode.getCharacterCountBits(provisionalVersion) + headerBits.size + dataBits.size
                        for (candidate in 1..40) {
                            version = Version.getVersionForNumber(candidate)
                            if (Encoder.willFit(bitsNeeded, version, ecLevel)) {
                                break@search
                            }
                        }
                        throw WriterException("Data too big")
                    }
                    versionNumber++
                }
            } else {
                // A hinted version is used as given and must hold the header, count and data bits
                // at the chosen level; otherwise WriterException is thrown. A non-numeric hint
                // throws NumberFormatException.
                version = Version.getVersionForNumber(Integer.parseInt(hints[versionHint]!!.toString()))
                val headerSize = headerBits.size
                if (!Encoder.willFit(mode.getCharacterCountBits(version) + headerSize + dataBits.size, version, ecLevel)) {
                    throw WriterException("Data too big for requested version")
                }
            }

            // The final stream is the header, then the character count, then the data, copied in
            // one bit at a time.
            headerAndDataBits = BitArray()
            val headerSize = headerBits.size
            headerAndDataBits.ensureCapacity(headerSize)
            for (index in 0 until headerSize) {
                headerAndDataBits.appendBit(headerBits.get(index))
            }
            if (mode == byteMode) {
                // Byte mode counts encoded bytes, not characters, so a multi-byte charset can
                // raise the count above the text length.
                characterCount = dataBits.sizeInBytes
            }
            val countBits = mode.getCharacterCountBits(version)
            // The count must fit in countBits bits. For example, 8 bits allow at most 255, so a
            // count of 256 throws WriterException.
            val limit = 1 shl countBits
            if (characterCount >= limit) {
                throw WriterException("$characterCount is bigger than ${limit - 1}")
            }
            headerAndDataBits.appendBits(characterCount, countBits)
            val dataSize = dataBits.size
            headerAndDataBits.ensureCapacity(headerAndDataBits.size + dataSize)
            for (index in 0 until dataSize) {
                headerAndDataBits.appendBit(dataBits.get(index))
            }
        }

        // The EC entry is looked up by the level's ordinal. numBlocks sums each entry's a, and the
        // data capacity is the total codewords minus numBlocks times ecCodewordsPerBlock.
        val ecBlocks = version.ecBlocks[ecLevel.ordinal]
        val totalCodewords = version.totalCodewords
        val ecCodewordsPerBlock = ecBlocks.b
        val blocks = ecBlocks.c as Array<androidx.core.view.u_2>
        var numBlocks = 0
        for (block in blocks) {
            numBlocks += block.a
        }
        // Example: 134 total codewords, 4 blocks and 18 EC codewords per block leave 134 - 72 = 62
        // data bytes, which is 496 bits of capacity.
        val numDataBytes = totalCodewords - numBlocks * ecCodewordsPerBlock
        val capacity = numDataBytes * 8
        if (headerAndDataBits.size > capacity) {
            throw WriterException("data bits cannot fit in the QR Code" + headerAndDataBits.size + " > " + capacity)
        }
        var terminatorBits = 0
        // The terminator is up to four zero bits, fewer if the stream reaches capacity first.
        while (terminatorBits < 4 && headerAndDataBits.size < capacity) {
            headerAndDataBits.appendBit(false)
            terminatorBits++
        }
        // size and 7 is the number of bits past the last full byte. Example: 101 bits leaves 5, so
        // 3 zero bits are added to reach 104.
        var bitsInLastByte = headerAndDataBits.size and 7
        if (bitsInLastByte > 0) {
            while (bitsInLastByte < 8) {
                headerAndDataBits.appendBit(false)
                bitsInLastByte++
            }
        }
        // The remaining bytes alternate between 236 and 17, starting with 236. Example: 13 of 62
        // bytes used gives 49 pad bytes, 25 of them 236 and 24 of them 17.
        val numPaddingBytes = numDataBytes - headerAndDataBits.sizeInBytes
        for (index in 0 until numPaddingBytes) {
            headerAndDataBits.appendBits(if (index and 1 == 0) 236 else 17, 8)
        }
        // This check and the one below make sure the stream is exactly numDataBytes long before it
        // is split into blocks.
        if (headerAndDataBits.size != capacity) {
            throw WriterException("Bits size does not equal capacity")
        }

        // The same sum as numBlocks above, computed again for the block split.
        var numRSBlocks = 0
        for (block in blocks) {
            numRSBlocks += block.a
        }
        if (headerAndDataBits.sizeInBytes != numDataBytes) {
            throw WriterException("Number of bits and data bytes does not match")
        }
        val blockPairs = ArrayList<BlockPair>(numRSBlocks)
        var blockId = 0
        var dataBytesOffset = 0
        var maxNumDataBytes = 0
        var maxNumEcBytes = 0
        // Each pass cuts the next block's data bytes from the stream, computes that block's EC
        // bytes and stores both. dataBytesOffset moves forward by the block's data length.
        while (blockId < numRSBlocks) {
            val numDataBytesInBlock = IntArray(1)
            val numEcBytesInBlock = IntArray(1)
            if (blockId >= numRSBlocks) {
                throw WriterException("Block ID too large")
            }
            // Blocks fall into two groups. The remainder of total codewords divided by block count
            // gives the number of group 2 blocks, which hold one extra data byte. Example: 134
            // codewords, 4 blocks and 62 data bytes give 134 % 4 = 2 group 2 blocks and 2 group 1
            // blocks. Group 1 blocks have 33 bytes (15 data, 18 EC); group 2 blocks have 16 data
            // and 18 EC.
            val numRsBlocksInGroup2 = totalCodewords % numRSBlocks
            val numRsBlocksInGroup1 = numRSBlocks - numRsBlocksInGroup2
            val numTotalBytesInGroup1 = totalCodewords / numRSBlocks
            val numDataBytesInGroup1 = numDataBytes / numRSBlocks
            val numDataBytesInGroup2 = numDataBytesInGroup1 + 1
            val numEcBytesInGroup1 = numTotalBytesInGroup1 - numDataBytesInGroup1
            val numEcBytesInGroup2 = numTotalBytesInGroup1 + 1 - numDataBytesInGroup2
            // These checks throw WriterException unless both groups have the same EC count and the
            // groups add back up to the block and codeword totals. In the example, (16 + 18) * 2 +
            // (15 + 18) * 2 = 134.
            if (numEcBytesInGroup1 != numEcBytesInGroup2) {
                throw WriterException("EC bytes mismatch")
            }
            if (numRSBlocks != numRsBlocksInGroup1 + numRsBlocksInGroup2) {
                throw WriterException("RS blocks mismatch")
            }
            if (totalCodewords != (numDataBytesInGroup2 + numEcBytesInGroup2) * numRsBlocksInGroup2 +
                (numDataBytesInGroup1 + numEcBytesInGroup1) * numRsBlocksInGroup1
            ) {
                throw WriterException("Total bytes mismatch")
            }
            // The first numRsBlocksInGroup1 ids take group 1 sizes and the rest take group 2, so
            // the shorter blocks always come first.
            if (blockId < numRsBlocksInGroup1) {
                numDataBytesInBlock[0] = numDataBytesInGroup1
                numEcBytesInBlock[0] = numEcBytesInGroup1
            } else {
                numDataBytesInBlock[0] = numDataBytesInGroup2
                numEcBytesInBlock[0] = numEcBytesInGroup2
            }

            val size = numDataBytesInBlock[0]
            val dataBytes = ByteArray(size)
            // Bits are read most significant first, so the first bit of each byte is worth 128.
            var bitOffset = dataBytesOffset * 8
            for (index in 0 until size) {
                var value = 0
                for (bit in 0 until 8) {
                    if (headerAndDataBits.get(bitOffset)) {
                        value = value or (1 shl (7 - bit))
                    }
                    bitOffset++
                }
                dataBytes[index] = value.toByte()
            }

            // Reed-Solomon error correction for this block
            val numEcBytes = numEcBytesInBlock[0]
            // toEncode holds the data bytes as unsigned values 0 to 255, followed by space for
            // numEcBytes EC bytes.
            val toEncode = IntArray(size + numEcBytes)
            for (index in 0 until size) {
                toEncode[index] = dataBytes[index].toInt() and 0xff
            }
            // A new encoder is created for every block, along with its generator cache.
            val rsEncoder = ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256)
            val field = rsEncoder.field
            if (numEcBytes == 0) {
                throw IllegalArgumentException("No error correction bytes")
            }
            val dataBytesCount = toEncode.size - numEcBytes
            if (dataBytesCount <= 0) {
                throw IllegalArgumentException("No data bytes provided")
            }
            // Grows the generator cache up to degree numEcBytes. Each new generator is the
            // previous one times (x + alpha^(degree - 1 + generatorBase)); in GF(256), adding and
            // subtracting are the same operation. The product loop is ordinary polynomial
            // multiplication, with XOR as addition and field.multiply for coefficient products.
            val cachedGenerators = rsEncoder.cachedGenerators
            if (numEcBytes >= cachedGenerators.size) {
                var lastGenerator = cachedGenerators[cachedGenerators.size - 1]
                for (degree in cachedGenerators.size..numEcBytes) {
                    var factor = IntArray(2)
                    factor[0] = 1
                    factor[1] = field.expTable[degree - 1 + field.generatorBase]
                    if (factor[0] == 0) {
                        var firstNonZero = 1
                        while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                            firstNonZero++
                        }
                        if (firstNonZero == 2) {
                            factor = intArrayOf(0)
                        } else {
                            val length = 2 - firstNonZero
                            val trimmed = IntArray(length)
                            System.arraycopy(factor, firstNonZero, trimmed, 0, length)
                            factor = trimmed
                        }
                    }
                    val lastField = lastGenerator.field
                    if (lastField != field) {
                        throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                    }
                    // If either operand is zero, the result is the field's zero polynomial rather
                    // than a computed product.
                    if (!lastGenerator.isZero && factor[0] != 0) {
                        val coefficients = lastGenerator.coefficients
                        val length = coefficients.size
                        val otherLength = factor.size
                        val product = IntArray(length + otherLength - 1)
                        for (i in 0 until length) {
                            val coefficient = coefficients[i]
                            for (j in 0 until otherLength) {
                                product[i + j] = product[i + j] xor lastField.multiply(coefficient, factor[j])
                            }
                        }
                        lastGenerator = GenericGFPoly(lastField, product)
                    } else {
                        lastGenerator = lastField.zero
                    }
                    cachedGenerators.add(lastGenerator)
                }
            }
            // The cache is indexed by degree, so entry numEcBytes is the generator with numEcBytes
            // EC roots.
            val generator = cachedGenerators[numEcBytes]
            var infoCoefficients = IntArray(dataBytesCount)
            System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytesCount)
            if (dataBytesCount == 0) {
                throw IllegalArgumentException()
            }
            // Leading zero data bytes are removed so the first coefficient is nonzero. Data that
            // is all zeros becomes the single coefficient 0.
            if (dataBytesCount > 1 && infoCoefficients[0] == 0) {
                var firstNonZero = 1
                while (firstNonZero < dataBytesCount && infoCoefficients[firstNonZero] == 0) {
                    firstNonZero++
                }
                if (firstNonZero == dataBytesCount) {
                    infoCoefficients = intArrayOf(0)
                } else {
                    val length = dataBytesCount - firstNonZero
                    val trimmed = IntArray(length)
                    System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, length)
                    infoCoefficients = trimmed
                }
            }
            if (numEcBytes < 0) {
                throw IllegalArgumentException()
            }
            val infoLength = infoCoefficients.size
            // shifted is the data polynomial times x to the power numEcBytes: the coefficients
            // stay in front and numEcBytes zeros follow, leaving room for the remainder.
            // Multiplying by 1 leaves each coefficient unchanged.
            val shifted = IntArray(infoLength + numEcBytes)
            for (index in 0 until infoLength) {
                shifted[index] = field.multiply(infoCoefficients[index], 1)
            }
            var remainder = GenericGFPoly(field, shifted)
            val generatorField = generator.field
            val generatorCoefficients = generator.coefficients
            val sameField = field == generatorField
            val zero = field.zero
            if (!sameField) {
                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
            }
            if (generator.isZero) {
                throw IllegalArgumentException("Divide by 0")
            }
            val generatorDegree = generator.degree
            val leadingTerm = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
            if (leadingTerm == 0) {
                throw ArithmeticException()
            }
            // The inverse comes from the log and exp tables: inverse(a) = exp[size - log[a] - 1],
            // which for a size of 256 is exp[255 - log a].
            val inverseLeadingTerm = field.expTable[field.size - field.logTable[leadingTerm] - 1]
            var quotient = zero
            // Polynomial long division. Each step scales the generator so its leading term matches
            // the remainder's, shifts it by degreeDifference and XORs it away. This lowers the
            // remainder's degree until it is below the generator's. Only the remainder is used
            // afterwards.
            while (remainder.degree >= generator.degree && !remainder.isZero) {
                val degreeDifference = remainder.degree - generator.degree
                val remainderDegree = remainder.degree
                val remainderCoefficients = remainder.coefficients
                val scale = field.multiply(
                    remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree],
                    inverseLeadingTerm
                )
                val scaleField = generator.field
                if (degreeDifference < 0) {
                    throw IllegalArgumentException()
                }
                val term: GenericGFPoly
                if (scale == 0) {
                    term = scaleField.zero
                } else {
                    val length = generatorCoefficients.size
                    // The degreeDifference extra zero slots at the end raise the scaled generator
                    // by that many degrees.
                    val product = IntArray(length + degreeDifference)
                    for (index in 0 until length) {
                        product[index] = scaleField.multiply(generatorCoefficients[index], scale)
                    }
                    term = GenericGFPoly(scaleField, product)
                }
                if (degreeDifference < 0) {
                    throw IllegalArgumentException()
                }
                val monomial: GenericGFPoly
                if (scale == 0) {
                    monomial = zero
                } else {
                    val monomialCoefficients = IntArray(degreeDifference + 1)
                    monomialCoefficients[0] = scale
                    monomial = GenericGFPoly(field, monomialCoefficients)
                }
                quotient = quotient.addOrSubtract(monomial)
                remainder = remainder.addOrSubtract(term)
            }
            // The remainder's coefficients are the EC bytes. When the remainder has fewer than
            // numEcBytes coefficients, zeros are written first so the EC bytes stay right-aligned.
            // Example: 18 EC bytes with a 17-coefficient remainder get one leading zero.
            val ecCoefficients = arrayOf(quotient, remainder)[1].coefficients
            val numZeroCoefficients = numEcBytes - ecCoefficients.size
            for (index in 0 until numZeroCoefficients) {
                toEncode[dataBytesCount + index] = 0
            }
            System.arraycopy(ecCoefficients, 0, toEncode, dataBytesCount + numZeroCoefficients, ecCoefficients.size)
            // The EC bytes are read from index size onward. This matches dataBytesCount because
            // toEncode was sized as size + numEcBytes.
            val ecBytes = ByteArray(numEcBytes)
            for (index in 0 until numEcBytes) {
                ecBytes[index] = toEncode[size + index].toByte()
            }
            blockPairs.add(BlockPair(dataBytes, ecBytes))
            // Tracks the longest data block and the longest EC block for the interleaving loops.
            maxNumDataBytes = max(maxNumDataBytes, size)
            maxNumEcBytes = max(maxNumEcBytes, numEcBytes)
            dataBytesOffset += numDataBytesInBlock[0]
            blockId++
        }
        // Together the blocks must use exactly numDataBytes bytes; otherwise WriterException is
        // thrown.
        if (numDataBytes != dataBytesOffset) {
            throw WriterException("Data bytes does not match offset")
        }

        // Interleave data and error correction bytes of all blocks
        val finalBits = BitArray()
        // Takes byte i of every block in block order, then byte i + 1, skipping blocks that are
        // already used up. Example: blocks of 15, 15, 16 and 16 data bytes give 15 rounds of four
        // bytes, then one round of two.
        for (index in 0 until maxNumDataBytes) {
            for (block in blockPairs) {
                val bytes = block.dataBytes
                if (index < bytes.size) {
                    finalBits.appendBits(bytes[index].toInt(), 8)
                }
            }
        }
        // EC bytes come after all data bytes and are interleaved the same way; every block has the
        // same EC length here.
        for (index in 0 until maxNumEcBytes) {
            for (block in blockPairs) {
                val bytes = block.errorCorrectionBytes
                if (index < bytes.size) {
                    finalBits.appendBits(bytes[index].toInt(), 8)
                }
            }
        }
        // The interleaved stream must be exactly totalCodewords bytes long.
        if (totalCodewords != finalBits.sizeInBytes) {
            throw WriterException("Interleaving error: $totalCodewords and ${finalBits.sizeInBytes} differ.")
        }

        // Side length in modules: version 1 gives 21, version 2 gives 25, and version 40 gives
        // 177.
        val dimension = version.versionNumber * 4 + 17
        val matrix = com.google.android.material.datepicker.n_2(dimension, dimension)
        val matrixHeight = matrix.c
        val matrixWidth = matrix.b
        val maskHint = EncodeHintType.QR_MASK_PATTERN
        var maskPattern: Int
        // A hinted mask outside 0 to 7 is treated as absent, so automatic choice runs. A
        // non-numeric hint throws NumberFormatException.
        if (hints.containsKey(maskHint)) {
            maskPattern = Integer.parseInt(hints[maskHint]!!.toString())
            if (!(maskPattern >= 0 && maskPattern < 8)) {
                maskPattern = -1
            }
        } else {
            maskPattern = -1
        }
        if (maskPattern == -1) {
            // Choose the mask with the lowest penalty score
            maskPattern = -1
            var minPenalty = Int.MAX_VALUE
            // Each of the eight masks is laid into the same matrix and scored with four penalty
            // rules. The lowest total wins, and because the comparison is strict, a tie keeps the
            // lower mask number.
            for (candidateMask in 0 until 8) {
                MatrixUtil.buildMatrix(finalBits, ecLevel, version, candidateMask, matrix)
                // Rule 1 scores runs of modules of one color, once across rows and once down
                // columns.
                val horizontalPenalty = MatrixUtil.applyMaskPenaltyRule1Internal(matrix, true)
                val rule1Penalty = MatrixUtil.applyMaskPenaltyRule1Internal(matrix, false) + horizontalPenalty
                val array = matrix.d as Array<ByteArray>

                // Rule 2: every 2 by 2 square of one color adds 3. Overlapping squares each count,
                // so a solid 3 by 3 area holds 4 squares and adds 12.
                var blockCount = 0
                for (y in 0 until matrixHeight - 1) {
                    val row = array[y]
                    var x = 0
                    while (x < matrixWidth - 1) {
                        val value = row[x]
                        val next = x + 1
                        if (value == row[next]) {
                            val nextRow = array[y + 1]
                            if (value == nextRow[x] && value == nextRow[next]) {
                                blockCount++
                            }
                        }
                        x = next
                    }
                }
                val rule2Penalty = blockCount * 3 + rule1Penalty

                // Rule 3: a dark, light, dark, dark, dark, light, dark run of 7 modules, across or
                // down, adds 40 when the 4 modules before it are all light, or failing that, the 4
                // after it.
                var finderCount = 0
                for (y in 0 until matrixHeight) {
                    for (x in 0 until matrixWidth) {
                        val row = array[y]
                        val endX = x + 6
                        if (endX < matrixWidth && (row[x].toInt() == 1 && row[x + 1].toInt() == 0 &&
                                row[x + 2].toInt() == 1 && row[x + 3].toInt() == 1 && row[x + 4].toInt() == 1 &&
                                row[x + 5].toInt() == 0 && row[endX].toInt() == 1)
                        ) {
                            // whiteBefore stays false when the run starts within 4 modules of the
                            // left edge, because from is then negative. In that case only the 4
                            // modules after the run can make the match count.
                            var from = x - 4
                            var whiteBefore = false
                            if (from >= 0 && row.size >= x) {
                                while (true) {
                                    if (from >= x) {
                                        whiteBefore = true
                                        break
                                    }
                                    if (row[from].toInt() == 1) {
                                        break
                                    }
                                    from++
                                }
                            }
                            if (!whiteBefore) {
                                var after = x + 7
                                val afterEnd = x + 11
                                var whiteAfter = false
                                // The after check needs x + 11 to fit within the row, so a run
                                // ending near the right edge counts only if the before check
                                // passed.
                                if (after >= 0 && row.size >= afterEnd) {
                                    while (true) {
                                        if (after >= afterEnd) {
                                            whiteAfter = true
                                            break
                                        }
                                        if (row[after].toInt() == 1) {
                                            break
                                        }
                                        after++
                                    }
                                }
                                if (whiteAfter) {
                                    finderCount++
                                }
                            } else {
                                finderCount++
                            }
                        }
                        // The vertical check at the same cell mirrors the horizontal one. continue
                        // skips the count when neither the 4 modules above nor the 4 below are all
                        // light.
                        val endY = y + 6
                        if (endY < matrixHeight && array[y][x].toInt() == 1 && array[y + 1][x].toInt() == 0 &&
                            array[y + 2][x].toInt() == 1 && array[y + 3][x].toInt() == 1 &&
                            array[y + 4][x].toInt() == 1 && array[y + 5][x].toInt() == 0 &&
                            array[endY][x].toInt() == 1
                        ) {
                            var from = y - 4
                            var whiteAbove = false
                            if (from >= 0 && array.size >= y) {
                                while (true) {
                                    if (from >= y) {
                                        whiteAbove = true
                                        break
                                    }
                                    if (array[from][x].toInt() == 1) {
                                        break
                                    }
                                    from++
                                }
                            }
                            if (!whiteAbove) {
                                var below = y + 7
                                val belowEnd = y + 11
                                var whiteBelow = false
                                if (below >= 0 && array.size >= belowEnd) {
                                    while (true) {
                                        if (below >= belowEnd) {
                                            whiteBelow = true
                                            break
                                        }
                                        if (array[below][x].toInt() == 1) {
                                            break
                                        }
                                        below++
                                    }
                                }
                                if (!whiteBelow) {
                                    continue
                                }
                            }
                            finderCount++
                        }
                    }
                }
                val rule3Penalty = finderCount * 40 + rule2Penalty

                var darkCells = 0
                for (y in 0 until matrixHeight) {
                    val row = array[y]
                    for (x in 0 until matrixWidth) {
                        if (row[x].toInt() == 1) {
                            darkCells++
                        }
                    }
                }
                val totalCells = matrixHeight * matrixWidth
                // Rule 4 adds 10 points for each whole 5% that the dark share is away from half,
                // using integer division. Example: 21 by 21 is 441 cells; 250 dark gives |500 -
                // 441| = 59, then 590 / 441 = 1, so 10 points.
                val penalty = abs(darkCells * 2 - totalCells) * 10 / totalCells * 10 + rule3Penalty
                if (penalty < minPenalty) {
                    minPenalty = penalty
                    maskPattern = candidateMask
                }
            }
        }
        // When the mask was chosen automatically, the matrix still holds the last candidate's
        // layout. This final build lays it out again with the chosen or hinted mask.
        MatrixUtil.buildMatrix(finalBits, ecLevel, version, maskPattern, matrix)

        // Scale the code to at least 512x512 with the quiet zone around it
        val quietZoneSize = quietZone * 2
        // The quiet zone counts toward the input size but is not drawn. Padding is computed from
        // the module area alone, so it covers the quiet zone plus any leftover pixels. Example:
        // version 2 (25 modules) with quiet zone 4 gives input 33, output 512, multiple 512 / 33 =
        // 15 and padding (512 - 375) / 2 = 68 on each side.
        val inputWidth = matrixWidth + quietZoneSize
        val inputHeight = quietZoneSize + matrixHeight
        val outputWidth = max(512, inputWidth)
        val outputHeight = max(512, inputHeight)
        // multiple is the whole number of output pixels per module, the same in both directions,
        // so modules stay square. The output grows past 512 only when the input is larger than
        // that.
        val multiple = min(outputWidth / inputWidth, outputHeight / inputHeight)
        val leftPadding = (outputWidth - matrixWidth * multiple) / 2
        val topPadding = (outputHeight - matrixHeight * multiple) / 2
        val output = BitMatrix()
        if (outputWidth < 1 || outputHeight < 1) {
            throw IllegalArgumentException("Both dimensions must be greater than 0")
        }
        output.width = outputWidth
        output.height = outputHeight
        // Each row takes ceil(width / 32) ints, so 512 pixels need 16.
        output.rowSize = (outputWidth + 31) / 32
        output.bits = IntArray(output.rowSize * outputHeight)
        var inputY = 0
        var outputY = topPadding
        // Walks the modules row by row. Each module whose value is 1 fills a multiple by multiple
        // square of output bits, starting at outputX and outputY.
        while (inputY < matrixHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < matrixWidth) {
                if (matrix.t(inputX, inputY).toInt() == 1) {
                    if (outputY < 0 || outputX < 0) {
                        throw IllegalArgumentException("Left and top must be nonnegative")
                    }
                    if (multiple < 1 || multiple < 1) {
                        throw IllegalArgumentException("Height and width must be at least 1")
                    }
                    val right = outputX + multiple
                    val bottom = outputY + multiple
                    if (bottom > output.height || right > output.width) {
                        throw IllegalArgumentException("The region must fit inside the matrix")
                    }
                    for (y in outputY until bottom) {
                        val offset = output.rowSize * y
                        for (x in outputX until right) {
                            // Pixel x sits in int x / 32 of its row, at bit x and 31, with the
                            // lowest bit first.
                            output.bits[x / 32 + offset] = output.bits[x / 32 + offset] or (1 shl (x and 0x1f))
                        }
                    }
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }
        // Light modules and the padding around the code stay as zero bits.
        return output
    }
}
