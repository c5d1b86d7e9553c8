/*
 * Routes every call to one behaviour picked by the id fixed at construction. It does this with a
 * single when over that id. Most branches first cast the argument to the type they expect.
 * Branches cover listing text-processing activities, setting up Ktor client plugins, URL-encoding
 * a map entry as key=value and notifying registered observers under a lock. Several branches only
 * cast their argument and return Unit. Any id outside 0 to 27 falls to the else branch, which
 * converts a Double argument with GridQuestionFactory.forValue.
 */
package app.functions

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.lifecycle.t0_2
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LoggingConfig
import garsafen.lorrovel.repository.ApiClientKtor
import garsafen.lorrovel.ui.main.nav.NavigationBarView
import quiz2.GridQuestionFactory
import java.net.URLEncoder

/**
 * One-argument function whose behaviour is selected by [id].
 */
class FunctionDispatcher(val id: Int) : Function1<Any?, Any?> {

    /**
     * Ignores factory and fixes id at 29. No branch matches 29, so invoke always falls to the else
     * branch and requires a Double argument.
     */
    constructor(factory: GridQuestionFactory) : this(29)

    override fun invoke(arg: Any?): Any? {
        return when (id) {
            0 -> {
                // Activities that handle PROCESS_TEXT and may be started by this app.
                val context = arg as Context
                val list = context.packageManager.queryIntentActivities(
                    Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"),
                    0
                )
                // Sized to the number of matches, since at most every match is kept; the order
                // returned by the query is preserved.
                val result = ArrayList<ResolveInfo>(list.size)
                for (index in 0 until list.size) {
                    val info = list[index]
                    // Activities from this app's own package are always kept. Any other activity
                    // must be exported. If it declares a permission, that permission must be
                    // granted, which checkSelfPermission reports as 0 (PERMISSION_GRANTED).
                    if (context.packageName != info.activityInfo.packageName) {
                        val activityInfo: ActivityInfo = info.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue
                        }
                    }
                    result.add(info)
                }
                result
            }
            1 -> k6.a_2(t0_2.b(arg as c6.c_2))
            2 -> {
                // Casts like this only check the argument type. A nullable target type lets null
                // through, and any other mismatch throws ClassCastException.
                arg as t.t_2?
                t.n0_2.b(u.d_2.n(700, 0, null, 6), 2)
            }
            3 -> {
                val destination = ((arg as t.t_2).c() as j6.d_2).b as k6.h_2
                j6.p_2.e
                for (parent in i8.a_2.x(destination)) {
                    parent as j6.p_2
                }
                null
            }
            4 -> {
                arg as t.t_2?
                t.n0_2.c(u.d_2.n(700, 0, null, 6), 2)
            }
            5 -> (arg as j6.d_2).f
            6 -> {
                val scope = arg as b2.m0_2
                scope.g(-20.0f)
                Unit
            }
            7 -> {
                arg as Int
                NavigationBarView.STABILITY
                Unit
            }
            8 -> m6.b_2(t0_2.b(arg as c6.c_2))
            9 -> {
                val destination = arg as j6.p_2
                val parent = destination.c
                // Returns the parent only when parent.f.b equals the destination's b.a, otherwise
                // null; case 10 does the same.
                if (parent != null && parent.f.b == destination.b.a) parent else null
            }
            10 -> {
                val destination = arg as j6.p_2
                val parent = destination.c
                if (parent != null && parent.f.b == destination.b.a) parent else null
            }
            11 -> (arg as j6.p_2).b.a
            12 -> ApiClientKtor.configureContentNegotiation(arg as ContentNegotiationConfig)
            13 -> ApiClientKtor.configureLogging(arg as LoggingConfig)
            14 -> ApiClientKtor.configureTimeout(arg as HttpTimeoutConfig)
            15 -> ApiClientKtor.configureClient(arg as HttpClientConfig<*>)
            16 -> {
                val entry = arg as Map.Entry<*, *>
                // Both parts use UTF-8 form encoding, so key "a b" with value "x&y" gives
                // "a+b=x%26y". A null key or value throws NullPointerException at the !! below.
                val key = entry.key as String?
                val value = entry.value as String?
                val encodedKey = URLEncoder.encode(key!!, "UTF-8")
                val encodedValue = URLEncoder.encode(value!!, "UTF-8")
                "$encodedKey=$encodedValue"
            }
            17 -> {
                arg as d2.d_2
                Unit
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val map = arg as Map<Any?, Any?>
                r1.c_2(map)
            }
            // Returns the argument unchanged, with no type check.
            19 -> arg
            20 -> arg as r7.c_2
            21 -> {
                val scope = arg as b2.m0_2
                scope.m(i0.e_2.b(12))
                scope.f(true)
                Unit
            }
            22 -> {
                arg as t.t_2
                t.k_2.c(
                    t.n0_2.b(u.d_2.n(400, 0, null, 6), 2),
                    t.n0_2.c(u.d_2.n(400, 0, null, 6), 2)
                )
            }
            23 -> {
                val scope = arg as b2.m0_2
                scope.m(i0.e_2.b(12))
                scope.f(true)
                Unit
            }
            24 -> {
                arg as List<*>?
                Unit
            }
            25 -> {
                arg as k3.j_2?
                Unit
            }
            26 -> {
                // Passes the argument to every registered observer.
                synchronized(s1.k_2.c) {
                    val observers = s1.k_2.i
                    for (index in 0 until observers.size) {
                        @Suppress("UNCHECKED_CAST")
                        val observer = observers[index] as (Any?) -> Any?
                        observer.invoke(arg)
                    }
                }
                Unit
            }
            27 -> {
                arg as s1.j_2?
                s1.k_2.a
                Unit
            }
            else -> GridQuestionFactory.forValue(arg as Double)
        }
    }
}
