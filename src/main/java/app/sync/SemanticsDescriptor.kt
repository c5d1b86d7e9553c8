/*
 * Gives the receiver the description string and makes one more call on it only when not enabled.
 */
package app.sync

import c3.a0_2
import c3.y_2

class SemanticsDescriptor(private val description: String, private val enabled: Boolean) :
    (a0_2) -> Unit {
    override fun invoke(semanticsPropertyReceiver: a0_2) {
        val instance = semanticsPropertyReceiver
        y_2.d(instance, 0)
        y_2.c(instance, description)
        if (!enabled) {
            y_2.a(semanticsPropertyReceiver)
        }
    }
}
