/*
 * A layout node that measures its child and then lays out at the child's size. On the first
 * measurement, or whenever measurable.S() is false, it computes a pair from block and pushes it
 * into state. Under the mutex it applies an offset derived from piy; if the lock is not taken, it
 * calls u(piy) instead.
 */
package app.ui.lambdas

import f1.f1_2

import s2.b1_2

import coroutine.state.h1_2

class LayoutModifierNode : u1.o_2(), u2.v_2 {
  lateinit var state : c8.s_2
  lateinit var block : (r3.l_2, r3.a_2) -> Pair<l0_2, Any?>
  lateinit var orientation : h1_2

  @JvmField var hasMeasured = false

  override fun G0() {
    hasMeasured = false
  }

  @Suppress("UNCHECKED_CAST")
  override fun b(measurable : s2.p0_2, child : s2.m0_2, constraints : Long) : s2.o0_2 {
    val placeable : b1_2 = child.w(constraints)

    if (!measurable.S() || !hasMeasured) {
      // Width in the high 32 bits, height in the low 32 bits.
      val size = (placeable.a.toLong() shl 32) or (placeable.b.toLong() and 0xFFFFFFFFL)
      // A 100 by 50 placeable packs to 0x0000006400000032 before being wrapped in r3.l_2.
      val (pix, piy) = block(r3.l_2(size), r3.a_2(constraints))
      val anchorState = state
      if (anchorState.h() != pix) {
        (anchorState.y as f1_2<Any?>).value = pix
        val mutex = (anchorState.e as k0_2).b
        val locked = mutex.f()
        if (locked) {
          try {
            val dragScope = anchorState.z as m_2
            val offset = anchorState.h().d(piy)
            if (!offset.isNaN()) {
              m_2.a(dragScope, offset)
              anchorState.u(null)
            }
            anchorState.t(piy)
          } finally {
            // The unlock sits in finally, so the mutex is released even when the offset update
            // throws.
            mutex.a(null)
          }
        }
        if (!locked) {
          anchorState.u(piy)
        }
      }
    }

    // Once true, hasMeasured stays true until G0 resets it.
    hasMeasured = measurable.S() || hasMeasured
    return measurable.t0(placeable.a, placeable.b, emptyMap(), a6.b_2(measurable, this, placeable, 3))
  }
}
