package util

import android.view.View

object ButtonClickBinder {
    fun bindClick(view: View, action: () -> Unit) {
        // Replaces any earlier listener; the clicked view is not passed to action.
        view.setOnClickListener { action() }
    }
}
