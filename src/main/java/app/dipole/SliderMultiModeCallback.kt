/*
 * Runs one of three behaviours chosen by mode: 0 passes a list's size and item builders to
 * gridScope.p, 1 turns a frame time into a scaled play time, and any other value scales a packed
 * float pair into a state. Each branch casts target and p1, so arguments of the wrong type throw
 * ClassCastException.
 */
package app.dipole

import f0.g_2

import f1.f1_2
import f1.w0

import kotlin.math.roundToLong

import app.game.history.ListItemGetter

import n1.e_2

import u.r1_2

// One callback class serving three roles, chosen by mode
class SliderMultiModeCallback(
    val target: Any?,
    val scale: Float,
    val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // Fills the grid with one cell per list item
                val items = target as List<*>
                val gridScope = p1 as g_2
                val size = items.size
                val contentType = ListItemGetter(7, items)
                val itemContent = GridItemContent(scale, items)
                gridScope.p(size, contentType, e_2(true, -1117249557, itemContent))
            }
            1 -> {
                // Frame callback: play time is the elapsed time divided by scale (unless scale is zero)
                val transition = target as r1_2
                val frameTimeNanos = p1 as Long
                val skipFrame = transition.g()
                val startTime = transition.g
                if (!skipFrame) {
                    // Long.MIN_VALUE marks an unset start, so the first frame records its own time
                    // and its play time is zero.
                    if (startTime.d() == Long.MIN_VALUE) {
                        startTime.f(frameTimeNanos)
                        (transition.a.a as f1_2).value = true
                    }
                    var playTime = frameTimeNanos - startTime.d()
                    // For example, a frame 1_000_000_000 ns after the start with scale 2 gives
                    // 500_000_000, while scale 0 keeps the raw elapsed time and passes true to h.
                    if (scale != 0.0f) {
                        playTime = (playTime.toDouble() / scale).roundToLong()
                    }
                    transition.n(playTime)
                    transition.h(playTime, scale == 0.0f)
                }
            }
            else -> {
                // Stores the scaled value, writing the state only when it changed
                val state = target as w0
                val value = p1 as a2.e_2
                // x sits in the upper 32 bits and y in the lower 32, so a value holding 1.5 and
                // 2.0 with scale 2 becomes 3.0 and 4.0.
                val x = Float.fromBits((value.a shr 32).toInt()) * scale
                val y = Float.fromBits((value.a and 0xffffffffL).toInt()) * scale
                if (Float.fromBits(((state.value as a2.e_2).a shr 32).toInt()) != x ||
                    Float.fromBits(((state.value as a2.e_2).a and 0xffffffffL).toInt()) != y
                ) {
                    // Masking y's bits stops the sign extension of a negative float's bits from
                    // overwriting x in the upper half.
                    val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    state.value = a2.e_2(packed)
                }
            }
        }
        return Unit
    }

    /**
     * Fixes mode at 2, which builds the state-writing callback.
     */
    constructor(scale: Float, state: w0) : this(state, scale, 2)
}
