/*
 * ComposeFunction gathers several unrelated roles in one class: reflective dex path helpers, dex
 * installation through DexLoading and Helpers, a Signature or KeyAgreement factory, stack-trace
 * trimming, quiz question selection, and Jetpack Compose pieces for a flask-themed screen. The
 * composables nest: ConcentrationNoticePopup stacks PlaceholderTestTag above TestTagMessage, and
 * PlaceholderTestTag layers FlaskIcon, VerticalSpacer, an image, a gradient and a label column in
 * one Box. The only instance state is kind, which is fixed at construction and read only by
 * createInstance and toString. Static companion helpers build BackStackEntry objects and build
 * ByteData from Base64, hex, UTF-8 text or raw byte arrays.
 */
package details

import android.content.Context
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import bytes.ByteData
import bytes.ByteUtils
import chem.ElementEntry
import com.google.android.play.core.splitinstall.internal.zzbl
import config.Settings
import containers.ObjectBuffer
import containers.ObjectSet
import crash.StackTraceTrimmer
import crypto.EngineFactory
import dexelements.DexElements
import dexloading.DexLoading
import properties.Difficulty
import errors.ErrorContext
import events.StatusListener
import flask.FlaskData
import helpers.Helpers
import hexcodec.HexDigits
import java.io.File
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.Locale
import java.util.UUID
import javax.crypto.KeyAgreement
import kotlin.random.Random
import garsafen.lorrovel.R
import navcontext.NavigationContext
import navigation.BackStackEntry
import navigation.Destination
import navigation.StoreProvider
import optimizer.DexOptimizer
import quiz.Question
import quiz.QuestionGenerator
import reflection.ReflectionUtils
import sampling.Sampler
import splits.DexInstaller
import splits.OptimizedPathChecker
import splits.PathElementsFactory

/**
 * kind is the only per-instance state; createInstance branches on 4, toString on 16, and every
 * other value takes the default branch in both.
 */
