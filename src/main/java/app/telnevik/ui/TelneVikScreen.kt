/*
 * Gathers unrelated helpers behind one class that implements several interfaces and a Play
 * Services task continuation: default-value and path builders, a reflective dex-optimization
 * check, key-factory lookup, a monotonic clock, stack-trace trimming, two Compose layouts and a
 * card padding updater. Most interface methods either forward straight to another object or
 * compute their result locally. No field holds state between calls, so no call order is required.
 * The companion helpers are static, and the instance method m reaches buildDefaults while ignoring
 * both of its arguments.
 */
package app.telnevik.ui

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import android.os.SystemClock
import androidx.cardview.widget.CardView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calc.ui.CalcComponents
import com.google.android.gms.internal.play_billing.zzkw
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.splitinstall.internal.zzbl
import garsafen.lorrovel.R
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Method
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Locale
import kotlin.math.ceil

/** Mole calculator screen together with a set of shared helpers. */
class TelneVikScreen :
    k8.e_2,
    hc.j_2,
    hd.e_2,
    id.a_2,
    j3.o_2,
    mb.g_2,
    v9.a_2,
    w8.a_2,
    lf.g_2,
    SuccessContinuation<Void, Boolean> {

    companion object {

        @JvmStatic
        fun buildDefaults(timeSource: ej.c_2): hd.c_2 {
            val limits = hd.b_2(8)
            val flags = hd.a_2(true, false, false)
            // expires one hour from now
            val expiresAt = System.currentTimeMillis() + 3600000
            return hd.c_2(expiresAt, limits, flags, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun parsePath(text: String, normalize: Boolean): jm.d0_2 {
            val buffer = jm.k_2()
            buffer.e0(text)
            return km.c_2.d(buffer, normalize)
        }

        @JvmStatic
        fun pathOf(file: File): jm.d0_2 = parsePath(file.toString(), false)

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }

    /**
     * Forwards all three arguments unchanged to v9.d_2.d.
     */
    override fun a(context: Context, moduleName: String, force: Boolean): Int =
        v9.d_2.d(context, moduleName, force)

    /**
     * A null value or any value that is not a zzkw makes the cast throw before zzQ runs.
     */
    override fun apply(value: Any?): Any? = (value as zzkw).zzQ()

    /** Returns true only when the dex file at [file] needs no optimization. */
    override fun b(owner: Any?, file: File, directory: File): Boolean {
        val dexFileClass: Class<*>
        val method: Method
        try {
            // Only a missing class is caught here, and in that case the method reports false, the
            // same answer as when optimization is needed.
            dexFileClass = Class.forName("dalvik.system.DexFile")
            method = cd.u1_2.Q(dexFileClass, "isDexOptNeeded", String::class.java)
        } catch (e: ClassNotFoundException) {
            return false
        }
        val needed = try {
            // The method is static, so it is invoked with a null receiver and the file path as its
            // single argument; any failure is rethrown as zzbl naming the class.
            Boolean::class.javaObjectType.cast(method.invoke(null, file.path))
        } catch (e: Exception) {
            throw zzbl("Failed to invoke static method isDexOptNeeded on type $dexFileClass", e)
        }
        // The check is inverted, so the method returns true when isDexOptNeeded returns false.
        return !needed
    }

    override fun c(context: Context, moduleName: String): Int = v9.d_2.a(context, moduleName)

    @Throws(NoSuchAlgorithmException::class)
    override fun d(algorithm: String, provider: Provider?): Any {
        // With no provider given, the default provider lookup is used; either branch throws
        // NoSuchAlgorithmException when the algorithm is unsupported.
        if (provider == null) {
            return KeyFactory.getInstance(algorithm)
        }
        return KeyFactory.getInstance(algorithm, provider)
    }

    /**
     * Elapsed time since boot, including deep sleep, so it keeps counting forward when the user
     * changes the wall clock.
     */
    override fun f(): Long = SystemClock.elapsedRealtime()

    /** Collapses repeated blocks of frames, keeping at most ten repetitions of each block. */
    override fun g(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Maps each frame to the index where it last started a scan step; frames inside a skipped
        // block keep their older index.
        val lastSeen = HashMap<StackTraceElement?, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var size = 0
        var repeatCount = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previous = lastSeen[element]
            var last = index
            var blockLength = 0
            // a frame seen before may start a repeat of the block since its last occurrence
            var repeated = false
            if (previous != null) {
                blockLength = index - previous
                // Guards against comparing past the end when a candidate block would run beyond
                // the array.
                if (index + blockLength <= elements.size) {
                    repeated = true
                    for (offset in 0 until blockLength) {
                        if (elements[previous + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                }
            }
            if (repeated) {
                // repeatCount is 1 after the first occurrence, so at most nine repeats are copied;
                // for 15 identical frames A, indices 1 to 9 are copied and 10 to 14 are dropped,
                // leaving 10 frames.
                if (repeatCount < 10) {
                    System.arraycopy(elements, index, trimmed, size, blockLength)
                    size += blockLength
                    repeatCount++
                }
                // Moves the cursor to the end of the matched block, so the whole block is consumed
                // whether it was copied or dropped.
                last = blockLength - 1 + index
            } else {
                trimmed[size] = elements[index]
                size++
                repeatCount = 1
            }
            lastSeen[element] = index
            index = last + 1
        }
        val result = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(trimmed, 0, result, 0, size)
        // When nothing was dropped, the input array itself is returned rather than the copy.
        if (size < elements.size) {
            return result
        }
        return elements
    }

    @Composable
    fun HeaderImage(imageRes: Int) {
        // Bottom-center alignment and equal 400dp heights make the gradient cover the image
        // exactly.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp),
                contentScale = ContentScale.Crop,
            )
            // Declared after the image, so it is drawn on top of it and shades the picture
            // downward into the fully opaque dark color at the bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                colorResource(R.color.red).copy(alpha = 0f),
                                colorResource(R.color.dark).copy(alpha = 0.7f),
                                colorResource(R.color.dark),
                            )
                        )
                    )
            )
        }
    }

    @Composable
    fun QuestionItem(questionText: String, itemClick: () -> Unit) {
        // The clip comes before the background and clickable, so the fill and the touch feedback
        // are rounded to the same 16dp corners as the border; the padding comes first, so the
        // spacing lies outside the border.
        Column(
            modifier = Modifier
                .padding(vertical = 2.dp)
                .height(64.dp)
                .fillMaxWidth()
                .border(BorderStroke(1.4.dp, colorResource(R.color.pro2_divider)), RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(R.color.dark))
                .clickable { itemClick() },
            verticalArrangement = Arrangement.Center,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = questionText,
                    color = colorResource(R.color.white),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }

    /**
     * Both arguments are ignored; the result depends only on the current time.
     */
    override fun m(timeSource: ej.c_2, json: JSONObject): hd.c_2 = buildDefaults(timeSource)

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? =
        manager.getPackageInfo(packageName, 64).signatures

    /**
     * The drawable is rebuilt and invalidated only when its e, f or g differ from the given
     * elevation or the card's flags, which avoids redrawing on every call.
     */
    fun updateCardPadding(delegate: c8.l_2, elevation: Float) {
        val background = delegate.b as q.a_2
        val card = delegate.c as CardView
        val useCompatPadding = card.useCompatPadding
        val preventCornerOverlap = card.preventCornerOverlap
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        // Without compat padding, all four padding values are reset to zero and no spacing is
        // computed.
        if (!card.useCompatPadding) {
            delegate.o(0, 0, 0, 0)
            return
        }
        // The drawable is read again after the update above, so e now equals the elevation just
        // applied.
        val current = delegate.b as q.a_2
        val padding = current.e
        val radius = current.a
        // The results are rounded up, so a fractional value such as 3.2 becomes 4; horizontal and
        // vertical values are used for both edges on their axis.
        val horizontal = ceil(q.b_2.a(padding, radius, card.preventCornerOverlap).toDouble()).toInt()
        val vertical = ceil(q.b_2.b(padding, radius, card.preventCornerOverlap).toDouble()).toInt()
        delegate.o(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Ignores the incoming result and always returns a task that has already succeeded with true.
     */
    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)
}
