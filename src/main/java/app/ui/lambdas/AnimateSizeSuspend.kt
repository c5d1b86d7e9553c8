/*
 * A suspending three-argument function that reads a value from the data argument for the third
 * argument and does nothing when that value is NaN. Otherwise it calls u.d_2.c, starting from the
 * state's current offset.
 */
package app.ui.lambdas

import app.academy.ui.b4_2
import app.academy.ui.z3_2

import f1.b1_2

import kotlin.jvm.internal.Ref

class AnimateSizeSuspend(
  @JvmField val state : c8.s_2,
  @JvmField val threshold : Float,
) : suspend (m_2, l0_2, Any?) -> Unit {
  override suspend fun invoke(arg : m_2, data : l0_2, animatable : Any?) {
    val initialVelocity = data.d(animatable)
    if (!initialVelocity.isNaN()) {
      val previous = Ref.FloatRef()
      // Starts from the current offset, or 0 when it is not set yet.
      val target = if ((state.v as b1_2).d().isNaN()) 0.0f else (state.v as b1_2).d()
      // The same FloatRef goes into z3_2, so it first holds the starting value.
      previous.element = target
      val tapToTheMainThread = ((state.c as a7.e_2).b as b4_2).c
      u.d_2.c(target, initialVelocity, threshold, tapToTheMainThread, z3_2(arg, previous, 1))
    }
  }
}