class ComposeFunction(val kind: Int) : StatusListener, StackTraceTrimmer, OptimizedPathChecker, DexInstaller,
    PathElementsFactory, ErrorContext, EngineFactory, QuestionGenerator {

    /**
     * Produces kind 21, so createInstance returns Signature engines and toString falls back to the
     * default.
     */
    constructor(settings: Settings) : this(21)

    /**
     * Produces kind 7, which behaves like 21 in createInstance and toString.
     */
    constructor() : this(7) {
        ObjectBuffer(16)
        ObjectSet()
    }

    /**
     * Reflectively calls makePathElements on target, passing files as its List argument, and casts
     * whatever comes back to an array.
     */
    override fun buildPathElements(target: Any, files: ArrayList<Any?>, suppressed: ArrayList<Any?>): Array<Any?> {
        val result = ReflectionUtils.invokeMethod(
            target,
            "makePathElements",
            Array<Any>::class.java,
            List::class.java,
            files
        )
        // The cast throws ClassCastException if the reflective call returns something that is not
        // an object array.
        return result as Array<Any?>
    }

    /**
     * Looks up the static optimizedPathFor(File, File) on the runtime class of target, asks it for
     * the optimized path of dexFile in optimizedDirectory and reports whether a file exists there.
     */
    override fun isOptimizedPathPresent(target: Any, dexFile: File, optimizedDirectory: File): Boolean {
        val type = target.javaClass
        // The lookup sits outside the try, so a failure to find the method is not wrapped in zzbl.
        val method = ReflectionUtils.findMethod(type, "optimizedPathFor", File::class.java, File::class.java)
        val path: String
        try {
            // The receiver is null because the method is static; exceptions from the call or from
            // the String cast are caught below and rethrown as zzbl, with the type in the message
            // and the cause attached.
            path = String::class.java.cast(method.invoke(null, dexFile, optimizedDirectory))
        } catch (e: Exception) {
            throw zzbl("Failed to invoke static method optimizedPathFor on type $type", e)
        }
        return File(path).exists()
    }

    /**
     * Kind 4 yields a KeyAgreement and any other kind yields a Signature; a null provider lets the
     * JCA search its installed providers in order, and an unknown algorithm throws
     * NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun createInstance(algorithm: String, provider: Provider?): Any = when (kind) {
        4 -> if (provider == null) KeyAgreement.getInstance(algorithm)
        else KeyAgreement.getInstance(algorithm, provider)
        else  -> if (provider == null) Signature.getInstance(algorithm)
        else Signature.getInstance(algorithm, provider)
    }

    /**
     * Only statuses 6, 7 and 8 get past the guard; for them value must be a Throwable or null, or
     * the cast throws ClassCastException.
     */
    override fun onInstallError(status: Int, value: Any?) {
        if (status != 6 && status != 7 && status != 8) {
            return
        }
        val error = value as Throwable?
    }

    /**
     * Arrays of up to 1024 frames come back as the same instance; longer ones keep the first 512
     * and the last 512 frames and drop the middle.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val size = elements.size
        val MAX = 1024
        if (size <= MAX) return elements
        val array = arrayOfNulls<StackTraceElement>(MAX)
        val HEAD_SIZE = MAX / 2
        System.arraycopy(elements, 0, array, 0, HEAD_SIZE)
        // Example: with 3000 frames, source indices 2488 to 2999 land in result slots 512 to 1023.
        System.arraycopy(elements, elements.size - HEAD_SIZE, array, HEAD_SIZE, HEAD_SIZE)
        // The two copies fill all 1024 slots, so the result holds no nulls.
        return array as Array<StackTraceElement>
    }

    /**
     * Delegates to DexLoading.install with a new DexElements, the string "path" and a DexOptimizer
     * built with 12, and returns its Boolean result unchanged.
     */
    override fun installDexes(dexLoader: ClassLoader, output: File?, install: File, tempDirectory: Boolean): Boolean =
        DexLoading.install(
            dexLoader,
            output,
            install,
            tempDirectory,
            DexElements(),
            "path",
            DexOptimizer(12)
        )

    /**
     * Box children draw in order, so each later layer covers the earlier ones; BottomCenter
     * alignment pins layers shorter than the tallest child to the bottom edge.
     */
    @Composable
    fun PlaceholderTestTag(flaskData: FlaskData) {
        Box(
            Modifier
                .fillMaxWidth()
                .background(colorResource(flaskData.colorRes), RectangleShape),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The icon grid and the vignette below are both 400dp tall and full width, so they
            // overlay exactly.
            FlaskIcon(Modifier.height(400.dp).fillMaxWidth())
            VerticalSpacer(Modifier.height(400.dp).fillMaxWidth(), colorResource(R.color.dark), 0.85f, 1.5f)
            // Offsets and scale come from flaskData; graphicsLayer scaling applies at draw time
            // and does not change the 400dp layout slot, so a scale above 1 can draw past it.
            Image(
                painter = painterResource(flaskData.imageRes),
                contentDescription = null,
                modifier = Modifier
                    .height(400.dp)
                    .offset(x = flaskData.offsetX.dp)
                    .offset(y = flaskData.offsetY.dp)
                    .graphicsLayer {
                        scaleX = flaskData.scale
                        scaleY = flaskData.scale
                    },
                contentScale = ContentScale.FillHeight
            )
            // The padding comes before background, so the gradient covers only the lower 150dp of
            // this 300dp box and fades the image into the dark colour.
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
            // The weighted Spacer takes the free height, which pushes the icon row and the badge
            // to the bottom of the 400dp column.
            Column(
                Modifier.fillMaxWidth().height(400.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.weight(1f))
                Row(
                    Modifier.padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Dots of 8dp and 6dp flank the 30dp centre icon, and all three are tinted
                    // white.
                    Image(
                        painter = painterResource(R.drawable.ic_keyboard_dot),
                        contentDescription = null,
                        modifier = Modifier.height(8.dp),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(R.color.white))
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_pt_font),
                        contentDescription = null,
                        modifier = Modifier.height(30.dp),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(R.color.white))
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_keyboard_dot),
                        contentDescription = null,
                        modifier = Modifier.height(6.dp),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(R.color.white))
                    )
                }
                Box(
                    Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.white).copy(alpha = 0.2f), RectangleShape)
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Locale.ROOT keeps the uppercasing independent of the device locale, so the i
                    // in the word never becomes a dotted capital İ as under Turkish rules.
                    Text(
                        text = "Professional".uppercase(Locale.ROOT),
                        color = colorResource(R.color.white),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

    /**
     * The phrase is chosen without remember, so every recomposition may show a different one, and
     * an empty string array makes Random.nextInt throw IllegalArgumentException.
     */
    @Composable
    fun TestTagMessage() {
        val context = LocalContext.current
        val list = context.resources.getStringArray(R.array.random_phrases)
        val index = Random.nextInt(list.size)
        val randomPhrase = list[index]
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = randomPhrase,
                modifier = Modifier,
                color = colorResource(R.color.white),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Filters out entries with a null value, requires at least count of them, lets
     * Sampler.pickByDifficulty choose, and maps each pick to a Question, keeping the sampler's
     * order.
     */
    override fun selectQuestions(
        count: Int,
        pool: List<ElementEntry>,
        difficulty: Difficulty
    ): ArrayList<Question> {
        val withValues = ArrayList<ElementEntry>()
        for (element in pool) if (element.value != null) withValues.add(element)
        // The check runs before sampling, so the sampler never receives fewer eligible entries
        // than requested.
        if (withValues.size < count) throw IllegalArgumentException("Something went wrong. Please restart the game.")
        val picked = Sampler.pickByDifficulty(count, withValues, difficulty)
        val questions = ArrayList<Question>(picked.size)
        // Locale.US fixes the decimal separator as a dot; for example, a value of 1.00794 becomes
        // "1.0079".
        for (entry in picked) questions.add(
            Question(
                entry.name, entry.symbol, String.format(
                    Locale.US, "%.4f", entry.value
                ), entry.number
            )
        )
        return questions
    }

    /**
     * Hands Helpers a new instance of kind 11, which takes the default branch in createInstance
     * and toString.
     */
    override fun installSecondaryDexes(classLoader: ClassLoader, secondaryFiles: HashSet<String>) {
        Helpers.installSecondaryDexes(classLoader, secondaryFiles, ComposeFunction(11))
    }

    /**
     * Places the flask header above the random phrase in a single column.
     */
    @Composable
    fun ConcentrationNoticePopup(flaskData: FlaskData) {
        Column {
            PlaceholderTestTag(
                flaskData
            )
            TestTagMessage()
        }
    }

    /**
     * The leading weighted Spacer pushes the pill to the row's right end; actionFlask is read as a
     * colour resource for the pill background.
     */
    @Composable
    fun StartFlaskButton(
        textRes: Int = R.string.onboard_start_btn,
        actionFlask: Int,
        modifier: Modifier
    ) {
        Row {
            Spacer(modifier = Modifier.weight(1f))
            // The caller's modifier comes first, so its settings apply before the fixed 48dp
            // height; clip precedes background, which is why the fill is rounded.
            Column(
                modifier = modifier
                    .height(48.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(colorResource(actionFlask), RectangleShape),
                verticalArrangement = Arrangement.Center
            )
            {
                Row(
                    Modifier.padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(textRes),
                        color = colorResource(R.color.always_white),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Image(
                        painter = painterResource(R.drawable.arrow_next),
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(colorResource(R.color.always_white))
                    )
                }
            }
        }
    }

    /**
     * Shows a 600dp cropped image with a 400dp gradient over its bottom part.
     */
    @Composable
    fun QuestionTag(
        imageRes: Int
    ) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth().height(600.dp),
                contentScale = ContentScale.Crop
            )
            // Gradient stops are evenly spaced: transparent at the top, a fully transparent red at
            // one third, 70% dark at two thirds and solid dark at the bottom, so the darkening
            // starts only in the lower part.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                colorResource(R.color.red).copy(alpha = 0f),
                                colorResource(R.color.dark).copy(alpha = 0.7f),
                                colorResource(R.color.dark)
                            )
                        )
                    )
            )
        }
    }

    /**
     * Draws a flaskHeight by flaskWidth grid in which each row gets an equal share of the column
     * height through weight(1f) and cells are spread evenly across the width.
     */
    @Composable
    fun FlaskIcon(
        forDetail: Modifier,
        id: Color = colorResource(R.color.white),
        results: List<Int> = listOf(
            R.drawable.ic_other2_react,
            R.drawable.ic_academy_hat,
            R.drawable.read4_atomic
        ).shuffled(),
        flaskWidth: Int = 12,
        flaskHeight: Int = 12,
        itemSizeDp: Float = 22f,
        iconSize: Float = 0.25f
    ) {
        Box(forDetail) {
            Column(modifier = Modifier.fillMaxWidth())
            {
                repeat(flaskHeight) { row ->
                    Row(
                        Modifier.fillMaxWidth().weight(1f),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        repeat(flaskWidth) { column ->
                            // Icons and gaps alternate in a checkerboard pattern
                            val index = row + column
                            // Example: row 1, column 3 gives index 4, which is even, so it shows
                            // results[4 % 3], the second icon; an empty results list would make
                            // the modulo throw ArithmeticException.
                            if (index % 2 == 0) Image(
                                painter = painterResource(results[index % results.size]),
                                contentDescription = null,
                                modifier = Modifier.size(itemSizeDp.dp).alpha(iconSize),
                                colorFilter = ColorFilter.tint(id)
                            )
                            else
                            {
                                // The gap has the same size as an icon, which keeps the columns
                                // aligned from row to row.
                                Spacer(modifier = Modifier.size(itemSizeDp.dp))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 16 gets a fixed label; every other kind uses Object's class-name-and-hash form.
     */
    override fun toString(): String {
        return when (kind) {
            16 -> "CompositionErrorContext"
            else -> super.toString()
        }
    }

    /**
     * Fills the canvas with a radial gradient that runs from transparent at the centre to
     * elementSize at alpha top on the rim; the radius is half the larger side multiplied by
     * bottom.
     */
    @Composable
    fun VerticalSpacer(
        modifier: Modifier,
        elementSize: Color,
        top: Float,
        bottom: Float
    ) {
        Canvas(modifier.fillMaxWidth()) {
            drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(Color.Transparent, elementSize.copy(alpha = top)),
                    center = center,
                    radius = size.maxDimension / 2f * bottom
                )
            )
        }
    }

    companion object {
        // Marks an omitted byte count; the whole array is used then
        private const val DEFAULT_BYTE_COUNT = -1234567890

        /**
         * Each call gets a fresh random UUID string as its id, so two entries for the same
         * destination still differ; the last constructor argument is always null.
         */
        @JvmStatic
        fun createBackStackEntry(
            context: NavigationContext?,
            destination: Destination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: StoreProvider?
        ): BackStackEntry {
            val id = UUID.randomUUID().toString()
            return BackStackEntry(
                context,
                destination,
                arguments,
                hostLifecycleState,
                viewModelStoreProvider,
                id,
                null,
            )
        }

        // Accepts both the standard and the URL-safe alphabet; returns null on malformed input
        @JvmStatic
        fun decodeBase64(string: String): ByteData? {
            // Trailing padding and whitespace are dropped first, so "=" signs never reach the
            // character switch.
            var limit = string.length
            while (limit > 0) {
                val c = string[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            // limit * 6 / 8 bounds the output because each character carries 6 bits; the Long
            // arithmetic avoids Int overflow for very long input, and whitespace inside the text
            // only leaves spare room that is trimmed at the end.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0
            for (pos in 0 until limit) {
                val c = string[pos]
                // Whitespace inside the text is skipped; any other character outside both
                // alphabets makes the whole decode return null.
                val bits: Int = when (c) {
                    in 'A'..'Z' -> c - 'A'
                    in 'a'..'z' -> c - 'a' + 26
                    in '0'..'9' -> c - '0' + 52
                    '+', '-' -> 62
                    '/', '_' -> 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null
                }
                // Every four characters add 24 bits, which are emitted as three bytes; older bits
                // shifted above bit 23 are ignored by the byte conversions.
                word = word shl 6 or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            // Leftover characters decide the tail: one leaves only 6 bits and is rejected, two
            // hold 12 bits for one byte, and three hold 18 bits for two bytes.
            when (inCount % 4) {
                1 -> return null
                2 -> {
                    // Example: for "TQ==", T=19 and Q=16 give word 0x4D0; shifting left by 12 and
                    // right by 16 yields 0x4D, the byte for 'M'.
                    out[outCount++] = (word shl 12 shr 16).toByte()
                }
                3 -> {
                    // Shifting by 6 lines the 18 bits up as if a fourth character were present, so
                    // the same shifts as the full-group case apply.
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }

            // The copy is skipped when the estimate matched the decoded length exactly.
            if (outCount == out.size) return ByteData(out)
            return ByteData(out.copyOf(outCount))
        }

        @JvmStatic
        fun decodeHex(hex: String): ByteData {
            // Odd-length input fails with IllegalArgumentException before any digit is read.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // The first digit of each pair is the high nibble; for example, "41" gives 4 shl 4
                // plus 1, which is 65.
                val d1 = HexDigits.decodeHexDigit(hex[i * 2]) shl 4
                val d2 = HexDigits.decodeHexDigit(hex[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }

            return ByteData(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteData {
            // The encoded bytes and the source string are kept together by storing s in utf8.
            val byteString = ByteData(s.toByteArray(Charsets.UTF_8))
            byteString.utf8 = s
            return byteString
        }

        @JvmStatic
        fun toByteString(data: ByteArray, byteCount: Int): ByteData {
            var count = byteCount
            // The sentinel stands for the whole array; any other value is taken as a length
            // counted from index 0.
            if (count == DEFAULT_BYTE_COUNT) {
                count = data.size
            }
            // The range is checked against the array size before copying, and copyOfRange gives
            // the result its own storage, so later writes to data do not change it.
            ByteUtils.checkOffsetAndCount(data.size.toLong(), 0L, count.toLong())
            return ByteData(data.copyOfRange(0, count))
        }
    }
}
