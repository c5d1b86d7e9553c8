/*
 * Packs many unrelated one-argument callbacks into one class: the integer kind picked at
 * construction selects a branch in invoke. That branch casts the stored target and/or the call's
 * argument with plain as casts, so a wrong type throws ClassCastException at call time. Each
 * branch either returns a computed value or performs a side effect and returns Unit. Kinds without
 * a branch fall through to a default that calls a(null) on the target, and kind 26 re-enters
 * invoke on another dispatcher held as its target.
 */
package app.actions2

import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.fragments.TablesFragment
import app.toggles.ToggleHost
import app.ui.tabs.OtherTabFragment
import app.ui.tabs.OtherTabScreen
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.http.CodecsKt
import io.ktor.websocket.PingPongKt
import okhttp3.ResponseBody
import ui.FormulaFavoritesAdapter
import garsafen.lorrovel.tables.indicators.PhMenuView
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity
import garsafen.lorrovel.ui.main.periodic.PeriodicCellViewNew
import garsafen.lorrovel.ui.main.periodic.PeriodicViewGroupNew

/**
 * Single-argument callback whose behaviour is selected by [kind] and which acts on [target].
 */
class ViewCallbackDispatcher(
    val target: Any?,
    val kind: Int): (Any?) -> Any? {

    // The third argument is not used.
    constructor(kind: Int, target: Any?, unused: Any?) : this(target, kind)

    override fun invoke(param: Any?): Any? {
        val u = Unit
        when (kind) {
            // Kinds 4 to 9 forward target and argument straight to static helpers and return
            // whatever those return.
            4 -> return  HttpClient.e(target as HttpClient, param as Throwable)

            5 -> return  HttpClientConfig.b(target as HttpClientPlugin<*, *>, param as HttpClient)

            6 -> return  HttpClientKt.a(target as HttpClientEngine, param as Throwable)

            7 -> return  OkHttpEngine.l(target as ResponseBody, param as Throwable)

            8 -> return  CodecsKt.d(target as StringBuilder, param as Byte)
            9 -> return PingPongKt.a(target as hg.j1_2, param as Throwable)
            10 -> {
                val s = target as u0.j_2
                val j = param as c3.a0_2

                j.e(
                    u0.d0_2.c, u0.c0_2(
                        j0.h0_2.Cursor,
                        s.a(),
                        u0.b0_2.Middle,
                        true
                    )
                )
                return u
            }
            11 -> {
                val raw = target as j0.m1_2
                val dX = param as Float
                val maxEnd = raw.a.d() + dX
                val minStart = raw.b

                // The delta is clamped so the stored value stays between 0 and raw.b.d(). With
                // raw.a.d() at 10 and raw.b.d() at 50, dX 45 gives maxEnd 55 and is cut to 40,
                // leaving 50. With dX -15, maxEnd is -5 and the delta is cut to -10, leaving 0.
                // The applied delta, not the requested one, is returned.
                val clampedDX =
                    if (maxEnd > minStart.d()) minStart.d() - raw.a.d() else if (maxEnd < 0) -raw.a.d() else dX


                raw.a.f(raw.a.d() + clampedDX)
                return clampedDX
            }
            12 -> {
                val t = target as j3.e_2
                val params = param as j3.r_2
                // Copies the argument's last four fields into a fresh j3.r_2 whose first field is
                // null, passes it to t.a and returns the a field of the result.
                val p: j3.r_2 = j3.r_2(null, params.b, params.c, params.d, params.e)
                 return t.a(p).a
            }
            13 -> {
                val navigator = target as j6.y_2
                val entry = param as j6.d_2
                val placement = entry.t
                var out: Any? = null
                val p = entry.b
                // The result stays null when entry.b is null or navigator.c yields null. When c
                // returns p itself, the original entry is returned unchanged; otherwise a new
                // value is built from the navigated result.
                if (p != null) {
                    placement.a()
                    val navigated = navigator.c(p)
                    if (navigated != null) {
                        out = if (navigated == p) entry
                        else navigator.b().b(navigated, navigated.e(placement.a()))
                    }
                }
                return out
            }
            14 -> {
                val g1 = target as k3.g_2
                val g2 = param as k3.g_2
                // The marker is chosen by identity, not equality. The three-space alternative
                // keeps every line the same width.
                val prefix = if (g1 === g2) " > " else "   "
                // Commit and set-composing commands print only the text length, never the text
                // itself, while four types rely on their own toString.
                val command = when (g2) {
                    is k3.a_2 -> "CommitTextCommand(text.length=${g2.a.b.length}, " +
                            "newCursorPosition=${g2.b})"
                    is k3.v_2 -> "SetComposingTextCommand(text.length=${g2.a.b.length}, " +
                            "newCursorPosition=${g2.b})"
                    is k3.u_2 -> g2.toString()
                    is k3.e_2 -> g2.toString()
                    is k3.f_2 -> g2.toString()
                    is k3.w_2 -> g2.toString()
                    is k3.i -> "FinishComposingTextCommand()"
                    is k3.d_2 -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: ${g2::class.simpleName ?: "{anonymous EditCommand}"}"
                }
                return prefix + command
            }
            15 -> {
                // Kinds 15, 18 and 19 only request a redraw of the target view and ignore the
                // argument.
                val v = target as PhMenuView
                v.invalidate()
                return u
            }
            16 -> {
                val o = param as dg.o_2

                // A null o.a yields the star label. Otherwise the switch-map entry for its ordinal
                // picks the plain, in-prefixed or out-prefixed form, and any other entry throws.
                var label = "*"
                val variance = o.a
                if (variance != null) {
                    val k = o.b
                    val baseLabel = (k as? kotlin.jvm.internal.d0_2)?.b(true) ?: k.toString()

                    label = when (kotlin.jvm.internal.c0_2.`$SwitchMap$dg$p_2`[variance.ordinal]) {
                        1 -> baseLabel
                        2 -> "in $baseLabel"
                        3 -> "out $baseLabel"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return label
            }

            17 -> {
                val adapter = target as FormulaFavoritesAdapter
                val cursor = param as Cursor
                adapter.submitCursor(cursor)
                return u
            }

            18 -> {
                val v = target as PeriodicCellViewNew
                v.invalidate()
                return u
            }

            19 -> {
                val v = target as PeriodicViewGroupNew
                v.invalidate()
                return u
            }
            21 -> {
                val d = target as Drawable
                val params = param as d2.d_2

                val s = params.X()
                val p : b2.r_2 = s.q()

                // The size is packed as two float bit patterns in one long
                d.setBounds(
                    0, 0,
                    Float.fromBits((params.d() shr 32).toInt()).toInt(),
                    Float.fromBits((params.d() and 0xffffffffL).toInt()).toInt()
                )
                // Bounds start at the origin. A high half decoding to 100.7f and a low half to
                // 48.2f give right 100 and bottom 48, because toInt truncates toward zero. The
                // drawable then draws into the destination built from s.q().
                val destination = b2.c_2.a(p)
                d.draw(destination)

                return u
            }
            22 -> {
                val holder = target as ToggleHost
                // Kinds 22 and 23 store the Boolean argument; a null or non-Boolean argument fails
                // on the cast.
                holder.toggleState.enabled = param as Boolean

                return u
            }
            23 -> {
                val st = target as SolubilityTableActivity
                st.optionEnabled = param as Boolean

                return u
            }
            24 -> {
                val node = target as p0.c_2
                val state = param as l0.a_2
                node.C.invoke(state, u2.k_2.h(node, v2.n0_2.b) )
                return u
            }
            25 -> {
                val v = target as l0.a_2
                val p = param as (l0.a_2) -> Unit

                p.invoke(v)
                return u
                }
            26 -> {
                val t = target as ViewCallbackDispatcher
                val key = param as u2.a2_2
                // Any key that is not a p0.a_2 aborts with IllegalStateException before the nested
                // dispatcher is called.
                if (key !is p0.a_2) {
                    throw IllegalStateException(
                        "TextContextMenuDataNode.TraverseKey key must only be " +
                                "attached to instances of TextContextMenuDataNode."
                    )
                }

                // Re-enters the dispatcher held as target with key.A, discards its result and
                // reports true.
                t.invoke(key.A)
                return true
            }
            27 -> {
                val o = target as q0.c_2
                return  b1.p2_2(o, 8)

            }
            28 -> {
                val n = target as r1.c_2

                val a = n.c

                // Without an n.c the answer defaults to true.
                return  if (a != null) a.b(param) else true
            }

        }
        // Reached by every kind without its own branch, such as 0 to 3, 20 or any value above 28;
        // the target must then be an rg.c_2.
        val o = target as rg.c_2
        o.a(null)
        return u
    }



}
