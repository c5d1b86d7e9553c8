/*
 * Stores an Int kind tag and an untyped value, and each method casts value to the type it needs.
 * That lets one class act as a file-batch, analytics, fragment-result, menu, crypto, insets,
 * screen, transport and billing-product helper. It also parses path data, transforms a canvas,
 * holds consent states, drives sessions and writes to a Parcel. A method works only when value
 * holds the object it casts to, or a ClassCastException follows. kind is read only by toString,
 * and the constructors are the only place that set it.
 */
package app.core

import adapters.TransformAdapter
import android.app.ActivityManager
import android.content.Context
import android.graphics.Region
import android.os.BaseBundle
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.g1_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.e0_2
import androidx.fragment.app.i0_2
import androidx.fragment.app.y_2
import app.shared.DispatchingHolder
import app.util2.FileBatch
import app.util2.PlayerGamesLoader
import app.ui3.ObjectHolder
import com.google.android.gms.internal.play_billing.zzca
import com.google.android.material.appbar.AppBarLayout
import crypto.CryptoPolicy
import crypto.EngineSource
import files.FileCallback
import files.FileSource
import games.ContextLoader
import games.GameActions
import gestures.GestureHandler
import graphics.ArgumentChecks
import inject.DependencyProvider
import java.io.File
import java.lang.ref.WeakReference
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.EnumMap
import java.util.HashSet
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.NoSuchPaddingException
import measurement.AnalyticsService
import measurement.AppEventSink
import measurement.ConsentSource
import measurement.ScrollContainer
import measurement.SessionTracker
import measurement.SheetValue
import menu.MenuCallback
import menu.MenuModel
import observers.ObservedTarget
import products.Product
import result.ActivityOutcome
import result.ResultCallback
import runtime.TransportRuntimeFactory
import screens.ScreenHost
import sessions.ScheduleCallback
import sessions.SessionEvent
import settings.ReactionItemBinding
import transport.AnalyticsTracker
import transport.Encoding
import transport.TransportEvent
import transport.TransportFactory
import units.PackedUnits
import units.UnitTypes
import vectorpath.ArcNode
import vectorpath.CurveNode
import vectorpath.HorizontalNode
import vectorpath.MoveNode
import vectorpath.NumberScanner
import vectorpath.ObserverHolder
import vectorpath.QuadNode
import vectorpath.RelativeArcNode
import vectorpath.RelativeCurveNode
import vectorpath.RelativeHorizontalNode
import vectorpath.RelativeLineNode
import vectorpath.RelativeMoveNode
import vectorpath.RelativeQuadNode
import vectorpath.RelativeSmoothCurveNode
import vectorpath.RelativeSmoothQuadNode
import vectorpath.RelativeVerticalNode
import vectorpath.SessionManager
import vectorpath.SmoothCurveNode
import vectorpath.SmoothQuadNode
import vectorpath.VerticalNode

