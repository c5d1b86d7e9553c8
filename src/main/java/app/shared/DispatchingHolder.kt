/*
 * One class implements thirteen unrelated callback interfaces and routes every call to a single
 * stored delegate, casting it to whatever type that interface method needs. Each method therefore
 * assumes the instance was built with a matching delegate and fails with a cast exception
 * otherwise. The constructors choose the delegate: some take it directly, one builds it from kind
 * (14, 15 or a default), and others wrap an argument under a fixed kind (2, 11, 13, 24). After
 * construction, kind is read only by the result-taking then, which picks the barcode-scanner path
 * for 7 and the settings path otherwise, and by toString.
 */
package app.shared

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.store2.MapStore
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.internal.zzbw
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import org.xmlpull.v1.XmlPullParserException

/**
 * Callback shared by several unrelated components: [kind] selects the behaviour,
 * [delegate] holds the object the callback works on.
 */
class DispatchingHolder(val kind: Int, var delegate: Any?) :
    SessionManager,
    ma.a_2,
    RemoteCall<Any?, Any?>, MapStore, ob.i,
    SuccessContinuation<Any?, Any?>,
    Continuation<Any?, Any?>,
    u.q_2, p8.b_2, w6.k0_2, w6.y1_2, za.a_2,
    xc.a_2
{

    constructor(kind: Int, marker: Boolean) : this(kind, null)

    constructor(kind: Int) : this(kind, null) {
        // The delegate follows kind: 14 yields the u2.w1_2 that addNode, removeNode and toString
        // cast to, 15 one built from the main Looper, and any other kind the nm.a_2 that restore,
        // snapshot and clear expect.
        delegate = when (kind) {
            14 -> u2.w1_2(u2.k_2.a)
            15 -> v9.e_2.i(Looper.getMainLooper())
            else -> {
                ThreadLocal<Any?>()
                nm.a_2()
            }
        }
    }

    constructor(delegate: Any?, kind: Int) : this(kind, delegate)

    // Only the request is kept, under kind 2; accept later casts delegate back to n9.a_2 and
    // writes it into the outgoing parcel.
    constructor(client: n9.g_2, request: n9.a_2) : this(2, request)

    constructor(source: r3.c_2) : this(11, d1.a_2(t.g1_2.a, source))

    // Kind 24: builds the controller list that queryAll and applyFilter iterate. listOfNotNull
    // drops the last entry below API level 28, so the list holds eight controllers on 28 and above
    // and seven below.
    constructor(trackers: a8.m_2) : this(24, null) {
        // The network tracker feeds four of the controllers, each built with different arguments.
        val networkTracker = trackers.d
        delegate = listOfNotNull<z7.d_2>(
            z7.c_2(trackers.b, 0),
            z7.c_2(trackers.c),
            z7.c_2(trackers.e, 4),
            z7.c_2(networkTracker, 2),
            z7.c_2(networkTracker, 3),
            z7.f_2(networkTracker),
            z7.e_2(networkTracker),
            if (Build.VERSION.SDK_INT >= 28) {
                val context: Context = trackers.a
                y7.i.a
                // The connectivity service is looked up from the trackers' context and handed to
                // y7.d_2 only when the API level check above passes.
                val manager = context.getSystemService("connectivity") as ConnectivityManager
                y7.d_2(manager)
            } else {
                null
            }
        )
    }

    // Kind 13: the delegate is a u.a0_2 built from both floats and a fixed 0.01f, and get(index)
    // returns this same object.
    constructor(dampingRatio: Float, stiffness: Float) : this(13, u.a0_2(dampingRatio, stiffness, 0.01f))

    // These four callbacks pass item ranges unchanged to delegate.a, renaming them: a goes to c, e
    // to d, c to e and d to f, with no offset applied to positions or counts.
    override fun a(positionStart: Int, itemCount: Int) {
        (delegate as w6.q0_2).a.c(positionStart, itemCount)
    }

    override fun e(positionStart: Int, itemCount: Int, payload: Any?) {
        (delegate as w6.q0_2).a.d(positionStart, itemCount, payload)
    }

    override fun c(positionStart: Int, itemCount: Int) {
        (delegate as w6.q0_2).a.e(positionStart, itemCount)
    }

    override fun d(fromPosition: Int, toPosition: Int) {
        (delegate as w6.q0_2).a.f(fromPosition, toPosition)
    }

    // A copy of the map is stored rather than the caller's instance, so later edits to the
    // argument do not reach the stored value; a null map is stored as null.
    override fun restore(map: Map<String, Any>?) {
        (delegate as nm.a_2).set(if (map != null) HashMap(map) else null)
    }

    // Returns a fresh HashMap copy, or null when nothing is stored, so callers can change the
    // result without touching the held map.
    override fun snapshot(): MutableMap<String, Any>? {
        @Suppress("UNCHECKED_CAST")
        val map = (delegate as nm.a_2).get() as Map<String, Any>?
        return if (map != null) HashMap(map) else null
    }

    // Does nothing when no map is stored; otherwise the map is emptied in place and then removed
    // from delegate.
    override fun clear() {
        val threadLocal = delegate as nm.a_2
        val map = threadLocal.get() as MutableMap<*, *>?
        if (map != null) {
            map.clear()
            threadLocal.remove()
        }
    }

    // The parcel from service.zaa() receives, in this sequence, an n9.f_2 callback around the
    // completion source, the request held in delegate and a null, and is then sent through
    // service.zac with code 2.
    override fun accept(client: Any?, result: Any?) {
        val gmsClient = client as n9.h_2
        val source = result as TaskCompletionSource<*>
        val callback = n9.f_2(source, 1)
        val service = gmsClient.service as n9.e_2
        val request = delegate as n9.a_2
        val parcel = service.zaa()
        zac.zad(parcel, callback)
        zac.zac(parcel, request)
        zac.zad(parcel, null)
        service.zac(2, parcel)
    }

    // On success the task result is used as a RecaptchaTasksClient and asked to execute the
    // RecaptchaAction in delegate. On failure a zzbw exception becomes a successful Task whose
    // result is an empty string, and any other exception is returned as a failed Task.
    override fun then(task: Task<Any?>): Any? {
        return if (task.isSuccessful()) {
            (task.getResult() as RecaptchaTasksClient).executeTask(delegate as RecaptchaAction)
        } else {
            val exception = task.getException()
            com.google.android.gms.common.internal.i0_2.h(exception)
            if (exception is zzbw) {
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    exception.message
                }
                Tasks.forResult("")
            } else {
                // A failed task must carry an exception; if it is null, the !! throws here instead
                // of returning a Task.
                Tasks.forException<Any?>(exception!!)
            }
        }
    }

    override fun then(result: Any?): Task<Any?> {
        return when (kind) {
            7 -> {
                val scanner = delegate as qe.b_2
                var available = false
                // The scanner UI counts as available only when the flag a on the m9.a_2 result is
                // set and an activity resolves for the ACTION_SCAN_BARCODE intent in the
                // com.google.android.gms package.
                if ((result as m9.a_2).a) {
                    val packageManager = scanner.a.getApplicationContext().getPackageManager()
                    val intent = Intent()
                        .setPackage("com.google.android.gms")
                        .setAction("com.google.android.gms.mlkit.ACTION_SCAN_BARCODE")
                    available = (intent.resolveActivity(packageManager) != null)
                }
                // The one-time flag qe.b_2.g and the pending pair in qe.b_2.e are read and written
                // here only under the qe.b_2.f lock, so two calls through this method cannot
                // interleave those updates.
                val lock = qe.b_2.f
                synchronized(lock) {
                    // Both clocks are sampled once and reach either the failure report or the
                    // completion listener, so both paths use the same start times.
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val currentTimeMillis = System.currentTimeMillis()
                    if (!available) {
                        // me.j_2.a runs only while qe.b_2.g is false; once the flag is set, later
                        // unavailable calls only report code 200 and return the failed Task.
                        if (!qe.b_2.g) {
                            me.j_2.a(scanner.a)
                            qe.b_2.g = true
                        }
                        scanner.b(200, elapsedRealtime, currentTimeMillis)
                        Tasks.forException<Any?>(MlKitException("Waiting for the Barcode UI module to be downloaded.", 200))
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val pending = qe.b_2.e as AtomicReference<Any?>
                        // Only one scan stays pending: the earlier completion source and token
                        // pair is taken out atomically and its token cancelled, which cancels that
                        // earlier task, before the new pair is stored.
                        val previous = pending.getAndSet(null) as Pair<*, *>?
                        if (previous != null) {
                            (previous.second as CancellationTokenSource).cancel()
                        }
                        val cancellationTokenSource = CancellationTokenSource()
                        // Building the completion source on this token lets a later scan cancel
                        // this one through the pair stored next.
                        val taskCompletionSource = TaskCompletionSource<Any?>(cancellationTokenSource.token)
                        pending.set(Pair(taskCompletionSource, cancellationTokenSource))
                        val scanIntent = Intent(scanner.a, GmsBarcodeScanningDelegateActivity::class.java)
                        // The delegate activity receives the formats from scanner.b.a, with manual
                        // input disabled and auto zoom enabled.
                        scanIntent.putExtra("extra_supported_formats", scanner.b.a)
                        scanIntent.putExtra("extra_allow_manual_input", false)
                        scanIntent.putExtra("extra_enable_auto_zoom", true)
                        scanIntent.setFlags(268435456)
                        scanner.a.startActivity(scanIntent)
                        // The mb.q_2 listener receives the scanner and the two start times sampled
                        // above.
                        taskCompletionSource.getTask()
                            .addOnCompleteListener(mb.q_2(scanner, elapsedRealtime, currentTimeMillis))
                    }
                }
            }
            else -> {
                // Any kind other than 7: a null settings result returns a Task completed with null
                // and has no side effects. Otherwise the controller in holder.c goes through
                // zc.k_2.a, its m.u is called with e.a and its q is completed with null before the
                // null result is returned.
                val settings = result as hd.c_2?
                val holder = delegate as c8.l_2
                if (settings == null) {
                    Tasks.forResult<Any?>(null)
                } else {
                    val controller = holder.c as zc.k_2
                    val controllerRef = holder.c as zc.k_2

                    zc.k_2.a(controller)

                    controllerRef.m.u(null, controllerRef.e.a)
                    controllerRef.q.trySetResult(null)

                    Tasks.forResult<Any?>(null)
                }
            }
        }
    }

    // Returns early when oc.a_2.c contains "clx". Logging also needs oc.a_2.b to lack "_ae";
    // putLong then writes _r = 1 into the caller's own bundle before it is passed to zzb with
    // "clx" and "_ae".
    override fun p(bundle: Bundle) {
        val connector = delegate as nc.b_2
        if (oc.a_2.c.contains("clx")) {
            return
        }
        var shouldLog = false
        if (!oc.a_2.b.contains("_ae")) {
            // only when none of the reserved keys is present in the bundle
            val reservedKeys = oc.a_2.d
            shouldLog = true
            var index = 0
            // reservedKeys.d serves as the element count, and the first key found in the bundle
            // stops the scan.
            while (index < reservedKeys.d) {
                if (bundle.containsKey(reservedKeys.get(index) as String)) {
                    shouldLog = false
                    break
                }
                index++
            }
        }
        if (shouldLog) {
            bundle.putLong("_r", 1L)
            connector.a.a.zzb("clx", "_ae", bundle)
        }
    }

    // Reads one split-install-error element. Both attributes are required; if either appears
    // twice, the later value wins. The code stored in holder.c is keyed by module, so a repeated
    // module overwrites its earlier code.
    @Throws(IOException::class, XmlPullParserException::class)
    override fun zza() {
        val reader = delegate as ob.b_2
        var module: String? = null
        var errorCode: String? = null
        val xmlPullParser = reader.a
        for (index in 0 until xmlPullParser.getAttributeCount()) {
            if ("module" == xmlPullParser.getAttributeName(index)) {
                module = xmlPullParser.getAttributeValue(index)
            }
            if ("errorCode" == xmlPullParser.getAttributeName(index)) {
                errorCode = xmlPullParser.getAttributeValue(index)
            }
        }
        if (module == null || errorCode == null) {
            throw XmlPullParserException(
                "'split-install-error' element does not contain 'module'/'errorCode' attributes.",
                xmlPullParser,
                null
            )
        }
        val holder = reader.b
        // An errorCode absent from nb.a_2.c throws IllegalArgumentException, for example "X is
        // unknown error." for errorCode X.
        val code = nb.a_2.c.get(errorCode) as Int?
        if (code == null) {
            throw IllegalArgumentException(errorCode.plus(" is unknown error."))
        }
        @Suppress("UNCHECKED_CAST")
        val errorCodes = holder.c as MutableMap<String, Int>?
        checkNotNull(errorCodes) { "Property \"splitInstallErrorCodeByModule\" has not been set" }
        errorCodes[module] = code
        // The parser advances until next() returns 3 and is left there for the caller.
        while (xmlPullParser.next() != 3) {
        }
    }

    override fun get(): Any {
        // Returns the package name of the Context supplied by delegate; a null name becomes a
        // NullPointerException.
        val packageName = ((delegate as ff.a_2).get() as Context).getPackageName()
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun get(index: Int): u.z {
        // index is ignored: every position yields the u.a0_2 created by the float constructor.
        return delegate as u.a0_2
    }

    override fun h(): Int {
        val layoutManager = delegate as w6.y0
        // For example, n = 1080 with F() = 48 returns 1032.
        return layoutManager.n - layoutManager.F()
    }

    // recyclerView.o receives the child and its animation is cleared before removal; removeViewAt
    // runs even when no child exists at index.
    fun removeChildAt(index: Int) {
        val recyclerView = delegate as RecyclerView
        val childAt = recyclerView.getChildAt(index)
        if (childAt != null) {
            recyclerView.o(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    override fun i(index: Int): View? {
        return (delegate as w6.y0).u(index)
    }

    override fun b(view: View): Int {
        val layoutParams = view.getLayoutParams() as w6.z0
        // The left margin is subtracted from w6.y0.z(view): z = 100 with leftMargin = 8 gives 92.
        // Layout params must be w6.z0 or the cast fails.
        return w6.y0.z(view) - layoutParams.leftMargin
    }

    override fun k(view: View): Int {
        val layoutParams = view.getLayoutParams() as w6.z0
        // Mirror of b: the right margin is added, so A = 300 with rightMargin = 8 gives 308.
        return w6.y0.A(view) + layoutParams.rightMargin
    }

    override fun f(): Int {
        return (delegate as w6.y0).E()
    }

    override fun g(typeface: Typeface) {
        val textHelper = delegate as com.google.android.material.internal.a_2
        // i(false) runs only when o reports true for the new typeface.
        if (textHelper.o(typeface)) {
            textHelper.i(false)
        }
    }

    fun addNode(node: u2.f0_2) {
        // addNode and removeNode share this check: for a node whose I() is false, r2.a_2.b is
        // first called with a message.
        if (!node.I()) {
            r2.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (delegate as u2.w1_2).add(node)
    }

    fun removeNode(node: u2.f0_2): Boolean {
        if (!node.I()) {
            r2.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (delegate as u2.w1_2).remove(node)
    }

    // Keeps the controllers whose c accepts spec, maps each to a(spec.j) and combines those into
    // one kg.i through f8.d_2 with 3 and kg.p0_2.j; with no match the array passed on is empty.
    fun queryAll(spec: c8.p_2): kg.i {
        val controllers = delegate as ArrayList<*>
        val matching = ArrayList<Any?>()
        for (controller in controllers) {
            if ((controller as z7.d_2).c(spec)) {
                matching.add(controller)
            }
        }
        val flows = matching.map { (it as z7.d_2).a(spec.j) }
        return kg.p0_2.j(f8.d_2(flows.toList().toTypedArray(), 3))
    }

    // Selects with b rather than c and returns true only when no controller matches; for example,
    // two matches out of eight give false.
    fun applyFilter(spec: c8.p_2): Boolean {
        val controllers = delegate as ArrayList<*>
        val matching = ArrayList<Any?>()
        for (controller in controllers) {
            if ((controller as z7.d_2).b(spec)) {
                matching.add(controller)
            }
        }
        if (matching.isNotEmpty()) {
            t7.j_2.b()
            y7.i.a
            matching.joinToString { it.toString() }
        }
        return matching.isEmpty()
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 14 delegates to the u2.w1_2 text; every other kind uses the default Any
            // representation.
            14 -> (delegate as u2.w1_2).toString()
            else -> super.toString()
        }
    }
}
