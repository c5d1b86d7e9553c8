package app.util2

import android.view.View

/**
 * Wraps action in a listener that ignores the clicked view. It replaces any earlier click
 * listener.
 */
fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}
