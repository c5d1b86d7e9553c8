package util

import android.view.View

fun View.onClick(action: () -> Unit) {
    // Replaces the view's earlier click listener; action receives no view argument.
    setOnClickListener { action() }
}
