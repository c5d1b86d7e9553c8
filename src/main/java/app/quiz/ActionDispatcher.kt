/*
 * A single Function1 class whose mode, fixed at construction, picks the action invoke runs on its
 * argument. Each mode casts the argument to the type it expects, so an instance must only be
 * called with that type. Modes 9 to 26 delegate to Ktor request-builder and URL-builder helpers,
 * one per mode, and the modes after 27 read a field of a y1_2.
 */
package app.quiz

import c0.y1_2

import c3.a0_2
import c3.w_2
import c3.y_2

import quiz.YesNoGenerator

import e1.s_2

import io.ktor.client.request.BuildersJvmKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestKt
import io.ktor.http.URLBuilder

import java.util.Locale

import properties.Pid

import u.h0_2

// One function object per mode; the mode picks which action invoke() runs.
class ActionDispatcher(
    val mode: Int
) : Function1<Any?, Any?> {

    /**
     * The host is not kept; this constructor always builds the mode-0 formatter.
     */
    constructor(host: FormatterHost) : this(0)

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            // Formats with four decimals and a dot separator whatever the device locale;
            // 3.14159265 gives "3.1416".
            0 -> return String.format(Locale.US, "%.4f", p1 as Double)
            1 -> {
                y_2.d(p1 as a0_2, 0)
                return Unit
            }
            2 -> {
                y_2.f(p1 as a0_2)
                return Unit
            }
            3 -> return true
            4 -> {
                y_2.f(p1 as a0_2)
                return Unit
            }
            5 -> {
                (p1 as a0_2).e(w_2.x, Unit)
                return Unit
            }
            6 -> {
                val config = p1 as h0_2
                // Sets a to 6000, then adds pairs of float and time values; the times rise to that
                // same 6000 and the floats step 90, 180, 270, 360 with two entries each. Only the
                // first pair gets b set.
                config.a = 6000
                config.a(90.0f, 300).b = s_2.b
                config.a(90.0f, 1500)
                config.a(180.0f, 1800)
                config.a(180.0f, 3000)
                config.a(270.0f, 3300)
                config.a(270.0f, 4500)
                config.a(360.0f, 4800)
                config.a(360.0f, 6000)
                return Unit
            }
            7 -> {
                (p1 as a0_2).e(w_2.l, true)
                return Unit
            }
            8 -> return Unit
            9 -> return BuildersJvmKt.n(p1 as HttpRequestBuilder)
            10 -> return BuildersJvmKt.m(p1 as HttpRequestBuilder)
            11 -> return BuildersJvmKt.d(p1 as HttpRequestBuilder)
            12 -> return BuildersJvmKt.a(p1 as HttpRequestBuilder)
            13 -> return BuildersJvmKt.p(p1 as HttpRequestBuilder)
            14 -> return BuildersJvmKt.g(p1 as HttpRequestBuilder)
            15 -> return BuildersJvmKt.i(p1 as HttpRequestBuilder)
            16 -> return BuildersJvmKt.o(p1 as HttpRequestBuilder)
            17 -> return BuildersJvmKt.l(p1 as HttpRequestBuilder)
            18 -> return BuildersJvmKt.h(p1 as HttpRequestBuilder)
            19 -> return BuildersJvmKt.f(p1 as HttpRequestBuilder)
            20 -> return BuildersJvmKt.k(p1 as HttpRequestBuilder)
            21 -> return BuildersJvmKt.c(p1 as HttpRequestBuilder)
            22 -> return BuildersJvmKt.e(p1 as HttpRequestBuilder)
            23 -> return BuildersJvmKt.j(p1 as HttpRequestBuilder)
            24 -> return BuildersJvmKt.b(p1 as HttpRequestBuilder)
            25 -> return HttpRequestKt.b(p1 as URLBuilder)
            26 -> return HttpRequestKt.a(p1 as URLBuilder)
            27 -> {
                val pid = p1 as Pid
                // The mapping follows the enum's declaration order, and the first two constants
                // are swapped: ordinal 0 gives YesNoGenerator(1) and ordinal 1 gives
                // YesNoGenerator(0). Ordinals above 3 throw.
                return when (pid.ordinal) {
                    0 -> YesNoGenerator(1)
                    1 -> YesNoGenerator(0)
                    2 -> YesNoGenerator(2)
                    3 -> YesNoGenerator(3)
                    else -> throw IllegalStateException("YesNo generator is not defined for $pid")
                }
            }
            // Mode 28 returns field e; every other unlisted mode, including negative ones, returns
            // field c.
            28 -> return (p1 as y1_2).e
            else -> return (p1 as y1_2).c
        }
    }
}