class DataHolder : ResultCallback, AppEventSink, CryptoPolicy,
    OnApplyWindowInsetsListener, FileCallback,
    ScreenHost, MenuCallback {

    /**
     * Adds the file to the batch's shared set on each call. A single failure clears succeeded, and
     * no later call sets it back, so the batch ends successful only if every recorded file
     * succeeded.
     */
    override fun recordFile(source: FileSource, file: File, success: Boolean) {
        val batch = value as FileBatch
        (batch.files as HashSet<File>).add(file)
        if (!success) {
            (batch.succeeded as AtomicBoolean).set(false)
        }
    }

    /**
     * TextUtils.isEmpty treats null like an empty string. A missing appId is logged as an error
     * with the event name, and the event is dropped without being queued.
     */
    override fun logEvent(appId: String?, name: String?, params: Bundle?) {
        val sheet = value as SheetValue
        if (TextUtils.isEmpty(appId)) {
            val service = sheet.service
            if (service != null) {
                val logger = service.logger
                AnalyticsService.ensureInitialized(logger)
                logger.error.logWith("AppId not known when logging event", name)
            }
            return
        }
        // Events with an app id are queued on the sheet's queue together with this holder and the
        // event data.
        sheet.zzl().enqueue(g1_2(this, appId, name, params, 6))
    }

    /**
     * Results are matched to requests in first-in order. Each call removes the head of the
     * manager's C deque, even when its fragment is no longer found, so a stale entry is used up
     * and its result dropped. An empty deque does nothing.
     */
    override fun deliverResult(output: Any) {
        val outcome = output as ActivityOutcome
        val manager = value as FragmentManager
        val info = manager.C.pollFirst() as i0_2?
        if (info != null) {
            val who = info.a
            val requestCode = info.b
            val fragment = manager.c.t(who)
            if (fragment == null) {
                return
            }
            // The request code saved with the request travels with the result code and data, so
            // the fragment can tell which request this answers.
            fragment.A(requestCode, outcome.resultCode, outcome.data)
        }
    }

    /**
     * Forwards only when G is set, and otherwise ignores the opened menu.
     */
    override fun onMenuOpened(menu: MenuModel) {
        val callback = (value as ActionMenuView).G
        if (callback != null) {
            callback.onMenuOpened(menu)
        }
    }

    /**
     * Providers in the toolbar's menu host are asked in list order. The first whose a.p() returns
     * true stops the loop with true. The result is false when no listener is set or no provider
     * accepts.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (value as ActionMenuView).L
        if (listener != null) {
            val toolbar = (listener as DispatchingHolder).target as Toolbar

            val menuHost = toolbar.S
            // A copy-on-write list lets the loop iterate a snapshot while providers are added or
            // removed elsewhere.
            val providers = menuHost.c as CopyOnWriteArrayList<e0_2>
            for (provider in providers) {
                if (provider.a.p()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Tries GmsCore_OpenSSL, then AndroidOpenSSL, skipping any that is not installed, and returns
     * the first instance created. Exceptions from those attempts are swallowed. If both are absent
     * or both fail, the engine gets a null provider, and any exception from that last call reaches
     * the caller.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCryptoProvider(algorithm: String): Any? {
        val engine = value as EngineSource
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        // The loop bound 0..1 must match the two names above, and their order sets the preference.
        for (index in 0..1) {
            val provider = Security.getProvider(providerNames[index])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        for (provider in providers) {
            try {
                return engine.createInstance(algorithm, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        // No preferred provider worked; let the engine pick the default one.
        return engine.createInstance(algorithm, null)
    }

    /**
     * Keeps the insets only while the app bar fits system windows, and null otherwise. Work
     * happens only when the stored value changes. The bar then draws only when D is set and the
     * top inset is positive, and layout is requested. The insets are returned unconsumed, so later
     * handlers still see them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = value as AppBarLayout
        val appliedInsets = if (appBar.fitsSystemWindows) insets else null
        if (!Objects.equals(appBar.g, appliedInsets)) {
            appBar.g = appliedInsets
            appBar.setWillNotDraw(!(appBar.D != null && appBar.getTopInset() > 0))
            appBar.requestLayout()
        }
        return insets
    }

    /**
     * Only toString reads this. Kind 9 makes it build the consent string, while other methods cast
     * value no matter what kind holds.
     */
    @JvmField
    val kind: Int
    /**
     * Its runtime type decides which methods may be called. setProducts and parsePathData replace
     * it, so the object may change after construction.
     */
    @JvmField
    var value: Any?

    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
        value = null
    }

    /**
     * Wraps the given object as it is.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Copies the entries into a new EnumMap so that later setStatus calls do not change the
     * caller's map. Kind 9 turns on the consent toString.
     */
    constructor(map: EnumMap<ScrollContainer, ConsentSource>) {
        this.kind = 9
        this.value = EnumMap<ScrollContainer, ConsentSource>(ScrollContainer::class.java)
        (value as EnumMap<ScrollContainer, ConsentSource>).putAll(map)
    }

    companion object {
        /**
         * Volatile, so a write on one thread is seen by others. No code in this class assigns it.
         */
        @Volatile
        @JvmField
        var instance: DataHolder? = null

        /**
         * Turns path data with SVG-style command letters into node objects in text order.
         * holder.value must be a FloatArray with at least one slot, used as a reusable argument
         * buffer. When it fills, a doubled copy is stored back into holder, so later calls reuse
         * the bigger buffer.
         */
        @JvmStatic
        fun parsePathData(s: String, holder: DataHolder): ArrayList<Any> {
            val nodes: ArrayList<Any> = ArrayList()

            // Characters with codes up to 32 (space and control characters) are trimmed from both
            // ends, and every later whitespace test uses the same rule.
            var end = s.length
            var start = 0
            while (start < end && s[start].code <= 32) {
                start++
            }
            while (end > start && s[end - 1].code <= 32) {
                end--
            }
            // Holds how many numbers the current command collected. After reading, args[0] up to
            // args[count - 1] hold them.
            var count = 0
            while (start < end) {
                var pos: Int
                var command: Char

                // Skip to the next command letter; 'e' belongs to numbers.
                while (true) {
                    pos = start + 1
                    command = s[start]
                    // OR-ing 0x20 folds capitals to lower case, and the product is at most zero
                    // only for 'a' (97) to 'z' (122). For 'M' (77), 109 gives (109-122)*(109-97) =
                    // -156, so it is a command. For '5' (53) the product is (-69)*(-44) = 3036, so
                    // it is skipped. 'E' folds to 'e' and is skipped too.
                    val lower = command.code or 0x20
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    // Text that ends without another letter gives command 0. The branch below then
                    // moves start to the end, which stops the parse.
                    if (pos >= end) {
                        command = 0.toChar()
                        break
                    }
                    start = pos
                }

                if (command != 0.toChar()) {
                    val lower = command.code or 0x20
                    // Z and z take no arguments, so reading is skipped and count keeps its old
                    // value, which the Z branch never uses.
                    if (lower != 122) {
                        while (pos < end && s[pos].code <= 32) {
                            pos++
                        }
                        val isArc = lower == 97
                        count = 0
                        var number: Float
                        // Reads numbers until the scanner returns NaN or the text ends. Whitespace
                        // and commas count as separators.
                        do {
                            // Arc flags (arguments 3 and 4) are single characters.
                            val packed = if (isArc && 3 <= count && count < 5) {
                                NumberScanner.nextFloat(pos, Math.min(pos + 1, end), s)
                            } else {
                                NumberScanner.nextFloat(pos, end, s)
                            }
                            // The scanner packs its result: the high 32 bits hold the next
                            // position and the low 32 bits hold the float's raw bits.
                            pos = (packed ushr 32).toInt()
                            number = Float.fromBits((packed and 0xffffffffL).toInt())
                            if (!number.isNaN()) {
                                // This is read again each time because the growth step may have
                                // replaced the array.
                                val args = holder.value as FloatArray
                                val next = count + 1
                                args[count] = number
                                // Growth happens right after a write fills the last slot, so
                                // args[count] always exists for the next number. With 4 slots,
                                // writing index 3 makes next 4, and the values are copied into a
                                // new 8-slot array.
                                if (next >= args.size) {
                                    val grown = FloatArray(next * 2)
                                    holder.value = grown
                                    System.arraycopy(args, 0, grown, 0, args.size)
                                }
                                count = next
                            }
                            while (pos < end && (s[pos].code <= 32 || s[pos] == ',')) {
                                pos++
                            }
                        } while (pos < end && !number.isNaN())
                    }
                    val args = holder.value as FloatArray
                    // Only M and m use this, because their first pair is the move and later pairs
                    // start at index 2.
                    var index = 2
                    when (command) {
                        'A' -> {
                            // Arguments are taken in groups of seven, and an unfinished last group
                            // is ignored. With count 16, last is 9, so arcs are built at i = 0 and
                            // i = 7, and i = 14 stops the loop, leaving 2 numbers unused.
                            val last = count - 7
                            var i = 0
                            while (i <= last) {
                                // Arguments 3 and 4 become flags, which are true for any value
                                // that Float.compare finds different from 0.0f.
                                nodes.add(ArcNode(args[i], args[i + 1], args[i + 2],
                                    java.lang.Float.compare(args[i + 3], 0.0f) != 0,
                                    java.lang.Float.compare(args[i + 4], 0.0f) != 0,
                                    args[i + 5], args[i + 6]))
                                i += 7
                            }
                        }
                        'C' -> {
                            // Groups of six. For example, 12 numbers make two CurveNodes.
                            val last = count - 6
                            var i = 0
                            while (i <= last) {
                                nodes.add(CurveNode(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4],
                                    args[i + 5]))
                                i += 6
                            }
                        }
                        'H' -> {
                            // One number per node, so every collected number gives its own
                            // HorizontalNode.
                            val last = count - 1
                            var i = 0
                            while (i <= last) {
                                nodes.add(HorizontalNode(args[i]))
                                i += 1
                            }
                        }
                        'L' -> {
                            // Pairs, each made into a SessionManager node.
                            val last = count - 2
                            var i = 0
                            while (i <= last) {
                                nodes.add(SessionManager(args[i], args[i + 1]))
                                i += 2
                            }
                        }
                        'M' -> {
                            // The first pair gives the MoveNode, and each later pair becomes a
                            // SessionManager node, as with L. "M1 2 3 4" gives MoveNode(1,2) and
                            // SessionManager(3,4). Fewer than two numbers add nothing.
                            val last = count - 2
                            if (last >= 0) {
                                nodes.add(MoveNode(args[0], args[1]))
                                while (index <= last) {
                                    nodes.add(SessionManager(args[index], args[index + 1]))
                                    index += 2
                                }
                            }
                        }
                        'Q' -> {
                            // Groups of four, and leftovers are ignored.
                            val last = count - 4
                            var i = 0
                            while (i <= last) {
                                nodes.add(QuadNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                                i += 4
                            }
                        }
                        'S' -> {
                            val last = count - 4
                            var i = 0
                            while (i <= last) {
                                nodes.add(SmoothCurveNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                                i += 4
                            }
                        }
                        'T' -> {
                            // Pairs, so an odd count leaves the last number unused.
                            val last = count - 2
                            var i = 0
                            while (i <= last) {
                                nodes.add(SmoothQuadNode(args[i], args[i + 1]))
                                i += 2
                            }
                        }
                        'V' -> {
                            val last = count - 1
                            var i = 0
                            while (i <= last) {
                                nodes.add(VerticalNode(args[i]))
                                i += 1
                            }
                        }
                        'Z', 'z' -> {
                            // Both cases add the one shared instance instead of a new node.
                            nodes.add(ObserverHolder.SHARED)
                        }
                        'a' -> {
                            val last = count - 7
                            var i = 0
                            while (i <= last) {
                                nodes.add(RelativeArcNode(args[i], args[i + 1], args[i + 2],
                                    java.lang.Float.compare(args[i + 3], 0.0f) != 0,
                                    java.lang.Float.compare(args[i + 4], 0.0f) != 0,
                                    args[i + 5], args[i + 6]))
                                i += 7
                            }
                        }
                        'c' -> {
                            val last = count - 6
                            var i = 0
                            while (i <= last) {
                                nodes.add(RelativeCurveNode(args[i], args[i + 1], args[i + 2], args[i + 3],
                                    args[i + 4], args[i + 5]))
                                i += 6
                            }
                        }
                        'h' -> {
                            val last = count - 1
                            var i = 0
                            while (i <= last) {
                                nodes.add(RelativeHorizontalNode(args[i]))
                                i += 1
                            }
                        }
                        'l' -> {
                            val last = count - 2
                            var i = 0
                            while (i <= last) {
                                nodes.add(RelativeLineNode(args[i], args[i + 1]))
                                i += 2
                            }
                        }
                        'm' -> {
                            // The relative move comes first, and later pairs become
                            // RelativeLineNode.
                            val last = count - 2
                            if (last >= 0) {
                                nodes.add(RelativeMoveNode(args[0], args[1]))
                                while (index <= last) {
                                    nodes.add(RelativeLineNode(args[index], args[index + 1]))
                                    index += 2
                                }
                            }
                        }
                        'q' -> {
                            val last = count - 4
                            var i = 0
                            while (i <= last) {
                                nodes.add(RelativeQuadNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                                i += 4
                            }
                        }
                        's' -> {
                            val last = count - 4
                            var i = 0
                            while (i <= last) {
                                nodes.add(RelativeSmoothCurveNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                                i += 4
                            }
                        }
                        't' -> {
                            val last = count - 2
                            var i = 0
                            while (i <= last) {
                                nodes.add(RelativeSmoothQuadNode(args[i], args[i + 1]))
                                i += 2
                            }
                        }
                        'v' -> {
                            val last = count - 1
                            var i = 0
                            while (i <= last) {
                                nodes.add(RelativeVerticalNode(args[i]))
                                i += 1
                            }
                        }
                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                    // Scanning resumes where number reading stopped, so the next search for a
                    // letter starts after this command's arguments.
                    start = pos
                } else {
                    start = pos
                }
            }
            return nodes
        }
    }

    /**
     * Kind 20 reads this app's manifest metadata, where 128 asks for it. Bundle.EMPTY stands in
     * when there is none, so getSessionsEnabled can cast without a null check.
     */
    constructor(context: Context) {
        this.kind = 20
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, 128)  // PackageManager.GET_META_DATA
            .metaData
        value = metaData ?: Bundle.EMPTY
    }

    /**
     * Default payloads by kind: 5 gives an AtomicInteger, 6 a Region, 9 an empty EnumMap, and any
     * other kind a HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.value = when (kind) {
            5 -> AtomicInteger()
            6 -> Region()
            9 -> EnumMap<ScrollContainer, ConsentSource>(ScrollContainer::class.java)
            else -> HashSet<Any>()
        }
    }

    /**
     * Kind 19 only builds the settings-file path inside the binding's directory. Nothing is
     * created or read here.
     */
    constructor(binding: ReactionItemBinding) {
        this.kind = 19
        this.value = File(binding.directory as File, "com.crashlytics.settings.json")
    }

    /**
     * Kind 26 uses a weak reference, so the holder does not keep the target from being garbage
     * collected, and reading it later can yield null.
     */
    constructor(target: ObservedTarget) {
        this.kind = 26
        this.value = WeakReference(target)
    }

    /**
     * Kind 1 wraps a GestureDetector that reports to handler.
     */
    constructor(context: Context, handler: GestureHandler) {
        this.kind = 1
        this.value = GestureDetector(context, handler, null)
    }

    /**
     * The clip operation is passed straight through to the canvas.
     */
    fun setRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (value as PlayerGamesLoader).canvas().clipRect(left, top, right, bottom, clipOp)
    }

    /**
     * Insets the drawing area: the new size is the current size minus left+right and top+bottom,
     * and the origin moves to (left, top). For size 100x50 with left 10, right 20, top 5 and
     * bottom 5, the area becomes 70x40 drawn from (10,5).
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = value as PlayerGamesLoader
        val canvas = drawContext.canvas()

        val width = Float.fromBits((drawContext.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((drawContext.size() and 0xffffffffL).toInt()) - (bottom + top)
        // Width in the high 32 bits, height in the low 32 bits.
        val packed = (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
        // NaN also fails this test, since every comparison with NaN is false.
        if (!(Float.fromBits((packed shr 32).toInt()) >= 0.0f
                    && Float.fromBits((packed and 0xffffffffL).toInt()) >= 0.0f)) {
            ArgumentChecks.fail("Width and height must be greater than or equal to zero")
        }
        // The size is stored before the translate, so later drawing sees both the smaller area and
        // the shifted origin.
        drawContext.updateSize(packed)
        canvas.translate(left, top)
    }

    /**
     * Replaces any source already stored for that consent type.
     */
    fun setStatus(consentType: ScrollContainer, source: ConsentSource) {
        (value as EnumMap<ScrollContainer, ConsentSource>).put(consentType, source)
    }

    /**
     * Maps codes to sources: -30 is TCF, -20 and 0 are both API, -10 is MANIFEST and 30 is
     * INITIALIZATION. Any other code gives UNSET.
     */
    fun setStatusForCode(consentType: ScrollContainer, code: Int) {
        val source: ConsentSource = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        setStatus(consentType, source)
    }

    /**
     * Only kind 9 builds this string: "1", then one code per consent type in enum declaration
     * order. Types with no entry add UNSET's code, so the length always equals 1 plus the number
     * of types.
     */
    override fun toString(): String {
        if (kind != 9) {
            return super.toString()
        }
        val sb = StringBuilder("1")
        for (consentType in ScrollContainer.values()) {
            var source = (value as EnumMap<*, *>)[consentType] as ConsentSource?
            if (source == null) {
                source = ConsentSource.UNSET
            }
            sb.append(source.code)
        }
        return sb.toString()
    }

    /**
     * Each call builds a new ContextLoader from the host's context. Nothing is cached.
     */
    override fun createLoader(): Any {
        val context = (value as GameActions).host.context
        return ContextLoader(context)
    }

    /**
     * Must run on the worker thread. It does nothing when the service is disabled, leaving
     * newSession as it was.
     */
    fun startSession(timeMillis: Long) {
        val tracker = value as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.service as AnalyticsService

        if (!service.isEnabled()) {
            return
        }

        tracker.prefs().lastActive.set(timeMillis)
        tracker.zzj().verbose.logWith("Session started, time", SystemClock.elapsedRealtime())
        // The session id is the start time in whole seconds, so 12345678 ms gives 12345.
        val sessionId = timeMillis / 1000
        tracker.events().setUserProperty(timeMillis, sessionId, "auto", "_sid")
        tracker.prefs().sessionId.set(sessionId)
        // Clearing the flag keeps onSessionTick from starting another session until expiry sets it
        // again.
        tracker.prefs().newSession.set(false)
        val sessionParams = Bundle()
        sessionParams.putLong("_sid", sessionId)
        tracker.events().logEvent(sessionParams, "auto", "_s", timeMillis)
        // The referrer event is sent only when a stored referrer is non-empty.
        val referrer = tracker.prefs().referrer.get()
        if (!TextUtils.isEmpty(referrer)) {
            val referrerParams = Bundle()
            referrerParams.putString("_ffr", referrer)
            tracker.events().logEvent(referrerParams, "auto", "_ssr", timeMillis)
        }
        return

    }

    /**
     * An expired session is marked as new. It starts at once only when the process importance is
     * 100, RunningAppProcessInfo's foreground value. Otherwise the flag waits for onSessionTick.
     */
    fun onAppForeground() {
        val tracker = value as SessionTracker
        tracker.checkOnWorkerThread()
        val prefs = tracker.prefs()
        // The expiry check uses wall-clock time, not the elapsed-realtime clock that startSession
        // logs.
        if (prefs.isExpired(System.currentTimeMillis())) {
            tracker.prefs().newSession.set(true)
            val runningAppProcessInfo: ActivityManager.RunningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                tracker.zzj().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
                return
            }
        }
        return
    }

    /**
     * On expiry, queued events are flushed before the flag is set for a new session. The expiry
     * test runs before lastActive is overwritten with timeMillis.
     */
    fun onSessionTick(timeMillis: Long) {
        val tracker = value as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        if (tracker.prefs().isExpired(timeMillis)) {
            tracker.prefs().newSession.set(true)
            val service = tracker.service as AnalyticsService
            service.eventQueue().flush()
        }
        tracker.prefs().lastActive.set(timeMillis)
        // True when set just above, by onAppForeground, or left from an earlier call that found
        // the service disabled.
        if (tracker.prefs().newSession.get()) {
            startSession(timeMillis)
        }
    }

    /**
     * Returns false whenever an app id is present. Otherwise the result follows
     * logger.isLoggable(3).
     */
    fun shouldSkip(): Boolean {
        val service = value as AnalyticsService
        if (!TextUtils.isEmpty(service.appId)) {
            return false
        }
        val logger = service.logger
        AnalyticsService.ensureInitialized(logger)
        return logger.isLoggable(3)
    }

    /**
     * The pivot packs x in the high 32 bits and y in the low 32. Translate, rotate and translate
     * back make the rotation turn around the pivot rather than the origin, so with pivot (50,50)
     * that point stays fixed.
     */
    fun rotateAround(degrees: Float, pivot: Long) {
        val state = value as PlayerGamesLoader
        val canvas = state.canvas()
        val pivotX = Float.fromBits(pivot.shr(32).toInt())
        val pivotY = Float.fromBits(pivot.and(0xffffffffL).toInt())

        canvas.translate(pivotX, pivotY)
        canvas.rotate(degrees)
        canvas.translate(-pivotX, -pivotY)
    }

    /**
     * Play pass subscriptions may be mixed with any one other type, but two other types are
     * rejected. [subs, play_pass_subs] passes, while [inapp, subs] throws.
     */
    fun setProducts(list: List<*>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val hashSet = HashSet<Any?>()
        list as List<Product>
        for (product in list) {
            if ("play_pass_subs" != product.productType) {
                hashSet.add(product.productType)
            }
        }
        if (hashSet.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        // This replaces value, and build checks it afterwards.
        value = zzca.zzj(list)
    }

    /**
     * Throws if setProducts has not stored a product list yet. The ObjectHolder receives this
     * holder itself.
     */
    fun build(): ObjectHolder {
        if (value as zzca<*>? == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        return ObjectHolder(this)
    }

    /**
     * Same pivot packing as rotateAround. A point p maps to pivot + scale*(p - pivot), so scale 2
     * around (10,10) sends (20,10) to (30,10).
     */
    fun scaleAround(scaleX: Float, scaleY: Float, pivot: Long) {
        val state = value as PlayerGamesLoader
        val canvas = state.canvas()
        val pivotX = Float.fromBits(pivot.shr(32).toInt())
        val pivotY = Float.fromBits(pivot.and(0xffffffffL).toInt())
        canvas.translate(pivotX, pivotY)
        canvas.scale(scaleX, scaleY)
        canvas.translate(-pivotX, -pivotY)
    }

    fun refresh() {
        (this.value as y_2).g.N()
    }

    fun translate(dx: Float, dy: Float) {
        (value as PlayerGamesLoader).canvas().translate(dx, dy)
    }

    /**
     * For each outer key, keeps the inner-map values whose inner keys appear in collection. {"a":
     * {"x":"1","y":"2"}} with ["x"] gives {"a": {"1"}}. Repeated values collapse in the set, and
     * keys with no match map to an empty set.
     */
    fun filterMap(collection: Collection<Any?>): HashMap<String, Set<String>> {
        val hashMap = HashMap<String, Set<String>>()
        val source = value as Map<*, *>
        for (s in source.keys) {
            hashMap[s as String] =
                if (!source.containsKey(s)) {
                    emptySet()
                } else {
                    val hashSet = HashSet<String>()
                    for (entry in (source[s] as Map<*, *>).entries) {
                        if (collection.contains(entry.key)) {
                            hashSet.add(entry.value as String)
                        }
                    }
                    // The inner sets are read-only views, but the returned outer map stays
                    // mutable.
                    Collections.unmodifiableSet(hashSet)
                }
        }
        return hashMap
    }

    /**
     * Appends to the wrapped Parcel at its current position, and writeDuration depends on this.
     */
    fun writeByte2(b: Byte) {
        (value as Parcel).writeByte(b)
    }

    fun writeFloat2(f: Float) {
        (value as Parcel).writeFloat(f)
    }

    fun writeDuration(packed: Long) {
        // Type tag first, then the value unless the type is zero.
        val type = PackedUnits.rawType(packed)
        // The tag is 0, 1 or 2 according to which of three type constants matches, and an
        // unmatched type also writes 0.
        val typeCode = if (UnitTypes.sameType(type, 0L)) 0
                 else if (UnitTypes.sameType(type, 4294967296L)) 1
                 else if (UnitTypes.sameType(type, 8589934592L)) 2 else 0
        writeByte2(typeCode.toByte())
        val typeAgain = PackedUnits.rawType(packed)
        // The float follows only when the type differs from the zero-type constant, so a reader
        // must apply the same test before reading it.
        if (!UnitTypes.sameType(typeAgain, 0L)) {
            writeFloat2(PackedUnits.rawValue(packed))
        }
    }

    /**
     * Returns null when the key is absent, which tells an unset value apart from an explicit
     * false. This needs the kind-20 metadata holder.
     */
    fun getSessionsEnabled(): Boolean? {
        val metaData: BaseBundle = value as Bundle
        if (metaData.containsKey("firebase_sessions_enabled")) {
            return metaData.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    /**
     * Looks up the factory on each call, then gets the named transport with JSON encoding and a
     * TransformAdapter built from this holder. The event is scheduled with the default tracker and
     * ScheduleCallback(21).
     */
    fun sendSessionReport(event: SessionEvent) {
        val factory = (value as DependencyProvider).get() as TransportFactory
        val encoding = Encoding("json")
        val transformer = TransformAdapter(this, 10)
        (factory as TransportRuntimeFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(event, AnalyticsTracker.DEFAULT), ScheduleCallback(21))
    }
}
