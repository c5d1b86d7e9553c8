/*
 * A one-argument function whose kind selects one of many small conversions. Several kinds only
 * cast the argument and return Unit, so a wrong type throws ClassCastException. Others rebuild
 * objects from list elements, format a byte, or run a block between a save and a restore.
 */
package app.ui.lambdas

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.gson.gson

import u2.a2_2

class DispatchFunction(@JvmField val kind : Int) : (Any?) -> Any? {

   // Both arguments are ignored; this always builds variant 12.
   constructor(kind : Int, owner : e0.o_2) : this(12)

   @Suppress("UNCHECKED_CAST")
   override fun invoke(arg : Any?) : Any? = when (kind) {
      0 -> { arg as c3.a0_2; Unit }
      1 -> { arg as c3.a0_2; Unit }
      // Clears the node's B flag before passing it to u2.k_2.l, and always returns false.
      2 -> { val node = (arg as a2_2) as n0_2; node.B = false; u2.k_2.l(node); false }
      3 -> io.ktor.http.auth.a(arg as fg.f_2)
      // Gives two uppercase hex digits: 10 gives "0A", and -1 gives "FF" because a negative Byte
      // is formatted as unsigned.
      4 -> "%02X".format(arg as Byte)
      5 -> arg as Int
      6 -> {
         val s = arg as u2.h0_2
         val me = s.X()
         val previousSize = me.y()
         me.q().i()
         // The value read from me.y() is handed back to w.r_2.k in finally, even when c or s.b()
         // throws.
         try {
            (me.b as zd.c_2).c(-3.4028235E38f, 0.0f, 3.4028235E38f, 3.4028235E38f, 1)
            s.b()
         } finally {
            w.r_2.k(me, previousSize)
         }
         Unit
      }
      7 -> { val w = arg as Float; d1.u_2(u.c_2(w, u.d_2.j, null, 12)) }
      8 -> { (arg as ContentNegotiationConfig).gson(); Unit }
      9 -> { arg as String; Unit }
      10 -> { arg as Int; null }
      // The list needs at least two Ints; a shorter list throws IndexOutOfBoundsException.
      11 -> { val w = arg as List<*>; e0.v_2(w[0] as Int, w[1] as Int) }
      12 -> { arg as g0.x0; Unit }
      // Returns true only for null.
      13 -> arg == null
      14 -> {
         arg as String
         Unit
      }
      15 -> { val v = arg as List<*>; f0.v_2(v[0] as Int, v[1] as Int) }
      16 -> { arg as Int; emptyList<Any?>() }
      17 -> { arg as Int; -1 }
      18 -> { (arg as f1.y0).a?.invoke(); Unit }
      19 -> (arg as f3.b_2) !is f3.s_2
      // Shows a half-open range, so b = 2 and c = 5 give "[2, 5)".
      20 -> { val v = arg as f3.p_2<*>; "[${v.b}, ${v.c})" }
      21 -> {
         // A stored `false` or null stands for an absent entry.
         val l = arg as List<*>
         // Each of the four entries is restored on its own, so the list needs at least four
         // elements.
         val restore = f3.c0_2.h.c as (Any?) -> Any?
         val raw0 = l[0]
         val restored0 = if (raw0 == false || raw0 == null) null else restore(raw0) as f3.e0_2?
         val raw1 = l[1]
         val restored1 = if (raw1 == false || raw1 == null) null else restore(raw1) as f3.e0_2?
         val raw2 = l[2]
         val restored2 = if (raw2 == false || raw2 == null) null else restore(raw2) as f3.e0_2?
         val raw3 = l[3]
         val restored3 = if (raw3 == false || raw3 == null) null else restore(raw3) as f3.e0_2?
         f3.k0_2(restored0, restored1, restored2, restored3)
      }
      22 -> {
         val v = arg as List<*>
         val raw = v[1]
         // The item list follows the same false-or-null-means-absent rule as kind 21, and a null
         // first element makes !! throw.
         val items = if (raw == false || raw == null) null else (f3.c0_2.a.c as (Any?) -> Any?)(raw) as List<*>?
         f3.g_2(items, (v[0] as String?)!!)
      }
      23 -> q3.l_2(arg as Int)
      24 -> { val v = arg as List<*>; q3.p_2(v[0] as Float, v[1] as Float) }
      25 -> {
         val v = arg as List<*>
         val restore = f3.c0_2.v.b
         val first = v[0]
         // Here false is not treated as absent and is passed to restore; a null entry makes !!
         // throw.
         val start = (if (first != null) restore.invoke(first) as r3.o_2? else null)!!.a
         val second = v[1]
         val end = (if (second != null) restore.invoke(second) as r3.o_2? else null)!!.a
         q3.q_2(start, end)
      }
      26 -> j3.k_2(arg as Int)
      27 -> q3.a_2(arg as Float)
      28 -> {
         val v = arg as List<*>
         val start = (v[0] as Int?)!!
         val end = (v[1] as Int?)!!
         f3.l0_2(f3.d0_2.b(start, end))
      }
      else -> {
         val l = arg as List<*>
         // A stored `false` stands for the default color value.
         val rawColor = l[0]
         val color = (if (rawColor != null) {
            if (rawColor == false) b2.t_2(b2.t_2.i) else b2.t_2(b2.a0_2.c(rawColor as Int))
         } else null)!!.a
         // A null offset or blur radius also makes !! throw NullPointerException.
         val rawOffset = l[1]
         val offset = (if (rawOffset != null) f3.c0_2.x.b.invoke(rawOffset) as a2.b_2? else null)!!.a
         val blurRadius = (l[2] as Float?)!!
         b2.o0_2(color, offset, blurRadius)
      }
   }
}
