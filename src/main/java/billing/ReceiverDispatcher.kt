/*
 * Dispatches a one-argument call to one of six branches keyed by kind, casting the bound receiver
 * and the argument to the types each branch expects. Kind 0 verifies a BillingManager toggle
 * state, kinds 1, 3 and 4 forward to other receivers, and kind 2 turns a key event into committed
 * text or a command. The default branch takes a boolean and either calls X0 or walks a stored map
 * before clearing it. A kind paired with the wrong receiver or argument fails with a
 * ClassCastException.
 */
package billing

import android.view.KeyCharacterMap
import android.view.KeyEvent
import hg.k1_2
import j0.e1_2
import j0.g1_2
import j0.t1_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import u0.v0_2

/**
 * Bound function reference that forwards to one of several receiver methods, chosen by [kind].
 */
class ReceiverDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Every kind returns Unit except kind 2, which returns whether the key event was handled.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (receiver as BillingManager).verifyState(p1 as ToggleState)
            Unit
        }
        1 -> {
            (receiver as k1_2).j(p1 as Throwable)
            Unit
        }
        2 -> {
            val event = p1 as m2.b_2
            val ef = receiver as e1_2
            val inputConnection = ef.c
            val keyEvent: KeyEvent = event.a
            val undoState: v0_2 = ef.f
            val editable = ef.d
            var handled = true

            // Only a key-down event (action 0) whose character is not a control character can
            // produce text to commit; every other event goes on to the command lookup below.
            val commitText: k3.a_2? =
                if (keyEvent.action == 0 && !java.lang.Character.isISOControl(keyEvent.unicodeChar)) {
                    val tempInputConnection = ef.i
                    val codePoint = keyEvent.unicodeChar
                    val combiningAccent = tempInputConnection.a
                    val newCombiningAccent: Int?

                    if ((codePoint and Integer.MIN_VALUE) != 0) {
                        // Dead key: remember the accent and combine it with the next key
                        tempInputConnection.a = codePoint and Integer.MAX_VALUE
                        newCombiningAccent = null
                    } else if (combiningAccent != null) {
                        tempInputConnection.a = null
                        // A pending accent is merged with this key; if getDeadChar returns 0 the
                        // two don't combine, so the plain code point is committed and the accent
                        // is dropped.
                        val deadChar = KeyCharacterMap.getDeadChar(combiningAccent, codePoint)
                        newCombiningAccent = if (deadChar != 0) deadChar else codePoint
                    } else {
                        newCombiningAccent = codePoint
                    }

                    // The value is null only right after a dead key, so nothing is committed until
                    // the following key.
                    if (newCombiningAccent != null) {
                        k3.a_2(StringBuilder().appendCodePoint(newCombiningAccent).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    null
                }

            if (commitText != null) {
                // Text is committed only when editable is true; otherwise the event is reported as
                // unhandled.
                if (editable) {
                    ef.a(v9.e_2.u(commitText))
                    undoState.a = null
                } else {
                    handled = false
                }
            } else if (m2.c_2.c(keyEvent) == 2) {
                val command = ef.j.a(keyEvent)
                // A command whose a flag is set runs only when editable is true.
                if (command != null && (!command.a || editable)) {
                    val consumed = Ref.BooleanRef()
                    consumed.element = true
                    val action = a6.b_2(command, ef, consumed, 10)
                    val state = u0.i0_2(inputConnection, ef.g, ef.a.d(), undoState)
                    action.invoke(state)
                    // The k callback fires only if running the action changed the state's f or g
                    // relative to the input connection's b or a.
                    if (!f3.l0_2.b(state.f, inputConnection.b) || state.g != inputConnection.a) {
                        ef.k.invoke(k3.x_2.a(inputConnection, state.g, state.f, 4))
                    }
                    val undoManager: t1_2? = ef.h
                    if (undoManager != null) {
                        undoManager.e = true
                    }
                    // The result is whatever the action left in consumed, which starts as true.
                    handled = consumed.element
                } else {
                    handled = false
                }
            } else {
                handled = false
            }
            handled
        }
        3 -> {
            val event = p1 as a2.b_2
            val node = receiver as p0.g_2
            val target = u2.k_2.h(node, q0.f_2.a) as q0.e_2?
            if (target != null) {
                val onPressed = p0.f_2(node, event.a)
                hg.f0_2.A(node.B0(), null, null, g1_2(node, event.a, target, onPressed, null), 3)
            }
            Unit
        }
        4 -> {
            (receiver as l0.a_2).b.a(p1 as Function1<Any, Unit>)
            Unit
        }
        else -> {
            val bool = p1 as Boolean
            val g = receiver as w.g_2
            val consentForm = g.P
            // True calls X0; false clears the map, nulls R and calls Y0, and makes the per-value
            // calls first only when C is not null.
            if (bool) {
                g.X0()
            } else {
                if (g.C != null) {
                    // Walk the occupied slots of the map and launch a job for every stored value
                    val values = consentForm.c
                    val metadata = consentForm.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Each metadata word packs eight slot bytes; a word whose bytes all
                            // have the high bit set holds no occupied slot and is skipped.
                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Below lastIndex the shift gives 0, so all 8 bytes are checked;
                                // at i == lastIndex it gives 1, so only 7 bytes are read and the
                                // loop then stops.
                                val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until groupSize) {
                                    if ((slot and 0xffL) < 128L) {
                                        // The slot index is the word index times 8 plus the byte
                                        // position; word 2, byte 3 reads values[19].
                                        val interaction = values[(i shl 3) + j] as a0.m_2
                                        hg.f0_2.A(g.B0(), null, null, w.e_2(g, interaction, null, 0), 3)
                                    }
                                    // Shifting by 8 brings the next slot's byte into the low
                                    // position.
                                    slot = slot shr 8
                                }
                                if (groupSize != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // R, when set, gets the same call with 1 as the final argument instead of 0.
                    g.R?.let {
                        hg.f0_2.A(g.B0(), null, null, w.e_2(g, it, null, 1), 3)
                    }
                }
                consentForm.a()
                g.R = null
                g.Y0()
            }
            Unit
        }
    }
}
